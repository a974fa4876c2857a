/*
 * A stateless OnError that hands each ErrorInfo straight to
 * SplashHttpApi.handlePermissionSwitchError, with no callback or other state involved.
 */
package network.errors;

import com.fennovik.android.xmsport.httpapi.SplashHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class SplashApiErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        SplashHttpApi.handlePermissionSwitchError(errorInfo);
    }
}
