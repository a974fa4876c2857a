/*
 * Adapts the OnError hook so that each reported ErrorInfo goes to CircleApi.notifyScopeError,
 * together with the ScopeCallback captured when the instance was built.
 */
package circle.errors;

import com.fennovik.android1.circle.model.api.CircleApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ScopeCallback;

public final class CircleScopeErrorNotifier implements OnError {

    /**
     * This is set once in the constructor, and the same callback is passed on for every error.
     */
    public final ScopeCallback callback;

    public CircleScopeErrorNotifier(ScopeCallback scopeCallback) {
        callback = scopeCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CircleApi.notifyScopeError(callback, errorInfo);
    }

}
