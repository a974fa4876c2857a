// Stand-in for the DKPlayer fork's title bar of the anchor player: the news title bar with the
// anchor's avatar and name, a follow button and a more button.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.component.news.NewsTitleView;

public class AnchorTitleView extends NewsTitleView {
    private final ImageView mIvAnchor;
    private final TextView mAnchorName;
    private final TextView mFollow;
    private final TextView mMore;

    public AnchorTitleView(Context context) {
        this(context, null);
    }

    public AnchorTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        mIvAnchor = new ImageView(context);
        mBar.addView(mIvAnchor, 0, new LinearLayout.LayoutParams(size, size));
        mAnchorName = new TextView(context);
        mAnchorName.setTextColor(Color.WHITE);
        mBar.addView(mAnchorName, 1);
        mFollow = new TextView(context);
        mFollow.setText("+");
        mFollow.setTextColor(Color.WHITE);
        mBar.addView(mFollow, 2);
        mMore = new TextView(context);
        mMore.setText("...");
        mMore.setTextColor(Color.WHITE);
        mBar.addView(mMore);
    }

    /** The flag changes nothing in this plain bar; it returns the bar for chaining. */
    public AnchorTitleView setFlag(boolean flag) {
        return this;
    }

    public ImageView getIvAnchor() {
        return mIvAnchor;
    }

    public TextView getAnchorNameView() {
        return mAnchorName;
    }

    public View getFollowView() {
        return mFollow;
    }

    public View getMoreView() {
        return mMore;
    }
}
