/*
 * Process-wide singleton that caches the signed-in user's PersonalInfo from fetchPersonalInfo and
 * posts the news-admin flag on a LiveEventBus channel when it changes. bindOwner stores the owner,
 * fetches once and hooks the login and logout events. getPersonalInfo returns the cache and starts
 * another fetch until one has succeeded. newsAdminState keeps the last known flag so a repeated
 * result is not posted again.
 */
package com.fennovik.android1.information.helper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.api.ZonePersonalHttApi;
import com.fennovik.android1.information.data.PersonalInfo;

import java.lang.ref.WeakReference;

public class PersonalInfoHelper {

    private static PersonalInfoHelper instance = new PersonalInfoHelper();

    public static PersonalInfoHelper getInstance() {
        return instance;
    }

    private PersonalInfoHelper() {
    }

    private PersonalInfo personalInfo = new PersonalInfo();

    private WeakReference<LifecycleOwner> ownerRef = null;

    /**
     * Set true by a successful fetch and false by a failed one. Logout does not reset it, so after
     * logout getPersonalInfo returns the blank object without fetching again.
     */
    private boolean loaded = false;
    private int newsAdminState = 0; //管理员状态缓存

    public void bindOwner(LifecycleOwner owner) {
        ownerRef = new WeakReference<>(owner);
        requestPersonalInfo(ownerRef.get());
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(owner, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                requestPersonalInfo(ownerRef.get());
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(owner, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                // Posts the blank object's flag. Resetting the state to 0 means the next fetch
                // posts any non-zero flag from the new user.
                personalInfo = new PersonalInfo();
                newsAdminState = 0;
                postAdminState(personalInfo.getIsNewsAdmin());
            }
        });
    }


    private void requestPersonalInfo(LifecycleOwner owner) {
        if (owner == null) {
            return;
        }
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        UserInfo info = LoginManager.getUserInfo();
        if (info == null || info.getUid() == null) {
            return;
        }
        ZonePersonalHttApi api = new ZonePersonalHttApi();
        api.fetchPersonalInfo(info.getUid() + "", new LifecycleCallback<PersonalInfo>(owner) {
            @Override
            public void onSuccess(PersonalInfo data) {
                if (personalInfo != null) {
                    personalInfo = data;
                    loaded = true;
                    // Posts only on a change. For example, a cached 0 and a result of 1 posts 1,
                    // and a second result of 1 posts nothing.
                    if (newsAdminState != data.getIsNewsAdmin()) {
                        postAdminState(data.getIsNewsAdmin());
                    }
                    newsAdminState = data.getIsNewsAdmin();

                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Marks the cache stale so the next getPersonalInfo call tries again, while the
                // old data stays in place.
                loaded = false;
            }
        });
    }


    /**
     * The fetch result arrives through the callback, so this call returns the object held before
     * it. The fresh data is seen on a later call.
     */
    public PersonalInfo getPersonalInfo() {
        if (!loaded && ownerRef != null) {
            requestPersonalInfo(ownerRef.get());
        }
        return personalInfo;
    }

    /**
     * Each post is sent as an Integer on the "KEY_COMMUNITY_ADMIN_STATE_CHANGE" channel.
     */
    private void postAdminState(int state) {
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_STATE_CHANGE", Integer.class).post(state);
    }


}
