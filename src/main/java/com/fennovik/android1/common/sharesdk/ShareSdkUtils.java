/*
 * Opens the share UI for different screens. Apart from the micro-video and demo entries, each
 * method first asks SystemShareManager whether system sharing is enabled. If it is, the method
 * shares through SystemShareManager and returns without building a dialog. Otherwise it creates
 * the matching dialog, attaches any click listener and shows it. The flag variant writes the
 * praise, collect and report choices into the param before delegating to showTopicDetailShare.
 */
package com.fennovik.android1.common.sharesdk;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.sharesdk.system.SystemShareManager;

/**
 * 分享的操作入口
 */
public class ShareSdkUtils {

    /**
     * Always shows the custom dialog and skips the system-share check. The three booleans pass
     * straight through and decide which items the grid shows.
     */
    public static void showMicroVideoShare(Activity context,
                                           ShareSdkParamBean param,
                                           boolean preferAltChannel,
                                           boolean showExtraChannel, boolean isShowLink,
                                           MicroVideoShareDialog.OnOtherItemClickLister clickListener) {

        MicroVideoShareDialog dialog = new MicroVideoShareDialog(context, param, preferAltChannel, showExtraChannel, isShowLink);
        dialog.setOtherItemClickListener(clickListener);
        dialog.show();
    }

    /**
     * Builds a fixed sample bean with the current time in its content, so each demo share text
     * differs.
     */
    public static void showShareDemo(Activity context) {
        ShareSdkParamBean shareBean = new ShareSdkParamBean();
        shareBean.setTitle("测试分享的标题");
        shareBean.setLink("https://www.baidu.com");
        shareBean.setContent("测试分享内容" + System.currentTimeMillis() + "https://www.baidu.com");
        shareBean.setImageUrl("http://pic.sc.chinaz.com/files/pic/pic9/201809/zzpic14004.jpg");
        shareBean.setShortUrl("https://www.baidu.com");
        InfoShareDialog dialog = new InfoShareDialog(context, shareBean);
        dialog.show();
    }


    /**
     * When system sharing is on, no InfoShareDialog is created and param is handed over as
     * received.
     */
    public static void shareInfo(Activity context, ShareSdkParamBean param) {
        if (SystemShareManager.getInstance().isSystemShareEnabled()) {
            SystemShareManager.getInstance().share(context, param);
            return;
        }

        param.setTitle(param.getTitle());
        param.setLink(param.getLink());
        param.setContent(param.getContent());
        param.setImageUrl(param.getImageUrl());
        param.setShortUrl(param.getShortUrl());
        InfoShareDialog dialog = new InfoShareDialog(context, param);
        dialog.show();
    }

    /**
     * Follows the same flow as shareInfo but shows InfoShareDialog2.
     */
    public static void shareInfoAlt(Activity context, ShareSdkParamBean param) {

        if (SystemShareManager.getInstance().isSystemShareEnabled()) {
            SystemShareManager.getInstance().share(context, param);
            return;
        }

        param.setTitle(param.getTitle());
        param.setLink(param.getLink());
        param.setContent(param.getContent());
        param.setImageUrl(param.getImageUrl());
        param.setShortUrl(param.getShortUrl());
        InfoShareDialog2 dialog = new InfoShareDialog2(context, param);
        dialog.show();
    }

    /**
     * 自定义弹框的入口封装
     */
    public static void showTopicDetailShare(AppCompatActivity context, ShareSdkParamBean param, int theme,
                                            TopicDetailShareDialog.OnOtherItemClickLister onOtherItemClickLister) {
        if (SystemShareManager.getInstance().isSystemShareEnabled()) {
            SystemShareManager.getInstance().share(context, param);
            return;
        }

        TopicDetailShareDialog dialog = new TopicDetailShareDialog(context, param, theme);
        dialog.setOtherItemClickListener(onOtherItemClickLister);
        dialog.show();
    }

    /**
     * A null param returns before anything is shown. The flags are written only when system
     * sharing is off, because the system branch returns first. showTopicDetailShare then repeats
     * the same check before opening the dialog with the common_dialog style.
     */
    public static void showTopicDetailShareWithFlags(AppCompatActivity context, ShareSdkParamBean param,
                                                     boolean isPraiseShow, boolean isFavoriteShow,
                                                     TopicDetailShareDialog.OnOtherItemClickLister onOtherItemClickLister, boolean isReportShow) {

        if (param == null) {
            return;
        }

        if (SystemShareManager.getInstance().isSystemShareEnabled()) {
            SystemShareManager.getInstance().share(context, param);
            return;
        }
        param.setShowPraise(isPraiseShow);
        param.setShowCollect(isFavoriteShow);
        param.setShowReport(isReportShow);
        showTopicDetailShare(context, param, R.style.common_dialog, onOtherItemClickLister);
    }
}
