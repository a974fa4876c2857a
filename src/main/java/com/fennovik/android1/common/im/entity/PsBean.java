package com.fennovik.android1.common.im.entity;

public class PsBean {
    public String ts;
    public String serverId;
    public String dataTime;
    public String dataType;
    protected int matchId;
    private String messageId;
    protected long updateTimestamp;
    private int sportId;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
