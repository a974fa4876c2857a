/*
 * Maps one mission group from JSON through Gson and also has setters, so code can build or change
 * an instance by hand. The group carries ids, a reward amount kept as text, step progress counters
 * and a nested list of MissionItemBean entries.
 */
package com.fennovik.android1.mission;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionAdapterUseDataBean {
    @SerializedName("businessTypeId")
    private String businessTypeId;

    @SerializedName("groupId")
    private String groupId;

    @SerializedName("groupName")
    private String groupName;

    /**
     * The amount is kept as a String, so any arithmetic needs parsing by the caller.
     */
    @SerializedName("rewardAmount")
    private String rewardAmount;

    @SerializedName("rewardTypeId")
    private String rewardTypeId;

    /**
     * step and stepSum are primitive ints, so both read 0 when absent. Progress such as step 2 of
     * stepSum 5 therefore cannot be told apart from a missing value of 0.
     */
    @SerializedName("step")
    private int step;

    @SerializedName("stepSum")
    private int stepSum;

    @SerializedName("taskTypeId")
    private String taskTypeId;

    /**
     * The list is null when the key is missing, so iterate it only after a null check.
     */
    @SerializedName("useList")
    private List<MissionItemBean> useList;

    public String getBusinessTypeId() {
        return businessTypeId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardTypeId() {
        return rewardTypeId;
    }

    public int getStep() {
        return step;
    }

    public int getStepSum() {
        return stepSum;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }

    /**
     * The stored list itself is returned, so changes a caller makes to it show up in this bean.
     */
    public List<MissionItemBean> getUseList() {
        return useList;
    }

    public void setBusinessTypeId(String businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setRewardTypeId(String rewardTypeId) {
        this.rewardTypeId = rewardTypeId;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setStepSum(int stepSum) {
        this.stepSum = stepSum;
    }

    public void setTaskTypeId(String taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    /**
     * The given list is stored as-is, with no copy and no null check.
     */
    public void setUseList(List<MissionItemBean> useList) {
        this.useList = useList;
    }
}
