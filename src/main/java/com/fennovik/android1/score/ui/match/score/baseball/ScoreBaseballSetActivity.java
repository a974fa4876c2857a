package com.fennovik.android1.score.ui.match.score.baseball;

public class ScoreBaseballSetActivity {
}
