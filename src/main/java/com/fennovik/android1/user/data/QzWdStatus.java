package com.fennovik.android1.user.data;

import com.fennovik.android1.user.R;

/**
 * States of a withdrawal: the status code the server sends, its label and its colour resource.
 * An unknown code is taken as under review.
 */
public enum QzWdStatus {
    REVIEWING(0, "审核中", R.color.user_status_pending),
    SUCCESS(1, "提现成功", R.color.user_status_success),
    FAILURE(2, "提现失败", R.color.user_status_failure);

    private final int status;
    private final String text;
    private final int color;

    QzWdStatus(int status, String text, int color) {
        this.status = status;
        this.text = text;
        this.color = color;
    }

    public static QzWdStatus getStatus(int status) {
        for (QzWdStatus value : values()) {
            if (value.status == status) {
                return value;
            }
        }
        return REVIEWING;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }
}
