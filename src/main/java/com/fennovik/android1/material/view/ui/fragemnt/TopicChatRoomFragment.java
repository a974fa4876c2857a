/*
 * Shows one topic chat room: the room comes from the arguments, or an empty room if none is given,
 * and its name and online count go into the title bar. The chat itself is a child fragment kept
 * under a fixed tag. A room list in the right-hand drawer can switch rooms, which swaps that child
 * for a new one built from the new room. The chatRoom field is shared state: the title bar, the
 * child's arguments and the online-count observer all read it. Pressing back shows the floating
 * entry for the current room, posts a hide event and consumes the press.
 */
package com.fennovik.android1.material.view.ui.fragemnt;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.TopicChatRoomManager;
import com.fennovik.android1.common.manager.TopicFloatManager;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.information.R;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.material.model.entity.TopicChatConversation;
import com.fennovik.android1.material.model.entity.TopicChatConversationWrap;
import com.fennovik.android1.material.model.vm.TopicChatConversationManager;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

public class TopicChatRoomFragment extends BaseFragment {
    /**
     * Current room; initVM makes it non-null and switchRoom replaces it.
     */
    private TopicChatConversation chatRoom;

    private FragmentManager childFragmentManager;
    private TextView nameView;
    private TextView onlineNumView;

    /**
     * initView, addChildFragment and removeChildFragment all use this tag to find the current chat
     * child.
     */
    private static final String KEY_CHILD_FRAGMENT_TAG = "tag_chat_room_child";

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.x_u;
    }

    @Override
    public void initVM() {
        // If no params are given, an empty conversation is used so later reads of chatRoom fields
        // never meet a null room.
        chatRoom = ParamsUtil.getParams(getArguments(), TopicChatConversation.class);
        if (chatRoom == null) {
            chatRoom = new TopicChatConversation();
        }
    }

    @Override
    protected void initView() {
        // Kept in a field because addChildFragment and removeChildFragment use it after initView
        // returns.
        childFragmentManager = getChildFragmentManager();

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final CommonTitleBar titleBar = findViewById(R.id.titleBar);

        // The room name and online count views sit inside the title bar's left custom view, not in
        // the fragment layout.
        View view = titleBar.getLeftCustomView();
        nameView = view.findViewById(R.id.tvBack);
        onlineNumView = view.findViewById(R.id.tvOnlineNum);

        // Must come after both views are looked up, since refreshRoomInfo writes into them.
        refreshRoomInfo();

        nameView.findViewById(R.id.tvBack).setOnClickListener(this::onBackClicked);
        titleBar.getRightImageButton().setOnClickListener(view1 -> toggleDrawer(drawer, view1));
        // Status bar mode 1 goes with the dark skin and 0 with any other; applyTitleBarSkin
        // applies the same rule when the skin changes.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }

        // The room list is declared in the layout, so it is looked up, not created; if it is
        // absent, picking a room in the drawer does nothing here.
        final TopicMoreRoomFragment fragment = (TopicMoreRoomFragment) childFragmentManager.findFragmentById(R.id.moreRoomMenu);
        if (fragment != null) {
            fragment.setOnItemClickListener(item -> switchRoom(drawer, item));
        }

        // The first chat child is added here unless one is already held. switchRoom later replaces
        // it under the same tag.
        if (childFragmentManager.findFragmentByTag(KEY_CHILD_FRAGMENT_TAG) == null) {
            addChildFragment();
        }

        // The observer is tied to this fragment's lifecycle; the posted skin name is passed along
        // but not used.
        LiveEventBus.get("KEY_SKIN_CHANGE", String.class)
                .observe(this, value -> applyTitleBarSkin(titleBar, value));
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled here, so nothing else acts on it.
        TopicFloatManager.Controller.showFloat(chatRoom);
        TopicChatRoomManager.postHideEvent();
        return true;
    }

    private static void toggleDrawer(DrawerLayout drawer, View view) {
        // The drawer opens from the END edge, so END is checked, opened and closed.
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            drawer.openDrawer(Gravity.END);
        }
    }

    /**
     * 切换聊天室
     */
    private void switchRoom(DrawerLayout drawer, TopicChatConversation item) {
        // The drawer closes even when the chosen room is the current one.
        drawer.closeDrawer(Gravity.END);
        // 当前聊天
        if (TextUtils.equals(chatRoom.id, item.id)) {
            return;
        }
        // The field is set first so refreshRoomInfo and addChildFragment use the new room; the old
        // child is removed before the new one is added under the same tag.
        chatRoom = item;
        refreshRoomInfo();
        removeChildFragment();
        addChildFragment();
    }

    private static void applyTitleBarSkin(CommonTitleBar titleBar, String skinName) {
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            titleBar.setStatusBarMode(1);
        } else {
            titleBar.setStatusBarMode(0);
        }
        // The background is set to transparent on every skin change, whatever the skin.
        titleBar.setBackgroundColor(Color.TRANSPARENT);
    }

    private void refreshRoomInfo() {
        nameView.setText(chatRoom.name);
        // %s formats whatever onlineCount holds, so a count of 25 shows as (25).
        onlineNumView.setText(String.format("(%s)", chatRoom.onlineCount));
    }

    @Override
    protected void initData() {

    }

    public void addChildFragment() {
        // Each call builds a new child; the current chatRoom goes into its arguments under
        // "params".
        Fragment fragment = new TopicChatRoomChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", chatRoom);
        fragment.setArguments(bundle);
        childFragmentManager.beginTransaction().add(R.id.flContent, fragment, KEY_CHILD_FRAGMENT_TAG).commit();
    }

    public void removeChildFragment() {
        Fragment fragment = childFragmentManager.findFragmentByTag(KEY_CHILD_FRAGMENT_TAG);
        // Does nothing when no child is held under the tag.
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    protected void bindEvent() {
        // The LiveData is local and stays reachable through the observe call and the manager
        // registration below.
        LiveDataWrap<List<TopicChatConversationWrap>> liveData = new LiveDataWrap<>();
        liveData.observe(this, new LiveDataObserver<List<TopicChatConversationWrap>>() {

            @Override
            public void onSuccess(List<TopicChatConversationWrap> groups) {
                // Only the online count is refreshed from this data; the room name is left as it
                // is.
                if (groups == null) {
                    return;
                }
                for (TopicChatConversationWrap group : groups) {
                    final List<TopicChatConversation> items = group.chatRooms;
                    if (items == null) {
                        continue;
                    }
                    // Every group and room is checked. If the current room "r1" appears with
                    // onlineCount 30, the count view shows (30); it is written once for each
                    // match.
                    for (TopicChatConversation item : items) {
                        if (TextUtils.equals(item.id, chatRoom.id)) {
                            onlineNumView.setText(new StringBuilder().append("(")
                                    .append(item.onlineCount)
                                    .append(")"));
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

        TopicChatConversationManager.getInstance()
                .registerDataObserver(this, liveData);
    }
}
