package com.fennovik.android1.main.ui.adapter;

public class LiveChatAdapterFormarquee {
}
