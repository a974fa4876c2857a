package com.fennovik.android1.common.data.bean;

public class MissionBaseBean {
    private String taskList;
    private String userCheckInVO;

    public String getTaskList() {
        return taskList;
    }

    public String getUserCheckInVO() {
        return userCheckInVO;
    }
}
