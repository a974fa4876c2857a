package u;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.micro_video.api.MicroVideoApi;

/**
 * Stand-in for the obfuscated error handler u.CancelAttentionErrorHandler (not served) that MicroVideoApi.cancelAttention hands
 * its callback to: wraps the error in ErrorInfo and passes it to MicroVideoApi.onScopeUnlikeError.
 */
public final class CancelAttentionErrorHandler implements OnError {

    private final ScopeCallback callback;

    public CancelAttentionErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        OnErrorDispatcher.dispatchError(this, error);
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        MicroVideoApi.onScopeUnlikeError(callback, errorInfo);
    }
}
