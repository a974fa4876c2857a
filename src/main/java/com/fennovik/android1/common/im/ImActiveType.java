package com.fennovik.android1.common.im;

public class ImActiveType {

}
