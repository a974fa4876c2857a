/*
 * Touch listener that ScoreAnimationHelper installs on its PenetrateFrameLayout overlay; it keeps
 * that helper in a public final field.
 */
package com.fennovik.android1.score.component.manager;

import com.fennovik.android1.score.ui.match.score.widget.PenetrateFrameLayout;

public final class HelperTouchListener implements PenetrateFrameLayout.TouchEventListener {
    public final ScoreAnimationHelper helper;

    public HelperTouchListener(ScoreAnimationHelper scoreAnimationHelper) {
        this.helper = scoreAnimationHelper;
    }
}
