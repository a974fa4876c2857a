/*
 * Per-user access data: role strings, IP and device block flags, the IP itself, and int arrays of
 * match, anchor, room and league ids. Setters and getters store and return the array references
 * directly, so a caller that mutates an array it passed in or got back changes this object's state
 * as well.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

public class UserResources {
    private String[] userRoles;
    private boolean blockingByIp;
    private String ip;
    private boolean blockingByDeviceId;
    private int[] interestedMatchIds;
    /**
     * Null and empty are different states here: a null array means no value was set, while an
     * empty array means a set with no ids.
     */
    private int[] bookMatchIds;
    private int[] followingAnchors;
    private int[] managerOfRooms;
    private int[] blockingLeagueIds;

    public boolean isBlockingByDeviceId() {
        return blockingByDeviceId;
    }

    public void setBlockingByDeviceId(boolean blockingByDeviceId) {
        this.blockingByDeviceId = blockingByDeviceId;
    }

    public boolean isBlockingByIp() {
        return blockingByIp;
    }

    public void setBlockingByIp(boolean blockingByIp) {
        this.blockingByIp = blockingByIp;
    }

    public int[] getBlockingLeagueIds() {
        return blockingLeagueIds;
    }

    /**
     * Replaces the whole array reference and stores null as it is, so callers reading
     * getBlockingLeagueIds must check for null.
     */
    public void setBlockingLeagueIds(int[] blockingLeagueIds) {
        this.blockingLeagueIds = blockingLeagueIds;
    }

    public int[] getBookMatchIds() {
        return bookMatchIds;
    }

    public void setBookMatchIds(int[] bookMatchIds) {
        this.bookMatchIds = bookMatchIds;
    }

    public void setFollowingAnchors(int[] followingAnchors) {
        this.followingAnchors = followingAnchors;
    }

    public void setInterestedMatchIds(int[] interestedMatchIds) {
        this.interestedMatchIds = interestedMatchIds;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setManagerOfRooms(int[] managerOfRooms) {
        this.managerOfRooms = managerOfRooms;
    }

    public void setUserRoles(String[] userRoles) {
        this.userRoles = userRoles;
    }
}
