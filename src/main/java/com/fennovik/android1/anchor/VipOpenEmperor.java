package com.fennovik.android1.anchor;

/** Push of the live rooms: a user opened the emperor membership (posted to the rooms as it came). */
public class VipOpenEmperor {
}
