package com.fennovik.android1.common.im.juggle;

public class JuggleClient {

}
