package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.data.bean.Marquee;

import rxhttp.wrapper.parse.ResponseListParser;

/**
 * This subclass fixes the Marquee element type, so the list parser can read it.
 */
class CommonVMMarqueeListParser extends ResponseListParser<Marquee> {
}
