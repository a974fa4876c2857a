/*
 * Callback receiving the admin list and changes to admin status.
 */
package com.fennovik.android1.base.event;

import java.util.List;

public interface LiveChatAdminEventListener {

    public void onAdminList(List<String> adminList);

    public void onAdminChanged(boolean isAdmin);
}
