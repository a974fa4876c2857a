/*
 * Runs one share at a time through static state. The mode, platform, content and listener live in
 * static fields. startShare builds a share instance for the platform and closes the Activity if
 * there is no listener or the target app is missing; otherwise it dispatches text, image or media
 * sharing by mode. handleResult forwards returned Intents to that instance, and reset frees the
 * bitmap and the instance. ShareListenerProxy calls reset on every final callback before notifying
 * the listener it wraps.
 */
package com.fennovik.android1.common.sharesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.common.sharesdk.share.DefaultShareInstance;
import com.fennovik.android1.common.sharesdk.share.ShareImageObject;
import com.fennovik.android1.common.sharesdk.share.ShareInstance;
import com.fennovik.android1.common.sharesdk.share.ShareListener;
import com.fennovik.android1.common.sharesdk.share.WxShareInstance;

/**
 * 分享的入口类
 */
public class ShareUtil {

    private static int shareMode;
    private static int platform;
    private static String shareTitle;
    private static String shareDescription;
    private static String shareUrl;
    private static ShareImageObject imageObject;
    private static String shareText;
    private static ShareInstance instance;

    /**
     * Public so callers can set it before startShare; reset clears it, so it must be set again for
     * each share.
     */
    public static ShareListener listener;

    /**
     * Keeps its own reference to the real listener, so reset clearing ShareUtil.listener does not
     * stop the callback from being forwarded.
     */
    private static class ShareListenerProxy extends ShareListener {

        private ShareListener wrappedListener;

        @Override
        public void onSuccess() {
            ShareLogger.logInfo("call share success");

            ShareUtil.reset();
            wrappedListener.onSuccess();
        }

        @Override
        public void onFailure(Exception e) {
            ShareLogger.logInfo("call share failure");

            ShareUtil.reset();
            wrappedListener.onFailure(e);
        }

        @Override
        public void onRequest() {
            // A request is not a final outcome, so the state stays in place for the share still
            // running.
            ShareLogger.logInfo("call share request");

            wrappedListener.onRequest();
        }

        @Override
        public void onCancel() {
            ShareLogger.logInfo("call share cancel");

            ShareUtil.reset();
            wrappedListener.onCancel();
        }
    }

    /**
     * 发起分享
     */
    static void startShare(Activity fromActivity) {

        instance = createShareInstance(platform, fromActivity);

        if (listener == null) {
            fromActivity.finish();
            return;
        }

        if (!instance.isInstall(fromActivity)) {
            String message;
            // Platforms 1 and 2 share one not-installed message and 3 and 4 another, matching the
            // pairs that createShareInstance treats alike.
            if (platform == 1 || platform == 2) {
                message = BaseCommonConstant.g3;
            } else if (platform == 3 || platform == 4) {
                message = BaseCommonConstant.h3;
            } else if (platform == 5) {
                message = BaseCommonConstant.i3;
            } else {
                message = "检查是否安装App";
            }
            listener.onFailure(new Exception(message));

            //结束掉activity
            fromActivity.finish();
            return;
        }

        // Mode 2 shares shareText, 1 shares imageObject, and 3 combines title, description, URL
        // and image. Any other mode shares nothing and leaves the Activity open.
        switch (shareMode) {
            case 2: {
                instance.shareText(platform, shareText, fromActivity, listener);
                break;
            }
            case 1: {
                instance.shareImage(platform, imageObject, fromActivity, listener);
                break;
            }
            case 3: {
                instance.shareMedia(platform, shareTitle, shareDescription, shareUrl, imageObject, fromActivity, listener);
                break;
            }
        }
    }

    /**
     * 根据类型创建分享实例
     */

    private static ShareInstance createShareInstance(int type, Context context) {
        ShareInstance shareInstance;
        // Platforms 3 and 4 both get a WxShareInstance keyed by the configured wechatAppId.
        // Platforms 1, 2 and 5 yield null, and any other value yields a DefaultShareInstance.
        switch (type) {
            case 1:
                shareInstance = null;
                break;
            case 2:
                shareInstance = null;
                break;
            case 3:
                shareInstance = new WxShareInstance(context, ShareManager.config.getWechatAppId());
                break;
            case 4:
                shareInstance = new WxShareInstance(context, ShareManager.config.getWechatAppId());
                break;
            case 5:
                shareInstance = null;
                break;
            default: {
                shareInstance = new DefaultShareInstance();
                break;
            }
        }

        return shareInstance;
    }

    /**
     * 处理分享回调
     */

    public static void handleResult(Intent intent) {
        // Forwarding needs both the instance and the intent; otherwise only a debug log is
        // written. A null intent on platform 5 is not logged at all.
        if (instance != null && intent != null) {
            instance.handleResult(intent);
        } else {
            if (intent == null) {
                if (platform != 5) {
                    ShareLogger.logError("Handle the result, but the data is null, please check you app id");
                }

            } else {
                ShareLogger.logError("Unknown error");
            }
        }
    }

    /**
     * 重置数据
     */
    public static void reset() {
        // shareMode, platform, shareDescription and shareText are not cleared here, so they carry
        // over to the next share until overwritten.
        shareTitle = null;
        shareUrl = null;
        listener = null;

        // The bitmap is recycled only if present and not already recycled, before imageObject is
        // dropped.
        if (imageObject != null && imageObject.getBitmap() != null && !imageObject.getBitmap().isRecycled()) {
            imageObject.getBitmap().recycle();
        }

        imageObject = null;

        if (instance != null) {
            instance.recycle();
        }

        instance = null;
    }

}
