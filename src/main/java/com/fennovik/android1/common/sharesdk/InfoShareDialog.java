/*
 * Builds the MicroVideoShareDialog with its three flags and routes every other-item tap. Type 6
 * shares the param's title, content and link through WeChat when WeChat is installed, and
 * otherwise shows a toast. Every other type, not just one, hands the whole param to the system
 * share.
 */
package com.fennovik.android1.common.sharesdk;

import android.app.Activity;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.common.sharesdk.share.ShareInstance;
import com.fennovik.android1.common.sharesdk.share.WxShareInstance;
import com.fennovik.android1.common.sharesdk.system.SystemShareManager;
import com.player.util.ToastUtils;

/**
 * Share sheet of news and posts: WeChat (entry 6), copying the link (entry 10) and the system share (entry 8).
 */
public class InfoShareDialog extends MicroVideoShareDialog {

    public InfoShareDialog(Activity context, ShareSdkParamBean param) {
        super(context, param, false, true, true);
        setOtherItemClickListener((type, view) -> {
            if (type != 6) {
                SystemShareManager.getInstance().share(context, param);
                return;
            }
            ShareInstance weChat = new WxShareInstance(context, ShareManager.config.getWechatAppId());
            if (weChat.isInstall(context)) {
                // Shares as media type 3 with no image, and a ShareProvider built on the same
                // activity serves as the listener.
                weChat.shareMedia(3, param.getTitle(), param.getContent(), param.getLink(), null, context, new ShareProvider(context));
            } else {
                ToastUtils.showToast(BaseCommonConstant.h3);
            }
        });
    }
}
