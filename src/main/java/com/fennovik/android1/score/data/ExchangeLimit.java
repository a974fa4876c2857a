/*
 * A read-only holder: all seven values are Strings kept as received, and the class has no setter
 * or constructor that fills them.
 */
package com.fennovik.android1.score.data;

/** The user's coin exchange limits: times and amount allowed / left, flow needed / done, and the rate. */
public class ExchangeLimit {
    /**
     * Each field stays null until it is filled, so readers must handle null and parse numbers
     * themselves.
     */
    private String allowedTimes;
    private String remainTimes;
    private String allowedAmount;
    private String remainAmount;
    private String limitFlow;
    private String effectFlow;
    private String exchangeRate;

    public String getAllowedTimes() {
        return allowedTimes;
    }

    public String getRemainTimes() {
        return remainTimes;
    }

    public String getAllowedAmount() {
        return allowedAmount;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public String getLimitFlow() {
        return limitFlow;
    }

    public String getEffectFlow() {
        return effectFlow;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }
}
