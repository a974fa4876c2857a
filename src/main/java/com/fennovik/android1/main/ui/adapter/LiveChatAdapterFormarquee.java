package com.fennovik.android1.main.ui.adapter;

import android.content.Context;

/**
 * The chat messages rolling over the room's top (the marquee): the chat list's rows, shown without
 * reacting to clicks.
 */
public class LiveChatAdapterFormarquee extends LiveChatAdapter {

    public LiveChatAdapterFormarquee(Context context, String anchorUserId, String anchorLevelUrl) {
        super(context, anchorUserId, anchorLevelUrl);
    }
}
