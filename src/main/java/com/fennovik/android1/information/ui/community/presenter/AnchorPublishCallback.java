/*
 * Handles the result of a ban check. When the Boolean is false it routes to the anchor publish
 * screen with circleId -1 from the stored activity; when it is true it shows a toast. Failures are
 * ignored.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.information.R;
import com.player.util.ToastUtils;

class AnchorPublishCallback extends LifecycleCallback<Boolean> {
    /**
     * This field is package-private and the constructor leaves it unset, so the creator must
     * assign it before a result arrives.
     */
    Activity activity;

    @Override
    public void onSuccess(Boolean isBan) {
        if (!isBan) {
            ARouter.getInstance()
                    .build("/LIVE/AnchorPublishActivity")
                    .withLong("circleId", -1L)
                    .navigation(activity);
        } else {
            ToastUtils.show(AppUtils.getString(R.string.b_5));
        }
    }

    @Override
    public void onFailed(int p, String msg) {

    }

    protected AnchorPublishCallback() {
        super(null);
    }
}
