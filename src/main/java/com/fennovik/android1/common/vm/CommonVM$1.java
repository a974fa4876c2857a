package com.fennovik.android1.common.vm;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * This subclass fixes the String type argument, so the parser can read it.
 */
class CommonVMStringParserA extends ResponseParser<String> {
}
