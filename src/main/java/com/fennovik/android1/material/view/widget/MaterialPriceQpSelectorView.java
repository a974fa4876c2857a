/*
 * Reads a whole-number price from the text field and caps it at the limit set with setMaxInput.
 * The cap applies only to the returned value: the field keeps showing what was typed.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.information.R;

/**
 * The 球票 price typed in; a price above the rule's limit is lowered to the limit.
 */
public class MaterialPriceQpSelectorView extends LinearLayout {

    private final EditText input;
    /**
     * Starts with no effective cap. setMaxInput can be called at any time, because the cap is read
     * again on each getSelectedPrice call.
     */
    private long maxInput = Long.MAX_VALUE;

    public MaterialPriceQpSelectorView(Context context) {
        this(context, null);
    }

    public MaterialPriceQpSelectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_material_price_qp, this, true);
        input = findViewById(R.id.et_price_qp);
    }

    public void setMaxInput(long maxInput) {
        this.maxInput = maxInput;
    }

    public void resetSelection() {
        input.setText("");
    }

    /**
     * "" when nothing is typed.
     */
    public String getSelectedPrice() {
        // Surrounding spaces are trimmed first, so a field holding only spaces counts as empty.
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return "";
        }
        // Takes the smaller of the typed value and the cap. For example, with a cap of 500, typing
        // "800" returns "500" and typing "300" returns "300".
        return String.valueOf(Math.min(StringParser.toLong(text), maxInput));
    }
}
