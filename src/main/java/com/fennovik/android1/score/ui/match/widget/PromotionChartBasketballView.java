package com.fennovik.android1.score.ui.match.widget;

public class PromotionChartBasketballView {
}
