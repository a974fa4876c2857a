/*
 * Turns AppBarLayout offset callbacks into three states and tells the subclass only when the state
 * changes. An offset of 0 means expanded, an absolute offset at or past the total scroll range
 * means collapsed, and anything between is IDLE. With a range of 300, offsets -120, -300, -300
 * give IDLE, then one COLLAPSED call, then nothing.
 */
package com.fennovik.android1.circle.ui.widget;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,   //展开
        COLLAPSED,  //折叠
        IDLE        //中间状态
    }

    /**
     * Starting at IDLE means the first callback reports nothing if the bar begins part-way, and
     * reports EXPANDED or COLLAPSED otherwise.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Tested first, so a bar with a scroll range of 0 at offset 0 counts as expanded, not
        // collapsed.
        if (i == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
