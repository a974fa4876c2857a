/*
 * Final implementation of PenetrateFrameLayout.TouchEventListener that declares no members of its
 * own.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.anima;

import com.fennovik.android1.score.ui.match.score.widget.PenetrateFrameLayout;

public final class PenetrateTouchListener implements PenetrateFrameLayout.TouchEventListener {
}
