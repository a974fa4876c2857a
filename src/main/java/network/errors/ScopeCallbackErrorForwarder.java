/*
 * Routes each error reported through OnError to MainHttpApi.handleActivationLogError, passing the
 * ScopeCallback supplied at construction along with the ErrorInfo.
 */
package network.errors;

import com.fennovik.android.xmsport.httpapi.MainHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ScopeCallback;

public final class ScopeCallbackErrorForwarder implements OnError {

    /**
     * This is assigned once in the constructor, and every handled error shares it.
     */
    public final ScopeCallback callback;

    public ScopeCallbackErrorForwarder(ScopeCallback scopeCallback) {
        callback = scopeCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MainHttpApi.handleActivationLogError(callback, errorInfo);
    }

}
