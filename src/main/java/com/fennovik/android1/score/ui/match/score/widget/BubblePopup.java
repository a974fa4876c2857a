/*
 * Shows a team name in a small bubble above an anchor view. The constructor inflates the layout
 * and builds the PopupWindow once; setTeamName fills the text, and show places the bubble relative
 * to the anchor. A tap on the bubble itself, or a touch outside it, closes it.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.score.R;

public class BubblePopup {
    private PopupWindow popupWindow;
    private TextView teamNameView;
    private View contentView;

    public BubblePopup(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.popup_bubble, null);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        teamNameView = contentView.findViewById(R.id.tv_team_name);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable, here fully transparent, is set so that outside touches can
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setTeamName(String name) {
        teamNameView.setText(name);
    }

    public void show(View anchor) {
        // Returning while already showing keeps a second call from showing the same window twice.
        if (popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        // Posting defers placement to the anchor's message queue, after pending layout, so
        // getHeight returns a real height.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Offsets are from the anchor's bottom-left corner: 8dp left, and up by 2.3 anchor
                // heights. For example a 40px anchor gives yoff -92, so the bubble's top sits 52px
                // above the anchor's top.
                popupWindow.showAsDropDown(anchor, -ScreenUtils.dpToPixelsRounded(anchor.getContext(), 8.0F), (int) -(anchor.getHeight() * 2.3));
            }
        });
    }
}
