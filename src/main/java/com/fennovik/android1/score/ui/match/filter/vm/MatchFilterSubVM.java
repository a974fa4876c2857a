package com.fennovik.android1.score.ui.match.filter.vm;

public class MatchFilterSubVM {
}
