/*
 * Sends shares to WeChat through the OpenSDK. Each share method builds a WXMediaMessage around a
 * text, image or webpage object and passes it to send. send wraps the message in a request, picks
 * the scene from the platform number, and calls onRequest once the request is handed over. The
 * IWXAPI is created and registered in the constructor and detached in recycle.
 */
package com.fennovik.android1.common.sharesdk.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat share: platform 3 sends to a chat, 4 to the moments.
 */
public class WxShareInstance implements ShareInstance {

    private final IWXAPI api;

    public WxShareInstance(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId, false);
        api.registerApp(appId);
    }

    @Override
    public boolean isInstall(Context context) {
        return api.isWXAppInstalled();
    }

    @Override
    public void shareText(int platform, String text, Activity activity, ShareListener listener) {
        WXTextObject object = new WXTextObject();
        object.text = text;
        WXMediaMessage message = new WXMediaMessage(object);
        message.description = text;
        send(platform, message, listener);
    }

    @Override
    public void shareImage(int platform, ShareImageObject image, Activity activity, ShareListener listener) {
        send(platform, new WXMediaMessage(new WXImageObject(image.getBitmap())), listener);
    }

    @Override
    public void shareMedia(int platform, String title, String description, String url, ShareImageObject image,
                           Activity activity, ShareListener listener) {
        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(object);
        message.title = title;
        message.description = description;
        // The thumbnail is optional: a null image, or one without a Bitmap, sends the link with no
        // picture instead of failing.
        if (image != null && image.getBitmap() != null) {
            message.setThumbImage(image.getBitmap());
        }
        send(platform, message, listener);
    }

    private void send(int platform, WXMediaMessage message, ShareListener listener) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, so requests sent within the same
        // millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // Only platform 4 goes to the timeline; 3 and any other number fall back to a chat
        // session.
        req.scene = platform == 4 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
        // onRequest fires right after sendReq, whatever sendReq returns. This class never calls
        // onSuccess, onFailure or onCancel.
        listener.onRequest();
    }

    @Override
    public void handleResult(Intent intent) {
    }

    @Override
    public void recycle() {
        api.detach();
    }
}
