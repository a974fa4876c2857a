/*
 * Holds one finished task, with its name, the experience it earned and its finish time kept as a
 * string; it has getters only.
 */
package com.fennovik.android1.user.ui.member.bean;

import java.io.Serializable;

public class MemberDoneTaskBean implements Serializable {
    private String taskName;
    private int experience;
    private String finishTime;

    public String getTaskName() {
        return taskName;
    }

    public int getExperience() {
        return experience;
    }

    public String getFinishTime() {
        return finishTime;
    }
}
