package com.fennovik.android1.score.ui.detail.adapter;

/**
 * Strategies that fill the header and rows of a Recent table of the analysis page.
 */
public abstract class RecentStrategy extends AnalysisStrategy {
}
