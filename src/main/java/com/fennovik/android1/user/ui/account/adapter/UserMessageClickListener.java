/*
 * Click handler for a message row. For a type 2 message only, it opens the message list with a
 * fixed title and the sender's id, then posts the type as a read event.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.user.data.UserMessageListBeen;
import com.fennovik.android1.user.ui.account.activity.SystemMessageListActivity;

class UserMessageClickListener implements View.OnClickListener {
    /**
     * No constructor sets these fields; both must be assigned before a click, because onClick
     * dereferences them.
     */
    UserMessageNewAdapter owner;
    UserMessageListBeen message;

    @Override
    public void onClick(View view) {
        if (message.getType() == 2) { // 点赞
            SystemMessageListActivity.start(owner.context, "点赞列表", message.getType(), message.senderUserId);
            LiveEventBus.get("KEY_USER_MESSAGE_READ").post(message.getType());
        }
    }
}
