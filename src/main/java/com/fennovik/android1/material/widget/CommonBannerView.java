/*
 * A generic banner of BannerInfo items with configurable delay, indicators, side padding, page
 * transformer and page style. The setters only store values, and setData reads them. Call them
 * before setData, because setData applies them to the MZBannerView and starts it. In setData, each
 * page is built by BannerViewHolder according to bannerType: type 1 shows a full-width image, and
 * type 2 shows either a lucky-box tile or a small icon. Taps go to the listener with the tapped
 * item and its position.
 */
package com.fennovik.android1.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LuckyBoxGroup;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.banner.MZBannerView;
import com.fennovik.android1.common.widget.banner.holder.MZHolderCreator;
import com.fennovik.android1.common.widget.banner.holder.MZViewHolder;
import com.fennovik.android1.common.widget.banner.transformer.ScaleInTransformer;
import com.fennovik.android1.material.entity.BannerInfo;

import java.util.List;

public class CommonBannerView<T extends BannerInfo> extends FrameLayout implements
        SkinCompatSupportable {

    public interface OnItemClickListener<K> {
        void onItemClick(K item, int position);
    }

    private MZBannerView bannerView;
    private OnItemClickListener<T> listener;
    private List<T> data;
    /**
     * Passed to MZBannerView.setDelayedTime by setData.
     */
    private int delayTime = 5000;
    /**
     * Field initializers run after super(context) has completed, so getContext() is already
     * available here.
     */
    private ViewPager.PageTransformer pageTransformer =
            new ScaleInTransformer(0.8f,
                    (int) getContext().getResources().getDimension(R.dimen.dp_5));

    /**
     * Setting either indicator resource to -1 makes setData skip all indicator configuration.
     */
    private int unSelectRes = R.drawable.indicator_banner_normal;
    private int selectRes = R.drawable.indicator_banner_selected;
    private int leftRightMargin = (int) getContext().getResources().getDimension(R.dimen.dp_6);
    /**
     * 1 gives full-width image pages. 2 gives lucky-box or icon pages and needs items that are
     * CommonBannerInfo.
     */
    private int bannerType = 1;


    public CommonBannerView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {

        bannerView = (MZBannerView) LayoutInflater.from(context).inflate(R.layout.layout_banner_view, this, false);
        addView(bannerView);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (listener != null && bannerView != null) {
            bannerView.addPageChangeListener(listener);
        }
    }

    public MZBannerView getBannerView() {
        return this.bannerView;
    }

    /**
     * Calling this after setData overrides the looping that setData chose from the item count.
     */
    public void setBannerCanLoop(boolean loop) {
        if (bannerView != null) {
            bannerView.setCanLoop(loop);
        }
    }

    public void setCurrentType(int type) {
        this.bannerType = type;
    }

    public void setData(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        this.data = items;
        // A failure at any step prints the stack trace and leaves the banner configured only up to
        // that point.
        try {
            bannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int position) {
                    try {
                        if (listener != null) {
                            // Reads from the list captured by this call, so a tap maps to the
                            // items that built the current pages.
                            listener.onItemClick(items.get(position), position);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            bannerView.setDelayedTime(delayTime);

            bannerView.setCanLoop(items.size() > 1);

            if (unSelectRes != -1 && selectRes != -1) {
                bannerView.setIndicatorRes(unSelectRes, selectRes);
                bannerView.setIndicatorVisible(items.size() > 1);
                // The negative bottom padding of 4dp moves the indicators 4dp below their default
                // position.
                bannerView.setIndicatorPadding(0, 0, 0,
                        -DisplayUtil.dp2px(4));
            }



            bannerView.setPages(items, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Applies leftRightMargin to both sides of each page, 6dp by default.
            bannerView.setPagePadding(leftRightMargin, leftRightMargin);

            if (pageTransformer != null){
                bannerView.setViewPagerTransformer(pageTransformer);
            }

            bannerView.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }


    public void setLeftRightMargin(int leftRightMargin) {
        this.leftRightMargin = leftRightMargin;
    }

    public void setListener(OnItemClickListener<T> listener) {
        this.listener = listener;
    }

    public void setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
    }

    public void setSelectRes(int selectRes) {
        this.selectRes = selectRes;
    }

    public void setUnSelectRes(int unSelectRes) {
        this.unSelectRes = unSelectRes;
    }

    @Override
    public void applySkin() {
    }

    public class BannerViewHolder implements MZViewHolder<T> {


        /**
         * onBind() writes to these fields, i.e. the views from this holder's latest createView() call, not the
         * view passed to onBind().
         */
        private ImageView imageView;
        private TextView openText;
        private TextView countText;

        @Override
        public View createView(Context context, int i) {

            //返回页面布局
            View view = null;
            // For bannerType 2, data.get(i) must be a CommonBannerInfo. A non-null lucky-box group
            // selects the lucky-box layout, which also provides the count and open text views.
            if (bannerType == 1) {
                view = LayoutInflater.from(context).inflate(R.layout.item_banner_image, bannerView, false);
            } else if (bannerType == 2) {
                if (((CommonBannerInfo) data.get(i)).getLuckyBoxGroup() != null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_banner_lucky_box, bannerView, false);
                    countText = view.findViewById(R.id.tv_box_count);
                    openText = view.findViewById(R.id.tv_box_open);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.item_banner_icon, bannerView, false);
                }
            }
            // Each layout is expected to contain an ImageView with id iv.
            imageView = view.findViewById(R.id.iv);
            return view;
        }

        @Override
        public void onBind(Context context, int i, T bannerInfo, View view) {
            if (bannerInfo == null) {
                return;
            }

            if (bannerType == 1) {
                int resId = bannerInfo.getDefaultResId();
                // A default resource id of 0 means none was given, so the horizontal default
                // drawable is used as the placeholder.
                if (bannerInfo.getDefaultResId() == 0) {
                    resId = R.drawable.icon_default_hor;
                }
                // Loads the image sized to the screen width minus 24dp by 150dp.
                ImgLoadUtil.loadSizedImageWithPlaceholder(context, bannerInfo.getImgUrl(),
                        imageView, resId,
                        (int) (ScreenUtils.getScreenWidth() - AppUtils.getDimension(R.dimen.dp_24)),
                        (int) AppUtils.getDimension(R.dimen.dp_150));
            } else if (bannerType == 2) {
                // The lucky-box case reads from data by position rather than from bannerInfo,
                // matching the choice made in createView.
                LuckyBoxGroup luckyBoxGroup = ((CommonBannerInfo) data.get(i)).getLuckyBoxGroup();
                if (luckyBoxGroup != null) {
                    countText.setText(String.valueOf(luckyBoxGroup.getEnableCount()));
                    // A count of 0 uses INVISIBLE rather than GONE, so the view keeps its space in
                    // the layout.
                    if (luckyBoxGroup.getEnableCount() == 0) {
                        countText.setVisibility(INVISIBLE);
                    } else {
                        countText.setVisibility(VISIBLE);
                    }
                    imageView.setImageResource(R.drawable.icon_lucky_box);
                    openText.setVisibility(VISIBLE);
                } else {
                    // Pages without a lucky box load the item image as a 52dp square icon.
                    ImgLoadUtil.loadSizedImageWithPlaceholder(context, bannerInfo.getImgUrl(),
                            imageView, R.drawable.icon_default_placeholder,
                            (int) AppUtils.getDimension(R.dimen.dp_52),
                            (int) AppUtils.getDimension(R.dimen.dp_52));
                }
            }

        }
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonBannerView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
