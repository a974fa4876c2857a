package com.fennovik.android1.main.liveroom.vm;

public class LiveChatMuteVM {
}
