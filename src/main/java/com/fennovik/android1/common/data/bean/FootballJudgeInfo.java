/*
 * Holds one name string, with a getter and a setter.
 */
package com.fennovik.android1.common.data.bean;

public class FootballJudgeInfo {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
