package com.fennovik.android1.user.ui.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.user.data.UserHttpApi;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * What the main screen asks of the user module when the server answers a request with a session
 * code (9527-9529): renew the token, or end the session here.
 */
@Route(path = "/USER/LoginHelper")
public class LoginHelper implements IProvider {
    private final UserHttpApi userHttpApi = new UserHttpApi();

    @Override
    public void init(Context context) {
    }

    /** Asks the server for a new token; on success it is stored before the callback hears of it. */
    public void refreshToken(LifecycleCallback<String> callback) {
        userHttpApi.refreshToken(new LifecycleCallback<String>(callback.getOwner()) {
            @Override
            public void onSuccess(String token) {
                LoginManager.setToken(token);
                callback.onSuccess(token);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /** Ends the session on this device and tells the screens that show the user. */
    public void logout() {
        LoginManager.logout();
        LiveEventBus.get("KEY_LogoutEvent").post(new LogoutEvent());
    }
}
