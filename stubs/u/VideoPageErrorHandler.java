package u;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.micro_video.api.MicroVideoApi;

/**
 * Stand-in for the obfuscated error handler u.VideoPageErrorHandler (not served) that MicroVideoApi.loadVideoPage hands
 * its callback to: wraps the error in ErrorInfo and passes it to MicroVideoApi.onPageError.
 */
public final class VideoPageErrorHandler implements OnError {

    private final ScopeCallback callback;

    public VideoPageErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        OnErrorDispatcher.dispatchError(this, error);
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        MicroVideoApi.onPageError(callback, errorInfo);
    }
}
