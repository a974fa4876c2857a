/*
 * A popup with one white "publish post" entry that closes the popup and opens the post-composing
 * screen. The transparent background drawable together with setOutsideTouchable lets a tap outside
 * the popup close it.
 */
package com.fennovik.android1.baselib.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.view.CommunityNewActivity;

/**
 * The publish menu of the news lists, for the user userId: publish a post.
 */
public class InfoPublishPopView extends PopupWindow {
    public InfoPublishPopView(Activity activity, String userId) {
        super(activity);
        TextView post = new TextView(activity);
        post.setText(R.string.info_publish_post);
        post.setGravity(Gravity.CENTER);
        post.setPadding(32, 24, 32, 24);
        post.setBackgroundColor(Color.WHITE);
        post.setOnClickListener(v -> {
            // Dismissing first keeps the popup from staying attached to the window that the new
            // screen covers.
            dismiss();
            CommunityNewActivity.start(activity);
        });
        setContentView(post);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /** Shows the menu above anchor. */
    public void show(View anchor) {
        // A y offset of minus twice the anchor's height lifts the popup above the anchor. For a
        // 100 px anchor the popup's top starts 200 px above the anchor's bottom, which is 100 px
        // above its top.
        showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
    }
}
