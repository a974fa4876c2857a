/*
 * Adapts the OnError hook to a LifecycleCallback by forwarding each ErrorInfo to
 * GeeApi.handleError, which reports its code and message through onFailed.
 */
package com.fennovik.android1.gee;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.LifecycleCallback;

public final class GeeErrorHandler implements OnError {
   public final LifecycleCallback callback;

   public GeeErrorHandler(LifecycleCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void handleError(ErrorInfo errorInfo) {
     GeeApi.handleError(this.callback, errorInfo);
   }
}
