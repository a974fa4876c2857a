/*
 * Holds one option of a poll: its id, share, option text and vote count. The getters for the last
 * three turn null into an empty string, while getId returns the raw value.
 */
package com.fennovik.android1.common.data.bean;

public class VoteItem {
    private String id; //选项ID
    private String ratio;//占比
    private String voteOption;//投票选项
    private String voteSum;//投票数
    public String getId() {
        return id;
    }

    public String getRatio() {
        return defaultValue(ratio);
    }

    public String getVoteOption() {
        return defaultValue(voteOption);
    }

    public String getVoteSum() {
        return defaultValue(voteSum);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setVoteOption(String voteOption) {
        this.voteOption = voteOption;
    }

    public void setVoteSum(String voteSum) {
        this.voteSum = voteSum;
    }

    /**
     * Null becomes "", and any other value is returned unchanged.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
