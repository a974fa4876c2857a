/*
 * Holds one match event in public mutable fields: time, text, team, scores and type codes.
 */
package com.fennovik.android1.baselib.api.data;

public class MatchPhraseEventBean {
    public int eventId;
    public int occurTime;
    public String content;
    public String statusName;
    public int team;
    public String scores;
    public String overTime;
    public String goalType;
    public String typeId;
}
