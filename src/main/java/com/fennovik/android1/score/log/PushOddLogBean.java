package com.fennovik.android1.score.log;

/**
 * 滚球赔率 推送的logBean
 */

public class PushOddLogBean {

}
