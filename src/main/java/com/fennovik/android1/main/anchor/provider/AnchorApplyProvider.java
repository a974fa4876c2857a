/*
 * Answers the router's anchor-application requests by asking the shared AnchorApplyInfoHelper
 * singleton whether the current user is an anchor. setOnCallback hands that answer to the caller;
 * an error is shown as a toast and reported as false, so the caller always gets exactly one
 * result. unbindLifecycleOwner runs the same check and then navigates: anchors get the download
 * page opened, and everyone else first has their previous application fetched. An empty reply
 * leads to the application web page, and any other reply leads to the result page.
 * createChatAdminManager only builds a MatchChatAdminManager from its arguments.
 */
package com.fennovik.android1.main.anchor.provider;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.base.event.IChatAdminManager;
import com.fennovik.android1.base.event.LiveChatAdminEventListener;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.baselib.utils.utils.AnchorConstant;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.information.helper.AnchorApplyInfoHelper;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.manager.MatchChatAdminManager;
import com.fennovik.android1.routerApi.IAnchorApplyProvider;
import com.fennovik.android1.skin.ServiceSettingManager;
import com.player.util.ToastUtils;

/**
 * Exposed through ARouter as the IAnchorApplyProvider implementation. init (ARouter calls it) must have run
 * before any navigation, because both navigate helpers pass this context to ARouter.
 */
@Route(path = "/LIVE/AnchorApplyProvider")
public class AnchorApplyProvider implements IAnchorApplyProvider {
    private Context context;
    /**
     * One HTTP client per provider instance, used only by the application lookup in
     * unbindLifecycleOwner.
     */
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void setOnCallback(OnCallback callback) {
        AnchorApplyInfoHelper.getInstance().checkAnchor(new AnchorApplyInfoHelper.OnCallback() {
            @Override
            public void onAnchorResult(boolean isAnchor) {
                callback.onResult(isAnchor);
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(error);
                // A failed check is reported as not-anchor so the caller is never left waiting
                // without a result.
                callback.onResult(false);
            }
        });
    }

    @Override
    public void bindLifecycleOwner(LifecycleOwner owner) {
        // The owner is stored by the shared helper, not by this provider, so it is shared by every
        // user of AnchorApplyInfoHelper.
        AnchorApplyInfoHelper.getInstance().bindOwner(owner);
    }

    @Override
    public void unbindLifecycleOwner(LifecycleOwner owner) {
        AnchorApplyInfoHelper.getInstance().checkAnchor(new AnchorApplyInfoHelper.OnCallback() {
            @Override
            public void onAnchorResult(boolean isAnchor) {
                if (isAnchor) {
                    //是主播，打开下载页
                    AppUtils.openUrl(getDownloadUrl());
                } else {
                    //不是主播，先获取上次的申请情况
                    liveHttpApi.getApplyResult(new LifecycleCallback<String>(owner) {
                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            // Uses the default network-failure text when the server sends no
                            // message; no navigation happens on failure.
                            ToastUtils.show(TextUtils.isEmpty(errorMsg)?"网络出了小差，连接失败~":errorMsg);
                        }

                        @Override
                        public void onSuccess(String data) {
                            // Any non-empty body counts as an existing application, whatever it
                            // contains; only null or "" opens the application form.
                            if (TextUtils.isEmpty(data)) {
                                //没有申请记录
                                navigateToWeb();
                            } else {
                                //有申请记录
                                navigateToResult(false);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                // On a failed anchor check the user only sees the toast and nothing is opened.
                ToastUtils.show(error);
            }
        });
    }

    @Override
    public IChatAdminManager createChatAdminManager(FragmentActivity activity, LifecycleOwner owner, LiveRoomParams params, LiveChatAdminEventListener listener) {
        return new MatchChatAdminManager(activity, owner, params, listener);
    }

    private void navigateToWeb() {
        // The form URL is the H5 host plus the apply path; the title and the JS type 204 are
        // passed unchanged to the web activity.
        ARouter.getInstance()
                .build("/LIVE/AnchorApplyWebActivity")
                .withString("KEY_WEB_URL", BaseHttpApi.getH5url() + AnchorConstant.getApplyPath())
                .withString("KEY_WEB_TITLE", "认证信息")
                .withInt("KEY_WEB_JS_TYPE", 204)
                .navigation(context);
    }
    private void navigateToResult(boolean isAnchor) {
        // Only the non-anchor branch calls this, so it is always reached with false.
        ARouter.getInstance().build("/LIVE/AnchorApplyResultActivity")
                .withBoolean("isAnchor", isAnchor)
                .navigation(context);
    }

    private String getDownloadUrl() {
        // Each environment branch returns the same expression: ServiceSettingManager's H5 base URL
        // followed by livedownload.html.
        if (DebugUtils.isDebugEnv()) {
            return ServiceSettingManager.getInstance().getH5BaseUrl() + "livedownload.html";
        } else {
            if (DebugUtils.isTestEnv()) {
                return ServiceSettingManager.getInstance().getH5BaseUrl() + "livedownload.html";
            } else {
                if (DebugUtils.isPreReleaseEnv()) {
                    return ServiceSettingManager.getInstance().getH5BaseUrl() + "livedownload.html";
                } else {
                    return ServiceSettingManager.getInstance().getH5BaseUrl() + "livedownload.html";
                }
            }
        }
    }
}
