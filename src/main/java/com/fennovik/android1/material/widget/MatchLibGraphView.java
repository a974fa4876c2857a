/*
 * Shows a non-looping pager of MatchLibBarView pages, one per item. Each item must be a List,
 * which is passed to the bar view. setData2 sets the pages, adds a 25dp bottom margin under the
 * pager, starts the banner and moves to the requested page. Indicators appear only when there is
 * more than one item.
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
import com.fennovik.android1.common.widget.MatchLibBarView;
import com.fennovik.android1.common.widget.banner.MZBannerView;
import com.fennovik.android1.common.widget.banner.holder.MZHolderCreator;
import com.fennovik.android1.common.widget.banner.holder.MZViewHolder;

import java.util.List;

public class MatchLibGraphView<T> extends FrameLayout {

    public interface OnItemClickListener<K>{
    }

    private MZBannerView bannerView;
    private OnItemClickListener<T> listener;
    private List<T> items;

    public MatchLibGraphView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.layout_banner_view,  this, false);
        addView(bannerView);
        // Indicator drawables are set once here, and setData2 only toggles their visibility.
        bannerView.setIndicatorRes(R.drawable.indicator_match_lib_normal, R.drawable.indicator_banner_selected);

    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener){
        if (listener != null && bannerView != null){
            bannerView.addPageChangeListener(listener);
        }
    }


    /**
     * Null or empty data returns early, leaving the previous pages in place. Exceptions during
     * setup are printed and otherwise ignored.
     */
    public void setData2(List<T> data, int currentItem){
        if (data == null || data.isEmpty()){
            return;
        }
        this.items = data;
        try {

            // Looping is always off, so currentItem refers directly to a position in the data.
            bannerView.setCanLoop(false);
            bannerView.setIndicatorVisible(items.size() > 1);
            bannerView.setPages(data, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            int bottomMargin = (int) bannerView.getContext().getResources().getDimension(R.dimen.dp_25);
            bannerView.setViewPagerMargins(0, 0, 0, bottomMargin);

            bannerView.start();
            // Runs after start() so the requested page is the one shown once the banner has
            // started.
            bannerView.setCurrentItem(currentItem);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class BannerViewHolder implements MZViewHolder<T> {


        @Override
        public View createView(Context context, int position) {
            //返回页面布局
            return new MatchLibBarView(context);
        }

        @Override
        public void onBind(Context context, int position, T info, View view) {
            // Each item is cast to a raw List without checks on its elements, so items must be
            // lists of whatever MatchLibBarView.setData accepts. Views of any other type are left
            // untouched.
            if (info == null || view == null){
                return;
            }

            if (view instanceof MatchLibBarView){
                ((MatchLibBarView) view).setData((List) info);
            }

        }
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public MatchLibGraphView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MatchLibGraphView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
