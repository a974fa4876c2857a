/*
 * Adapts a ScopeCallback to the OnError interface. The callback stored at construction is passed,
 * with each ErrorInfo, to CommunityHttpApi.onScopeCallbackCancel.
 */
package com.fennovik.android1.information.ui.community;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.ScopeCallback;

public final
class ScopeCallbackCancelHandler implements OnError {

    public final ScopeCallback callback;

    public ScopeCallbackCancelHandler(ScopeCallback callback) {
        this.callback = callback;
    }


    @Override
    public final void handleError(ErrorInfo errorInfo) {
        CommunityHttpApi.onScopeCallbackCancel(this.callback, errorInfo);
    }
}
