/*
 * Builds the single header placed above an InfoNewsListAdapter list from banner and bullet data.
 * addHotHeader inflates the header and lets setupBanner configure or hide the carousel. It then
 * lets setupHotRun fill a flipper with one tappable row per bullet and sets rv_special's top
 * margin by whether those rows are shown. Banner pages come from BannerViewHolder instances made
 * by createBannerHolder, and a banner tap goes to BannerClickManager, while bullet taps go to
 * NavigateToDetailUtil by jump type. The helpers are static and the outer class holds no fields.
 */
package com.fennovik.android1.information.ui.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.BannerClickManager;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.banner.MZBannerView;
import com.fennovik.android1.common.widget.banner.holder.MZViewHolder;
import com.fennovik.android1.common.widget.banner.transformer.ScaleInTransformer;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.bean.hot.BulletBlocks;
import com.fennovik.android1.information.ui.home.bean.hot.SpecialBlocks;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;

import java.util.List;

public class InfoHotHeaderHelper {
    /**
     * Indicator setup runs either way; a null or empty list then hides the banner, otherwise it
     * advances every 5000 ms and loops and shows indicators only with two or more pages.
     */
    private static void setupBanner(final Context context, final List<CommonBannerInfo> mBannerData, View headerView) {
        MZBannerView convenientBanner = headerView.findViewById(R.id.convenientBanner);
        convenientBanner.setIndicatorRes(R.drawable.m_c, R.drawable.v_y);
        convenientBanner.setIndicatorPadding(0, DisplayUtil.dp2px(3f), 0, 0);
        convenientBanner.setIndicatorAlign(MZBannerView.IndicatorAlign.RIGHT,
                (int) context.getResources().getDimension(R.dimen.dp_12));
        if (mBannerData != null && !mBannerData.isEmpty()) {
            convenientBanner.setVisibility(View.VISIBLE);
            ///设置轮播间隔（ms）
            convenientBanner.setDelayedTime(5000);
            if (mBannerData.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.setIndicatorVisible(true);
            } else {
                convenientBanner.setCanLoop(false);
                convenientBanner.setIndicatorVisible(false);
            }
            // The factory builds a fresh holder on each call; every holder shares this list, and
            // its click callback indexes into it by page position.
            convenientBanner.setPages(mBannerData, () -> {
                return createBannerHolder(mBannerData, context);
            });
            convenientBanner.setPagePadding((int) context.getResources().getDimension(R.dimen.dp_6),
                    (int) context.getResources().getDimension(R.dimen.dp_6));

            convenientBanner.setViewPagerTransformer(new ScaleInTransformer(0.8f,
                    (int) convenientBanner.getContext().getResources().getDimension(R.dimen.dp_5)));

            ///开始轮播
            convenientBanner.start();
        } else {
            convenientBanner.setVisibility(View.GONE);
        }
    }

    private static void onHotRunClick (final Context context, final int jumpType, final String jumpId, final String jumpUrl, final int jumpDataId, final int sportId, final View v) {
        NavigateToDetailUtil.navigateByJumpType(context, jumpType, jumpId, jumpUrl, jumpDataId, sportId);
    }

    /**
     * Returns true only when at least one row was added; addHotHeader uses that to choose the
     * special block's top margin.
     */
    private static boolean setupHotRun(Context context, List<BulletBlocks> bulletData, View headerView) {
        LinearLayout ll_hot_run = headerView.findViewById(R.id.ll_hot_run);
        ViewFlipper viewflipper = headerView.findViewById(R.id.viewflipper);
        // Clearing first stops rows from an earlier call stacking with the new ones, and leaves
        // the flipper empty when the section is hidden.
        viewflipper.removeAllViews();

        if (bulletData != null && !bulletData.isEmpty()) {
            ll_hot_run.setVisibility(View.VISIBLE);
            viewflipper.requestLayout();
            for (BulletBlocks item : bulletData) {
                String hotContent = item.getTitle();
                View view = View.inflate(context, R.layout.z_7f, null);
                TextView tv = view.findViewById(R.id.tv_kill_push);
                // A missing or empty title shows "----" so the row never renders blank.
                tv.setText(TextUtils.isEmpty(hotContent) ? "----" : hotContent);
                viewflipper.addView(view);
                final String hotID = item.getJumpId();
                final int hotType = item.getJumpType();
                final String jumpUrl = item.getJumpUrl();
                // The jump id is passed on both as its raw string and parsed as an int.
                final int hotDataId = StringParser.parseInt(item.getJumpId());
                final int sportId = StringParser.parseInt(item.getSportId());

                view.setOnClickListener(v -> onHotRunClick(context, hotType, hotID, jumpUrl, hotDataId, sportId, v));
            }
            // With a single row there is nothing to flip to, so auto-start is enabled only for two
            // or more rows.
            viewflipper.setAutoStart(bulletData.size() <= 1 ? false : true);
            return true;
        } else {
            ll_hot_run.setVisibility(View.GONE);
            return false;
        }
    }

    public static void addHotHeader(InfoNewsListAdapter adapter, Context context, List<CommonBannerInfo> mBannerData, List<BulletBlocks> mBulletData, SpecialBlocks mSpecialData) {
        // Any exception, such as a failed layout-params cast, is printed and swallowed; if it
        // happens before removeAllHeaderView, the adapter keeps its previous header.
        try {
            View headerView = View.inflate(context, R.layout.z_6y, null);

            setupBanner(context, mBannerData, headerView);

            boolean hasHotRun = setupHotRun(context, mBulletData, headerView);

            LinearLayout.LayoutParams specialParams = (LinearLayout.LayoutParams) headerView.findViewById(R.id.rv_special).getLayoutParams();
            // dp_m_2 applies while the hot-run rows are shown, and dp_4 applies without them.
            int topMargin = hasHotRun ? (int) context.getResources().getDimension(R.dimen.dp_m_2) : (int) context.getResources().getDimension(R.dimen.dp_4);
            specialParams.topMargin = topMargin;

            // Removing every header first means repeated calls leave exactly one header, at index
            // 0.
            adapter.removeAllHeaderView();
            adapter.addHeaderView(headerView, 0);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills one banner page: createView inflates and caches the image and title views, and onBind
     * loads the image at the page size and sets the title. screenWidth is read once, when the
     * holder is built.
     */
    static class BannerViewHolder implements MZViewHolder<CommonBannerInfo> {
        private ImageView imageView;
        private TextView titleView;
        private int count;
        private MZBannerView.BannerPageClickListener clickListener;
        private int screenWidth;

        BannerViewHolder(int count, MZBannerView.BannerPageClickListener clickListener) {
            this.count = count;
            this.clickListener = clickListener;
            this.screenWidth = ScreenUtils.getScreenWidth();
        }

        @Override
        public void onBind(Context context, final int position, CommonBannerInfo data, View source) {
            // The target width is the screen minus dp_24: on a 1080 px screen where dp_24 resolves
            // to 72 px, the image is requested at 1008 px wide and dp_150 tall.
            int where = (int) (screenWidth - AppUtils.getDimension(com.fennovik.android1.baselib.R.dimen.dp_24));
            int height = (int) (AppUtils.getDimension(com.fennovik.android1.baselib.R.dimen.dp_150));
            ImgLoadUtil.loadSizedImageWithPlaceholder(
                    context,
                    data.getImgUrl(),
                    imageView,
                    R.drawable.icon_default_hor,
                    where,
                    height);

            titleView.setText(data.getTitle());

            // Set on every bind so the listener carries the page position it was bound for.
            imageView.setOnClickListener(v -> onPageClick(position, v));
        }

        private void onPageClick(int position, View v) {
            // Nothing happens on a tap when no click listener was given.
            if (clickListener != null) {
                clickListener.onPageClick(imageView, position);
            }
        }

        /**
         * Caches the image and title views that onBind later fills in, so createView must run before onBind. The
         * holder keeps only the last created view's references.
         */
        @Override
        public View createView(Context context, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.z_7n, null);
            imageView = view.findViewById(R.id.banner_image);
            titleView = view.findViewById(R.id.tv_banner_title);
            return view;
        }
    }

    private static MZViewHolder createBannerHolder(final List<CommonBannerInfo> bannerData, final Context context) {
        // The count handed to the holder is the list size at creation time.
        return new BannerViewHolder(bannerData.size(), (v, position) -> onBannerClick(bannerData, context, v, position));
    }

    /**
     * The context must be an Activity for the cast below, and position must be a valid index into
     * bannerData.
     */
    private static void onBannerClick(final List<CommonBannerInfo> bannerData, Context context, View v, int position) {
        CommonBannerInfo bannerinfo = bannerData.get(position);
        BannerClickManager.onBannerClick((Activity) context, bannerinfo);
    }
}
