/*
 * Drives WeChat login through the Tencent open SDK: the constructor creates and registers an
 * IWXAPI, login sends a SendAuth request, and the answer reaches handleIntent, which turns it into
 * an AuthListener callback. The api and listener are fixed at construction. login must come first,
 * and then the host passes the returned intent to handleIntent.
 */
package com.fennovik.android1.common.thirdparty.thirdAuth.platform;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.sharesdk.ShareManager;
import com.fennovik.android1.common.thirdparty.thirdAuth.AuthConstant;
import com.fennovik.android1.common.thirdparty.thirdAuth.AuthInfo;
import com.fennovik.android1.common.thirdparty.thirdAuth.AuthListener;
import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatAuth implements IAuth {
    private IWXAPI api;
    private AuthListener listener;

    public WechatAuth(Activity act, AuthListener listener) {
        this.listener = listener;
        // The app id comes from ShareManager.config and is registered right after with the same
        // id; the false argument turns signature checking off.
        api = WXAPIFactory.createWXAPI(act, ShareManager.config.getWechatAppId(), false);

        // 注册api到微信SDK
        api.registerApp(ShareManager.config.getWechatAppId());
    }

    @Override
    public void handleIntent(Intent intent) {
        // Without a listener the intent is ignored entirely, so no response is even parsed.
        if (listener == null) {
            return;
        }

        if (intent == null) {
            listener.onFailure(getPlatform(), AuthConstant.AUTH_FAILURE, "授权失败");
            return;
        }

        // The SDK parses the intent and reports through this handler; only onResp can reach the
        // listener.
        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                // Incoming requests are only logged and never reach the listener.
                if (baseReq != null && baseReq instanceof SendAuth.Req) {
                    Logan.log("0xAuth/wechat", "type=" + baseReq.getType());
                }
            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Anything other than a SendAuth response, null included, ends in the failure
                // branch at the bottom.
                if (baseResp != null && baseResp instanceof SendAuth.Resp) {

                    int type = baseResp.getType();
                    int errcode = baseResp.errCode;
                    String msg = DefaultV.orEmpty(baseResp.errStr);
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String state = DefaultV.orEmpty(resp.state);
                    String code = DefaultV.orEmpty(resp.code);
                    Logan.log("0xAuth/wechat", "type=" + type + "errcode=" + errcode + "/msg=" + msg + "/state=" + state + "/code=" + code);

                    // Success needs type 1 and errCode 0 together, and then a non-empty code. For
                    // example, errCode 0 with code "abc" yields an AuthInfo whose code and token
                    // are both "abc", while errCode -4 falls to the generic failure.
                    if (baseResp.getType() == 1 && baseResp.errCode == 0) {
                        // Re-reads the raw SDK code, so the emptiness check below sees a null as
                        // well as a blank value.
                        code = resp.code;
                        if (TextUtils.isEmpty(code)) {
                            listener.onFailure(getPlatform(), AuthConstant.AUTH_FAILURE, "授权失败");
                        } else {
                            AuthInfo information = new AuthInfo();
                            information.setPlatform(getPlatform());
                            information.setCode(code);
                            // The authorization code doubles as the token; no exchange for an
                            // access token happens here.
                            information.setToken(code);
                            listener.onSuccess(getPlatform(), information);
                        }
                    } else if (baseResp.errCode == -2) {
                        // 取消
                        listener.onCancel(getPlatform());
                    } else {
                        listener.onFailure(getPlatform(), AuthConstant.AUTH_FAILURE, "授权失败");
                    }
                } else {
                    listener.onFailure(getPlatform(), AuthConstant.AUTH_FAILURE, "授权失败");
                }
            }
        });
    }

    @Override
    public void login() {
        if (api != null) {
            // Without the WeChat app installed the request is never sent, and failure is reported
            // with its own message.
            if (!api.isWXAppInstalled()) {
                if (listener != null) {
                    listener.onFailure(getPlatform(), AuthConstant.AUTH_FAILURE, "微信未安装");
                }
                return;
            }

            SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope; state comes back in the response, where onResp only
            // logs it.
            req.scope = "snsapi_userinfo";
            req.state = "wx_login";
            // sendReq only launches WeChat; the result comes back later, and only through
            // handleIntent.
            api.sendReq(req);
        } else {
            if (listener != null) {
                listener.onFailure(getPlatform(), AuthConstant.AUTH_FAILURE, "授权失败");
            }
        }
    }

    @Override
    public int getPlatform() {
        return AuthConstant.AUTH_WECHAT;
    }
}
