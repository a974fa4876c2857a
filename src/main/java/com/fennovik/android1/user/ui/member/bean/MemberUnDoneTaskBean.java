/*
 * Groups the open tasks into five lists, named daily, weekly, onthly, first and times, all built
 * from the same task type. Each list can go straight into UnDoTaskAdapter.
 */
package com.fennovik.android1.user.ui.member.bean;

import java.io.Serializable;
import java.util.List;

public class MemberUnDoneTaskBean implements Serializable {
    /**
     * Every list uses DailyTaskDetailListBean, whatever period it belongs to.
     */
    private List<DailyTaskDetailListBean> dailyTaskDetailList;
    private List<DailyTaskDetailListBean> weeklyTaskDetailList;
    private List<DailyTaskDetailListBean> onthlyTaskDetailList;
    private List<DailyTaskDetailListBean> firstTaskDetailList;
    private List<DailyTaskDetailListBean> timesTaskDetailList;

    public List<DailyTaskDetailListBean> getDailyTaskDetailList() {
        return dailyTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getWeeklyTaskDetailList() {
        return weeklyTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getOnthlyTaskDetailList() {
        return onthlyTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getFirstTaskDetailList() {
        return firstTaskDetailList;
    }

    public List<DailyTaskDetailListBean> getTimesTaskDetailList() {
        return timesTaskDetailList;
    }

    /**
     * One open task: its name, the experience it gives, and the finished and total counts shown as
     * "done/total".
     */
    public static class DailyTaskDetailListBean implements Serializable {
        private String taskName;
        private int experience;
        private int finishCount;
        private int totalCount;

        public String getTaskName() {
            return taskName;
        }

        public int getExperience() {
            return experience;
        }

        public int getFinishCount() {
            return finishCount;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
