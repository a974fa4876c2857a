/*
 * Binds MatchInfo entries to item_my_reservation rows: league, kick-off time or a status word,
 * team names and logos, scores, a reserve button and a strip of anchor avatars. Because holders
 * are recycled, each bind first resets every view a status can change (date colour and visibility,
 * score layout, anchor strip and count). Only then does it apply the changes for the match status.
 * Sport type "2" swaps host and guest between sides A and B for scores, names and logos.
 */
package com.fennovik.android1.main.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.main.R;
import com.fennovik.android1.manager.VibratorManager;

import java.util.List;

public class MyReservationRcvAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {
    public MyReservationRcvAdapter(List<MatchInfo> list) {
        super(R.layout.item_my_reservation, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int position) {
        TextView tvLeague = helper.getView(R.id.tvLeague);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvReservation = helper.getView(R.id.tvReservation);
        TextView tvNameA = helper.getView(R.id.tvNameA);
        ImageView ivLogoA = helper.getView(R.id.ivLogoA);
        TextView tvNameB = helper.getView(R.id.tvNameB);
        ImageView ivLogoB = helper.getView(R.id.ivLogoB);
        TextView tvAnchorCount = helper.getView(R.id.tvAnchorCount);
        LinearLayout llAnchors = helper.getView(R.id.llAnchors);

        tvNameA.getPaint().setFakeBoldText(true);
        tvNameB.getPaint().setFakeBoldText(true);
        View layout_score = helper.getView(R.id.layout_score);
        ImageView iv_left = helper.getView(R.id.iv_left);
        TextView tvScoreA = helper.getView(R.id.tvScoreA);
        TextView tvScoreB = helper.getView(R.id.tvScoreB);
        View layout_ing = helper.getView(R.id.layout_ing);
        ImageView iv_ring = helper.getView(R.id.iv_ing);

        // Child clicks on the button and on the anchors area go to the base adapter's item-child
        // click listener, so the hosting screen, not this class, reacts to reserving.
        helper.addOnClickListener(R.id.tvReservation, R.id.layoutAnchors);
        VibratorManager.INSTANCE.attachFeedback(helper.getView(R.id.tvReservation));


        /**
         * 联赛名称
         */
        tvLeague.setText(item.getLeagueName());
        /**
         * 比赛时间
         */
        String date = TimeUtil.formatTime(StringParser.toDate(item.getMatchTime()), "HH:mm");
        tvDate.setText(DefaultV.orDefault(date, item.getMatchTime()));
        // The layout's date colour is kept on the view when it is first bound, and restored on
        // every later bind.
        ColorStateList dateColors = (ColorStateList) tvDate.getTag(R.id.tvDate);
        // The saved colours are tagged under the view's own id, so this branch runs only on the
        // first bind of a holder, before any status colour has touched it.
        if (dateColors == null) {
            dateColors = tvDate.getTextColors();
            tvDate.setTag(R.id.tvDate, dateColors);
        }
        // Restoring the layout colour and visibility here undoes the red status colour and the
        // hidden date that an earlier item may have left on this recycled view.
        tvDate.setTextColor(dateColors);
        tvDate.setVisibility(View.VISIBLE);

        String status = item.getStatus();
        String hghc = item.getHostTeamScore();
        String ghhc = item.getGuestTeamScore();
        // Scores are shown from the parsed ints rather than the raw strings, so the text is
        // whatever StringParser.toInt yields for each score.
        int hghcInt = StringParser.toInt(hghc);
        int ghhcInt = StringParser.toInt(ghhc);
        String phghc = "" + hghcInt;
        String pghhc = "" + ghhcInt;
        // Sport type "2" puts the guest on side A and the host on side B, here for scores and
        // below for names and logos; host 3 and guest 1 then shows A as 1 and B as 3.
        if ("2".equals(item.getSportType())) {
            tvScoreA.setText(pghhc);
            tvScoreB.setText(phghc);
        } else {
            tvScoreA.setText(phghc);
            tvScoreB.setText(pghhc);
        }
        // Scores start hidden; only statuses 2 and 3 show them again.
        layout_score.setVisibility(View.GONE);

        /**
         * 已预约/预约按钮
         */
        boolean userIsAppointment = item.isUserIsAppointment();
        tvReservation.setBackgroundResource(userIsAppointment ? R.drawable.bg_reserved : R.drawable.bg_reserve);
        tvReservation.setTextColor(Color.parseColor(userIsAppointment ? "#b6bccb" : "#ffffff"));
        tvReservation.setText(userIsAppointment ? "已预约" : "预约");


        // Status 1, not started: status codes 40 to 43 replace the HH:mm time with a red
        // cancelled, postponed, delayed or interrupted word, and any other code keeps the time.
        // The reserve button stays visible.
        if ("1".equals(status)) {//未开赛
            String minute = item.getStatusCode();
            if ("40".equals(minute)) {//取消
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("取消");
            } else if ("41".equals(minute)) {//延期
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("延期");
            } else if ("42".equals(minute)) {//推迟
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("推迟");
            } else if ("43".equals(minute)) {//中断
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("中断");
            }
            tvReservation.setVisibility(View.VISIBLE);
            layout_score.setVisibility(View.GONE);
            layout_ing.setVisibility(View.GONE);
        } else if ("2".equals(status)) {//进行中
            tvDate.setVisibility(View.GONE);
            layout_ing.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.ic_match_ing).into(iv_ring);
            tvReservation.setVisibility(View.GONE);
            layout_score.setVisibility(View.VISIBLE);
        } else if ("3".equals(status)) {//完场
            tvDate.setText("完场");
            layout_ing.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);
            layout_score.setVisibility(View.VISIBLE);
        } else if ("4".equals(status)) {//取消,延期等状态
            tvDate.setTextColor(0xfff26161);
            tvDate.setText("取消");
            layout_ing.setVisibility(View.GONE);
            tvReservation.setVisibility(View.VISIBLE);
            layout_score.setVisibility(View.GONE);
        }

        if ("2".equals(item.getSportType())) {
            ImgLoadUtil.loadMipmapImage(mContext, item.getGuestTeamLogo(), ivLogoA);
            tvNameA.setText(SubStringUtil.truncate(item.getGuestTeamName(), 7));

            ImgLoadUtil.loadMipmapImage(mContext, item.getHostTeamLogo(), ivLogoB);
            tvNameB.setText(SubStringUtil.truncate(item.getHostTeamName(), 7));
        } else {
            ImgLoadUtil.loadMipmapImage(mContext, item.getHostTeamLogo(), ivLogoA);
            tvNameA.setText(SubStringUtil.truncate(item.getHostTeamName(), 7));

            ImgLoadUtil.loadMipmapImage(mContext, item.getGuestTeamLogo(), ivLogoB);
            tvNameB.setText(SubStringUtil.truncate(item.getGuestTeamName(), 7));
        }

        /**
         * 主播列表处理
         */
        tvAnchorCount.setVisibility(View.INVISIBLE);
        // The anchor strip is reset on every bind. The count text is emptied and made invisible,
        // which keeps its space. The old avatars are removed, and the strip's right margin goes
        // back to dp_0.
        tvAnchorCount.setText("");
        llAnchors.removeAllViews();
        LinearLayout.LayoutParams anchorLlParams = (LinearLayout.LayoutParams) llAnchors.getLayoutParams();
        anchorLlParams.rightMargin = (int) (mContext.getResources().getDimension(R.dimen.dp_0));
        llAnchors.setLayoutParams(anchorLlParams);
        // dp13 is each avatar's width and height, and dp1 is its padding inside the bg_anchor_head
        // background.
        final int dp13 = (int) mContext.getResources().getDimension(R.dimen.dp_13);
        final int dp1 = (int) mContext.getResources().getDimension(R.dimen.dp_1);
        // The first avatar gets no left margin. The rest share one headLlParams object, whose left
        // margin is set in each branch below before any avatar uses it.
        LinearLayout.LayoutParams firstHeadLlParams = new LinearLayout.LayoutParams(dp13, dp13);
        firstHeadLlParams.leftMargin = 0;
        LinearLayout.LayoutParams headLlParams = new LinearLayout.LayoutParams(dp13, dp13);
        headLlParams.leftMargin = (int) (mContext.getResources().getDimension(R.dimen.dp_2));
        // BaseViewHolder.setGone with false hides the anchors area, so it stays gone unless the
        // anchor list is non-empty.
        helper.setGone(R.id.layoutAnchors, false);
        List<AnchorInfo2> anchorList = item.getAnchors();
        if (anchorList != null && anchorList.size() > 0) {
            helper.setGone(R.id.layoutAnchors, true);
            int count = anchorList.size();
            // With more than three anchors, only the first three avatars are drawn, overlapped
            // through the dp_m_5 left margin, and the count text shows the total. With 5 anchors,
            // three avatars appear next to "5位主播", and a dp_4 right margin separates the two.
            if (count > 3) {
                headLlParams.leftMargin = (int) (mContext.getResources().getDimension(R.dimen.dp_m_5));
                for (int i = 0; i < 3; i++) {
                    STCircleImageView headImg = new STCircleImageView(mContext);
                    headImg.setPadding(dp1, dp1, dp1, dp1);
                    headImg.setBackgroundResource(R.drawable.bg_anchor_head);
                    headImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImgLoadUtil.loadDefaultImage(mContext, anchorList.get(i).getHeadImageUrl(), headImg);
                    if (i == 0) {
                        headImg.setLayoutParams(firstHeadLlParams);
                    } else {
                        headImg.setLayoutParams(headLlParams);
                    }
                    llAnchors.addView(headImg);
                }
                tvAnchorCount.setText(count + "位主播");
                tvAnchorCount.setVisibility(View.VISIBLE);
                anchorLlParams.rightMargin = (int) (mContext.getResources().getDimension(R.dimen.dp_4));
                llAnchors.setLayoutParams(anchorLlParams);
            } else {
                // With three or fewer anchors, every avatar, the first included, uses the dp_2
                // gap, and the count stays hidden.
                headLlParams.leftMargin = (int) (mContext.getResources().getDimension(R.dimen.dp_2));
                for (int i = 0; i < count; i++) {
                    STCircleImageView headImg = new STCircleImageView(mContext);
                    headImg.setPadding(dp1, dp1, dp1, dp1);
                    headImg.setBackgroundResource(R.drawable.bg_anchor_head);
                    headImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImgLoadUtil.loadDefaultImage(mContext, anchorList.get(i).getHeadImageUrl(), headImg);
                    headImg.setLayoutParams(headLlParams);
                    llAnchors.addView(headImg);
                }
                tvAnchorCount.setVisibility(View.INVISIBLE);
                tvAnchorCount.setText("");
                anchorLlParams.rightMargin = (int) (mContext.getResources().getDimension(R.dimen.dp_0));
                llAnchors.setLayoutParams(anchorLlParams);
            }
        }


        View convertView = helper.itemView;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) convertView.getLayoutParams();
        // Every row has 8dp side margins and an 8dp top gap, except position 0, which gets no top
        // margin.
        if (position == 0) {
            lp.setMargins(DisplayUtil.dp2px(8), DisplayUtil.dp2px(0),
                    DisplayUtil.dp2px(8), 0);
        } else {
            lp.setMargins(DisplayUtil.dp2px(8), DisplayUtil.dp2px(8),
                    DisplayUtil.dp2px(8), 0);
        }
        convertView.setLayoutParams(lp);
    }
}
