/*
 * Process-wide singleton that caches the signed-in user's PersonalInfo from fetchLivePersonalInfo
 * and answers whether that user is an anchor. bindOwner has to come first: it stores the owner,
 * fetches once, fetches again after each login event and clears the cache on logout. checkAnchor
 * answers at once when the cache already says anchor; otherwise it fetches again and reports
 * through the callback.
 */
package com.fennovik.android1.information.helper;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.api.ZonePersonalHttApi;
import com.fennovik.android1.information.data.PersonalInfo;

import java.lang.ref.WeakReference;

public class AnchorApplyInfoHelper {

    private static AnchorApplyInfoHelper instance = new AnchorApplyInfoHelper();

    public static AnchorApplyInfoHelper getInstance() {
        return instance;
    }

    private AnchorApplyInfoHelper() {
    }

    private PersonalInfo personalInfo = new PersonalInfo();

    /**
     * Held weakly so the singleton does not keep the owner alive. Once the owner is collected, get
     * returns null and requests are skipped.
     */
    private WeakReference<LifecycleOwner> ownerRef = null;

    /**
     * Both observers are tied to this owner's lifecycle. Calling bindOwner again stores the new
     * owner and adds another pair of observers.
     */
    public void bindOwner(LifecycleOwner owner) {
        ownerRef = new WeakReference<>(owner);
        requestAnchorInfo(ownerRef.get(), null);
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(owner, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                requestAnchorInfo(ownerRef.get(), null);
            }
        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(owner, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                personalInfo = new PersonalInfo();
            }
        });
    }


    /**
     * Returns without calling the listener when the owner is gone, nobody is logged in or the uid
     * is missing. In those cases a checkAnchor caller gets no answer at all.
     */
    private void requestAnchorInfo(LifecycleOwner owner, OnCallback listener) {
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
        api.fetchLivePersonalInfo(info.getUid() + "", new LifecycleCallback<PersonalInfo>(owner) {
            @Override
            public void onSuccess(PersonalInfo data) {
                // A success replaces the whole cache, so a later checkAnchor reads the new anchor
                // flag without another request.
                if (personalInfo != null) {
                    personalInfo = data;
                    if (listener != null) {
                        listener.onAnchorResult(data.isAnchor());
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if (listener != null) {
                    // Falls back to the library constant A2 when the server message is null or
                    // empty.
                    listener.onError(TextUtils.isEmpty(message) ? BaseCommonConstant.A2 : message);
                }
            }
        });
    }

    /**
     * Only a cached true is trusted. A cached false or a blank object after logout leads to a new
     * request, and the answer comes later through the listener. Before bindOwner, ownerRef is null
     * and the listener is never called.
     */
    public void checkAnchor(OnCallback listener) {
        if (personalInfo != null && personalInfo.isAnchor()) {
            if (listener != null) {
                listener.onAnchorResult(true);
            }
        } else if (ownerRef != null) {
            requestAnchorInfo(ownerRef.get(), listener);
        }
    }


    public interface OnCallback {
        void onAnchorResult(boolean isAnchor);

        void onError(String message);
    }
}
