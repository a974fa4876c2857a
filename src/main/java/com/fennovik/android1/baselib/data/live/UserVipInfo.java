/*
 * Holds a chat user's VIP details, either parsed by Gson from JSON or assembled from a ChatMsgBody
 * by buildUserVipInfoByChatMsgBody. Most string getters go through the private defaultV, which
 * turns null into an empty string. getTopUpBalance and getUnTopUpBalance return their fields
 * unchanged and can be null. The class implements Serializable, so instances can go through Java
 * serialization with all their fields.
 */
package com.fennovik.android1.baselib.data.live;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.utils.VipConfigUtils;

import java.io.Serializable;

/**
 * 聊天用户Vip信息
 */
public class UserVipInfo implements Serializable {

    @SerializedName("anchorId")
    private String anchorId;
    @SerializedName("anchorName")
    private String anchorName;
    @SerializedName("badgeUrl")
    private String badgeUrl;
    @SerializedName("balance")
    private String balance;
    @SerializedName("chatId")
    private String chatId;
    @SerializedName("expireDate")
    private String expireDate;
    @SerializedName("isVip")
    private boolean isVip;
    @SerializedName("name")
    private String name;
    @SerializedName("sorted")
    private String sorted;

    @SerializedName("topUpBalance")
    private String topUpBalance;
    @SerializedName("unTopUpBalance")
    private String unTopUpBalance;

    public String getAnchorId() {
        return defaultV(anchorId);
    }

    public String getAnchorName() {
        return defaultV(anchorName);
    }

    public String getBadgeUrl() {
        return defaultV(badgeUrl);
    }

    public String getBalance() {
        return defaultV(balance);
    }

    public String getChatId() {
        return defaultV(chatId);
    }

    public String getExpireDate() {
        return defaultV(expireDate);
    }

    public String getName() {
        return defaultV(name);
    }

    public String getSorted() {
        return defaultV(sorted);
    }

    public boolean isVip() {
        return isVip;
    }

    public String getTopUpBalance() {
        return topUpBalance;
    }

    public void setTopUpBalance(String topUpBalance) {
        this.topUpBalance = topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }

    public void setUnTopUpBalance(String unTopUpBalance) {
        this.unTopUpBalance = unTopUpBalance;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSorted(String sorted) {
        this.sorted = sorted;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Only null is replaced. null becomes "", while any other value, including "" or spaces, comes
     * back unchanged. Reassigning the parameter leaves the field itself still null.
     */
    private String defaultV(String info) {
        if (info == null) {
            info = "";
        }
        return info;
    }

    //根据聊天发言的用户数据组装Vip信息
    public static UserVipInfo buildUserVipInfoByChatMsgBody(ChatMsgBody chatMsgBody) {
        // Only sorted and isVip are filled and every other field stays null, so their getters
        // return "" and getTopUpBalance returns null. sorted takes the message's wealth level, not
        // its noble level.
        UserVipInfo userVipInfo = new UserVipInfo();
        userVipInfo.setSorted(chatMsgBody.getWealthLevel());
        userVipInfo.setVip(isNobleUser(chatMsgBody));
        return userVipInfo;
    }

    /**
     * Returns false without consulting VipConfigUtils when the body is null or its noble level is
     * null or empty, since TextUtils.isEmpty covers both. Otherwise the level string goes through
     * StringParser.m and then VipConfigUtils.f, and any nonzero result counts as VIP.
     */
    private static boolean isNobleUser(ChatMsgBody chatMsgBody) {
        if (chatMsgBody == null
                || TextUtils.isEmpty(chatMsgBody.getNobleLevel())) {
            return false;
        }
        int vResult = VipConfigUtils.f(StringParser.m(chatMsgBody.getNobleLevel()));
        return vResult != 0;
    }
}
