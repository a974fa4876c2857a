/*
 * Turns a list of JSON strings into a MatchEventListResponse whose dataList maps each matchId to
 * its MatchEventBean.
 */
package com.fennovik.android1.score.ui.match.parser;

import com.fennovik.android1.baselib.data.match.MatchEventBean;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchEventListResponse;

import java.util.List;

/**
 * Reads a list response: one MatchEventBean per string.
 */
public class MatchEventsStringStreamParser {
    private final List<String> source;

    public MatchEventsStringStreamParser(List<String> source) {
        this.source = source;
    }

    /**
     * The list is read only now: a null list fails, an unparsable string is skipped, and a
     * repeated matchId keeps the later one.
     */
    public MatchEventListResponse parse() {
        MatchEventListResponse response = new MatchEventListResponse();
        response.dataList = StringStreamParser.parseAll(source, MatchEventBean.class);
        return response;
    }
}
