package com.fennovik.android1.baselib.api.data;

public class FootballPlayerTransferRecord {
    public String list;
    public String transferFee;
    public String transferFeeUnit;
}
