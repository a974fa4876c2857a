package com.fennovik.android1.config.api;

/**
 * 开关打开事件通知
 */

public class SwitchOpenEvent {
}
