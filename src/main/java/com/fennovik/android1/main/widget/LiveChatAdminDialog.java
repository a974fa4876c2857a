package com.fennovik.android1.main.widget;

/** Who manages a chatter: the admin menu's page types (what the menu offers follows from them). */
public class LiveChatAdminDialog {
    public static final int PAGE_TYPE_ROOM_ADMIN = 0;
    public static final int PAGE_TYPE_ANCHOR = 1;
    public static final int PAGE_TYPE_SUPER_ADMIN = 2;
}
