package com.fennovik.android1.common.im;

public interface GetPushRoomId {

}
