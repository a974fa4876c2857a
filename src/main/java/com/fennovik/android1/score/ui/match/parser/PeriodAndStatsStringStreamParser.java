/*
 * Turns a list of JSON strings into a MatchListPeriodAndStatsResponse whose dataList maps each
 * matchId to its MatchPeriodAndStatsBean.
 */
package com.fennovik.android1.score.ui.match.parser;

import com.fennovik.android1.score.ui.match.scorelist.bean.MatchPeriodAndStatsBean;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListPeriodAndStatsResponse;

import java.util.List;

/**
 * Reads a list response: one MatchPeriodAndStatsBean per string.
 */
public class PeriodAndStatsStringStreamParser {
    private final List<String> source;

    public PeriodAndStatsStringStreamParser(List<String> source) {
        this.source = source;
    }

    /**
     * Each string must hold a matchId; the list is read only now, a null list fails, a bad string
     * is skipped, and a repeated matchId keeps the later entry.
     */
    public MatchListPeriodAndStatsResponse parse() {
        MatchListPeriodAndStatsResponse response = new MatchListPeriodAndStatsResponse();
        response.dataList = StringStreamParser.parseAll(source, MatchPeriodAndStatsBean.class);
        return response;
    }
}
