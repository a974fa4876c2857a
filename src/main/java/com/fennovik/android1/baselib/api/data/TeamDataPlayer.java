package com.fennovik.android1.baselib.api.data;

public class TeamDataPlayer {
}
