// Stand-in for the DKPlayer fork's prompt that the anchor player switched definition: shows the
// new definition name for three seconds.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.ControlComponentView;

public class ResolutionPromptView extends ControlComponentView {
    private final TextView mPrompt;
    private final Runnable mHide;

    public ResolutionPromptView(Context context) {
        this(context, null);
    }

    public ResolutionPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPrompt = new TextView(context);
        mPrompt.setTextColor(Color.WHITE);
        mPrompt.setBackgroundColor(0xCC000000);
        mPrompt.setPadding(16, 8, 16, 8);
        mPrompt.setVisibility(GONE);
        addView(mPrompt, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        mHide = () -> mPrompt.setVisibility(GONE);
    }

    public void show(String definitionName) {
        mPrompt.setText(definitionName);
        mPrompt.setVisibility(VISIBLE);
        removeCallbacks(mHide);
        postDelayed(mHide, 3000);
    }
}
