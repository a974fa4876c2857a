package com.fennovik.android1.common.data.bean;

import java.util.List;

public class MissionAuthorBean {
    private String content;
    private String name;
    private int value;
    private int totalNumberOfGoals;
    private String author;

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public int getTotalNumberOfGoals() {
        return totalNumberOfGoals;
    }

    public int getValue() {
        return value;
    }
}
