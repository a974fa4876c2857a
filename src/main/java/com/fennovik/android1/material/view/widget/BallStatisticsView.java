/*
 * A compound view that inflates a layout into itself: a sized circle holding a value, a unit and a
 * count, plus a title whose top margin is adjustable. XML attributes, or defaults when absent, set
 * the texts, text sizes, title color, circle size and title margin once during construction. The
 * public setters change them afterwards. Both circle-size and margin setters reuse the
 * layout-params objects cached during construction, so they work only once that has finished.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.information.R;

public class BallStatisticsView extends LinearLayout {

    private TextView valueView;
    private TextView unitView;
    private TextView titleView;
    private TextView countView;
    /**
     * Cached from the inflated views in applyAttributes and mutated in place by setCircleRadius
     * and setTitleMargin.
     */
    private ViewGroup.LayoutParams circleLayoutParams;
    private LinearLayout.LayoutParams titleLayoutParams;
    private RelativeLayout circleLayout;

    public BallStatisticsView(Context context) {
        this(context, null);
    }

    public BallStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled right after use, so applyAttributes must read everything it
        // needs and keep no reference to it.
        TypedArray attributes = this.getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BallStatisticsView, defStyleAttr, 0);
        applyAttributes(attributes);
        attributes.recycle();
    }

    /**
     * Also inflates the child layout, so every constructor depends on it, and each field is null
     * until it runs. Defaults: title 14sp grey, value 24sp, unit 14sp, count 12sp, circle 80dp,
     * and a negative title margin that shifts the title 5dp upward.
     */
    private void applyAttributes(TypedArray ta) {
        String title = ta.getString(R.styleable.BallStatisticsView_bsv_title);
        int titleColor = ta.getColor(R.styleable.BallStatisticsView_bsv_title_color, ContextCompat.getColor(getContext(), R.color.color_999999));
        float titleSize = ta.getDimension(R.styleable.BallStatisticsView_bsv_title_size, DisplayUtil.sp2px(14));

        String value = ta.getString(R.styleable.BallStatisticsView_bsv_value);
        float valueSize = ta.getDimension(R.styleable.BallStatisticsView_bsv_value_size, DisplayUtil.sp2px(24));

        String unit = ta.getString(R.styleable.BallStatisticsView_bsv_unit);
        float unitSize = ta.getDimension(R.styleable.BallStatisticsView_bsv_unit_size, DisplayUtil.sp2px(14));

        String count = ta.getString(R.styleable.BallStatisticsView_bsv_count);
        float countSize = ta.getDimension(R.styleable.BallStatisticsView_bsv_count_size, DisplayUtil.sp2px(12));
        // Although named a radius, this value becomes both the width and the height of the circle
        // container. The default 80dp therefore gives an 80dp by 80dp box.
        float countRadius = ta.getDimension(R.styleable.BallStatisticsView_bsv_circle_radius, DisplayUtil.dp2px(80));

        float titleMargin = ta.getDimension(R.styleable.BallStatisticsView_bsv_title_margin, -DisplayUtil.dp2px(5));

        // Passing this as root attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.z_fw, this);
        circleLayout = findViewById(R.id.rlCircle);
        countView = findViewById(R.id.tvCount);
        valueView = findViewById(R.id.tvRate);
        unitView = findViewById(R.id.tvUnit);
        titleView = findViewById(R.id.tvTitle);

        titleView.setText(title);
        titleView.setTextColor(titleColor);
        // getDimension returns pixels, so sizes from XML are applied in pixel units.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

        valueView.setText(value);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);

        unitView.setText(unit);
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize);

        countView.setText(count);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countSize);

        circleLayoutParams = circleLayout.getLayoutParams();
        circleLayoutParams.width = (int) countRadius;
        circleLayoutParams.height = (int) countRadius;
        circleLayout.setLayoutParams(circleLayoutParams);

        // The cast requires the title's parent in the layout to be a LinearLayout.
        titleLayoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleLayoutParams.topMargin = (int) titleMargin;
        titleView.setLayoutParams(titleLayoutParams);
    }

    public void setTittleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * setTextSize(float) interprets the value as sp, unlike the pixel sizes applied from XML, so
     * passing 14 gives 14sp.
     */
    public void setTitleSize(float textSize) {
        titleView.setTextSize(textSize);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setValueSize(float textSize) {
        valueView.setTextSize(textSize);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void setUnitSize(float textSize) {
        unitView.setTextSize(textSize);
    }

    public void setCountSize(float textSize) {
        countView.setTextSize(textSize);
    }

    public void setCircleRadius(float radius) {
        // The value is truncated to int and used as both width and height, as in construction.
        circleLayoutParams.width = (int) radius;
        circleLayoutParams.height = (int) radius;
        circleLayout.setLayoutParams(circleLayoutParams);
    }

    public void setTitleMargin(float margin) {
        titleLayoutParams.topMargin = (int) margin;
        titleView.setLayoutParams(titleLayoutParams);
    }

    /**
     * Replaces all four texts at once without touching sizes, colors or layout. There is no
     * separate setter for count.
     */
    public void setData(Model model) {
        String title = model.title;
        String value = model.value;
        String unit = model.unit;
        String count = model.count;

        titleView.setText(title);
        valueView.setText(value);
        countView.setText(count);
        unitView.setText(unit);
    }

    public static class Model {

        public interface Type {
        }

        public String title;

        public String value;

        public String unit;

        public String count;
    }


}
