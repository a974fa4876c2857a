package u;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.micro_video.api.MicroVideoApi;

/**
 * Stand-in for the obfuscated error handler u.ScopeCallbackFailureHandler (not served) that MicroVideoApi.removeFavorite hands
 * its callback to: wraps the error in ErrorInfo and passes it to MicroVideoApi.onApiLikeError.
 */
public final class ScopeCallbackFailureHandler implements OnError {

    private final ApiCallback callback;

    public ScopeCallbackFailureHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        OnErrorDispatcher.dispatchError(this, error);
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        MicroVideoApi.onApiLikeError(callback, errorInfo);
    }
}
