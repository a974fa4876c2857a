/*
 * Binds contribution records to ranking rows. Positions 0 to 2 show a rank image and later
 * positions show a number. Each row shows an avatar, a nickname, the experience gained as
 * two-colored HTML text, and a follow button that is reset to one fixed style on every bind.
 * Tapping the row root passes the record to the listener from setOnClickListener, which is checked
 * at click time. The constructor is protected, so instances come from subclasses or this package.
 */
package com.fennovik.android1.main.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.fennovik.android1.baselib.widget.round.RoundTextView;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.main.R;

public class AnchorNewRankAdapter extends BaseQuickAdapter<AnchorContribution, BaseViewHolder> {

    private OnClickListener clickListener;

    @Override
    protected void convert(BaseViewHolder helper, AnchorContribution contribution, int position) {
        // A null record returns before any view is touched, so the row keeps the content it last
        // showed.
        if (contribution == null) {
            return;
        }
        STCircleImageView imgHead = helper.getView(R.id.iv_header);
        ImgLoadUtil.loadImageWithPlaceholder(mContext, contribution.getHeadImgUrl(), imgHead, R.mipmap.t_e);
        helper.setText(R.id.tv_nick_name, contribution.getNickname())
        .setText(R.id.tv_content, Html.fromHtml(String.format("<font color='#8e8e93'>获取</font><font color='#d6b577'> %s </font>经验值", contribution.getAnchorContribution())));
        ImageView ivRanking = helper.getView(R.id.iv_ranking);
        TextView tvRanking = helper.getView(R.id.tv_ranking);
        RoundTextView followView = helper.getView(R.id.tv_follow_status);
        
        // Positions 0, 1 and 2 each get their own image with the number hidden. From position 3
        // onward the text shows position + 1, so position 3 shows "4".
        if (position == 0){
            helper.setImageResource(R.id.iv_ranking, R.mipmap.e_p);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);
        }else if (position == 1) {
            helper.setImageResource(R.id.iv_ranking, R.mipmap.e_z);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);
        }else if (position == 2){
            helper.setImageResource(R.id.iv_ranking, R.mipmap.e_2);
            ivRanking.setVisibility(View.VISIBLE);
            tvRanking.setVisibility(View.GONE);
        }else {
            helper.setText(R.id.tv_ranking, position + 1 + "");
            ivRanking.setVisibility(View.GONE);
            tvRanking.setVisibility(View.VISIBLE);
        }
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.z_0);

        // Text, stroke color, text color and left icon are all set on each bind, so recycled rows
        // show the same follow style.
        followView.setText("关注");
        followView.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_d5a674));
        followView.setTextColor(ContextCompat.getColor(mContext, R.color.color_d5a674));
        followView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        // A new listener per bind captures this row's record, and it forwards only when a listener
        // is set.
        helper.getView(R.id.ll_root_view).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(contribution);
                }
            }
        });
    }

    protected AnchorNewRankAdapter() {
        super(R.layout.item_anchor_new_rank);
    }

    public interface OnClickListener {
        void onClick(AnchorContribution contribution);
    }

    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    public class Tip {

    }


}
