/*
 * Shows one tappable item per price in the publish rule, with at most one item picked at a time.
 * Whether an item can be picked is fixed when it is built, from the rule's own flag and the limit
 * set with setMaxInput. The picked item is tracked in a single field, which select updates and
 * getSelectedPrice reads.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialPublishRule;

import java.util.List;

/**
 * The 球钻 prices of the publish rule as a row of choices; prices above the limit, and choices the
 * rule disables, can't be picked. No pick means free.
 */
public class MaterialPriceQzSelectorView extends LinearLayout {

    /**
     * The limit is read only in setNewData, so set it before the items are built. Changing it
     * later leaves existing items as they are.
     */
    private long maxInput = Long.MAX_VALUE;
    /**
     * The item picked now, or null when none is picked. Its selected state is the only one set to
     * true.
     */
    private TextView selected;

    public MaterialPriceQzSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceQzSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMaxInput(long maxInput) {
        this.maxInput = maxInput;
    }

    public void clearData() {
        removeAllViews();
        selected = null;
    }

    /**
     * Items are appended after any already shown. To replace the list rather than extend it, call
     * clearData first. A rule with no price list adds nothing.
     */
    public void setNewData(MaterialPublishRule rule) {
        List<MaterialPublishRule.QzEntity> prices = rule.getQz();
        if (prices == null) {
            return;
        }
        for (MaterialPublishRule.QzEntity entity : prices) {
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_material_price, this, false);
            item.setText(entity.getPrice());
            // An item is pickable only if the rule enables it and its price is within the limit.
            // For example, with a limit of 100, "50" can be picked and "200" cannot. A disabled
            // view does not run its click listener.
            item.setEnabled(entity.isEnable() && StringParser.toLong(entity.getPrice()) <= maxInput);
            item.setOnClickListener(v -> select(item));
            addView(item);
        }
    }

    /**
     * Clears the old pick, then picks the tapped item. Tapping the picked item again leaves
     * nothing picked.
     */
    private void select(TextView item) {
        if (selected != null) {
            selected.setSelected(false);
        }
        // When item equals the current pick (including both being null), the pick becomes null.
        // Otherwise item becomes the pick.
        selected = item == selected ? null : item;
        if (selected != null) {
            selected.setSelected(true);
        }
    }

    /**
     * Passing the current pick to select unpicks it. With no pick, select(null) leaves the pick
     * null.
     */
    public void resetSelection() {
        select(selected);
    }

    /**
     * "" when nothing is picked.
     */
    public String getSelectedPrice() {
        return selected == null ? "" : selected.getText().toString();
    }
}
