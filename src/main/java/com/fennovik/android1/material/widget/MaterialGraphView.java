/*
 * Shows a non-looping banner of chart pages, where the first page is a line chart and every later
 * page is a bar chart, all bound from one list of items. setData3 stores the items and a type,
 * configures the banner and jumps to a selected page. BannerViewHolder then builds each page view
 * and reads the outer type field while binding, so the list order must match the page kinds.
 * refreshType reruns setData3 with the stored items so the pages rebind with a new type.
 */
package com.fennovik.android1.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.widget.MaterialBarView;
import com.fennovik.android1.common.widget.MaterialLineChatView;
import com.fennovik.android1.common.widget.banner.MZBannerView;
import com.fennovik.android1.common.widget.banner.holder.MZHolderCreator;
import com.fennovik.android1.common.widget.banner.holder.MZViewHolder;
import com.fennovik.android1.material.entity.BarInfo;
import com.fennovik.android1.material.entity.MaterialLineChatViewData;

import java.util.List;

/**
 * T is unchecked here: the element at index 0 must be a MaterialLineChatViewData and each later
 * element a List of BarInfo, or the casts in onBind throw.
 */
public class MaterialGraphView<T> extends FrameLayout {

    private List<T> items;
    private MZBannerView bannerView;
    private int type;
    private OnItemClickListener<T> listener;

    public MaterialGraphView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MaterialGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with attachToRoot false and then added explicitly, so bannerView
        // holds the banner itself rather than this parent.
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.view_material_graph_banner, this, false);
        addView(bannerView);
        //设置指示器资源（选中、未选中）
        bannerView.setIndicatorRes(R.drawable.indicator_selected, R.drawable.indicator_normal);
    }

    /**
     * Writes the type into every non-null bar in place, so the caller's BarInfo objects keep the
     * new type; a null or empty list is skipped.
     */
    private void applyBarType(List<? extends BarInfo> bars, int type) {
        if (bars != null && !bars.isEmpty()) {
            for (BarInfo bar : bars) {
                if (bar != null) {
                    bar.setType(type);
                }
            }
        }
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null) {
            if (bannerView != null) {
                bannerView.addPageChangeListener(listener);
            }
        }
    }

    /**
     * Any exception is printed and swallowed, possibly after items and type were already replaced.
     */
    public void setData3(List<T> items, int type, int selectIndex) {
        if (items == null || items.isEmpty()) {
            //如果是空的就不需要执行以下
            return;
        }
        try {
            this.items = items;
            this.type = type;
            bannerView.setCanLoop(false);
            // The indicator appears only with two or more pages.
            bannerView.setIndicatorVisible(items.size() > 1);
            bannerView.setPages(items, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // The dp_25 dimension is converted to pixels and truncated by the int cast, then used
            // as the pager's bottom margin.
            int pandding25 = (int) bannerView.getContext().getResources()
                    .getDimension(R.dimen.dp_25);
            bannerView.setViewPagerMargins(0, 0, 0, pandding25);
            bannerView.start();
            // selectIndex is applied after start(), once the pages are already set.
            bannerView.setCurrentItem(selectIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type field is set first; with no items stored yet, nothing is rebuilt and only the field
     * changes.
     */
    public void refreshType(int type, int selectIndex) {
        this.type = type;
        if (items != null) {
            setData3(items, type, selectIndex);
        }
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener<K> {
    }


    public class BannerViewHolder implements MZViewHolder<T> {

        @Override
        public View createView(Context context, int index) {
            //下标为0时显示走势图，否则显示柱状图
            if (index == 0) {
                return new MaterialLineChatView(context);
            } else {
                return new MaterialBarView(context);
            }
        }

        @Override
        public void onBind(Context context, int position, T t, View view) {
            // A null item leaves the page view as created, without data.
            if (t == null) {
                return;
            }
            if (view != null && view instanceof MaterialLineChatView) {
                MaterialLineChatViewData data = (MaterialLineChatViewData) t;
                // Type 0 maps to "win"; any other value, such as 1, maps to "RES".
                String type = MaterialGraphView.this.type == 0 ? "win" : "RES";
                data.setType(type);
                ((MaterialLineChatView) view).setData(data);
            } else if (view != null && view instanceof MaterialBarView) {
                List<BarInfo> bars = (List<BarInfo>) t;
                applyBarType(bars, MaterialGraphView.this.type);
                ((MaterialBarView) view).setData(bars);
            }
        }
    }

}
