package com.fennovik.android1.anchor;

/** Push of the live rooms: a big gift shown in every room's marquee (posted to the rooms as it came). */
public class VipBigGiftGlobalMarquee {
}
