/*
 * Config for BallParser that adds a match filter and the LiveEventBus channel name. The with
 * methods mirror Config's setters but return ParserConfig, so a chain started from create() can
 * continue with withMatchId or withSendKey.
 */
package com.fennovik.android1.common.im.parser;

public class ParserConfig extends Config {

    /**
     * 0 by default, which BallParser treats as matching every match.
     */
    private int matchId;
    /**
     * Channel name that BallParser posts this key's results under.
     */
    private String sendKey;

    public static ParserConfig create() {
        return new ParserConfig();
    }

    @Override
    public Class<?> getClazz() {
        return super.getClazz();
    }

    public int getMatchId() {
        return matchId;
    }

    public String getSendKey() {
        return sendKey;
    }

    public ParserConfig withClazz(Class<?> clazz) {
        super.setClazz(clazz);
        return this;
    }

    public ParserConfig withName(String name) {
        super.setName(name);
        return this;
    }

    public ParserConfig withMatchId(int matchId) {
        this.matchId = matchId;
        return this;
    }

    public ParserConfig withSendKey(String sendKey) {
        this.sendKey = sendKey;
        return this;
    }

    public ParserConfig withType(int type) {
        super.setType(type);
        return this;
    }

}
