/*
 * Handles a Boolean callback result: false opens the new-post screen with the host fragment's
 * context, true shows a toast with a string resource, and onFailed ignores failures.
 */
package com.fennovik.android1.information.ui.personal.view.community;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.view.CommunityNewActivity;
import com.player.util.ToastUtils;

class CommunityZoneFragment$2 extends LifecycleCallback<Boolean> {
    CommunityZoneFragment host;

    public void onSuccess(Boolean isBuyVip) {
    if ( ! isBuyVip){
      CommunityNewActivity.start(host.getContext());
    }else{
      ToastUtils.show(AppUtils.getString(R.string.b_5));
    }
  }

    public void onFailed(int code, String msg) {
  }

    protected CommunityZoneFragment$2() {
        super(null);
    }
}
