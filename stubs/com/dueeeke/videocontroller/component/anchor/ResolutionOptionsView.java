// Stand-in for the DKPlayer fork's resolution picker of the anchor player: a column of the
// offered definitions; a tap asks the listener, and a change it accepts becomes the current one.
package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dueeeke.videocontroller.ControllerResolution;
import com.dueeeke.videoplayer.controller.ControlComponentView;

import java.util.List;

public class ResolutionOptionsView extends ControlComponentView {
    public interface OnDefinitionClickListener {
        boolean onChangeDefinition(String definitionName);
    }

    private final LinearLayout mOptions;
    private String mCurrentDefinition;
    private OnDefinitionClickListener mListener;

    public ResolutionOptionsView(Context context) {
        this(context, null);
    }

    public ResolutionOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOptions = new LinearLayout(context);
        mOptions.setOrientation(LinearLayout.VERTICAL);
        mOptions.setBackgroundColor(0xCC000000);
        mOptions.setVisibility(GONE);
        addView(mOptions, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setResolutionList(List<ControllerResolution> resolutions) {
        mOptions.removeAllViews();
        for (ControllerResolution resolution : resolutions) {
            TextView option = new TextView(getContext());
            option.setText(resolution.getName());
            option.setPadding(32, 16, 32, 16);
            option.setOnClickListener(v -> {
                String name = resolution.getName();
                if (mListener != null && mListener.onChangeDefinition(name)) {
                    setCurrentDefinition(name);
                }
                showResolutionOptions(false);
            });
            mOptions.addView(option);
        }
        setCurrentDefinition(mCurrentDefinition);
    }

    public void setCurrentDefinition(String definitionName) {
        mCurrentDefinition = definitionName;
        for (int i = 0; i < mOptions.getChildCount(); i++) {
            TextView option = (TextView) mOptions.getChildAt(i);
            option.setTextColor(option.getText().toString().equals(definitionName) ? 0xFFFFC107 : Color.WHITE);
        }
    }

    public void showResolutionOptions(boolean show) {
        mOptions.setVisibility(show ? VISIBLE : GONE);
    }

    public void setOnDefinitionClickListener(OnDefinitionClickListener listener) {
        mListener = listener;
    }
}
