package com.fennovik.android1.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A team's recent results in a hot basketball row, one mark per node ("1" won, other lost).
 */
public class BasketMatchStatusView extends AppCompatTextView {

    public BasketMatchStatusView(Context context) {
        super(context);
    }

    public BasketMatchStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNodes(String nodes) {
        StringBuilder marks = new StringBuilder();
        if (nodes != null) {
            for (String node : nodes.split(",")) {
                marks.append("1".equals(node.trim()) ? "●" : "○");
            }
        }
        setText(marks);
    }
}
