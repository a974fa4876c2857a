/*
 * Hosts the topic chat fragment over the activity's content view, driven by event-bus messages.
 * startChat, postHideEvent and postExitEvent post to keys this class observes on the activity, so
 * any live instance reacts to them. A start creates a fresh fragment carrying the conversation and
 * adds it at once when the activity is resumed, or holds it in pendingShow until the next
 * ON_RESUME. Before adding, any fragment already under the tag is removed, so one tracked chat
 * fragment is kept.
 */
package com.fennovik.android1.common.manager;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.github.zalsabex.support.annotation.NonNull;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.material.model.entity.TopicChatConversation;
import com.fennovik.android1.material.view.ui.fragemnt.TopicChatRoomFragment;

public class TopicChatRoomManager {
    private final AppCompatActivity activity;
    private final FragmentManager fragmentManager;
    private TopicChatRoomFragment roomFragment;
    /**
     * Null until the first lifecycle event arrives; the observer added in the constructor is
     * brought up to the current state, so it is set right after.
     */
    private Lifecycle.Event lastEvent; // 最近生命周期状态
    /**
     * True while a created fragment waits for ON_RESUME to be added.
     */
    private boolean pendingShow = false;

    public TopicChatRoomManager(@NonNull AppCompatActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();

        // Observers are bound to the activity, so they stop with it.
        LiveEventBus.get("key_start_topic_chat", TopicChatConversation.class).observe(activity, this::onStartChat);
        LiveEventBus.get("key_hide_topic_chat").observe(activity, this::onHideRequested);
        LiveEventBus.get("key_show_topic_chat").observe(activity, this::onShowRequested);
        LiveEventBus.get("key_exit_topic_chat").observe(activity, this::onExitRequested);

        // 监听生命周期回调
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@androidx.annotation.NonNull LifecycleOwner source, @androidx.annotation.NonNull Lifecycle.Event event) {
                lastEvent = event;
                // Deferred starts are committed here, once the activity is resumed.
                if (event == Lifecycle.Event.ON_RESUME && pendingShow) {
                    // 当前页面已经可操作了
                    removeRoomFragment();
                    fragmentManager.beginTransaction()
                            .add(android.R.id.content, roomFragment, "tag_chat_room")
                            .commit();
                    pendingShow = false;
                }
            }
        });
    }


    public static void postHideEvent() {
        LiveEventBus.get("key_hide_topic_chat").post(true);
    }

    public static void postExitEvent() {
        LiveEventBus.get("key_exit_topic_chat").post(true);
    }

    private void onStartChat(TopicChatConversation topicChatConversation) {
        roomFragment = new TopicChatRoomFragment();
        // 添加主题聊天
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", topicChatConversation);
        roomFragment.setArguments(bundle);
        // 先绑定，但是显示的时候再处理
        pendingShow = true;
        // If already resumed the fragment is added now; otherwise pendingShow stays true and the
        // lifecycle observer adds it later. A second start before resume replaces roomFragment, so
        // only the latest conversation is shown.
        if (lastEvent == Lifecycle.Event.ON_RESUME) {
            // 当前页面已经可操作了
            removeRoomFragment();
            fragmentManager.beginTransaction()
                    .add(android.R.id.content, roomFragment, "tag_chat_room")
                    .commit();
            pendingShow = false;
        }
    }

    private void onHideRequested(Object o) {
        hideRoomFragment();
    }

    private void onShowRequested(Object o) {
        showRoomFragment();
    }

    private void onExitRequested(Object o) {
        removeRoomFragment();
    }

    public static void startChat(TopicChatConversation topicChatConversation) {
        // 先隐藏可能有的悬浮框
        TopicFloatManager.Controller.dismissFloat();
        // The float is dismissed before posting so it is gone when the chat opens.
        LiveEventBus.get("key_start_topic_chat", TopicChatConversation.class).post(topicChatConversation);
    }

    // 移除主题聊天Fragment
    public void removeRoomFragment() {
        Fragment topicChatRoomFragment = fragmentManager.findFragmentByTag("tag_chat_room");
        Log.w("--x--", "onDestroy: " + (topicChatRoomFragment != null));
        // Nothing happens when no fragment carries the tag, as in hide and show.
        if (topicChatRoomFragment != null) {
            fragmentManager.beginTransaction()
                    .remove(topicChatRoomFragment)
                    .commit();
        }
    }

    /**
     * Hiding keeps the fragment added with its state, unlike removeRoomFragment.
     */
    public void hideRoomFragment() {
        Fragment topicChatRoomFragment = fragmentManager.findFragmentByTag("tag_chat_room");
        if (topicChatRoomFragment != null) {
            fragmentManager.beginTransaction()
                    .hide(topicChatRoomFragment)
                    .commit();
        }
    }

    public void showRoomFragment() {
        Fragment topicChatRoomFragment = fragmentManager.findFragmentByTag("tag_chat_room");
        if (topicChatRoomFragment != null) {
            fragmentManager.beginTransaction()
                    .show(topicChatRoomFragment)
                    .commit();
        }
    }
}
