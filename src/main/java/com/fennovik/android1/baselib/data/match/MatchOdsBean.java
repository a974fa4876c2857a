package com.fennovik.android1.baselib.data.match;

/**
 * A match's odds by market id: 1 handicap, 2 1X2, 3 over / under (football, whole match); 121 / 122
 * / 128 the live markets, 9 and 130 half time.
 */
public class MatchOdsBean {
    public MatchOdsItemBean _1;
    public MatchOdsItemBean _2;
    public MatchOdsItemBean _3;
    public MatchOdsItemBean _9;
    public MatchOdsItemBean _121;
    public MatchOdsItemBean _122;
    public MatchOdsItemBean _128;
    public MatchOdsItemBean _130;

    public MatchOdsItemBean get_1() {
        return _1;
    }

    public MatchOdsItemBean get_2() {
        return _2;
    }

    public MatchOdsItemBean get_3() {
        return _3;
    }

    public MatchOdsItemBean get_121() {
        return _121;
    }

    public MatchOdsItemBean get_122() {
        return _122;
    }

    public MatchOdsItemBean get_128() {
        return _128;
    }
}
