/*
 * Adapts the OnError hook so that each ErrorInfo is passed to
 * ZonePersonalHttApi.notifyFailedQuietly, along with the LifecycleCallback given at construction.
 */
package information.errors;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.information.api.ZonePersonalHttApi;

public final class ZonePersonalErrorForwarder implements OnError {

    /**
     * This is set once in the constructor, and the same callback is used for every error this
     * instance handles.
     */
    public final LifecycleCallback callback;

    public ZonePersonalErrorForwarder(LifecycleCallback lifecycleCallback) {
        callback = lifecycleCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        ZonePersonalHttApi.notifyFailedQuietly(callback, errorInfo);
    }

}
