/*
 * Adds a global-layout listener to the first child of the activity's content frame. Whenever the
 * bottom of the visible window frame moves, it sets that child's height to the visible height or
 * back to MATCH_PARENT. The instance is held only by the listener it registers. Call it after
 * setContentView, because the constructor reads the content's first child.
 */
package com.fennovik.android1.baselib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Full-screen pages do not shrink when the soft keyboard opens: this resizes the page's content
 * view to the visible height whenever that changes.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View childOfContent;
    private final FrameLayout.LayoutParams layoutParams;
    /**
     * Starts at 0, so the first layout pass always measures and sets the height.
     */
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildAt(0);
        layoutParams = (FrameLayout.LayoutParams) childOfContent.getLayoutParams();
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = childOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A loss of more than a quarter of the root height counts as the keyboard: root 2000
            // and bottom 1200 give 800 > 500, so the height becomes 1200, while a 100 px loss
            // restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                layoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            childOfContent.requestLayout();
            // Remembering the bottom makes the layout pass caused by requestLayout, and any later
            // ones, do nothing until the visible frame changes again.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
