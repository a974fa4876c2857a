/*
 * Adapts a LifecycleCallback to OnError: each handleError call hands the stored callback and the
 * ErrorInfo to FollowedHttpApi.onMissionAddFriendFailed and does nothing else.
 */
package com.fennovik.android1.score.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.callback.LifecycleCallback;

public final class LifecycleAltErrorHandler implements OnError {
    /**
     * Set once in the constructor; the same callback goes with every reported error.
     */
    public final LifecycleCallback lifecycleCallback;

    public LifecycleAltErrorHandler(LifecycleCallback lifecycleCallback) {
        this.lifecycleCallback = lifecycleCallback;
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        FollowedHttpApi.onMissionAddFriendFailed(this.lifecycleCallback, errorInfo);
    }
}
