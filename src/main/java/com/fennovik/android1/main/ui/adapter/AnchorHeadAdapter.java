/*
 * Renders a list header built from blocks chosen by item type: type 1 is a banner carousel, type 2
 * is a nested list of special entries, and type 13 is a nested list of hot matches. Each item must
 * be the group class matching its type, because convert casts it directly. The banner click
 * listener is read from its field when a click happens, so it may be set at any time. The special
 * and hot match listeners are handed to helper objects when a row binds, so a listener set later
 * reaches those rows only after they bind again.
 */
package com.fennovik.android1.main.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorBannerBeanGroup;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatch;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatchGroup;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorSpecial;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorSpecialGroup;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.adapter.helper.AnchorHotMatchGroupHelper2;
import com.fennovik.android1.main.ui.adapter.helper.AnchorSpecialGroupHelper;
import com.fennovik.android1.main.ui.adapter.helper.OnAnchorItemClickListener;
import com.fennovik.android1.material.widget.CommonBannerView;

import java.util.ArrayList;
import java.util.List;

public class AnchorHeadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private OnAnchorItemClickListener<CommonBannerInfo> bannerClickListener;
    private OnAnchorItemClickListener<AnchorSpecial> specialClickListener;
    private OnAnchorItemClickListener<AnchorHotMatch> hotMatchClickListener;

    public AnchorHeadAdapter() {
        super(new ArrayList<MultiItemEntity>());
        // Case 2 casts itemView itself to RecyclerView, so that layout's root must be a
        // RecyclerView. Case 13's layout must contain anchorHotRecyclerView.
        addItemType(1, R.layout.m_g);
        addItemType(2, R.layout.m_r);
        addItemType(13, R.layout.m_j);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item, int position) {
        int type = helper.getItemViewType();
        switch (type) {
            case 1:
                ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                if (null != params && params instanceof RecyclerView.LayoutParams) {
                    // The banner's bottom margin uses the dp_7 dimension when a type 13 block
                    // exists anywhere in the data, and dp_10 otherwise. The check scans the whole
                    // list on each bind.
                    if (hasHotMatchGroup()) {
                        ((RecyclerView.LayoutParams) params).bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_7);
                    } else {
                        ((RecyclerView.LayoutParams) params).bottomMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_10);
                    }
                }
                AnchorBannerBeanGroup bannerBeanGroup = (AnchorBannerBeanGroup) item;
                CommonBannerView bannerView = helper.getView(R.id.convenientBanner);
                bannerView.setData(bannerBeanGroup.getBannerBeans());
                // A new listener is attached on every bind. It forwards only when
                // bannerClickListener is non-null at click time.
                bannerView.setListener(new CommonBannerView.OnItemClickListener<CommonBannerInfo>() {
                    @Override
                    public void onItemClick(CommonBannerInfo info, int pos) {
                        if (null != bannerClickListener) {
                            bannerClickListener.onItemClick(info, pos);
                        }
                    }
                });
                //风控标记关闭时才显示banner
                if (!SpUtil.getBoolean("riskFlag", true)) {
                    bannerView.setVisibility(View.VISIBLE);
                } else {
                    bannerView.setVisibility(View.GONE);
                }
                break;
            case 2:
                RecyclerView recyclerView = (RecyclerView) helper.itemView;
                AnchorSpecialGroup specialTypeGroup = (AnchorSpecialGroup) item;
                // A new helper is built on every bind, and the adapter keeps no reference to it.
                new AnchorSpecialGroupHelper(recyclerView, specialTypeGroup.getSpecials(), specialClickListener);
                break;
            case 13:
                RecyclerView hotMatchRecyclerView = helper.getView(R.id.anchorHotRecyclerView);
                AnchorHotMatchGroup hotMatchGroup = (AnchorHotMatchGroup) item;
                new AnchorHotMatchGroupHelper2(hotMatchRecyclerView, hotMatchGroup.getHotMatchs(), hotMatchClickListener);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true at the first non-null item of type 13. Null or empty data returns false.
     */
    private boolean hasHotMatchGroup() {
        List<MultiItemEntity> list = getData();
        if (null == list || list.isEmpty()) {
            return false;
        }
        for (MultiItemEntity multiItemEntity : list) {
            if (null != multiItemEntity) {
                if (multiItemEntity.getItemType() == 13) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置banner 点击
     *
     * @param listener 监听
     */
    public void setOnBannerClickListener(OnAnchorItemClickListener<CommonBannerInfo> listener) {
        bannerClickListener = listener;
    }

    public void setSpecailListener(OnAnchorItemClickListener<AnchorSpecial> listener) {
        specialClickListener = listener;
    }

    public void setHotMatchListener(OnAnchorItemClickListener<AnchorHotMatch> listener) {
        hotMatchClickListener = listener;
    }
}
