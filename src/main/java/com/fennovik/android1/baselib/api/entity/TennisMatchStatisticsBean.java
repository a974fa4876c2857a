package com.fennovik.android1.baselib.api.entity;

public class TennisMatchStatisticsBean {
    private String hosttwocountserverate;
    private String hostbreaksuccessrate;
    private String guestbreakcount;
    private String guesttwoserve;
    private String hostfirstcountservesuccess;
    private String guestfirstcountservesuccess;
    private String hostfirstcountserverate;
    private String hosttwoservesuccess;
    private String hostbreakcount;
    private String hosttwoserverate;
    private String hosttotalscore;
    private String guestfirstcountserve;
    private String hosttwocountserve;
    private String hostdoublehairmistake;
    private String guesttwocountserve;
    private String hostfirstserverate;
    private String hostbreakscore;
    private String guesttwoservesuccess;
    private String hostfirstserve;
    private String hostservedirectscore;
    private String hosttwoserve;
    private String guestfirstserve;
    private String guesttotalscore;
    private String guestfirstserverate;
    private String guesttwocountserverate;
    private String guestbreaksuccessrate;
    private String guestdoublehairmistake;
    private String guesttwoserverate;
    private String guestservedirectscore;
    private String hostfirstcountserve;
    private String guestbreakscore;
    private String guestfirstcountserverate;

    public String getGuestbreakcount() {
        return guestbreakcount;
    }

    public String getGuestbreakscore() {
        return guestbreakscore;
    }

    public String getGuestbreaksuccessrate() {
        return guestbreaksuccessrate;
    }

    public String getGuestdoublehairmistake() {
        return guestdoublehairmistake;
    }

    public String getGuestfirstcountserve() {
        return guestfirstcountserve;
    }

    public String getGuestfirstcountserverate() {
        return guestfirstcountserverate;
    }

    public String getGuestfirstcountservesuccess() {
        return guestfirstcountservesuccess;
    }

    public String getGuestfirstserve() {
        return guestfirstserve;
    }

    public String getGuestfirstserverate() {
        return guestfirstserverate;
    }

    public String getGuestservedirectscore() {
        return guestservedirectscore;
    }

    public String getGuesttotalscore() {
        return guesttotalscore;
    }

    public String getGuesttwocountserve() {
        return guesttwocountserve;
    }

    public String getGuesttwocountserverate() {
        return guesttwocountserverate;
    }

    public String getGuesttwoserve() {
        return guesttwoserve;
    }

    public String getGuesttwoserverate() {
        return guesttwoserverate;
    }

    public String getGuesttwoservesuccess() {
        return guesttwoservesuccess;
    }

    public String getHostbreakcount() {
        return hostbreakcount;
    }

    public String getHostbreakscore() {
        return hostbreakscore;
    }

    public String getHostbreaksuccessrate() {
        return hostbreaksuccessrate;
    }

    public String getHostdoublehairmistake() {
        return hostdoublehairmistake;
    }

    public String getHostfirstcountserve() {
        return hostfirstcountserve;
    }

    public String getHostfirstcountserverate() {
        return hostfirstcountserverate;
    }

    public String getHostfirstcountservesuccess() {
        return hostfirstcountservesuccess;
    }

    public String getHostfirstserve() {
        return hostfirstserve;
    }

    public String getHostfirstserverate() {
        return hostfirstserverate;
    }

    public String getHostservedirectscore() {
        return hostservedirectscore;
    }

    public String getHosttotalscore() {
        return hosttotalscore;
    }

    public String getHosttwocountserve() {
        return hosttwocountserve;
    }

    public String getHosttwocountserverate() {
        return hosttwocountserverate;
    }

    public String getHosttwoserve() {
        return hosttwoserve;
    }

    public String getHosttwoserverate() {
        return hosttwoserverate;
    }

    public String getHosttwoservesuccess() {
        return hosttwoservesuccess;
    }
}
