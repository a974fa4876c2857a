package com.fennovik.android1.baselib.data.live.data.anchor.data;

import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;

import java.util.List;

public class MatchAppointment {
    public List<MatchInfo> list;
}
