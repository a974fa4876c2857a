package com.fennovik.android1.material.model.api;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ApiCallback;

/**
 * Holds one ApiCallback, fixed at construction, and passes it with each ErrorInfo to
 * MaterialApi.forwardApiError14.
 */
public final class ApiErrorForwarder14 implements OnError {
  public final ApiCallback callback;

  public ApiErrorForwarder14(ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void handleError(ErrorInfo e) {
    MaterialApi.forwardApiError14(callback, e);
  }

  /**
   * accept defers to OnErrorDispatcher and passes this forwarder as the target.
   */
  @Override
  public void accept(Throwable t) throws Exception {
    OnErrorDispatcher.dispatchError(this, t);
  }
}
