package com.fennovik.android1.common.api.bean;

public class MatchTabBean {

}
