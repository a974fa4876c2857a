package com.fennovik.android1.score.ui.match.scorelist.ui.anima;

public class ScoreAnimationHelperFoot {
}
