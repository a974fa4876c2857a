/*
 * Holds a task list and a nested check-in record, both read through getters.
 */
package com.fennovik.android1.common.data.bean;

import java.util.List;

public class MissionBaseBean {
    /**
     * Elements are typed as Object, so callers must cast or inspect each entry.
     */
    private List<Object> taskList;
    private UserCheckInVO userCheckInVO;

    public List<Object> getTaskList() {
        return taskList;
    }

    public UserCheckInVO getUserCheckInVO() {
        return userCheckInVO;
    }

    /** The check-in news: its text and whether it is to be shown ("1"). */
    public static class UserCheckInVO {
        /**
         * The check-in text, kept as a plain string.
         */
        private String checkIn;
        private String isShow;

        public String getCheckIn() {
            return checkIn;
        }

        public String getIsShow() {
            return isShow;
        }
    }
}
