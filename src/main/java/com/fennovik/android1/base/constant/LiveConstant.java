/*
 * Holds display strings for the live screens. Many of them are assembled at class initialisation
 * by joining Chinese literals with fields from StringChartEncrypt.
 */
package com.fennovik.android1.base.constant;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;

public class LiveConstant {
    public static final String slogan =
            "\"看高清英超，上晨星视界,\" +\n" +
            " \"最全高清赛事，就上晨星视界,\" +\n" +
            "\"免费高清赛事，专家推单分析,\" +\n" +
            " \"看英超，分"+ StringChartEncrypt.hb+"，撩主播\"";
    public static final String encryptedText = StringChartEncrypt.string_encrypt3;
    public static final String EXCLUDED_CIRCLE_NAME = StringChartEncrypt.excludedCircleName;
    public static final String CIRCLE_FILTER_KEYWORD = StringChartEncrypt.circleFilterKeyword;
    /**
     * Unlike hbBall, which starts with the same value, ballTitle is not final and can be
     * reassigned at runtime.
     */
    public static String ballTitle = StringChartEncrypt.hb + "球钻";
    public static final String readyToReceive = "大家快去领" + StringChartEncrypt.hb + "啊！";
    public static String singleDouble = StringChartEncrypt.single_double;
    public static String cashReward = "看球领现金,"+StringChartEncrypt.tx+"秒到账";

    public static String jcText = StringChartEncrypt.jc;
    /**
     * This is built from jcText once at class initialisation, so reassigning jcText later changes
     * neither successText, joinText nor stopText.
     */
    public static String successText = "成功" + jcText;
    public static String joinText = "参与" + jcText;
    public static String stopText = "停止" + jcText;
    /**
     * Holds the same value as jcText.
     */
    public static String jcOnly = StringChartEncrypt.jc;
    public static String alreadyText = "已" + StringChartEncrypt.js;
    public static final String hbBall = StringChartEncrypt.hb + "球钻";
    /** The title of the activity web page (RegisterInfoWebActivity). */
    public static final String THE_HONE_TITLE = "活动详情";
}
