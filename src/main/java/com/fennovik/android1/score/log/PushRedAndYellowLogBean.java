package com.fennovik.android1.score.log;

/**
 * 红黄牌 推送的logBean类
 */

public class PushRedAndYellowLogBean {
}
