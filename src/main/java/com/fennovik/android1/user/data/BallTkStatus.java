package com.fennovik.android1.user.data;

import android.graphics.Color;

/**
 * States of a top-up or spend order: the status code the server sends, its label and the colour
 * its amount is shown in. An unknown code is taken as failed.
 */
public enum BallTkStatus {
    UNPAID(0, "待支付", Color.parseColor("#FF9800")),
    PAYING(1, "支付中", Color.parseColor("#FF9800")),
    SUCCESS(2, "成功", Color.parseColor("#27A844")),
    FAILURE(3, "失败", Color.parseColor("#E53935"));

    private final int status;
    private final String text;
    private final int color;

    BallTkStatus(int status, String text, int color) {
        this.status = status;
        this.text = text;
        this.color = color;
    }

    public static BallTkStatus getStatus(int status) {
        for (BallTkStatus value : values()) {
            if (value.status == status) {
                return value;
            }
        }
        return FAILURE;
    }

    public int getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
