/*
 * Holds the relative paths of the member and integral endpoints that MemberVM requests. Each path
 * is the StringChartEncrypt.url_qiu prefix followed by a fixed service path, and buildUrl turns
 * one into a full URL.
 */
package com.fennovik.android1.user.ui.member.vm;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;

public class MemberConstant {
    public static final String finishedTaskUrl = StringChartEncrypt.url_qiu + "-usercenter/experience/app/finished/task";
    public static final String levelUrl = StringChartEncrypt.url_qiu + "-usercenter/experience/level";
    public static final String privilegeUrl = StringChartEncrypt.url_qiu + "-usercenter/experience/privilege";
    public static final String privilegeDescriptionUrl = StringChartEncrypt.url_qiu + "-usercenter/experience/privilege/description";
    public static final String unfinishedTaskUrl = StringChartEncrypt.url_qiu + "-usercenter/experience/unfinished/task";
    public static final String integralExchangeUrl = StringChartEncrypt.url_qiu + "-integral/integral/exchange";
    public static final String exchangePrivilegeDetailUrl = StringChartEncrypt.url_qiu + "-integral/integral/exchange/privilege/detail/get";
    public static final String exchangeHistoryUrl = StringChartEncrypt.url_qiu + "-integral/integral/app/exchange/history";
    public static final String taskReportUrl = StringChartEncrypt.url_qiu + "-usercenter/userExpTask/report";

    /**
     * Plain concatenation: the base URL from BaseHttpApi comes first and url is appended
     * unchanged, so no slash is added or removed between them.
     */
    public static String buildUrl(String url) {
        return BaseHttpApi.getBaseUrl() + url;
    }
}
