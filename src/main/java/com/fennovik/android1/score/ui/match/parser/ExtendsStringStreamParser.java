/*
 * Turns a list of JSON strings into a MatchListExtendsResponse whose dataList maps each matchId to
 * its MatchExtendsEntity.
 */
package com.fennovik.android1.score.ui.match.parser;

import com.fennovik.android1.baselib.entity.MatchExtendsEntity;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListExtendsResponse;

import java.util.List;

/**
 * Reads a list response: one MatchExtendsEntity per string.
 */
public class ExtendsStringStreamParser {
    private final List<String> source;

    public ExtendsStringStreamParser(List<String> source) {
        this.source = source;
    }

    /**
     * The list is read only here: a null list fails, a bad string is skipped, and a repeated
     * matchId keeps the later entry.
     */
    public MatchListExtendsResponse parse() {
        MatchListExtendsResponse response = new MatchListExtendsResponse();
        response.dataList = StringStreamParser.parseAll(source, MatchExtendsEntity.class);
        return response;
    }
}
