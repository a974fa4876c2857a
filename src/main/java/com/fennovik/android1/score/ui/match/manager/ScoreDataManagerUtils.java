package com.fennovik.android1.score.ui.match.manager;

public class ScoreDataManagerUtils {
}
