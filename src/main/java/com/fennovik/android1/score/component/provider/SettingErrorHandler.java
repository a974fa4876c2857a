/*
 * Error consumer passed to subscribe in SettingProviderImpl.setSettingValue; handleError forwards
 * to SettingProviderImpl.onSettingError.
 */
package com.fennovik.android1.score.component.provider;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;

public final class SettingErrorHandler implements OnError {
    @Override
    public final void handleError(ErrorInfo errorInfo) {
        SettingProviderImpl.onSettingError(errorInfo);
    }

    @Override
    public void accept(Throwable error) throws Exception {
        // Gives OnErrorDispatcher both this handler and the raw throwable.
        OnErrorDispatcher.dispatchError(this, error);
    }
}
