/*
 * Routes each error reported through OnError to MainHttpApi.handleAbnormalDeviceError, passing the
 * ApiCallback supplied at construction along with the ErrorInfo.
 */
package network.errors;

import com.fennovik.android.xmsport.httpapi.MainHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ApiCallback;

public final class ApiCallbackErrorLogger implements OnError {
    /**
     * This is assigned once in the constructor, and every handled error shares it.
     */
    public final ApiCallback callback;

    public ApiCallbackErrorLogger(ApiCallback apiCallback) {
        callback = apiCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        MainHttpApi.handleAbnormalDeviceError(
            callback,
            errorInfo
        );
    }
}
