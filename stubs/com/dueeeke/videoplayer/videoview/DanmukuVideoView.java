// Stand-in for the DKPlayer fork's live player with danmu (bullet comments): the plain player,
// plus a layer of the latest danmu lines, a mask view laid over the video (e.g. a web page), a
// focus view, and the name of the current definition.
package com.dueeeke.videoplayer.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.superplayer.SuperPlayerView;

public class DanmukuVideoView extends SuperPlayerView {
    private static final int MAX_DANMU_LINES = 5;
    private final LinearLayout mDanmuContainer;
    private View mMask;
    private String mDefinitionName;

    public DanmukuVideoView(Context context) {
        this(context, null);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDanmuContainer = new LinearLayout(context);
        mDanmuContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mDanmuContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDanmuContainerMarginTop(int marginTop) {
        LayoutParams params = (LayoutParams) mDanmuContainer.getLayoutParams();
        params.topMargin = marginTop;
        mDanmuContainer.setLayoutParams(params);
    }

    public void addDanmu(String content, int color) {
        TextView line = new TextView(getContext());
        line.setText(content);
        line.setTextColor(color);
        addDanmuLine(line);
    }

    /** A bubble danmu: the text on the centre image, between the left and right images. */
    public void addBubbleDanma(String content, Bitmap left, Bitmap center, Bitmap right) {
        TextView line = new TextView(getContext());
        line.setText(content);
        line.setTextColor(Color.WHITE);
        line.setBackground(new BitmapDrawable(getResources(), center));
        line.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), left), null,
                new BitmapDrawable(getResources(), right), null);
        addDanmuLine(line);
    }

    private void addDanmuLine(TextView line) {
        if (mDanmuContainer.getChildCount() >= MAX_DANMU_LINES) {
            mDanmuContainer.removeViewAt(0);
        }
        mDanmuContainer.addView(line, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void clearDanmuOnScreen() {
        mDanmuContainer.removeAllViews();
    }

    public void addMask(View mask) {
        removeMask();
        if (mask == null) {
            return;
        }
        if (mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mMask = mask;
        addView(mask, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void removeMask() {
        if (mMask != null) {
            removeView(mMask);
            mMask = null;
        }
    }

    public void addFocusView(View focusView) {
        addView(focusView);
    }

    public void setDefinitionName(String definitionName) {
        mDefinitionName = definitionName;
    }

    public String getDefinitionName() {
        return mDefinitionName;
    }
}
