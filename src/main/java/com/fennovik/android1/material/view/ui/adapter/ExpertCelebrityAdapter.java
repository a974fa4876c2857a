/*
 * Binds ranked expert entries into list rows whose statistic column follows displayMode: win rate,
 * return rate or winning streak. convert fills in the hit record, the statistic via bindRateText,
 * a medal or number for the rank, the new-content dot, the follow state, the avatar and one badge
 * from bindLabels. setDisplayMode applies only to rows bound afterwards, so the caller must
 * refresh the list for visible rows to change.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.FollowLayout1;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.entity.MaterialLabel;
import com.fennovik.android1.material.entity.MaterialLabelCreator;
import com.fennovik.android1.material.model.entity.ProphecyListBean;
import com.fennovik.android1.material.widget.MaterialLabelView;

import java.util.List;

public class ExpertCelebrityAdapter extends BaseQuickAdapter<ProphecyListBean.RankingBean,BaseViewHolder> {

    /**
     * 1 is win rate, 2 is return rate, 3 is winning streak; any other value hides the statistic.
     */
    private int displayMode = 1;//默认胜率

    public ExpertCelebrityAdapter(@Nullable List<ProphecyListBean.RankingBean> data) {
        super(R.layout.z_6c,data);
    }

    /**
     * Platform label first, then level label, otherwise the badge view is hidden.
     */
    private void bindLabels(BaseViewHolder viewHolder,ProphecyListBean.RankingBean it){
        MaterialLabel pl = MaterialLabelCreator.platform(it.getPlatformLabel()+"");//平台大咖
        MaterialLabel ll = MaterialLabelCreator.level(it.getLevelLabel()+"");//层级大咖
        MaterialLabelView labelView = viewHolder.getView(R.id.layout_label);
        if(pl!=null){
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(pl);
        } else if(ll!=null){
            labelView.setVisibility(View.VISIBLE);
            labelView.setLabel(ll);
        }else{
            labelView.setVisibility(View.GONE);
        }
    }

    /**
     * As convert passes them, rate is the tv_expert_type_desc view and desc is tv_expert_type.
     * Both views are reset first so a recycled row drops the previous mode's state. Modes 1 and 2
     * append a percent sign, so "65" becomes "65%" and an empty value shows "0%". Mode 3 shows the
     * streak text and also reveals the rate view.
     */
    private void bindRateText(TextView rate,TextView desc,ProphecyListBean.RankingBean it){
        desc.setVisibility(View.VISIBLE);
        rate.setVisibility(View.GONE);
        if(displayMode==1){//胜率
            desc.setText(!TextUtils.isEmpty(it.getWRate())?it.getWRate()+"%":"0%");
        }else if(displayMode==2){//回报率
            desc.setText(!TextUtils.isEmpty(it.getResponseRate())?it.getResponseRate()+"%":"0%");
        }else if(displayMode==3){//连红
            desc.setText(it.getContinuousRedStr());
            rate.setVisibility(View.VISIBLE);
        }else{
            desc.setVisibility(View.GONE);
        }

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ProphecyListBean.RankingBean it, int position) {
        FollowLayout1 layout = viewHolder.getView(R.id.flow_expert_attention);
        ImageView iv = viewHolder.getView(R.id.iv_expert_icon);
        TextView tvExpertRank = viewHolder.getView(R.id.tv_expert_rank);
        TextView tvExpertTypeDesc = viewHolder.getView(R.id.tv_expert_notification);
        TextView tvExpertHit = viewHolder.getView(R.id.tv_expert_hit);
        TextView tvExpertType = viewHolder.getView(R.id.tv_expert_type);
        TextView tvExpertPercent = viewHolder.getView(R.id.tv_expert_type_desc);

        // The hit record is the total count, then 中, then the win count, each passed through
        // StringParser.parse.
        tvExpertHit.setText(StringParser.parse(it.sumCount) +"中"+StringParser.parse(it.winCount+""));
        this.bindRateText(tvExpertPercent,tvExpertType,it);
        viewHolder.addOnClickListener(R.id.iv_expert_icon, R.id.flow_expert_attention);
        viewHolder.setText(R.id.tv_expert_name, it.getNickname());
        tvExpertTypeDesc.setVisibility(View.GONE);
        if(it.getNewCount()>0){
            tvExpertTypeDesc.setVisibility(View.VISIBLE);
        }
        // Rank text and background are cleared before a new one is chosen, since rows are reused
        // between positions.
        tvExpertRank.setText("");
        tvExpertRank.setBackground(null);
        iv.setBackground(mContext.getResources().getDrawable(R.drawable.t_c));
        // The first three positions show only a medal drawable with empty text. Later rows show a
        // one-based number, so position 3 shows "4".
        if(position==0){
            tvExpertRank.setBackground(ContextCompat.getDrawable(mContext,R.drawable.e_yh));
        }else if(position==1){
            tvExpertRank.setBackground(ContextCompat.getDrawable(mContext,R.drawable.e_g3));
        }else if(position==2){
            tvExpertRank.setBackground(ContextCompat.getDrawable(mContext,R.drawable.e_mz));
        }else{
            tvExpertRank.setText(String.valueOf(position+1));
        }

        bindLabels(viewHolder,it);
        layout.setSelected(it.isAttention);
        ImgLoadUtil. loadDefaultImage(mContext,it.headImgUrl,iv);
    }

    /**
     * Only stores the mode and does not notify the adapter, so rows already on screen keep the old
     * statistic until they are bound again.
     */
    public void setDisplayMode(int mode){
        this.displayMode = mode;
    }
}
