/*
 * Binds one invite tier per row: a numbered title with the required registration count, up to four
 * reward blocks shown only when their count is positive, the current progress, and a claim button
 * styled from the tier status. Counts arrive as strings and are parsed through StringParser before
 * each visibility check. Each reward block either shows its views and text or hides them and
 * clears the text, so recycled rows carry no earlier tier's values, and the claim button is
 * registered as a child click for the caller's listener.
 */
package com.fennovik.android1.main.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.utils.VipConfigUtils;
import com.fennovik.android1.main.R;

import java.util.List;

public class LiveActivitiesInviteAdapter extends BaseQuickAdapter<LiveActivitiesInvite, BaseViewHolder> {

    public LiveActivitiesInviteAdapter(List<LiveActivitiesInvite> data) {
        super(R.layout.y_q, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActivitiesInvite item, int position) {
        /*
         * 标题
         * */
        TextView tvTitle = helper.getView(R.id.tvTitle);
        /*
         * 球钻
         * */
        TextView tvQiuzuan = helper.getView(R.id.tvQiuzuan);
        LinearLayout llQiuzuan = helper.getView(R.id.llQiuzuan);
        ImageView ivQiuzuan = helper.getView(R.id.ivQiuzuan);
        TextView tvQiuzuanCount = helper.getView(R.id.tvQiuzuanCount);
        /*
         * 喇叭
         * */
        TextView tvHorn = helper.getView(R.id.tvHorn);
        LinearLayout llHorn = helper.getView(R.id.llHorn);
        ImageView ivHorn = helper.getView(R.id.ivHorn);
        TextView tvHornCount = helper.getView(R.id.tvHornCount);
        /*
         * 会员
         * */
        TextView tvVip = helper.getView(R.id.tvVip);
        LinearLayout llVip = helper.getView(R.id.llVip);
        ImageView ivVip = helper.getView(R.id.ivVip);
        TextView tvVipCount = helper.getView(R.id.tvVipCount);
        /*
         * 彩色弹幕
         * */
        TextView tvBarrage = helper.getView(R.id.tvBarrage);
        LinearLayout llBarrage = helper.getView(R.id.llBarrage);
        ImageView ivBarrage = helper.getView(R.id.ivBarrage);
        TextView tvBarrageCount = helper.getView(R.id.tvBarrageCount);
        /*
         * 进度
         * */
        TextView tvProgress = helper.getView(R.id.tvReceiveProgress);
        /*
         * 领取按钮
         * */
        TextView tvReceive = helper.getView(R.id.tvReceive);
        /*
         * 数据
         * */
        View line = helper.getView(R.id.line);
        //显示分割线
        line.setVisibility(position != this.getItemCount() - 1 ? View.VISIBLE : View.INVISIBLE);

        // Kept as the raw string, so title and progress show it exactly as received.
        String regCount = item.getRequiredRegCount();

        // Tier numbers are 1-based from the row position, e.g. position 0 with a required count of
        // "3" gives "SP1· 邀请3位好友注册".
        tvTitle.setText("SP" + (position + 1) + "· 邀请" + regCount + "位好友注册");

        // This block shows only the 球钻 label when the count is positive; the count itself is not
        // printed, unlike the horn and barrage blocks.
        long qzCount = StringParser.parseLong(item.getQzCount());
        if (qzCount > 0) {
            tvQiuzuan.setVisibility(View.VISIBLE);
            llQiuzuan.setVisibility(View.VISIBLE);
            ivQiuzuan.setVisibility(View.VISIBLE);
            tvQiuzuanCount.setText("球钻");
        } else {
            tvQiuzuan.setVisibility(View.GONE);
            llQiuzuan.setVisibility(View.GONE);
            ivQiuzuan.setVisibility(View.GONE);
            tvQiuzuanCount.setText("");
        }

        // A horn count of 5 prints "x5"; zero or less hides the block.
        long hornCount = StringParser.parseLong(item.getHornCount());
        if (hornCount > 0) {
            tvHorn.setVisibility(View.VISIBLE);
            llHorn.setVisibility(View.VISIBLE);
            ivHorn.setVisibility(View.VISIBLE);
            tvHornCount.setText("x" + hornCount);
        } else {
            tvHorn.setVisibility(View.GONE);
            llHorn.setVisibility(View.GONE);
            ivHorn.setVisibility(View.GONE);
            tvHornCount.setText("");
        }

        // The VIP block needs both a level icon id above -1 and a positive day count; e.g. 30 days
        // prints "30天" beside "贵族" plus the level name.
        int nobilityId = StringParser.parseInt(item.getNobilityId());
        int resId = VipConfigUtils.getIconRes(nobilityId);
        String txt = VipConfigUtils.getLevelName(nobilityId);
        long nobilityExpire = StringParser.parseLong(item.getNobExpDays());
        if (resId > -1 && nobilityExpire > 0) {
            tvVip.setVisibility(View.VISIBLE);
            llVip.setVisibility(View.VISIBLE);
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(resId);
            tvVip.setText("贵族" + txt);
            tvVipCount.setText(nobilityExpire + "天");
        } else {
            tvVip.setVisibility(View.GONE);
            llVip.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            tvVip.setText("");
            tvVipCount.setText("");
        }

        long barrageCount = StringParser.parseLong(item.getColorCount());
        if (barrageCount > 0) {
            tvBarrage.setVisibility(View.VISIBLE);
            llBarrage.setVisibility(View.VISIBLE);
            ivBarrage.setVisibility(View.VISIBLE);
            tvBarrageCount.setText("x" + barrageCount);
        } else {
            tvBarrage.setVisibility(View.GONE);
            llBarrage.setVisibility(View.GONE);
            ivBarrage.setVisibility(View.GONE);
            tvBarrageCount.setText("");
        }

        // Shows received over required, e.g. "1/3"; both values are printed as given, without
        // parsing.
        tvProgress.setText(item.getRegCount() + "/" + regCount);
        String st = item.getStatus();
        // Status "2" shows 已领取 in white, "1" shows 领取 in white on a different background, and
        // anything else, null included, shows 未完成 with gold text.
        if ("2".equals(st)) {
            tvReceive.setText("已领取");
            tvReceive.setTextColor(Color.WHITE);
            tvReceive.setBackgroundResource(R.drawable.z_yz);
        } else if ("1".equals(st)) {
            tvReceive.setText("领取");
            tvReceive.setTextColor(Color.WHITE);
            tvReceive.setBackgroundResource(R.drawable.z_up);
        } else {
            tvReceive.setText("未完成");
            tvReceive.setTextColor(0xFFD2A65F);
            tvReceive.setBackgroundResource(R.drawable.z_yp);
        }
        // The child click is registered for every status, so it also fires on claimed and
        // unfinished rows.
        helper.addOnClickListener(R.id.tvReceive);
    }
}
