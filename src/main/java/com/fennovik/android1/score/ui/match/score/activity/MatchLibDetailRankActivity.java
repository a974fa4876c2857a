package com.fennovik.android1.score.ui.match.score.activity;

public class MatchLibDetailRankActivity {
}
