/*
 * Binds PlayerTransferIn items: item type 1 is a section header and type 2 is a player row.
 * getFeeString builds an HTML fee text, colored one way for transfer type 1 and another way for
 * any other type. Both row types render that text through Html.fromHtml. A header also gets a 来自
 * or 去往 label chosen by adapter position. A player row shows photo, a shortened name, a
 * position/height/weight line, type name, a shortened team alias, the start time before its first
 * space, and the fee.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.PlayerTransferIn;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

import java.util.List;

public class MatchLibTeamDetailTransferAdapter extends BaseMultiItemQuickAdapter<PlayerTransferIn, BaseViewHolder> {
    public MatchLibTeamDetailTransferAdapter(@Nullable List<PlayerTransferIn> data) {
        super(data);
        addItemType(1, R.layout.z_p2);
        addItemType(2, R.layout.z_p3);
    }

    /**
     * index is the item type that convert passes in, so only a header (1) gets the 转入/转出 label.
     * The fee shows one decimal, or "-" when null, followed by the unit when present. For example,
     * fee 5 with unit "万" gives "5.0万" inside the colored font tag.
     */
    String getFeeString(PlayerTransferIn item, int index) {
        String fee = "";
        if (item.getTransferType() == 1) { //转入
            fee = (index == 1 ? "<font  color=#959db0>转入</font>" : "") + "<font color=#ff4343>" + (item.getTransferFee() != null ? String.format("%.1f", item.getTransferFee()) : "-") + (item.getTransferFeeUnit() != null ? item.getTransferFeeUnit() : "") + "</font>";
        } else {
            fee = (index == 1 ? "<font color=#959db0>转出</font>" : "") + "<font color=#009900>" + (item.getTransferFee() != null ? String.format("%.1f", item.getTransferFee()) : "-") + (item.getTransferFeeUnit() != null ? item.getTransferFeeUnit() : "") + "</font>";
        }
        return fee;
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerTransferIn item, int index) {
        // Logs transfer type and item type on every bind.
        Log.d("打印转会球员记录",item.getTransferType()+"&&&&"+item.getItemType());
        int row = item.getItemType();
        if (row == 1) {
            ((TextView) helper.getView(R.id.tv_zhuru)).setText(Html.fromHtml(getFeeString(item, row)));
            // Here index is the adapter position. Only a header at position 0 reads 来自, and a
            // header anywhere else reads 去往.
            if (index == 0) {
                ((TextView) helper.getView(R.id.tv_comefrom)).setText("来自");
            } else {
                ((TextView) helper.getView(R.id.tv_comefrom)).setText("去往");
            }
        } else {
            ImgLoadUtil.loadImageWithoutFade(mContext, item.getPlayerPicUrl(), (ImageView) helper.getView(R.id.tv_logo));
            String name = item.getPlayerCnName();
            // Names longer than 7 characters keep their first 7 plus "...", so a 9-character name
            // loses its last 2. Null or empty names pass through unchanged.
            if (!TextUtils.isEmpty(name) && name.length() > 7) {
                name = name.substring(0, 7) + "...";
            }
            ((TextView) helper.getView(R.id.tv_name)).setText(name);

            // Builds position/height/weight with "-" placeholders. For example, an empty height
            // gives "F/-cm/80kg".
            String age = TextUtils.isEmpty(item.getPlayerPosition()) ? "-" : item.getPlayerPosition();
            age += "/";
            age += TextUtils.isEmpty(item.getPlayerHeight()) ? "-cm" : item.getPlayerHeight() + "cm";
            age += "/";
            age += TextUtils.isEmpty(item.getPlayerWeight()) ? "-kg" : item.getPlayerWeight() + "kg";
            ((TextView) helper.getView(R.id.tv_age)).setText(age);
            ((TextView) helper.getView(R.id.tv_type)).setText(item.getTypeName());
            String transferTeam = item.getTransferTeamCnAlias();
            // Team aliases longer than 5 characters keep their first 5 plus "...".
            if (!TextUtils.isEmpty(transferTeam) && transferTeam.length() > 5) {
                transferTeam = transferTeam.substring(0, 5)+"...";
            }
            ((TextView) helper.getView(R.id.tv_comeform)).setText(transferTeam);//球队名
            ((TextView) helper.getView(R.id.tv_time)).setText(item.getStartTime().split(" ")[0]);
            ((TextView) helper.getView(R.id.tv_money)).setText(Html.fromHtml(getFeeString(item, row)));

        }
    }
}
