// Stand-in for the DKPlayer fork's title bar of the news player
// (com.dueeeke.videocontroller.component.news.NewsTitleView): a row with the title and the
// screen-cast button, whose selected state shows in its colour.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlComponentView;

public class NewsTitleView extends ControlComponentView {
    protected final LinearLayout mBar;
    protected final TextView mTitle;
    protected final ImageView mShareScreen;

    public NewsTitleView(Context context) {
        this(context, null);
    }

    public NewsTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        mBar.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mShareScreen = new ImageView(context);
        StateListDrawable cast = new StateListDrawable();
        cast.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(0xFF2E9E5B));
        cast.addState(new int[0], new ColorDrawable(0xFF808080));
        mShareScreen.setImageDrawable(cast);
        mBar.addView(mShareScreen, new LinearLayout.LayoutParams(size, size));
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public View getShareSreenView() {
        return mShareScreen;
    }

    /** This bar has no back hint, so there is nothing to show or hide. */
    public void setPortratHintBack(boolean portraitHintBack) {
    }
}
