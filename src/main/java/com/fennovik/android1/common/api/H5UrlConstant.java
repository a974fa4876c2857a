/*
 * Each getter joins getH5url, which returns getBaseUrl, with a fixed relative path. The URL is
 * rebuilt on every call, so a changed server address applies at once.
 */
package com.fennovik.android1.common.api;

/**
 * The web pages the app opens in its web view (agreements, protocols, activity rules), served
 * beside the API.
 */
public class H5UrlConstant {

    /**
     * Paths have no leading slash and depend on the base ending with "/", so the base plus this
     * path ends in "/h5/agreement/user".
     */
    public static final String userAgreementPath = "h5/agreement/user";
    public static final String privacyPolicyPath = "h5/agreement/privacy";
    public static final String rechargeAgreementPath = "h5/agreement/recharge";
    public static final String liveProtocolPath = "h5/live/protocol";
    public static final String liveNoticePath = "h5/live/notice";
    public static final String inviteActivityPath = "h5/activity/invite";
    public static final String activityDetailPath = "h5/activity/detail";

    public static String getUserAgreementUrl() {
        return BaseHttpApi.getH5url() + userAgreementPath;
    }

    public static String getPrivacyPolicyUrl() {
        return BaseHttpApi.getH5url() + privacyPolicyPath;
    }

    public static String getRechargeAgreementUrl() {
        return BaseHttpApi.getH5url() + rechargeAgreementPath;
    }

    public static String getLiveProtocolUrl() {
        return BaseHttpApi.getH5url() + liveProtocolPath;
    }

    public static String getLiveNoticeUrl() {
        return BaseHttpApi.getH5url() + liveNoticePath;
    }

    public static String getInviteActivityUrl() {
        return BaseHttpApi.getH5url() + inviteActivityPath;
    }

    public static String getActivityDetailUrl() {
        return BaseHttpApi.getH5url() + activityDetailPath;
    }
}
