package com.fennovik.android1.match.model.dota;

public class DotaBanPick {
}
