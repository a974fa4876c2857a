/*
 * Binds one match-schedule row per MatchPlanBean into the z_m2 layout, showing team names, logos,
 * kick-off time and a reservation button. Row taps and reservation-button taps are both forwarded
 * to the OnAnchorItemClickListener from the constructor, so the adapter holds no selection state
 * of its own. The match status drives what is shown: status 1 shows a kick-off label, status 2
 * swaps the button for the layout_anchor1 block, and other statuses show a status or booking label
 * on the button. For basketball, the host and guest sides are drawn in swapped positions.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchPlanBean;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.help.OnAnchorItemClickListener;
import com.fennovik.android1.score.utils.Constants;

import java.text.SimpleDateFormat;

public class FootballMatchHeadAdapter extends BaseQuickAdapter<MatchPlanBean, BaseViewHolder> {
    private Context mContext;
    private OnAnchorItemClickListener<MatchPlanBean> listener;

    public FootballMatchHeadAdapter(Context mContext, OnAnchorItemClickListener<MatchPlanBean> listener) {
        super(R.layout.z_m2);
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * Parses an epoch-millisecond string and formats it with the given pattern in the device's
     * default time zone. Any failure, such as a non-numeric or null input, is printed and gives
     * "", so callers must accept an empty result.
     */
    private String millisToDate(String stringMillis, String pattern) {
        try {
            java.util.Date date = new java.util.Date(Long.valueOf(stringMillis));
            return new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MatchPlanBean item, final int pos) {
        // The whole row reports the bound item together with its adapter position to
        // onAnchorClick.
        helper.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                listener.onAnchorClick(item, pos);
            }
        });
        // The reservation button vibrates first and then reports the adapter itself, the button
        // view and the position. The listener decides what a reservation does.
        helper.getView(R.id.tvReservation).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                VibratorManager.INSTANCE.vibrate();
                listener.onItemClick(FootballMatchHeadAdapter.this, helper.getView(R.id.tvReservation), pos);
            }
        });


        // Names are passed through SubStringUtil.truncate with a limit of 7 before display.
        helper.setText(R.id.tv_league_name, item.getRound());
        helper.setText(R.id.tv_guest_name, SubStringUtil.truncate(item.getGuestTeamName(), 7));
        helper.setText(R.id.tv_host_name2, SubStringUtil.truncate(item.getHostTeamName(),7));
        // For basketball, these lines overwrite the two names set just above, putting the host
        // name in the guest slot and the guest name in the host slot. The logo block below swaps
        // the same way, so each name stays paired with its own logo.
        if (item.getSportType() == Constants.SportType.BASKETBALL) {
            helper.setText(R.id.tv_host_name2, SubStringUtil.truncate(item.getGuestTeamName(),7));
            helper.setText(R.id.tv_guest_name, SubStringUtil.truncate(item.getHostTeamName(),7));
        }
        if (item.getSportType() == Constants.SportType.BASKETBALL) {
            ImgLoadUtil.loadMipmapImage(mContext, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
            ImgLoadUtil.loadMipmapImage(mContext, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));
        } else {
            ImgLoadUtil.loadMipmapImage(mContext, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_host_logo));
            ImgLoadUtil.loadMipmapImage(mContext, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_guest_logo));
        }
        TextView tvTime = (TextView) helper.getView(R.id.tv_time);
        TextView tvReservation = (TextView) helper.getView(R.id.tvReservation);
        // matchTime is turned into a string so that it can go through millisToDate and
        // StringParser.
        String millis = item.getMatchTime() + "";
        int status = item.getStatus();
        // Only status 1 gets a kick-off label. Every other status hides it with INVISIBLE rather
        // than GONE, so the row keeps the label's space.
        if (status == 1) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Each day is reduced to an eight-digit yyyyMMdd integer, so two values are equal only
            // on the same calendar day. "Tomorrow" is the current time plus 86400000 ms, which is
            // 24 hours.
            int matchDate = StringParser.toInt(millisToDate(millis, "yyyyMMdd"));
            int today = StringParser.toInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));
            int tomorrow = StringParser.toInt(millisToDate((System.currentTimeMillis() + 86400000L) + "", "yyyyMMdd"));
            //今天
            if (matchDate == today) {
                builder.append("今天").append("\n").append(millisToDate(millis, "HH:mm"));
            } else if (matchDate == tomorrow) {
                //明天
                builder.append("明天").append("\n").append(millisToDate(millis, "HH:mm"));
            } else {
                //往后
                builder.append(millisToDate(millis, "MM-dd")).append("\n").append(millisToDate(millis, "HH:mm"));
            }
            tvTime.setText(builder);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.INVISIBLE);
        }
        //查看是预约/比分
        if (status == 2) {
            // Status 2 replaces the reservation button with the layout_anchor1 block. The else
            // branch restores both views, because recycled rows may still carry the other state.
            tvReservation.setVisibility(View.GONE);
            helper.setVisibleGone(R.id.layout_anchor1, true);
        } else {
            tvReservation.setVisibility(View.VISIBLE);
            helper.setVisibleGone(R.id.layout_anchor1, false);

            try {
                //详细赛程状态
                if (status == 3) {
                    //历史赛事、状态文字
                    tvReservation.setText(item.getStatusName() + "");
                    tvReservation.setBackgroundResource(R.drawable.z_x);
                } else {
                    //未开赛,状态 1 开赛前5分钟
                    if (item.isUserIsAppointment()) {
                        tvReservation.setText("已预约");
                        tvReservation.setBackgroundResource(R.drawable.z_x);
                    } else {
                        // Minutes until kick-off, truncated by integer division. A match 5 min 59
                        // s away gives 5 and shows "未开赛" (not started); one 6 min 30 s away gives
                        // 6 and shows "预约" (reserve) on the z_u background. Past kick-off times
                        // give values of 0 or less and also fall into the first branch.
                        long diff = (StringParser.toLong(millis) - System.currentTimeMillis()) / (60 * 1000);
                        if (diff <= 5) {
                            tvReservation.setText("未开赛");
                            tvReservation.setBackgroundResource(R.drawable.z_x);
                        } else {
                            tvReservation.setText("预约");
                            tvReservation.setBackgroundResource(R.drawable.z_u);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
