/*
 * Binds RoomMatchItem rows to the match_item layout, which is registered as item type 0 of the
 * multi-item base adapter. Each bind first sets the item's margins from its layout position,
 * treating positions as a two-column grid. Then, when the item carries a HotMatchEntity, it loads
 * the thumbnail with the liebiao_bg placeholder and writes the host and guest team names joined by
 * " vs ".
 */
package com.fennovik.android1.main.ui.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.HotMatchEntity;
import com.fennovik.android1.baselib.data.live.data.itemdata.RoomMatchItem;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.util.List;

public class MatchItemQuickAdapter extends BaseMultiItemQuickAdapter<RoomMatchItem, BaseViewHolder> {
    private Context context;


    public MatchItemQuickAdapter(Context context, List<RoomMatchItem> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.match_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMatchItem item, int position) {
        RelativeLayout frameLayout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) frameLayout.getLayoutParams();
        // Positions 0 and 1 form the first row and get a 12dp top margin. Every other position is
        // set back to 0, since a recycled holder keeps the params of its last row.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
            lp.topMargin = DisplayUtil.dp2px(12);
        } else {
            lp.topMargin = 0;
        }
        // Even positions are the left column and odd positions the right, so the outer side gets
        // 12dp and the inner side 6dp; position 3, for example, gets left 6dp and right 12dp.
        if (helper.getLayoutPosition() % 2 == 0) {
            //左侧item
            lp.leftMargin = DisplayUtil.dp2px(12);
            lp.rightMargin = DisplayUtil.dp2px(6);
        } else {
            //右侧item
            lp.leftMargin = DisplayUtil.dp2px(6);
            lp.rightMargin = DisplayUtil.dp2px(12);
        }

        if (item.getData() != null) {
            HotMatchEntity hotMatchEntity = item.getData();
            ImgLoadUtil.loadImageWithPlaceholder(mContext, hotMatchEntity.getThumbVid(),
                    helper.getView(R.id.iv_match_image), R.mipmap.liebiao_bg);
            String descStr = hotMatchEntity.getHostTeamName() + " vs " + hotMatchEntity.getGuestTeamName();
            helper.setText(R.id.tv_desc, descStr);
        }
    }

}
