package com.fennovik.android1.base.user.bean;

/**
 * Answer to following or unfollowing someone: whether the user follows now.
 */
public class AttentionResult {

    private boolean isAttention;

    public boolean isIsAttention() {
        return isAttention;
    }
}
