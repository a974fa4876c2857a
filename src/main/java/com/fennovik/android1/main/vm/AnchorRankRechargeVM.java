package com.fennovik.android1.main.vm;

public class AnchorRankRechargeVM {
}
