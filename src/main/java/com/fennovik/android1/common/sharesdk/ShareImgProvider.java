/*
 * Turns share outcomes into toasts: fixed messages for success and cancel, and on failure the
 * exception's message. A fixed text replaces that message when the exception or its message is
 * null or empty. An exception thrown while showing the failure toast is printed and ignored.
 */
package com.fennovik.android1.common.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.common.sharesdk.share.ShareListener;
import com.player.util.ToastUtils;

public class ShareImgProvider extends ShareListener {
    private Context context;

    public ShareImgProvider(Activity context) {
        this.context = context;
    }

    @Override
    public void onSuccess() {
        ToastUtils.showToast(BaseCommonConstant.e3);
    }

    @Override
    public void onFailure(Exception e) {
        try {
            ToastUtils.showToast(e!=null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : BaseCommonConstant.D2);
        }catch (Exception ignore){
            ignore.printStackTrace();
        }

    }

    @Override
    public void onCancel() {
        ToastUtils.showToast(BaseCommonConstant.f3);
    }

}
