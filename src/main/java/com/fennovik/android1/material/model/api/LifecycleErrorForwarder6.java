package com.fennovik.android1.material.model.api;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.LifecycleCallback;

/**
 * Holds one LifecycleCallback, fixed at construction, and passes it with each ErrorInfo to
 * MaterialApi.forwardLifecycleError6.
 */
public final class LifecycleErrorForwarder6 implements OnError {
  public final LifecycleCallback callback;

  public LifecycleErrorForwarder6(LifecycleCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void handleError(ErrorInfo e) {
    MaterialApi.forwardLifecycleError6(callback, e);
  }

  /**
   * accept defers to OnErrorDispatcher and passes this forwarder as the target.
   */
  @Override
  public void accept(Throwable t) throws Exception {
    OnErrorDispatcher.dispatchError(this, t);
  }
}
