package com.fennovik.android1.match.model.kog;

public class KogDataRes {

    private String awayHis;
    private String hostAwayHis;
    private String hostHis;

    public String getAwayHis() {
        return awayHis;
    }

    public String getHostAwayHis() {
        return hostAwayHis;
    }

    public String getHostHis() {
        return hostHis;
    }
}
