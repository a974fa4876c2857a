package com.fennovik.android1.baselib.api.data;

import java.util.ArrayList;
import java.util.List;

/** One round of a stage: its name and the legs ("bo") it is played over. */
public class RoundItem {
    public String round;
    public List<String> boList = new ArrayList<>();
}
