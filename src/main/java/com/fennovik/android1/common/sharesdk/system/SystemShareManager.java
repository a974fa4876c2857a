package com.fennovik.android1.common.sharesdk.system;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;

/**
 * Chooses the system share sheet instead of the app's share dialog when none of the apps that
 * dialog offers (WeChat, QQ, Weibo) is installed.
 */
public class SystemShareManager {

    private static final String[] SHARE_APPS = {"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"};
    private static final SystemShareManager INSTANCE = new SystemShareManager();
    private boolean systemShareEnabled;

    public static SystemShareManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        Context context = AppContext.getContext();
        systemShareEnabled = true;
        for (String app : SHARE_APPS) {
            try {
                context.getPackageManager().getPackageInfo(app, 0);
                systemShareEnabled = false;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    }

    public boolean isSystemShareEnabled() {
        return systemShareEnabled;
    }

    /** Shares the title and the link (or the content when there is no link). */
    public void share(Context context, ShareSdkParamBean param) {
        String text = TextUtils.isEmpty(param.getLink()) ? param.getContent() : param.getLink();
        SystemShareUtil.share(context, param.getTitle(), param.getTitle(), param.getTitle() + "\n" + text);
    }
}
