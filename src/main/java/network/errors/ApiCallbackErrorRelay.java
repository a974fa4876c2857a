/*
 * Routes each error reported through OnError to MainHttpApi.handleMatchTabError, passing the
 * ApiCallback supplied at construction along with the ErrorInfo.
 */
package network.errors;

import com.fennovik.android.xmsport.httpapi.MainHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ApiCallbackErrorRelay implements OnError {

    /**
     * This is assigned once, and every handled error shares it.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorRelay(ApiCallback apiCallback) {
        callback = apiCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MainHttpApi.handleMatchTabError(callback, errorInfo);
    }

}
