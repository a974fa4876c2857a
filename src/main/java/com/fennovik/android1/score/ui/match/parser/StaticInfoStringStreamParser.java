/*
 * Turns a list of JSON strings into a MatchListStaticInfoResponse whose dataList maps each matchId
 * to its MatchStaticInfoEntity.
 */
package com.fennovik.android1.score.ui.match.parser;

import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListStaticInfoResponse;

import java.util.List;

/**
 * Reads a list response: one MatchStaticInfoEntity per string.
 */
public class StaticInfoStringStreamParser {
    private final List<String> source;

    public StaticInfoStringStreamParser(List<String> source) {
        this.source = source;
    }

    /**
     * The list is read only now; a null list fails, a string without a readable matchId is
     * skipped, and a repeated matchId keeps the later entry.
     */
    public MatchListStaticInfoResponse parse() {
        MatchListStaticInfoResponse response = new MatchListStaticInfoResponse();
        response.dataList = StringStreamParser.parseAll(source, MatchStaticInfoEntity.class);
        return response;
    }
}
