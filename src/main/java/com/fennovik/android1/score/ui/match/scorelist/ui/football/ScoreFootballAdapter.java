package com.fennovik.android1.score.ui.match.scorelist.ui.football;

public class ScoreFootballAdapter {
}
