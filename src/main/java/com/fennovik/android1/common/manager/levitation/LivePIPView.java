package com.fennovik.android1.common.manager.levitation;

public class LivePIPView {
}
