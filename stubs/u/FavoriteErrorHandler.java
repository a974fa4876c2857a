package u;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.micro_video.api.MicroVideoApi;

/**
 * Stand-in for the obfuscated error handler u.FavoriteErrorHandler (not served) that MicroVideoApi.addFavorite hands
 * its callback to: wraps the error in ErrorInfo and passes it to MicroVideoApi.onScopeFavoriteError.
 */
public final class FavoriteErrorHandler implements OnError {

    private final ScopeCallback callback;

    public FavoriteErrorHandler(ScopeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        OnErrorDispatcher.dispatchError(this, error);
    }

    @Override
    public void handleError(ErrorInfo errorInfo) {
        MicroVideoApi.onScopeFavoriteError(callback, errorInfo);
    }
}
