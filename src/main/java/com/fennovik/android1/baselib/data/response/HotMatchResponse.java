package com.fennovik.android1.baselib.data.response;

public class HotMatchResponse {
}
