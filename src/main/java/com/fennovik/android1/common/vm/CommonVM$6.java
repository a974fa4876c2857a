package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.data.bean.IntegralBalance;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * This subclass fixes the IntegralBalance type argument, so the parser can read it.
 */
class CommonVMIntegralBalanceParser extends ResponseParser<IntegralBalance> {
}
