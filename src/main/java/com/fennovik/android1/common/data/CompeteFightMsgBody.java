/*
 * Extends CommonMsgBody with fields for one fight record: an order number, a result, and start and
 * end times. All are plain strings with plain accessors, so any parsing or formatting of the times
 * is left to callers. The inherited toString does not print these fields.
 */
package com.fennovik.android1.common.data;

public class CompeteFightMsgBody extends CommonMsgBody {

    private String battleNo;//订单编号
    private String result;//火拼结果
    private String endTime;//火拼结束时间
    private String startTime;//火拼开始时间
    /**
     * Kept next to battleNo; this class does not link the two values.
     */
    private String battleId;

    public String getBattleId() {
        return battleId;
    }

    public void setBattleId(String battleId) {
        this.battleId = battleId;
    }

    public String getBattleNo() {
        return battleNo;
    }

    public void setBattleNo(String battleNo) {
        this.battleNo = battleNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
