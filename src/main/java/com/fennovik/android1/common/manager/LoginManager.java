/*
 * Static holder for the signed-in user, backed by preferences. setUserInfo caches the UserInfo in
 * memory and writes it both as JSON and as separate fields: id, name, token, tk, invite URL,
 * avatar, area code and phone. getUserInfo lazily reloads that JSON after a restart, and
 * isLoggedIn, getToken and isNewUser all derive from it. Anchor and wealth objects are stored and
 * read straight through SpUtil. logout drops the cached user and clears the stored keys it lists.
 */
package com.fennovik.android1.common.manager;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.fennovik.android1.baselib.data.UserAnchor;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.UserWealth;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.common.utils.SpUserUtils;
import com.fennovik.android1.common.utils.SpUtil;

public class LoginManager {

    /**
     * In-memory copy. Null means either no login or not yet read back from SP_COMMON_USER_INFO,
     * which getUserInfo resolves.
     */
    private static UserInfo currentUser;

    /**
     * Kept only in memory and never persisted, so it starts false in each new process, and logout
     * does not touch it.
     */
    private static boolean flagEnabled;

    public static boolean isLoggedIn() {
        return getUserInfo() != null;
    }

    /**
     * The cached user is cleared first so isLoggedIn reports false at once. The token lives in
     * SpUserUtils rather than SpUtil and is blanked there.
     */
    public static void logout() {
        //注消清除缓存
        currentUser = null;
        AndroidSpUtils.remove("SP_COMMON_USER_INFO");
        SpUtil.remove("SP_COMMON_USER_ID");
        SpUtil.remove("SP_COMMON_USERNAME");
        SpUtil.remove("SP_COMMON_TOKEN");
        SpUtil.remove("SP_COMMON_TK");
        SpUtil.remove("SP_COMMON_INVITE_URL");
        SpUtil.remove("SP_COMMON_AVATAR_URL");
        SpUtil.remove("SP_COMMON_USER_WEALTH");
        SpUtil.remove("SP_COMMON_AREA_CODE");
        SpUtil.remove("SP_COMMON_PHONE_NUM");
        SpUtil.remove("SP_ShowRecharge");
        SpUserUtils.getInstance().setToken("");
    }


    public static void setToken(String token) {
        if (TextUtils.isEmpty(token)) {
            SpUserUtils.getInstance().setToken(token);
        } else {
            SpUserUtils.getInstance().setToken(token);
        }
    }


    public static void setTk(String tk) {
        if (TextUtils.isEmpty(tk)) {
            SpUtil.remove("SP_COMMON_TK");
        } else {
            SpUtil.putString("SP_COMMON_TK", tk);
        }
    }

    public static void setInviteUrl(String inviteUrl) {
        if (TextUtils.isEmpty(inviteUrl)) {
            SpUtil.remove("SP_COMMON_INVITE_URL");
        } else {
            SpUtil.putString("SP_COMMON_INVITE_URL", inviteUrl);
        }
    }

    public static void setPhoneNum(String phoneNum) {

        if (TextUtils.isEmpty(phoneNum)) {
            SpUtil.remove("SP_COMMON_PHONE_NUM");
        } else {
            SpUtil.putString("SP_COMMON_PHONE_NUM", phoneNum);
        }
    }


    /**
     * Returns the stored token only while a user is present, so a token left in SpUserUtils
     * without a saved user yields an empty string.
     */
    public static String getToken() {
        if (isLoggedIn()) {
            return SpUserUtils.getInstance().getToken();
        }
        return "";
    }

    /**
     * Reads currentUser directly rather than through getUserInfo. Until something has filled the
     * cache it returns 0, even when a user is saved.
     */
    public static long getUid2() {
        return currentUser != null && currentUser.getUid() != null ? currentUser.getUid() : 0;
    }


    public static void setUserInfo(UserInfo userEntity) {
        if (userEntity == null) {
            return;
        }
        currentUser = userEntity;

        AndroidSpUtils.putString("SP_COMMON_USER_INFO", new Gson().toJson(userEntity));
        SpUtil.putLong("SP_COMMON_USER_ID", userEntity.getUid());
        SpUtil.putString("SP_COMMON_USERNAME", userEntity.getUserName());

        // Optional fields are written only when non-empty, so a value from an earlier login stays
        // stored when the new entity lacks it; logout is what clears them.
        if (!TextUtils.isEmpty(userEntity.getToken())) {
            setToken(userEntity.getToken());
        }
        if (!TextUtils.isEmpty(userEntity.getTk())) {
            SpUtil.putString("SP_COMMON_TK", userEntity.getTk());
        }
        if (!TextUtils.isEmpty(userEntity.getInviteUrl())) {
            SpUtil.putString("SP_COMMON_INVITE_URL", userEntity.getInviteUrl());
        }
        if (!TextUtils.isEmpty(userEntity.getImg())) {
            SpUtil.putString("SP_COMMON_AVATAR_URL", userEntity.getImg());
        }

        if (!TextUtils.isEmpty(userEntity.getAreaNo())) {
            SpUtil.putString("SP_COMMON_AREA_CODE", userEntity.getAreaNo());
        }

        if (!TextUtils.isEmpty(userEntity.getMobile())) {
            SpUtil.putString("SP_COMMON_PHONE_NUM", userEntity.getMobile());
        }
    }

    /**
     * A null model removes the stored key rather than storing a null object.
     */
    public static void setUserAnchor(UserAnchor model) {
        if (model == null) {
            SpUtil.remove("SP_COMMON_USER_ANCHOR");
        } else {
            SpUtil.putObject("SP_COMMON_USER_ANCHOR", model);
        }
    }


    public static void setUserWealth(UserWealth wealthModel) {
        if (wealthModel == null) {
            SpUtil.remove("SP_COMMON_USER_WEALTH");
        } else {
            SpUtil.putObject("SP_COMMON_USER_WEALTH", wealthModel);
        }
    }


    /**
     * True only when the user's isNewUser value equals 1; any other value, or no user, gives
     * false.
     */
    public static boolean isNewUser() {
        return getUserInfo() != null && 1 == getUserInfo().getIsNewUser();
    }


    /**
     * Uses the user's uid as text when a user is available, otherwise the device id.
     */
    public static String getUserIdOrDefault() {
        String id = null;
        if (getUserInfo() != null) {
            id = getUserInfo().getUid() + "";
        }
        if (TextUtils.isEmpty(id)) {
            id = AppUtils.getDeviceId();
        }
        return id;
    }


    /**
     * Lazily restores the cache from the JSON saved by setUserInfo. On a parse failure the trace
     * is printed and null is returned, and because currentUser stays null, the next call tries
     * again.
     */
    @Nullable
    public static UserInfo getUserInfo() {
        if (currentUser == null) {
            String userMsg = AndroidSpUtils.getString("SP_COMMON_USER_INFO", "");
            try {
                if (!TextUtils.isEmpty(userMsg)) {
                    currentUser = new Gson().fromJson(userMsg, UserInfo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return currentUser;
    }

    public static UserAnchor getUserAnchor() {
        return SpUtil.getObject("SP_COMMON_USER_ANCHOR", UserAnchor.class);
    }

    public static UserWealth getUserWealth() {
        return SpUtil.getObject("SP_COMMON_USER_WEALTH", UserWealth.class);
    }


    public static String getPhoneNum() {
        return SpUtil.getString("SP_COMMON_PHONE_NUM");
    }

    public static String getTk() {
        return SpUtil.getString("SP_COMMON_TK");
    }

    public static boolean isFlagEnabled() {
        return flagEnabled;
    }

    public static void setFlag(boolean enable) {
        flagEnabled = enable;
    }

    public static String getInviteUrl() {
        return SpUtil.getString("SP_COMMON_INVITE_URL");
    }


    /**
     * Defaults to 86 when no area code is stored, including after logout removes it.
     */
    public static String getAreaCode() {
        String areaCode = SpUtil.getString("SP_COMMON_AREA_CODE");
        return TextUtils.isEmpty(areaCode) ? "86" : areaCode;
    }


}
