/*
 * Read-only member record: private fields with getters but no setters or constructor arguments, so
 * only reflection fills them. The Integer getters may return null, while memberExpireTime is a
 * primitive long that defaults to 0.
 */
package com.fennovik.android1.common.im;

public class PushMemberBean {
    private Integer memberId;
    private Integer memberLevel;
    private Integer memberRank;
    private long memberExpireTime;
    private Integer memberStatus;
    private String memberName;

    public Integer getMemberId() {
        return memberId;
    }

    public Integer getMemberLevel() {
        return memberLevel;
    }

    public Integer getMemberStatus() {
        return memberStatus;
    }

    public String getMemberName() {
        return memberName;
    }

    public Integer getMemberRank() {
        return memberRank;
    }

    public long getMemberExpireTime() {
        return memberExpireTime;
    }
}
