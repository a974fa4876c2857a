package com.fennovik.android1.material.model.api;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.ApiCallback;

/**
 * Holds one ApiCallback, fixed at construction, and passes it with each ErrorInfo to
 * MaterialApi.forwardApiError9.
 */
public final class ApiErrorForwarder9 implements OnError {
  public final ApiCallback callback;

  public ApiErrorForwarder9(ApiCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void handleError(ErrorInfo e) {
    MaterialApi.forwardApiError9(callback, e);
  }

  /**
   * accept defers to OnErrorDispatcher and passes this forwarder as the target.
   */
  @Override
  public void accept(Throwable t) throws Exception {
    OnErrorDispatcher.dispatchError(this, t);
  }
}
