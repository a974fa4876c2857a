/*
 * A composite price picker. A three-way MaterialPriceSelector switches between two
 * MaterialPriceQzSelectorView panels and one MaterialPriceQpSelectorView panel, and only the
 * chosen panel is shown, with a matching tip text. Every switch clears the selection in all three
 * panels, so a price picked in one mode never carries over to another. getPrice reads from the
 * panel for the current mode, and getPayType turns that mode into a code. setPublishRule loads
 * limits and data from a MaterialPublishRule and returns the picker to the first mode.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialPublishRule;

public class MaterialPriceSelectorView extends LinearLayout {

    private MaterialPriceQzSelectorView qzSelector;
    private MaterialPriceQzSelectorView bzfSelector;
    private MaterialPriceQpSelectorView qpSelector;
    private TextView tipText;

    private MaterialPriceSelector priceSwitch;

    private TextView qzText;
    private TextView bzfText;

    public MaterialPriceSelectorView(Context context) {
        this(context, null);
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.z_cf, this, true);
        priceSwitch = findViewById(R.id.price_switch);
        qzSelector = findViewById(R.id.selector_qz);
        bzfSelector = findViewById(R.id.selector_bzf);
        qpSelector = findViewById(R.id.selector_qp);
        tipText = findViewById(R.id.tv_tip);
        qzText = findViewById(R.id.tvQz);
        bzfText = findViewById(R.id.tvBzf);

        priceSwitch.bindClickListeners();

        // Position 0 shows the first Qz panel, 1 shows the second, and any other value shows the
        // Qp panel. Each branch also sets that mode's tip text.
        priceSwitch.setOnItemClickListener(position -> {
            if (position == 0) {
                qzSelector.setVisibility(VISIBLE);
                bzfSelector.setVisibility(GONE);
                qpSelector.setVisibility(GONE);
                tipText.setText(AppUtils.getString(R.string.j_n));
            } else if (position == 1) {
                qzSelector.setVisibility(GONE);
                bzfSelector.setVisibility(VISIBLE);
                qpSelector.setVisibility(GONE);
                tipText.setText(AppUtils.getString(R.string.j_x));
            } else {
                qzSelector.setVisibility(GONE);
                bzfSelector.setVisibility(GONE);
                qpSelector.setVisibility(VISIBLE);
                tipText.setText(AppUtils.getString(R.string.j_y));
            }
            // All three panels are reset, not just the hidden ones, so the panel now shown also
            // starts with no selection.
            qzSelector.resetSelection();
            bzfSelector.resetSelection();
            qpSelector.resetSelection();
        });
        // The view starts in mode 0.
        priceSwitch.setSelectItem(0);
    }

    /**
     * Returns "0" when the price is empty or exactly "0". Otherwise it returns "2" for mode 0, "3"
     * for mode 1 and "1" for any other mode. For example, price "10" in mode 1 gives "3", and
     * price "00" passes the zero test and also gets a mode code.
     */
    public String getPayType() {
        String price = getPrice();
        if (TextUtils.isEmpty(price) || "0".equals(price)) {
            return "0";
        }
        if (priceSwitch.getCurrentSelected() == 0) {
            return "2";
        } else if (priceSwitch.getCurrentSelected() == 1) {
            return "3";
        }
        return "1";
    }

    /**
     * Reads only the panel for the current mode. Any switch position other than 0 or 1 falls
     * through to the Qp panel.
     */
    public String getPrice() {
        int pSelected = priceSwitch.getCurrentSelected();
        if (pSelected == 0) {
            return qzSelector.getSelectedPrice();
        } else if (pSelected == 1) {
            return bzfSelector.getSelectedPrice();
        }
        return qpSelector.getSelectedPrice();
    }

    public void setPublishRule(MaterialPublishRule rule) {
        //最大球币限制
        long maxLimit = StringParser.toLong(rule.getQzLimit());
        // The Qp panel gets its own cap from QpLimit, while both Qz-type panels share the QzLimit
        // cap.
        long qpMax = StringParser.toLong(rule.getQpLimit());
        qpSelector.setMaxInput(qpMax);
        qzSelector.setMaxInput(maxLimit);
        bzfSelector.setMaxInput(maxLimit);
        // Each Qz-type panel is cleared before new data is set. The Qp panel only gets its cap
        // here; its data is not reloaded.
        qzSelector.clearData();
        qzSelector.setNewData(rule);
        bzfSelector.clearData();
        bzfSelector.setNewData(rule);

        // Goes back to mode 0 after the reload.
        priceSwitch.setSelectItem(0);
    }

    public MaterialPriceSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews runs at the end of construction, so every child field is assigned before any
     * public method can be called. The two shorter constructors chain into this one.
     */
    public MaterialPriceSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
