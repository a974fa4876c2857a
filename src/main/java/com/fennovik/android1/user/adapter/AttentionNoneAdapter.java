/*
 * Binds AttentionItemData rows into R.layout.z_b4 with name, formatted fans count, a sized avatar,
 * follow state and one count line whose source depends on type. type chooses between the article
 * count and the post count. formatCount shortens large counts to one decimal plus a unit suffix.
 */
package com.fennovik.android1.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.FollowLayout2;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.AttentionItemData;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class AttentionNoneAdapter extends BaseQuickAdapter<AttentionItemData, BaseViewHolder> {

    public AttentionNoneAdapter(@Nullable List<AttentionItemData> data) {
        super(R.layout.z_b4, data);
    }
    /**
     * Defaults to 0, so rows show the post count unless setType(4) was called. setType does not
     * rebind rows already on screen.
     */
    private int type;
    @Override
    protected void convert(BaseViewHolder helper, AttentionItemData item, int position) {
        helper.addOnClickListener(R.id.flow_none_attention);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_fans_number, (AppUtils.getString(R.string.z_64) + com.fennovik.android1.common.utils.NumberFormat.formatWanLong(StringParser.toLong(item.getFansCount()))));
        FollowLayout2 layout2 = helper.getView(R.id.flow_none_attention);
        layout2.setSelected(item.isIsAttention());
        ImgLoadUtil.loadSizedImage(mContext, item.getHeadImgUrl(), (ImageView) helper.getView(R.id.headerImage), (int) AppUtils.getDimension(R.dimen.dp_38),(int) AppUtils.getDimension(R.dimen.dp_38));
        // Type 4 selects the article count with the z_6w prefix; every other value uses the post
        // count with z_6b.
        if (type==4){
            helper.setText(R.id.tv_type_post, (AppUtils.getString(R.string.z_6w) + formatCount(item.getArticleCount())));
        }else {
            helper.setText(R.id.tv_type_post, (AppUtils.getString(R.string.z_6b) + formatCount(item.getPostCount())));
        }

    }
    public void setType(int type) {
       this.type=type;
    }
    /**
     * Returns "0" for null or empty input. A count of 100000000 or more is divided by 100000000, a
     * count of 10000 or more by 10000, each to one decimal; anything smaller comes back unchanged.
     * Example: "123456" gives 12.3456, formatted as "12.3" plus the suffix used with the 10000
     * divisor, while "9999" stays "9999".
     */
    private String formatCount(String countStr) {
        if (TextUtils.isEmpty(countStr)) {
            return "0";
        }
        try {
            long count = Long.parseLong(countStr);
            NumberFormat numberFormat = new DecimalFormat("0.0");

            if (count >= 100000000L) {
                return numberFormat.format(count / 1E08)+"亿";
            } else if (count >= 10000L) {
                return numberFormat.format(count / 10000.0)+"万";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countStr;
    }
}
