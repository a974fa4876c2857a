package com.fennovik.android1.anchor;

/** Push of the live rooms: a lucky packet sent or taken (posted to the rooms as it came). */
public class LuckyPkgMsg {
}
