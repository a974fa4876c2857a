/*
 * Adapts the OnError hook so that each reported ErrorInfo goes to CircleApi.forwardLifecycleError,
 * together with the LifecycleCallback captured when the instance was built.
 */
package circle.errors;

import com.fennovik.android1.circle.model.api.CircleApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.LifecycleCallback;

public final class CircleLifecycleErrorForwarder implements OnError {

    /**
     * This is set once in the constructor, and the same callback is passed on for every error this
     * instance receives.
     */
    public final LifecycleCallback callback;

    public CircleLifecycleErrorForwarder(LifecycleCallback lifecycleCallback) {
        callback = lifecycleCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CircleApi.forwardLifecycleError(callback, errorInfo);
    }

}
