/*
 * Fields are set and read through plain accessors, with no checks and no defaults beyond Java's
 * own.
 */
package com.fennovik.android1.baselib.api.data;

/** A team's base info in the match library: names, logo and whether the user follows it. */
public class MatchLibTeamBaseInfo {
    private String cnName;
    private String enName;
    private String logoUrl;
    /**
     * A primitive, so it reads false until set. setFollowFlag lets a caller change it in place
     * after a follow or an unfollow.
     */
    private boolean followFlag;

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isFollowFlag() {
        return followFlag;
    }

    public void setFollowFlag(boolean followFlag) {
        this.followFlag = followFlag;
    }
}
