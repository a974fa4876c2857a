/*
 * Holds one poll as a plain data bean: its title, options, totals, ids and dates. The string
 * getters turn null into an empty string, so callers can show values without null checks. The
 * option list getter returns a new empty list when none is set, so adding to that result does not
 * change the bean. Expiry is computed each time it is asked for, from the current time and the end
 * date.
 */
package com.fennovik.android1.common.data.bean;

import com.fennovik.android1.baselib.utils.StringParser;

import java.util.ArrayList;
import java.util.List;

public class Vote {
    private boolean enableVote;
    private String userId;       //用户ID
    private List<VoteItem> optionList;     //投票选项
    private String endDate;       //结束日期
    private String id;       //投票ID
    private String createdBy;           //创建人ID
    private String voteSum;        //投票总人数
    private String voteTitle;        //投票标题
    private String postId;      //文章ID
    private String currentTime;
    private boolean isExpire;//是否过期
    private boolean ifVote; //是否投过票

    public String getCreatedBy() {
        return defaultValue(createdBy);
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getEndDate() {
        return defaultValue(endDate);
    }

    public String getId() {
        return defaultValue(id);
    }

    public List<VoteItem> getOptionList() {
        // When optionList is null, each call builds a new empty ArrayList and does not store it.
        return optionList == null ? new ArrayList<>() : optionList;
    }

    public String getPostId() {
        return defaultValue(postId);
    }

    public String getUserId() {
        return defaultValue(userId);
    }

    public String getVoteSum() {
        return defaultValue(voteSum);
    }

    public String getVoteTitle() {
        return defaultValue(voteTitle);
    }

    public boolean isEnableVote() {
        return enableVote;
    }

    public boolean isExpire() {
        // Parses both times with StringParser.toLong and compares them. A current time of 200
        // against an end date of 150 gives true, and equal values give false. getEndDate maps null
        // to "" first; getCurrentTime passes its raw value.
        return StringParser.toLong(getCurrentTime()) > StringParser.toLong(getEndDate());
    }

    public boolean isVote() {//是否投过票
        return ifVote;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setEnableVote(boolean enableVote) {
        this.enableVote = enableVote;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setExpire(boolean expire) {
        isExpire = expire;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOptionList(List<VoteItem> optionList) {
        this.optionList = optionList;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVote(boolean vote) {
        ifVote = vote;
    }

    public void setVoteSum(String voteSum) {
        this.voteSum = voteSum;
    }

    public void setVoteTitle(String voteTitle) {
        this.voteTitle = voteTitle;
    }

    /**
     * Shared null-to-empty conversion used by the string getters; any other value passes through
     * unchanged.
     */
    private String defaultValue(String value) {
        return value == null ? "" : value;
    }
}
