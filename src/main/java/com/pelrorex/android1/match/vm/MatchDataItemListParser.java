/*
 * Names a ResponseListParser subclass whose element type MatchDataItem survives erasure.
 */
package com.pelrorex.android1.match.vm;

import com.fennovik.android1.baselib.data.MatchDataItem;

import rxhttp.wrapper.parse.ResponseListParser;

class MatchDataItemListParser extends ResponseListParser<MatchDataItem> {
}
