package com.fennovik.android1.common.vm;

import com.fennovik.android1.common.data.bean.WalletInfo;

import rxhttp.wrapper.parse.ResponseParser;

/**
 * This subclass fixes the WalletInfo type argument, so the parser can read it.
 */
class CommonVMWalletInfoParser extends ResponseParser<WalletInfo> {
}
