package com.fennovik.android1.score.ui.match.score.basketball;

public class BasketBallPlayerDetailActivity {
}
