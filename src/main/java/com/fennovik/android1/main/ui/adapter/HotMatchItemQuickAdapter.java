/*
 * Binds a mixed home list with four row types: a banner carousel, a link row, live cards and match
 * cards, each with its own layout registered by type id in the constructor. convert routes each
 * row to a bind method by view type, and every bind method checks that the item's data object has
 * the expected class, returning quietly otherwise. Banner pages are wired through
 * BannerViewHolder, whose click callback maps the page position back into the same recommend list
 * to open a live room or a match detail. Live and match cards share one margin rule that places
 * them in two columns counted from the item's base position.
 */
package com.fennovik.android1.main.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.live.data.entity.HotMatchEntity;
import com.fennovik.android1.baselib.data.live.data.entity.MatchLiveEntity;
import com.fennovik.android1.baselib.data.live.data.entity.RecommendInfo;
import com.fennovik.android1.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.fennovik.android1.baselib.data.live.data.itemdata.JumpLinkItem;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.banner.MZBannerView;
import com.fennovik.android1.common.widget.banner.holder.MZHolderCreator;
import com.fennovik.android1.common.widget.banner.holder.MZViewHolder;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;

import java.util.ArrayList;
import java.util.List;

public class HotMatchItemQuickAdapter extends BaseMultiItemQuickAdapter<HotMatchDataItem, BaseViewHolder> {
    /**
     * Kept for jumpToMatch through getContext; banner clicks use the base adapter's mContext
     * instead, cast to Activity.
     */
    private Context context;
    public HotMatchItemQuickAdapter(Context context, List<HotMatchDataItem> data) {
        // Each HotMatchDataItem's item type must be one of the ids registered below (1 to 4), or
        // convert binds nothing for it.
        super(data);
        this.context = context;
        // 1 轮播图, 2 跳转链接, 3 直播, 4 比赛
        addItemType(1, R.layout.y_7);
        addItemType(2, R.layout.y_8);
        addItemType(3, R.layout.y_n);
        addItemType(4, R.layout.y_f);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotMatchDataItem item,  int position) {
        // The view type equals the item type registered in the constructor; any other value falls
        // to default and the row is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                bindBannerItem(helper, item, position);
                break;
            case 2:
                bindJumpLinkItem(helper, item);
                break;
            case 3:
                bindLiveItem(helper, item, position);
                break;
            case 4:
                bindMatchItem(helper, item, position);
                break;
            default:
                break;
        }
    }

    private void bindBannerItem(BaseViewHolder helper, HotMatchDataItem item, int position) {
        // The data must be a List whose elements are RecommendInfo; the cast is unchecked, so a
        // wrong element type only fails when the loop below reads it.
        if (item.getData() == null || !(item.getData() instanceof List)) {
            return;
        }
        List<RecommendInfo> recommends = (List<RecommendInfo>) item.getData();
        // An empty list returns before the banner is touched, leaving it as previously set.
        if (recommends.size() <= 0) {
            return;
        }
        List<String> images = new ArrayList<>();
        // Images are collected in list order, so page i shows recommends.get(i), which the click
        // handler below relies on.
        for(RecommendInfo info : recommends){
            images.add(info.getAppImage());
        }
        MZBannerView mBanner =  helper.getView(R.id.convenientBanner);
        mBanner.setIndicatorRes(R.drawable.v_h, R.drawable.v_x);
        // With a single image, looping is turned off; two or more pages loop.
        if (images.size() == 1) {
            mBanner.setCanLoop(false);
        } else {
            mBanner.setCanLoop(true);
        }
        mBanner.setPages(images, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder(new MZBannerView.BannerPageClickListener()
                {
                    @Override
                    public void onPageClick(View view, int position)
                    {
                        // The bound check guards positions past the recommend list; a type other
                        // than 1 or 2 does nothing.
                        if (position < recommends.size()){
                            RecommendInfo recommend = recommends.get(position);
                            // 1 直播, 2 比赛
                            if (recommend.getType() == 1) {
                                // Type 1 opens a live room for the anchor id; mContext is cast to
                                // Activity, so a non-Activity context throws here.
                                LiveLauncher.startLiveRoom((Activity) mContext, new LiveParams(recommend.getAnchorId()));
                            } else if (recommend.getType() == 2) {
                                jumpToMatch(recommend.getMatchId(), recommend.getMatchType());
                            }
                        }
                    }
                });
            }
        });
        //开始自动翻页
        mBanner.start();
    }
    private void bindJumpLinkItem(BaseViewHolder helper, HotMatchDataItem item) {
        if (item.getData() == null || item.getData() == null || !(item.getData() instanceof JumpLinkItem)) {
            return;
        }
        JumpLinkItem jumpLinkItem = (JumpLinkItem) item.getData();
        helper.setImageResource(R.id.leftIcon, jumpLinkItem.getResId());
        helper.setText(R.id.leftText, jumpLinkItem.getLeftText());
        helper.setText(R.id.rightText, jumpLinkItem.getRightText());
        // The click handler comes from the item itself, so each link row carries its own action.
        helper.setOnClickListener(R.id.rightText, jumpLinkItem.getOnClickListener());

    }

    private void bindMatchItem(BaseViewHolder helper, HotMatchDataItem item, int position) {
        RelativeLayout itemLayout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
        //平移位
        int offSet = item.getBasePos() % 2;//平移属性为0，反之为1
        // The card at basePos always lands in the left column (12dp left, 6dp right) and later
        // cards alternate: with basePos 2, positions 2, 3, 4 give judgeSet 0, 1, 0 against offSet
        // 0; with basePos 3, position 3 becomes pos 4 and (4 − 3) % 2 = 1 equals offSet 1, while
        // position 4 gives 0.
        int pos = offSet != 0 ? position + 1 : position;
        int judgeSet = (pos - item.getBasePos()) % 2;//判断平移属性
        if (judgeSet == offSet) {
            layoutParams.leftMargin = DisplayUtil.dp2px(12f);
            layoutParams.rightMargin = DisplayUtil.dp2px(6f);
        } else {
            layoutParams.leftMargin = DisplayUtil.dp2px(6f);
            layoutParams.rightMargin = DisplayUtil.dp2px(12f);
        }

        // Margins are already written into the existing params, so a row with missing data still
        // gets its column spacing but no new image or text.
        if (item.getData() == null || !(item.getData() instanceof HotMatchEntity)) {
            return;
        }
        HotMatchEntity hotMatchEntity = (HotMatchEntity) item.getData();
        //显示图片
        ImgLoadUtil.loadImageWithPlaceholder(mContext, hotMatchEntity.getThumbVid(),
                (ImageView) helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);
        //比赛名称
        String name = hotMatchEntity.getHostTeamName() + " vs " + hotMatchEntity.getGuestTeamName();
        helper.setText(R.id.tv_desc, name);

    }

    private void bindLiveItem(BaseViewHolder helper, HotMatchDataItem item, int position) {
        RelativeLayout itemLayout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemLayout.getLayoutParams();
        //平移位
        int offSet = item.getBasePos() % 2;//平移属性为0，反之为1
        // Same column rule as bindMatchItem: the card at basePos gets the wider left margin and
        // following cards alternate.
        int pos = offSet != 0 ? position + 1 : position;
        int judgeSet = (pos - item.getBasePos()) % 2;//判断平移属性
        if (judgeSet == offSet) {
            layoutParams.leftMargin = DisplayUtil.dp2px(12f);
            layoutParams.rightMargin = DisplayUtil.dp2px(6f);
        } else {
            layoutParams.leftMargin = DisplayUtil.dp2px(6f);
            layoutParams.rightMargin = DisplayUtil.dp2px(12f);
        }

        if (item.getData() == null || !(item.getData() instanceof MatchLiveEntity)) {
            return;
        }
        MatchLiveEntity matchLiveEntity = (MatchLiveEntity) item.getData();
        //显示图片
        ImgLoadUtil.loadImageWithPlaceholder(mContext, matchLiveEntity.getLiveImage(),
                (ImageView) helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);
        // The cover uses the list placeholder, while the anchor avatar goes through ImgLoadUtil's
        // default loading.
        ImgLoadUtil.loadDefaultImage(mContext, matchLiveEntity.getLiveHeadImage(),
                (ImageView) helper.getView(R.id.iv_anchor));

        //直播标题
        helper.setText(R.id.tv_desc, matchLiveEntity.getLiveTitle());
        //主播
        helper.setText(R.id.tv_anchor_name, matchLiveEntity.getNickname());
        //人数
        helper.setText(R.id.tv_scan_count, matchLiveEntity.getScanCount());

    }

    /**
     * Returns the context given to the constructor, not the base adapter's mContext.
     */
    public Context getContext() {
        return context;
    }


    public void jumpToMatch(long matchId, int matchType) {
        // matchId is narrowed to int before routing, so an id beyond the int range wraps to its
        // low 32 bits.
        RouterIntent.openMatchDetail(getContext(), (int) matchId, matchType);
    }

    /**
     * createView must run before onBind for each holder, since onBind draws into the imageView
     * field that createView fills; one holder serves one page view.
     */
    public static class BannerViewHolder implements MZViewHolder<String> {
        private ImageView imageView;
        private MZBannerView.BannerPageClickListener clickListener;

        public BannerViewHolder(MZBannerView.BannerPageClickListener listener) {
            clickListener = listener;
        }

        @Override
        public View createView(Context context, int position) {
            // Inflated with no parent, so root layout attributes that need a container are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.k_r, null);
            imageView = view.findViewById(R.id.banner_image);

            return view;
        }

        @Override
        public void onBind(Context context, final int position, String data, View view) {
            ImgLoadUtil.loadImageWithPlaceholder(context, data, imageView, R.mipmap.banner_bg);

            // Reports the position given to onBind back to the listener; with no listener, clicks
            // are ignored.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (clickListener != null) {
                        clickListener.onPageClick(imageView, position);
                    }

                }
            });
        }

    }
}
