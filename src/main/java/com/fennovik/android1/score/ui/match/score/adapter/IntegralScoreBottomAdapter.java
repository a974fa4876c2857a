package com.fennovik.android1.score.ui.match.score.adapter;

public class IntegralScoreBottomAdapter {
}
