/*
 * A LinearLayout whose children act as a single-choice selector. setItems inflates one TextView
 * per name from itemLayoutId, and XML children can be wired with bindClickListeners. onClick moves
 * the selected state and reports the new index, or reports a re-click when the chosen child is
 * tapped again. selectedIndex, with -1 for none, is the state that onClick and the setSelect
 * methods share. applySkin refreshes the background through the helper and, when skinChange is
 * set, the TextView text colors from skinTextColorId.
 */
package com.fennovik.android1.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.github.zalsabex.supportappcompat.widget.SkinCompatBackgroundHelper;
import com.fennovik.android1.baselib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 内部元素可点击选择器
 */
public class Selector extends LinearLayout implements View.OnClickListener, SkinCompatSupportable {

    /**
     * -1 means nothing is selected; getChildAt(-1) returns null, so the first click just selects.
     */
    private int selectedIndex = -1;
    private List<String> items = new ArrayList<String>();
    /**
     * Integer.MIN_VALUE marks a missing attribute; while itemLayoutId holds it, both setItems
     * overloads do nothing.
     */
    private int itemLayoutId = Integer.MIN_VALUE;
    private int skinTextColorId = Integer.MIN_VALUE;
    private int skinDrawableId = Integer.MIN_VALUE;
    private boolean skinChange = false;


    private OnItemClickListener clickListener;
    private OnItemReClickListener reClickListener;
    private SkinCompatBackgroundHelper backgroundHelper;

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Selector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundHelper = new SkinCompatBackgroundHelper(this);
        backgroundHelper.d(attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Any failure while reading attributes is printed and ignored, and the fields keep their
        // sentinel defaults.
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Selector, defStyleAttr, 0);
            itemLayoutId = a.getResourceId(R.styleable.Selector_itemLayoutId, Integer.MIN_VALUE);
            skinTextColorId = a.getResourceId(R.styleable.Selector_skinTextColor, Integer.MIN_VALUE);
            skinDrawableId = a.getResourceId(R.styleable.Selector_skinDrawable, Integer.MIN_VALUE);
            skinChange = a.getBoolean(R.styleable.Selector_skinChange, false);
            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For children declared in XML, which unlike setItems views get no listener by themselves;
     * every non-null child is routed to onClick.
     */
    public void bindClickListeners() {
        int len = getChildCount();
        if (len == 0) {
            return;
        }
        for (int i = 0; i < len; i++) {
            View child = getChildAt(i);
            if (child != null) {
                child.setOnClickListener(this);
            }
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null) {
            backgroundHelper.b();
        }
        // Without skinChange only the background is refreshed.
        if (!skinChange) return;

        int l = getChildCount();
        if (l <= 0) return;
        for (int i = 0; i < l; i++) {
            View view = getChildAt(i);
            if (view instanceof TextView) {
                // Text color is applied only to TextView children, and only when skinTextColorId
                // was given.
                if (skinTextColorId != Integer.MIN_VALUE) {
                    if (skinChange) {
                        ColorStateList colorStateList = SkinCompatResources.e(getContext(), skinTextColorId);
                        ((TextView) view).setTextColor(colorStateList);
                    } else {
                        ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), skinTextColorId);
                        ((TextView) view).setTextColor(colorStateList);
                    }
                }
            }
        }
    }

    @Deprecated
    public void addItemsWithLayout(int resId, String... items) {
        if (items == null || items.length == 0) {
            return;
        }
        try {
            // The name list is replaced, but views are appended after any existing children. The
            // inflated root must be a TextView, or the cast throws; the error is printed and views
            // added before it remain.
            this.items.clear();
            Collections.addAll(this.items, items);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            TextView option;
            for (String item : items) {
                option = (TextView) inflater.inflate(resId, this, false);
                option.setText(item);
                option.setOnClickListener(this);
                addView(option);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentSelected() {
        return selectedIndex;
    }

    public String getCurrentSelectedName() {
        try {
            int currentItem = getCurrentSelected();
            // With nothing selected, get(-1) throws, the catch prints it, and the method returns
            // an empty string.
            if (items.size() > currentItem) {
                return items.get(currentItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // -1 if v is not a child of this layout.
        int index = indexOfChild(v);
        View currentChild = getChildAt(selectedIndex);
        // Tapping the selected child again leaves the selection alone and calls only the re-click
        // listener.
        if (currentChild != null && v == currentChild) {
            if (reClickListener != null) {
                reClickListener.onItemReClick(index);
            }
            return;
        }
        // Trace: with child 1 selected, a click on child 2 clears child 1, marks child 2, sets
        // selectedIndex to 2 and calls onItemClick(2).
        if (currentChild != null) {
            currentChild.setSelected(false);
        }
        v.setSelected(true);
        this.selectedIndex = index;
        if (clickListener != null) {
            clickListener.onItemClick(index);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        if (backgroundHelper != null) {
            // The null check covers any call made before the constructor assigns the helper.
            backgroundHelper.e(resId);
        }
    }

    public void setItems(List<String> items) {
        if (items == null || items.isEmpty()) return;
        if (itemLayoutId == Integer.MIN_VALUE) return;
        // The caller's list is kept by reference, not copied, and existing child views are not
        // removed.
        this.items = items;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView option;
        for (String item : items) {
            option = (TextView) inflater.inflate(itemLayoutId, this, false);
            option.setText(item);
            option.setOnClickListener(this);
            addView(option);
        }
    }

    public void setItems(String... items) {
        if (items == null || items.length == 0) {
            return;
        }
        if (itemLayoutId == Integer.MIN_VALUE) {
            return;
        }
        try {
            // clear and addAll act on whatever list this.items holds, which after setItems(List)
            // is the caller's list. A failure is printed and the views are still added.
            this.items.clear();
            Collections.addAll(this.items, items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        TextView option;
        for (String item : items) {
            option = (TextView) inflater.inflate(itemLayoutId, this, false);
            option.setText(item);
            option.setOnClickListener(this);
            addView(option);
        }
    }

    public void setLastSelected(int index) {
        // Only the index is recorded; no view's selected state changes.
        this.selectedIndex = index;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnItemReClickListener(OnItemReClickListener listener) {
        this.reClickListener = listener;
    }

    public void setSelectItem(int index) {
        if (index < 0 || index > getChildCount()) {
            return;
        }
        View view = getChildAt(index);
        if (view != null) {
            // performClick goes through onClick when the child has this listener, so listeners
            // fire and the selection moves.
            view.performClick();
        }
        setLastSelected(index);
    }

    public void setSelectItem2(int index) {
        if (index < 0 || index > getChildCount()) {
            return;
        }
        View view = getChildAt(index);
        if (view != null) {
            // The previously selected child is not cleared and no listener is called, so two
            // children can show as selected.
            view.setSelected(true);
            this.selectedIndex = index;
        }
    }

    /**
     * Same state change as onClick but with no listener calls; choosing the current child does
     * nothing.
     */
    public void setSelectItemNoAction(int index) {
        if (index < 0 || index > getChildCount()) {
            return;
        }
        View view = getChildAt(index);
        if (view != null) {
            View oldView = getChildAt(selectedIndex);
            if (oldView != null && view == oldView) {
                return;
            }
            if (oldView != null) {
                oldView.setSelected(false);
            }
            view.setSelected(true);
            this.selectedIndex = index;
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the index of the newly selected child.
         */
        void onItemClick(int index);
    }

    public interface OnItemReClickListener {
        /**
         * Receives the index of the child that was already selected.
         */
        void onItemReClick(int index);
    }


}
