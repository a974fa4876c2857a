/*
 * Handles the reply to an avatar-change check for a MineFragment by re-enabling its avatar image,
 * then opening either the camera/gallery dialog or the icon-editing activity. The fragment field
 * must be set before any callback arrives, because both methods use it.
 */
package com.fennovik.android1.user.ui.account;

import android.text.TextUtils;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.activity.AlterUserIconActivity;

/**
 * 更换头像相关逻辑
 */
class AvatarDialogCallback extends LifecycleCallback<String> {
    MineFragment fragment;

    protected AvatarDialogCallback() {
        super(null);
    }

    @Override
    public void onSuccess(String data) {
        fragment.avatarImage.setEnabled(true);
        // Only the exact text "true" opens the dialog; null, empty or any other reply launches
        // AlterUserIconActivity.
        if(TextUtils.isEmpty(data)||!data.equals("true")){
            AlterUserIconActivity.launch(fragment.getActivity());
        }else{
            fragment.showAvatarDialog();
        }
    }

    @Override
    public void onFailed(int code, String message) {
        fragment.showToastMsgShort(TextUtils.isEmpty(message) ? AppUtils.getString(R.string.p_0):message);
        fragment.avatarImage.setEnabled(true);
    }
}
