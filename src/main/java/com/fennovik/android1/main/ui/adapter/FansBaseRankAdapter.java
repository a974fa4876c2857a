/*
 * Binds fan-ranking rows that show a rank number, nickname, avatar, a formatted spending amount
 * and a follow button. The rank starts at 4 for the first row of this list. A placeholder anchor,
 * marked by the id "-100", has its amount text and follow button hidden. The follow button's state
 * is chosen from isShow and fansType, and its clicks go to the adapter's child click listener.
 */
package com.fennovik.android1.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.AnchorRankAttentionView;
import com.fennovik.android1.main.R;

import java.util.List;

public class FansBaseRankAdapter extends BaseQuickAdapter<AnchorRankBean, BaseViewHolder> {

    public FansBaseRankAdapter(@Nullable List<AnchorRankBean> data) {
        super(R.layout.item_fans_base_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorRankBean item, int position) {

        // 如果主播id == -100 说明是空主播数据
        final boolean anchorRealData = !item.getAnchorId().equals("-100");
        // The amount text is shown or hidden by the same placeholder flag that controls the follow
        // button.
        holder.setVisibleGone(R.id.tv_rank_fans,anchorRealData);

        TextView tvName = (TextView) holder.getView(R.id.tv_rank_name);
        tvName.setText(item.getNickname());

        // 对价格进行处理
        String money = StringUtils.formatPrice(item.getPrice());
        // 设置排名和价格
        holder.setText(R.id.tv_rank_pos, ""+ (position + 4))
                .setText(R.id.tv_rank_fans, "壕气 " + StringUtils.formatAmount(money));

        // 设置头像
        ImageView headView = holder.getView(R.id.iv_rank_header);
        // The avatar is requested at 40dp square, with the default avatar drawable as its
        // placeholder.
        ImgLoadUtil.loadSizedImageWithPlaceholder(mContext, item.getHeadImageUrl(), headView, R.drawable.ic_default_avatar, DisplayUtil.dp2px(40), DisplayUtil.dp2px(40));

        // 设置关注
        AnchorRankAttentionView attentionView = holder.getView(R.id.attention_rank);
        // The button starts as GONE and becomes visible only for a real anchor, so recycled
        // placeholder rows stay hidden.
        int visibility = View.GONE;
        if(anchorRealData == true){
            visibility = View.VISIBLE;
        }
        attentionView.setVisibility(visibility);
        // 关注按钮的点击事件
        holder.addOnClickListener(R.id.attention_rank);

        // When isShow is "1", the state is 0 whatever fansType is. Otherwise fansType "1" gives
        // state 1, and any other value gives state 2.
        if(item.getIsShow().equals("1")){
            attentionView.setAttentionIsBottom(0);
        }else{
            if(item.getFansType().equals("1")){
                attentionView.setAttentionIsBottom(1);
            }else{
                attentionView.setAttentionIsBottom(2);
            }
        }

    }
}
