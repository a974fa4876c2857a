/*
 * Rebuilds its rows on each setData call: one item_material_bar row per BarInfo, showing the name
 * and content text. Each bar is split between a filled and an empty view by the bar's share.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.information.R;
import com.fennovik.android1.material.entity.BarInfo;

import java.util.List;

/**
 * Horizontal bars, one row per BarInfo: its name, a bar as long as its share, and its text.
 */
public class MaterialBarView extends LinearLayout {

    public MaterialBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setData(List<BarInfo> bars) {
        // Old rows are removed first, so null data leaves the view empty.
        removeAllViews();
        if (bars == null) {
            return;
        }
        for (BarInfo bar : bars) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_material_bar, this, false);
            ((TextView) row.findViewById(R.id.tv_bar_name)).setText(bar.getName());
            ((TextView) row.findViewById(R.id.tv_bar_content)).setText(bar.getContent());
            View fill = row.findViewById(R.id.v_bar_fill);
            View rest = row.findViewById(R.id.v_bar_rest);
            // The share is clamped to 0..1 and used as the two views' weights. For example, 0.4
            // gives weights 0.4 and 0.6, 1.3 gives a full bar and -0.2 an empty one.
            float percent = Math.max(0f, Math.min(1f, bar.getPercent()));
            ((LayoutParams) fill.getLayoutParams()).weight = percent;
            ((LayoutParams) rest.getLayoutParams()).weight = 1f - percent;
            fill.setBackgroundColor(bar.getContentBGColor() != null ? bar.getContentBGColor().x : Color.GRAY);
            addView(row);
        }
    }
}
