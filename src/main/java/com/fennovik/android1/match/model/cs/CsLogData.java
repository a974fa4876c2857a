package com.fennovik.android1.match.model.cs;

/**
 * One event of a CS match log (typeId: the event kind; 3 and 4 are not listed).
 */
public class CsLogData {
    private int typeId;
    private String logTime;
    private String content;

    public int getTypeId() {
        return typeId;
    }

    public String getLogTime() {
        return logTime;
    }

    public String getContent() {
        return content;
    }
}
