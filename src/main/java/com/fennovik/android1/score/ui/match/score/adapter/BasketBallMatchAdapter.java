/*
 * Binds each AnchorHotMatch to an item_basketball_match row in a BaseQuickAdapter list. convert
 * places the two teams left and right, swapped when sportType is "2", and shows up to four anchor
 * avatars. It then splits on match status: "2" or "3" shows the scores, and any other status shows
 * a day-and-time label plus a reservation button. That button's state depends on the user's
 * appointment flag and the minutes left until kickoff. Taps on tvReservation reach the adapter's
 * child-click listener.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatch;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BasketBallMatchAdapter extends BaseQuickAdapter<AnchorHotMatch, BaseViewHolder> {

    /**
     * Used only for image loading.
     */
    private Context context;

    public BasketBallMatchAdapter(Context context) {
        super(R.layout.item_basketball_match);
        this.context = context;
    }

    /**
     * Reads dateLong as epoch milliseconds and formats it with pattern in the default time zone. A
     * null or non-numeric string prints the stack trace and returns "".
     */
    private String millisToDate(String dateLong, String pattern) {
        try {
            Date date = new Date(Long.valueOf(dateLong));
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorHotMatch item, int position) {
        // A no-op listener on the row root, so a tap on the row itself does nothing here.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Registers the button with BaseQuickAdapter, so its taps go to the adapter's child click
        // listener along with the row position.
        helper.addOnClickListener(R.id.tvReservation);
        TextView tv_host_score = (TextView) helper.getView(R.id.tv_host_score);
        TextView tv_guest_score = (TextView) helper.getView(R.id.tv_guest_score);
        StringParser.parseInt(item.getHostTeamScore());
        StringParser.parseInt(item.getGuestTeamScore());
        // For sportType "2" the guest team fills the left-hand views named host and the host team
        // fills the right-hand ones, with scores and logos swapped to match.
        if ("2".equals(item.getSportType())) {
            // 客场队伍在左边
            helper.setText(R.id.tv_host_name2, SubStringUtil.subString(item.getGuestTeamName(), 7));
            tv_host_score.setText(item.getGuestTeamScore());
            helper.setText(R.id.tv_guest_name, SubStringUtil.subString(item.getHostTeamName(), 7));
            tv_guest_score.setText(item.getHostTeamScore());

            ImgLoadUtil.loadMipmapImage(context, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadMipmapImage(context, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
        } else {
            // 主场队伍在左边
            helper.setText(R.id.tv_host_name2, SubStringUtil.subString(item.getHostTeamName(), 7));
            tv_host_score.setText(item.getHostTeamScore());
            helper.setText(R.id.tv_guest_name, SubStringUtil.subString(item.getGuestTeamName(), 7));
            tv_guest_score.setText(item.getGuestTeamScore());

            ImgLoadUtil.loadMipmapImage(context, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadMipmapImage(context, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
        }
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvReservation = (TextView) helper.getView(R.id.tvReservation);
        helper.setText(R.id.tv_league, item.getLeagueName());
        final List<AnchorInfo> anchors = item.getList();
        // With no anchors this block is skipped. Both status branches below then hide
        // layout_anchor1, so the slots stay out of sight.
        if (!anchors.isEmpty()) {
            try {
                // setGone shows slot i only when there are more than i anchors; for example, three
                // anchors show slots 1 to 3 and hide slot 4.
                helper.setGone(R.id.iv_anchor1, anchors.size() > 0);
                helper.setGone(R.id.iv_anchor2, anchors.size() > 1);
                helper.setGone(R.id.iv_anchor3, anchors.size() > 2);
                helper.setGone(R.id.iv_anchor4, anchors.size() > 3);
                if (anchors.size() == 1) {
                    ImgLoadUtil.loadDefaultImage(context, anchors.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                } else if (anchors.size() == 2) {
                    ImgLoadUtil.loadDefaultImage(context, anchors.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadDefaultImage(context, anchors.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                } else if (anchors.size() == 3) {
                    ImgLoadUtil.loadDefaultImage(context, anchors.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadDefaultImage(context, anchors.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadDefaultImage(context, anchors.get(2).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor3));
                } else if (anchors.size() >= 4) {
                    ImgLoadUtil.loadDefaultImage(context, anchors.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadDefaultImage(context, anchors.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadDefaultImage(context, anchors.get(2).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor3));
                    ImgLoadUtil.loadDefaultImage(context, anchors.get(3).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String matchStatus = item.getStatus();
        // Status "2" or "3" shows the scores and hides the time and reservation views. Any other
        // status does the reverse and never shows the anchor block.
        if ("3".equals(matchStatus) || "2".equals(matchStatus)) {
            tv_host_score.setVisibility(View.VISIBLE);
            tv_guest_score.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);
            helper.setGone(R.id.layout_anchor1, !anchors.isEmpty());
        } else {
            tv_host_score.setVisibility(View.GONE);
            tv_guest_score.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvReservation.setVisibility(View.VISIBLE);
            helper.setGone(R.id.layout_anchor1, false);
            String matchTimeStr = item.getMatchTime();
            try {
                // Days are compared as yyyyMMdd integers, so only the calendar day matters. A
                // match at 23:30 tonight counts as today, and one at 00:10 after midnight counts
                // as tomorrow, which is the day of now plus 24 hours.
                int day1 = StringParser.parseInt(millisToDate(matchTimeStr, "yyyyMMdd"));
                int todayHasPassed = StringParser.parseInt(millisToDate("" + System.currentTimeMillis(), "yyyyMMdd"));
                int dayNext = StringParser.parseInt(millisToDate("" + (System.currentTimeMillis() + 24 * 60 * 60 * 1000), "yyyyMMdd"));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if (day1 == todayHasPassed) {
                    // The first line is the day label in a light grey and the second is the HH:mm
                    // time in a darker grey.
                    builder.append(TextTinter.tint("今天", 0xFF999999)).append("\n").append(TextTinter.tint(millisToDate(matchTimeStr, "HH:mm"), 0xFF333333));
                } else if (day1 == dayNext) {
                    builder.append(TextTinter.tint("明天", 0xFF999999)).append("\n").append(TextTinter.tint(millisToDate(matchTimeStr, "HH:mm"), 0xFF333333));
                } else {
                    builder.append(TextTinter.tint(millisToDate(matchTimeStr, "MM-dd"), 0xFF999999)).append("\n").append(TextTinter.tint(millisToDate(matchTimeStr, "HH:mm"), 0xFF333333));
                }
                tvTime.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An existing appointment always shows the disabled 已预约 state, whatever the time.
            boolean isReservation = item.isUserIsAppointment();
            try {
                if (isReservation) {
                    tvReservation.setText("已预约");
                    tvReservation.setTextColor(Color.parseColor("#b6bccb"));
                    tvReservation.setBackgroundResource(R.drawable.bg_reservation_disabled);
                } else {
                    // Minutes to kickoff, truncated, so 5 min 59 s gives 5 and 6 min gives 6. At 5
                    // or less, including matches already past, the button shows the disabled 未开赛
                    // state. Above 5 it shows the enabled 预约 button.
                    Long date3 = (StringParser.parseLong(matchTimeStr) - System.currentTimeMillis()) / 1000 / 60;
                    if (date3 <= 5) {
                        tvReservation.setText("未开赛");
                        tvReservation.setTextColor(Color.parseColor("#b6bccb"));
                        tvReservation.setBackgroundResource(R.drawable.bg_reservation_disabled);
                    } else {
                        tvReservation.setText("预约");
                        tvReservation.setTextColor(0xFFFFFFFF);
                        tvReservation.setBackgroundResource(R.drawable.bg_reservation_enabled);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
