package com.fennovik.android1.score.ui.match.score.widget;

public class ScoreFootballSetOddCompanyDialog {
}
