/*
 * Turns a list of JSON strings into a MatchListOdsResponse whose dataList maps each matchId to its
 * MatchOdsBean.
 */
package com.fennovik.android1.score.ui.match.parser;

import com.fennovik.android1.baselib.data.match.MatchOdsBean;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListOdsResponse;

import java.util.List;

/**
 * Reads a list response: one MatchOdsBean per string.
 */
public class OdsStringStreamParser {
    private final List<String> source;

    public OdsStringStreamParser(List<String> source) {
        this.source = source;
    }

    /**
     * The list is read only now: a null list fails, an unparsable string is dropped, and the later
     * entry wins for a repeated matchId.
     */
    public MatchListOdsResponse parse() {
        MatchListOdsResponse response = new MatchListOdsResponse();
        response.dataList = StringStreamParser.parseAll(source, MatchOdsBean.class);
        return response;
    }
}
