package com.fennovik.android1.score.log;

/**
 * 比分推送的logBean类
 */

public class PushScoreCornerLogBean {

}
