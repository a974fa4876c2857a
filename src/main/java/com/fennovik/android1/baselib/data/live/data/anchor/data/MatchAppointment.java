package com.fennovik.android1.baselib.data.live.data.anchor.data;

import java.util.List;

public class MatchAppointment {
    public List<MatchInfo> list;

    public static class MatchInfo {


    }
}
