/*
 * Behaves as RQIndexSubStrategy except that getHandicap returns 3.
 */
package com.fennovik.android1.score.ui.detail.fragment;

public class DXIndexSubStrategy extends RQIndexSubStrategy {
    @Override
    public int getHandicap() {
        return 3;
    }
}
