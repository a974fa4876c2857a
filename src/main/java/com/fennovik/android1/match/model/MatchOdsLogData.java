package com.fennovik.android1.match.model;

public class MatchOdsLogData {
}
