/*
 * A stateless OnError that hands each ErrorInfo straight to MainHttpApi.handleOpenAppError, with
 * no callback involved, so any instance behaves the same.
 */
package network.errors;

import com.fennovik.android.xmsport.httpapi.MainHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;

public final class MainApiErrorNotifier implements OnError {
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MainHttpApi.handleOpenAppError(errorInfo);
    }
}
