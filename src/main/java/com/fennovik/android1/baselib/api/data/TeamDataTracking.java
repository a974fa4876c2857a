package com.fennovik.android1.baselib.api.data;

public class TeamDataTracking {

    public static class TeamDataTrackingV3 {


    }
}
