package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.data.bean.CheckAuthRes;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * This subclass fixes the CheckAuthRes type argument, so the parser can read it.
 */
class CommonVMCheckAuthResParser extends ResponseParser<CheckAuthRes> {
}
