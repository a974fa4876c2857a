/*
 * Holds paired guest and host basketball statistics. Most counts are public ints that callers read
 * directly and that default to 0. The private fields are reached through getters, and getters
 * exist only for some of the public fields. The fouls and remaining pauses are Strings.
 */
package com.fennovik.android1.common.im.entity;

public class BasketballStatic {
    public int guestThrow;
    public int hostThrow;
    public int guestThrowPoint;
    public int hostThrowPoint;
    public int guestThrPntMade;
    public int hostThrPntMade;
    public int guestPnltyPoint;
    public int hostPnltyPoint;
    public int guestRbnd;
    public int hostRbnd;
    public int guestOffensiveRebound;
    public int hostOffensiveRebound;
    public int guestDefensiveRebound;
    public int hostDefensiveRebound;
    public int guestAssist;
    public int hostAssist;
    public int guestSteal;
    public int hostSteal;
    public int guestBlckSht;
    public int hostBlckSht;
    public int guestTurnover;
    public int hostTurnover;
    public int guestPossessionRate;
    public int hostPossessionRate;
    /**
     * These private values are read only through the getters below.
     */
    private String hostThisFoul;
    private String guestRemainingPause;
    private int hostTwoPointMade;
    private String guestThisFoul;
    private int hostPnlty;
    /**
     * guestThrPnt and hostThrPnt are Integer, not int, so they can be null. Unboxing them into an
     * int without a check would throw.
     */
    private Integer guestThrPnt;
    private String hostRemainingPause;
    private int guestTwoPointMade;
    private int guestPnlty;
    private Integer hostThrPnt;

    public int getGuestPnlty() {
        return guestPnlty;
    }

    public int getGuestPnltyPoint() {
        return guestPnltyPoint;
    }

    public String getGuestRemainingPause() {
        return guestRemainingPause;
    }

    public String getGuestThisFoul() {
        return guestThisFoul;
    }

    public Integer getGuestThrPnt() {
        return guestThrPnt;
    }

    public int getGuestThrPntMade() {
        return guestThrPntMade;
    }

    public int getGuestTwoPointMade() {
        return guestTwoPointMade;
    }

    public int getHostPnlty() {
        return hostPnlty;
    }

    public int getHostPnltyPoint() {
        return hostPnltyPoint;
    }

    public String getHostRemainingPause() {
        return hostRemainingPause;
    }

    public String getHostThisFoul() {
        return hostThisFoul;
    }

    public Integer getHostThrPnt() {
        return hostThrPnt;
    }

    public int getHostThrPntMade() {
        return hostThrPntMade;
    }

    public int getHostTwoPointMade() {
        return hostTwoPointMade;
    }
}
