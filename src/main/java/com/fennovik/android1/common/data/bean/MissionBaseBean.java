package com.fennovik.android1.common.data.bean;

public class MissionBaseBean {
    private String userCheckInVO;
    private String taskList;

    public String getTaskList() {
        return taskList;
    }

    public String getUserCheckInVO() {
        return userCheckInVO;
    }
}
