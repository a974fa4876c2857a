package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.data.bean.CommonAdv;

import rxhttp.wrapper.parse.ResponseListParser;

/**
 * This subclass fixes the CommonAdv element type, so the list parser can read it.
 */
class CommonVMCommonAdvListParser extends ResponseListParser<CommonAdv> {
}
