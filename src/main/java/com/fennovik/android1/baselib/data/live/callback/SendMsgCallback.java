package com.fennovik.android1.baselib.data.live.callback;

public interface SendMsgCallback {

}
