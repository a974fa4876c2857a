/*
 * Stores match statistics as 32 int fields that form sixteen host/guest pairs sharing a suffix,
 * such as hostbreakcount and guestbreakcount. Each field has a plain getter and no setter. Several
 * suffixes end in rate, yet those fields are ints like the rest, so a rate carries no fraction. A
 * caller building a two-sided row reads the host and guest getters of the same suffix together.
 */
package com.fennovik.android1.baselib.api.entity;

public class TennisMatchStatisticsBean {
    /**
     * Every field is an int, so a value never filled in reads 0 and cannot be told apart from a
     * real zero.
     */
    private int hosttwocountserverate;
    private int hostbreaksuccessrate;
    private int guestbreakcount;
    private int guesttwoserve;
    private int hostfirstcountservesuccess;
    private int guestfirstcountservesuccess;
    private int hostfirstcountserverate;
    private int hosttwoservesuccess;
    private int hostbreakcount;
    /**
     * Near names are distinct fields: twoserverate differs from twocountserverate, and
     * firstserverate from firstcountserverate. Choose by the exact suffix, because swapping them
     * raises no error.
     */
    private int hosttwoserverate;
    private int hosttotalscore;
    private int guestfirstcountserve;
    private int hosttwocountserve;
    private int hostdoublehairmistake;
    private int guesttwocountserve;
    private int hostfirstserverate;
    private int hostbreakscore;
    private int guesttwoservesuccess;
    private int hostfirstserve;
    private int hostservedirectscore;
    private int hosttwoserve;
    private int guestfirstserve;
    private int guesttotalscore;
    private int guestfirstserverate;
    private int guesttwocountserverate;
    private int guestbreaksuccessrate;
    private int guestdoublehairmistake;
    private int guesttwoserverate;
    private int guestservedirectscore;
    private int hostfirstcountserve;
    private int guestbreakscore;
    private int guestfirstcountserverate;

    /**
     * The getters are listed alphabetically, all guest ones first and then all host ones, unlike
     * the field order above; each just returns its field.
     */
    public int getGuestbreakcount() {
        return guestbreakcount;
    }

    public int getGuestbreakscore() {
        return guestbreakscore;
    }

    public int getGuestbreaksuccessrate() {
        return guestbreaksuccessrate;
    }

    public int getGuestdoublehairmistake() {
        return guestdoublehairmistake;
    }

    public int getGuestfirstcountserve() {
        return guestfirstcountserve;
    }

    public int getGuestfirstcountserverate() {
        return guestfirstcountserverate;
    }

    public int getGuestfirstcountservesuccess() {
        return guestfirstcountservesuccess;
    }

    public int getGuestfirstserve() {
        return guestfirstserve;
    }

    public int getGuestfirstserverate() {
        return guestfirstserverate;
    }

    public int getGuestservedirectscore() {
        return guestservedirectscore;
    }

    public int getGuesttotalscore() {
        return guesttotalscore;
    }

    public int getGuesttwocountserve() {
        return guesttwocountserve;
    }

    public int getGuesttwocountserverate() {
        return guesttwocountserverate;
    }

    public int getGuesttwoserve() {
        return guesttwoserve;
    }

    public int getGuesttwoserverate() {
        return guesttwoserverate;
    }

    public int getGuesttwoservesuccess() {
        return guesttwoservesuccess;
    }

    /**
     * The host getters mirror the guest block above one for one with the same suffixes, sixteen on
     * each side.
     */
    public int getHostbreakcount() {
        return hostbreakcount;
    }

    public int getHostbreakscore() {
        return hostbreakscore;
    }

    public int getHostbreaksuccessrate() {
        return hostbreaksuccessrate;
    }

    public int getHostdoublehairmistake() {
        return hostdoublehairmistake;
    }

    public int getHostfirstcountserve() {
        return hostfirstcountserve;
    }

    public int getHostfirstcountserverate() {
        return hostfirstcountserverate;
    }

    public int getHostfirstcountservesuccess() {
        return hostfirstcountservesuccess;
    }

    public int getHostfirstserve() {
        return hostfirstserve;
    }

    public int getHostfirstserverate() {
        return hostfirstserverate;
    }

    public int getHostservedirectscore() {
        return hostservedirectscore;
    }

    public int getHosttotalscore() {
        return hosttotalscore;
    }

    public int getHosttwocountserve() {
        return hosttwocountserve;
    }

    public int getHosttwocountserverate() {
        return hosttwocountserverate;
    }

    public int getHosttwoserve() {
        return hosttwoserve;
    }

    public int getHosttwoserverate() {
        return hosttwoserverate;
    }

    public int getHosttwoservesuccess() {
        return hosttwoservesuccess;
    }
}
