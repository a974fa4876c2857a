/*
 * Puts one WheelView across the full width of a FrameLayout and passes data, selection and styling
 * calls straight through to it. The listener call is shaped for up to three columns, but only the
 * first is filled; the other two always come back as -1 and null.
 */
package com.fennovik.android1.common.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.fennovik.android1.common.widget.picker.listener.OnOptionSelectedListener;
import com.fennovik.android1.common.widget.picker.wheel.WheelView;

import java.util.List;

/**
 * A one-column option picker on a WheelView. Spacing, divider size and padding keep the wheel's
 * own look.
 */
public class OptionPickerView<T> extends FrameLayout {

    private final WheelView<T> optionsWv1;
    /**
     * When true, each setData moves the wheel back to the first option instead of keeping the old
     * position.
     */
    private boolean resetSelectedPosition;

    public OptionPickerView(Context context) {
        this(context, null);
    }

    public OptionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        optionsWv1 = new WheelView<>(context);
        addView(optionsWv1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public WheelView<T> getOptionsWv1() {
        return optionsWv1;
    }

    /** The options; with setResetSelectedPosition(true) the first one is picked again. */
    public void setData(List<T> data) {
        optionsWv1.setData(data);
        if (resetSelectedPosition) {
            // This runs after setData, so the wheel's value range already matches the new list.
            optionsWv1.setSelectedItemPosition(0);
        }
    }

    public void setResetSelectedPosition(boolean reset) {
        resetSelectedPosition = reset;
    }

    public void setOpt1SelectedPosition(int position) {
        optionsWv1.setSelectedItemPosition(position);
    }

    public T getOpt1SelectedData() {
        return optionsWv1.getSelectedItemData();
    }

    public void setOnOptionsSelectedListener(OnOptionSelectedListener<T> listener) {
        // newVal is the wheel's new position and also the index into the data list, since
        // WheelView.setData maps items to values 0 to n-1; the item is read back from the wheel at
        // that moment.
        optionsWv1.setOnValueChangedListener((picker, oldVal, newVal) ->
                listener.onOptionSelected(newVal, optionsWv1.getSelectedItemData(), -1, null, -1, null));
    }

    public void setTextSize(float size, boolean sp) {
        optionsWv1.setTextSize(size, sp);
    }

    public void setAutoFitTextSize(boolean autoFit) {
        optionsWv1.setAutoFitTextSize(autoFit);
    }

    public void setSelectedItemTextColorRes(int colorRes) {
        optionsWv1.setSelectedItemTextColorRes(colorRes);
    }

    public void setNormalItemTextColorRes(int colorRes) {
        optionsWv1.setNormalItemTextColorRes(colorRes);
    }

    public void setLineSpacing(float spacing, boolean dp) {
        optionsWv1.setLineSpacing(spacing, dp);
    }

    public void setVisibleItems(int count) {
        optionsWv1.setVisibleItems(count);
    }

    public void setShowDivider(boolean show) {
        optionsWv1.setShowDivider(show);
    }

    public void setDividerColorRes(int colorRes) {
        // The resource id is turned into a colour here because the wheel takes a colour value.
        optionsWv1.setDividerColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setDividerHeight(float height) {
    }

    public void setDividerPadding(float padding, boolean dp) {
    }
}
