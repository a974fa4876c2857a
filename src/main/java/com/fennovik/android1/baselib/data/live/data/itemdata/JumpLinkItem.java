/*
 * Immutable section header data: an icon resource id, a left label, a right label and a click
 * listener, all fixed at construction. The five static factories differ only in the left label and
 * the listener; each passes resId 0 and the same right text.
 */
package com.fennovik.android1.baselib.data.live.data.itemdata;

import android.view.View;

/** The head of a hot matches section: its name on the left and a "more" link on the right. */
public class JumpLinkItem {
    /**
     * Every factory passes 0 here. Android never assigns resource id 0, so headers built by the
     * factories carry no icon id.
     */
    private final int resId;
    private final String leftText;
    private final String rightText;
    /**
     * Held by reference for the whole life of the item, so anything the listener captures stays
     * reachable as long as the item does.
     */
    private final View.OnClickListener onClickListener;

    public JumpLinkItem(int resId, String leftText, String rightText, View.OnClickListener onClickListener) {
        this.resId = resId;
        this.leftText = leftText;
        this.rightText = rightText;
        this.onClickListener = onClickListener;
    }

    public static JumpLinkItem createMatchLiveJump(View.OnClickListener listener) {
        // The labels are literal Chinese strings, not Android resources, so they do not change
        // with the device locale.
        return new JumpLinkItem(0, "热门直播", "更多", listener);
    }

    public static JumpLinkItem createFootballMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem(0, "足球", "更多", listener);
    }

    public static JumpLinkItem createBasketballMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem(0, "篮球", "更多", listener);
    }

    public static JumpLinkItem createTennisMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem(0, "网球", "更多", listener);
    }

    public static JumpLinkItem createBaseballMatchJump(View.OnClickListener listener) {
        return new JumpLinkItem(0, "棒球", "更多", listener);
    }

    public int getResId() {
        return resId;
    }

    public String getLeftText() {
        return leftText;
    }

    public String getRightText() {
        return rightText;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
