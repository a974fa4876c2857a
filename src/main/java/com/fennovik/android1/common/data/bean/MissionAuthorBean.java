/*
 * Holds one mission entry: a value, a name, an author flag, content lines and a goal total, each
 * read through a getter.
 */
package com.fennovik.android1.common.data.bean;

import java.util.List;

public class MissionAuthorBean {
    private int value;
    private String name;
    private boolean author;
    private List<String> content;
    private int totalNumberOfGoals;

    public boolean getAuthor() {
        return author;
    }

    public List<String> getContent() {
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
