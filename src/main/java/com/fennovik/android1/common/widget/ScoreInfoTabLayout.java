/*
 * Puts an indicator drawable below each tab title as its bottom compound drawable: the selected
 * drawable under the current tab and the other under the rest. showIndicators repaints every tab
 * after either drawable is set and after each page selection.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * A SlidingTabLayout whose selected tab shows the gradient indicator drawable under its title and
 * the others the unselected one.
 */
public class ScoreInfoTabLayout extends SlidingTabLayout {

    private Drawable selectedIndicator;
    private Drawable unSelectIndicator;

    public ScoreInfoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScoreInfoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGradientIndicatorDrawable(Drawable drawable) {
        selectedIndicator = drawable;
        showIndicators();
    }

    public void setUnSelectIndicatorDrawable(Drawable drawable) {
        unSelectIndicator = drawable;
        showIndicators();
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        showIndicators();
    }

    /**
     * The tab count is read at each call, so only the tabs that exist at that moment get
     * indicators.
     */
    private void showIndicators() {
        for (int i = 0; i < getTabCount(); i++) {
            // A null drawable leaves that tab with no indicator.
            getTitleView(i).setCompoundDrawablesWithIntrinsicBounds(null, null, null, i == getCurrentTab() ? selectedIndicator : unSelectIndicator);
        }
    }
}
