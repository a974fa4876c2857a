package com.fennovik.android1.common.widget.picker.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel to pick one of a list of items (shown with their wheel text, else their toString), on a NumberPicker. The
 * styling calls (sizes, colours, divider, spacing) leave the NumberPicker's own look.
 */
public class WheelView<T> extends NumberPicker {

    private List<T> data = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        String[] labels = new String[Math.max(1, this.data.size())];
        for (int i = 0; i < this.data.size(); i++) {
            T item = this.data.get(i);
            labels[i] = item instanceof IWheelEntity ? ((IWheelEntity) item).getWheelText() : String.valueOf(item);
        }
        if (this.data.isEmpty()) {
            labels[0] = "";
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public void setSelectedItemPosition(int position) {
        setValue(position);
    }

    public T getSelectedItemData() {
        int position = getValue();
        return position < data.size() ? data.get(position) : null;
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /** Text size (sp) of the items. */
    public void setTextSize(float size, boolean sp) {
    }

    /** Text size (sp) of the selected item. */
    public void setSelectedItemTextSize(float size, boolean sp) {
    }

    /** Spacing between items (dp). */
    public void setLineSpacing(float spacing, boolean dp) {
    }

    public void setAutoFitTextSize(boolean autoFit) {
    }

    public void setSelectedItemTextColorRes(int colorRes) {
    }

    public void setNormalItemTextColorRes(int colorRes) {
    }

    public void setVisibleItems(int count) {
    }

    public void setShowDivider(boolean show) {
    }

    public void setDividerColor(int color) {
    }
}
