/*
 * A read-only mission record whose fields are all strings: the group's id and name, the reward
 * amount and type, the status, and the business and task type ids. It can be serialized because it
 * implements Serializable.
 */
package com.fennovik.android1.mission;

import java.io.Serializable;

public class MissionItemBean implements Serializable {
    private String businessTypeId;
    private String groupId;
    private String groupName;
    private String rewardAmount;
    private String rewardTypeId;
    private String status;
    private String taskTypeId;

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

    public String getStatus() {
        return status;
    }

    public String getTaskTypeId() {
        return taskTypeId;
    }
}
