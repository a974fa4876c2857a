/*
 * Forwards failures of the author-mission-list request to
 * FollowedHttpApi.onAuthorMissionListFailed. accept passes the raw Throwable and this handler to
 * OnErrorDispatcher.dispatchError, and handleError delivers the given ErrorInfo along with the
 * LifecycleCallback supplied to the constructor.
 */
package com.fennovik.android1.score.data;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.OnErrorDispatcher;
import com.fennovik.android1.common.callback.LifecycleCallback;

public final class AuthorMissionListErrorHandler implements OnError {

    public final LifecycleCallback callback;

    public AuthorMissionListErrorHandler(LifecycleCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Throwable t) throws Exception {
        OnErrorDispatcher.dispatchError(this, t);
    }

    @Override
    public final void handleError(ErrorInfo errorInfo) {
        FollowedHttpApi.onAuthorMissionListFailed(callback, errorInfo);
    }
}
