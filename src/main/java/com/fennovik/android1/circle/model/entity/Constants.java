/*
 * String codes for the recommendStatus and sort parameters of a circle's post list request.
 */
package com.fennovik.android1.circle.model.entity;

public  interface Constants {

    interface RecommendStatus {
        String ALL = "0";//全部内容
        String GOOD = "1";//圈代表作
    }

    interface Sort {
        String POST = "1";//最新发帖
        String RESP = "0";//响应最新
    }
}
