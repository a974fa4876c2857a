/*
 * Builds a chatter's admin menu in code and reports the chosen action to a listener. The rows are
 * only created when setOnActionListener is called, so the dialog is empty until then. Each action
 * row closes the dialog and then calls the listener with the same ChatUserInfo.
 */
package com.fennovik.android1.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.main.R;

/**
 * The admin menu on a chatter: mute or unmute and kick out for every manager, block for the
 * anchor and the super admin, device and IP bans (or lifting them) for the super admin.
 */
public class MatchChatAdminDialog extends Dialog {

    public interface OnActionListener {
        void onMute(ChatUserInfo chatUserInfo);

        void onUnmute(ChatUserInfo chatUserInfo);

        void onKickOut(ChatUserInfo chatUserInfo);

        void onBlock(ChatUserInfo chatUserInfo);

        void onBanDevice(ChatUserInfo chatUserInfo);

        void onBanIp(ChatUserInfo chatUserInfo);
    }

    private final Activity activity;
    private final ChatUserInfo userInfo;
    /**
     * Only PAGE_TYPE_ROOM_ADMIN hides the block row, and only PAGE_TYPE_SUPER_ADMIN adds the ban
     * rows; any other value behaves like the anchor.
     */
    private final int pageType;
    private final LinearLayout contentView;
    private OnActionListener listener;

    public MatchChatAdminDialog(Activity activity, ChatUserInfo userInfo, int pageType) {
        super(activity);
        this.activity = activity;
        this.userInfo = userInfo;
        this.pageType = pageType;
        contentView = new LinearLayout(activity);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(0xFFFFFFFF);
        setContentView(contentView);
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
        // Clearing first means a second call rebuilds the menu instead of adding the rows twice;
        // the lambdas use the listener passed to this call.
        contentView.removeAllViews();
        // The nickname is a grey header row with no action.
        addLine(userInfo.getNickname(), null);
        if (userInfo.isMute()) {
            addLine(activity.getString(R.string.live_admin_unmute), () -> listener.onUnmute(userInfo));
        } else {
            addLine(activity.getString(R.string.live_admin_mute), () -> listener.onMute(userInfo));
        }
        addLine(activity.getString(R.string.live_admin_kick_out), () -> listener.onKickOut(userInfo));
        if (pageType != LiveChatAdminDialog.PAGE_TYPE_ROOM_ADMIN) {
            addLine(activity.getString(R.string.live_admin_block), () -> listener.onBlock(userInfo));
        }
        if (pageType == LiveChatAdminDialog.PAGE_TYPE_SUPER_ADMIN) {
            // The labels follow the user's current ban state, but both states call the same
            // listener method, which has to tell banning from lifting.
            addLine(activity.getString(userInfo.isBanDevice() ? R.string.live_admin_unban_device : R.string.live_admin_ban_device),
                    () -> listener.onBanDevice(userInfo));
            addLine(activity.getString(userInfo.isBanIP() ? R.string.live_admin_unban_ip : R.string.live_admin_ban_ip),
                    () -> listener.onBanIp(userInfo));
        }
    }

    private void addLine(String text, Runnable action) {
        TextView line = new TextView(activity);
        line.setText(text);
        line.setPadding(48, 28, 48, 28);
        // Both the text colour and clickability depend on whether an action is given.
        line.setTextColor(action == null ? 0xFF888888 : 0xFF222222);
        if (action != null) {
            line.setOnClickListener(v -> {
                dismiss();
                action.run();
            });
        }
        contentView.addView(line);
    }
}
