package com.fennovik.android1.match.constant;

public class MatchHttpConstant {

}
