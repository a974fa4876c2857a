package com.fennovik.android1.score.ui.detail.adapter;


public abstract class HistoryStrategy {
}
