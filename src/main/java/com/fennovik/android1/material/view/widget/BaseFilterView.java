/*
 * A full-screen, semi-transparent overlay holding a grid of MaterialFilter chips. Subclasses
 * supply the column count and the initial data. The constructors call initViews and then
 * initListeners, so the overridable getColumnCount and getDefaultData run inside the superclass
 * constructor, before any subclass field is assigned. Tapping an unselected chip moves the single
 * selection and reports onDismiss(true). A click landing on the overlay itself reports
 * onDismiss(false). getCurrentSelect reads back the league id of the first selected chip.
 */
package com.fennovik.android1.material.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.material.model.entity.MaterialFilter;
import com.fennovik.android1.material.view.ui.adapter.MaterialFilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterView extends FrameLayout {
    protected ViewGroup container;
    protected RecyclerView subTabRecyclerView;
    protected MaterialFilterAdapter filterAdapter;
    /**
     * Index of the chip treated as selected. A tap on this same index does nothing, even if that
     * chip is not marked selected.
     */
    protected int selectedIndex = 0;
    protected int screenWidth;
    protected float dp1Px;
    /**
     * May be null; both notification paths check for that.
     */
    protected OnDismissListener dismissListener;

    public BaseFilterView(@NonNull Context context) {
        super(context);
        initViews(context);
        initListeners();
    }

    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initListeners();
    }

    public BaseFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initListeners();
    }

    protected void initListeners() {
        // Only clicks handled by this view itself, such as taps on the scrim, report a dismissal
        // that did not come from an item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(false);
                }
            }
        });
        filterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter helper, View view, int position) {
                // The device vibrates before the same-index check, so tapping the current chip
                // still vibrates. Any exception, such as a bad position, is printed and swallowed.
                try {
                    VibratorManager.INSTANCE.vibrate();
                    List<MaterialFilter> data = filterAdapter.getData();
                    MaterialFilter t = data.get(position);
                    if (position != selectedIndex) {
                        // Bounds-checked because the data may have been replaced by a shorter list
                        // since selectedIndex was set.
                        if (selectedIndex >= 0 && selectedIndex < data.size()) {
                            MaterialFilter last = data.get(selectedIndex);
                            if (last != null) {
                                last.setSelected(false);
                            }
                        }

                        // Toggled rather than set, so a chip whose data already marks it selected
                        // becomes deselected.
                        t.setSelected(!t.isSelected());
                        filterAdapter.notifyDataSetChanged();
                        selectedIndex = position;
                        notifyDismissListener();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    protected void initViews(Context context) {
        // A black scrim with alpha 0x66 (about 40% opacity).
        setBackgroundColor(Color.parseColor("#66000000"));
        screenWidth = ScreenUtils.getScreenWidth(context);
        dp1Px = getResources().getDimension(R.dimen.dp_1);
        // Inflating without attaching, then calling addView, creates the container's layout params
        // against this FrameLayout.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.z_c2, this, false);
        addView(container);

        subTabRecyclerView = findViewById(R.id.rv_sub_tab);
        subTabRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), getColumnCount()));
        filterAdapter = new MaterialFilterAdapter(R.layout.z_qx);
        subTabRecyclerView.setAdapter(filterAdapter);
        int topSpacing = (int) (12 * dp1Px);
        // Gap between columns in pixels. For example, with a screen 1080 wide, dp1Px 3 and 4
        // columns: 4·70·3 + 32·3 = 936, and (1080 − 936) / 3 = 48.
        int spacing = (int) ((screenWidth - (getColumnCount() * 70 * dp1Px + 32 * dp1Px)) / (getColumnCount() - 1));
        subTabRecyclerView.addItemDecoration(new GridSpaceItemDecoration(getColumnCount(), topSpacing, spacing));
        filterAdapter.setNewData(getDefaultData());
    }

    protected void notifyDismissListener() {
        if (dismissListener != null) {
            dismissListener.onDismiss(true);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Returns the league id of the first selected chip found in list order, or an empty string
     * when none is selected.
     */
    public String getCurrentSelect() {
        if (filterAdapter != null) {
            List<MaterialFilter> data = filterAdapter.getData();
            if (data != null) {
                for (MaterialFilter t : data) {
                    if (t != null && t.isSelected()) {
                        return t.getLeagueId();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Changing this also changes the spacing computed in initViews.
     */
    protected int getColumnCount() {
        return 4;
    }

    protected List<MaterialFilter> getDefaultData() {
        return new ArrayList<>();
    }

    public void setListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Splits each item's horizontal offset so that outer edges get 0 and every inner gap totals
     * spacing, up to integer rounding. With spacing 48 and 4 columns, the left/right offsets are
     * 0/36, 12/24, 24/12 and 36/0, giving three gaps of 48.
     */
    public static class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spanCount;
        private int spacing;
        private int topSpacing;

        public GridSpaceItemDecoration(int spanCount, int topSpacing, int spacing) {
            this.spanCount = spanCount;
            this.topSpacing = topSpacing;
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int column = position % spanCount;
            rect.left = column * spacing / spanCount;
            rect.right = spacing - (column + 1) * spacing / spanCount;
            // Items from the second row on get the top gap, so the first row stays flush.
            if (position >= spanCount) {
                rect.top = topSpacing;
            }
        }
    }

    public interface OnDismissListener {
        /**
         * fromItem is true after a chip selection and false after a tap on the overlay.
         */
        void onDismiss(boolean fromItem);
    }
}
