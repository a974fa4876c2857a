package com.fennovik.android1.baselib.api.entity;

public class TennisMatchStatisticsBean {
    private String guestdoublehairmistake;
    private String hostbreakcount;
    private String hostfirstcountserverate;
    private String guestbreakscore;
    private String hosttotalscore;
    private String guesttotalscore;
    private String hostbreaksuccessrate;
    private String hostservedirectscore;
    private String hosttwocountserve;
    private String guestfirstserverate;
    private String guestfirstcountserve;
    private String hosttwoserve;
    private String guestservedirectscore;
    private String guestfirstcountservesuccess;
    private String hosttwocountserverate;
    private String hosttwoservesuccess;
    private String hosttwoserverate;
    private String hostfirstcountserve;
    private String guestbreakcount;
    private String guestbreaksuccessrate;
    private String guesttwoservesuccess;
    private String guesttwocountserverate;
    private String guesttwocountserve;
    private String hostfirstserve;
    private String guesttwoserverate;
    private String hostdoublehairmistake;
    private String guestfirstserve;
    private String hostfirstcountservesuccess;
    private String guesttwoserve;
    private String guestfirstcountserverate;
    private String hostfirstserverate;
    private String hostbreakscore;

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
