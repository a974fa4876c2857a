/*
 * Draws a vertical alphabet index on a rounded background and turns touches on it into label
 * selections. The constructor loads the default labels and paints. onSizeChanged splits the kept
 * height into equal cells, and onDraw and onTouchEvent both derive the top margin from that cell
 * height, so touch rows line up with drawn rows. A touch shows the label in an optional tip view
 * and reports it to the listener, and lifting the finger hides the tip. setScrollPosition lets the
 * host highlight a label without any touch.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.information.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BfSideIndexBar extends View {

    /**
     * Default labels are one leading non-letter entry followed by A to Z, 27 in all, so index 1 is
     * "A".
     */
    private static final String[] indexLabels = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Labels in display order; any index passed to the listener is a position in this list.
     */
    private List<String> items;

    private Paint normalPaint;

    private Paint selectedPaint;

    /**
     * Height of one label cell, set in onSizeChanged; it is a whole number of pixels because it
     * comes from integer division.
     */
    private float itemHeight = 0f;

    private int normalColor;

    private int selectedColor;

    private int viewWidth;

    /**
     * 指示选中的Index
     */
    private int selectedIndex = -1;

    private OnIndexTouchedChangedListener touchedChangedListener;

    private int scrollPosition;

    /**
     * Label drawn in the accent colour even when no finger is down; it is updated by touches,
     * setIndexItems and setScrollPosition.
     */
    private String selectedItem ="";

    private float itemOffset = 0f;

    private TextView tipView;

    /**
     * Height the cells are laid out in; onSizeChanged may keep it larger than the view's current
     * height.
     */
    private int viewHeight;

    /**
     * Height change that onSizeChanged accepts as a real resize; the host sets it through
     * setNavigationBarHeight, and it is 0 until then.
     */
    private int navigationBarHeight;

    private Paint highlightPaint = null;

    /**
     * Fill for the pill-shaped background behind the labels.
     */
    private Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BfSideIndexBar(Context context) {
        this(context, null);
    }

    public BfSideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BfSideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Colours come from fixed colour resources, both text paints use 10dp text, and the circle
     * paint gets the background colour.
     */
    private void init(Context context) {
        this.items = new ArrayList<>();
        this.items.addAll(Arrays.asList(indexLabels));
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.cpIndexBarTextSize, typedValue, true);
        theme.resolveAttribute(R.attr.cpIndexBarNormalTextColor, typedValue, true);
        normalColor = ContextCompat.getColor(context, R.color.color_FF999999);
        theme.resolveAttribute(R.attr.cpIndexBarSelectedTextColor, typedValue, true);
        selectedColor = ContextCompat.getColor(context, R.color.color_ff7801);
        highlightPaint = new Paint();

        this.normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(ViewUtils.INSTANCE.dp2px(10f));
        normalPaint.setColor(normalColor);

        this.selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(ViewUtils.INSTANCE.dp2px(10f));
        selectedPaint.setColor(selectedColor);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.color_f8f8f8));
    }

    public BfSideIndexBar setOnIndexTouchedChangedListener(OnIndexTouchedChangedListener listener) {
        this.touchedChangedListener = listener;
        return this;
    }

    public BfSideIndexBar setTipView(TextView textView) {
        this.tipView = textView;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Top margin that centres the block of cells. The int cast applies to the leftover height
        // before halving. Example: height 2000, cell 74 and 27 labels leave 2000 - 1998 = 2, so
        // distance is 1.
        int distance = (int) (getMeasuredHeight() - itemHeight * items.size()) / 2;
        Paint.FontMetrics fontMetrics = normalPaint.getFontMetrics();
        // vertical center of the rounded ends of the background
        int capCenterY = (int) ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2f) / 2 + distance;
        // The top cap, the bottom cap mirrored from the bottom edge and the rectangle joining
        // their centres form one pill with radius half the width.
        canvas.drawCircle(getMeasuredWidth() / 2, capCenterY, getMeasuredWidth() / 2, circlePaint);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() - capCenterY, getMeasuredWidth() / 2, circlePaint);
        canvas.drawRect(0, capCenterY, getMeasuredWidth(), getMeasuredHeight() - capCenterY, circlePaint);
        for (int i = 0; i < items.size(); i++) {
            String indexTag = items.get(i);
            // Baseline offset inside a cell. FontMetrics top is negative, so subtracting top and
            // bottom and halving centres the glyphs vertically within itemHeight.
            int rectX = (int) ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2f);
            // The label matching selectedItem gets the accent paint; the row under the finger, if
            // any, uses selectedPaint in either branch.
            if (indexTag.equals(selectedItem)) {
                highlightPaint.setTextSize(ViewUtils.INSTANCE.dp2px(10f));
                highlightPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_ff7801));
                highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                // The x value centres the measured text width within viewWidth.
                canvas.drawText(indexTag, (viewWidth - highlightPaint.measureText(indexTag)) / 2, distance + i * itemHeight + rectX, i == selectedIndex ? selectedPaint : highlightPaint);
            } else {
                canvas.drawText(indexTag, (viewWidth - normalPaint.measureText(indexTag)) / 2, distance + i * itemHeight + rectX, i == selectedIndex ? selectedPaint : normalPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // A height change of exactly the navigation bar height is taken as is; any other change
        // keeps the larger of the new and old heights. Example with a bar of 120: 2000 to 1880
        // gives 1880, while 2000 to 1400 keeps 2000. On first layout oldh is 0, so the new height
        // is used.
        if (Math.abs(h - oldh) == navigationBarHeight) {
            viewHeight = h;
        } else {
            viewHeight = Math.max(getHeight(), oldh);
        }
        // Guards the division. Integer division example: 2000 / 27 gives 74 and leaves 2 px over,
        // so itemOffset is 1.
        if (items.size() > 0) {
            itemHeight = viewHeight / items.size();
            itemOffset = (viewHeight - itemHeight * items.size()) / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same margin as in onDraw, so touch rows match drawn rows. Touches in the top or bottom
        // margin return false and are not consumed.
        int distance = (int) (getMeasuredHeight() - itemHeight * items.size()) / 2;
        if (event.getY() < distance || event.getY() > getMeasuredHeight() - distance) {
            return false;
        }
        // Called for each accepted event, including moves, not only on release.
        performClick();
        int preSelected;
        int newSelected;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                preSelected = selectedIndex;
                float y = event.getY();
                // Row under the finger, clamped to the list. This local shadows the field, whose
                // earlier value is held in preSelected. Example: y 300, distance 1 and cell 74
                // give 299 / 74 = 4, which is the label "D".
                int selectedIndex = (int) ((y - distance) / itemHeight);
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                } else if (selectedIndex >= items.size()) {
                    selectedIndex = items.size() - 1;
                }
                // The selection, tip text and callback change only when a listener is set and the
                // row differs from the last one, so sliding within one row fires once.
                if (null != touchedChangedListener && selectedIndex >= 0 && selectedIndex < items.size()) {
                    newSelected = selectedIndex;
                    if (newSelected != preSelected) {
                        this.selectedIndex = newSelected;
                        if (tipView != null) {
                            tipView.setVisibility(View.VISIBLE);
                            tipView.setText(items.get(selectedIndex));
                        }
                        touchedChangedListener.onIndexTouchedChanged(items.get(selectedIndex), selectedIndex);
                        invalidate();
                    }
                }
                // Kept after release, so the last touched label stays in the accent colour.
                selectedItem = items.get(selectedIndex);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears only the finger row; selectedItem is left as it is.
                newSelected = -1;
                this.selectedIndex = newSelected;
                if (tipView != null) {
                    tipView.setVisibility(View.GONE);
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consuming the down event is what makes the view receive the following move and up
        // events.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnIndexTouchedChangedListener {
        /**
         * Called when the touched index changes, with its label and position.
         */
        void onIndexTouchedChanged(String index, int item);
    }

    /**
     * Replaces the labels and highlights the first one; a null or empty list leaves the current
     * labels untouched.
     */
    public void setIndexItems(List<String> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        items.clear();
        items.addAll(list);
        selectedItem = items.get(0);
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }


    /**
     * idx is a position in items and must be in range, or items.get throws. The label at that
     * position is highlighted and the bar redrawn.
     */
    public void setScrollPosition(int idx) {
        scrollPosition = idx;
        selectedItem = items.get(scrollPosition);
        invalidate();
    }

}
