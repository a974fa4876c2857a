package com.fennovik.android1.score.ui.match.scorelist.vm;

public class ScoreListUtil {
}
