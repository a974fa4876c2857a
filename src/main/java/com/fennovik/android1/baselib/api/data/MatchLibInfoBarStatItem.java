/*
 * One bar entry holding a name, a description and a value, all as text. The value must be parsed
 * before it can size anything, and the setters let a caller build entries directly.
 */
package com.fennovik.android1.baselib.api.data;

public class MatchLibInfoBarStatItem {
    private String name;
    private String desc;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
