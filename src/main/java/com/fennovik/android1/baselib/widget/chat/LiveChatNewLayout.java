package com.fennovik.android1.baselib.widget.chat;

public class LiveChatNewLayout {
}
