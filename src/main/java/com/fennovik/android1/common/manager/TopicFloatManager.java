package com.fennovik.android1.common.manager;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.material.model.entity.TopicChatConversation;

/**
 * The bubble of a topic chat room left with back: it floats over the main screen's content and a
 * tap opens the room again. showBubble() shows it on the tabs that allow it, hideBubble() hides it on the others.
 */
public class TopicFloatManager {

    private static TopicFloatManager current;
    private final TextView bubble;
    private TopicChatConversation conversation;
    private boolean hidden;

    public TopicFloatManager(Activity activity) {
        current = this;
        bubble = new TextView(activity);
        bubble.setBackgroundResource(R.color.shell_button);
        bubble.setTextColor(activity.getResources().getColor(R.color.shell_button_text));
        bubble.setPadding(24, 16, 24, 16);
        bubble.setVisibility(View.GONE);
        bubble.setOnClickListener(v -> {
            Controller.dismissFloat();
            LiveEventBus.get("key_show_topic_chat").post(true);
        });
        bubble.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (current == TopicFloatManager.this) {
                    current = null;
                }
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(bubble, lp);
    }

    /** Shows the bubble again if a room floats. */
    public void showBubble() {
        hidden = false;
        update();
    }

    /** Hides the bubble; the room keeps floating. */
    public void hideBubble() {
        hidden = true;
        update();
    }

    private void update() {
        bubble.setVisibility(conversation != null && !hidden ? View.VISIBLE : View.GONE);
    }

    public static class Controller {

        public static void showFloat(TopicChatConversation conversation) {
            if (current != null) {
                current.conversation = conversation;
                current.bubble.setText(conversation.name);
                current.update();
            }
        }

        public static void dismissFloat() {
            if (current != null) {
                current.conversation = null;
                current.update();
            }
        }
    }
}
