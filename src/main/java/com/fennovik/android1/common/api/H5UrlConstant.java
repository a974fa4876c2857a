package com.fennovik.android1.common.api;

public class H5UrlConstant {

}
