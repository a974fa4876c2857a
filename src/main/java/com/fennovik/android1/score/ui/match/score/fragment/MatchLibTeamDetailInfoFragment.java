package com.fennovik.android1.score.ui.match.score.fragment;

public class MatchLibTeamDetailInfoFragment {
}
