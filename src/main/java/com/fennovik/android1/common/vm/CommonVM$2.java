package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.data.bean.CheckRoomInfo;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * This subclass fixes the CheckRoomInfo type argument, so the parser can read it.
 */
class CommonVMCheckRoomInfoParser extends ResponseParser<CheckRoomInfo> {
}
