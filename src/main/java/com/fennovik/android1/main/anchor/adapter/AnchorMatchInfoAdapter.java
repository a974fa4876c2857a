/*
 * Binds match rows: kick-off time, league, team logos and names, score, a status label and a
 * booking button, plus up to three anchor avatars for a live match. The status string drives every
 * branch: "1" is not started, "2" is in progress, and any other value is treated as finished.
 * Clicks on the booking button and the anchor strip are registered as child clicks, and
 * setAppointmentButton lets a caller restyle one button after the booking state changes.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnchorMatchInfoAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {

    private int displayType;

    public AnchorMatchInfoAdapter(@Nullable List<MatchInfo> data, int displayType) {
        super(R.layout.k_4, data);
        this.displayType = displayType;
    }

    /**
     * Reads the string as epoch milliseconds and formats it as HH:mm in the device's default time
     * zone, e.g. "3600000" gives "01:00" when that zone is UTC. A null or non-numeric string makes
     * Long.valueOf throw, and the method returns an empty string.
     */
    private String formatMatchTime(String dateString) {
        try {
            Date date = new Date(Long.valueOf(dateString));
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int position) {
        if (item == null) {
            return;
        }

        //时间
        helper.setText(R.id.tv_time, formatMatchTime(item.getMatchTime()));
        //联赛
        helper.setText(R.id.tv_league, item.getLeagueName());
        //主队logo
        ImgLoadUtil.loadIconImage(mContext, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_host));
        //客队logo
        ImgLoadUtil.loadIconImage(mContext, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_guest));
        //主队名称
        helper.setText(R.id.tv_name_host, SubStringUtil.truncate(item.getHostTeamName(), 7));
        //客队名称
        helper.setText(R.id.tv_name_guest, SubStringUtil.truncate(item.getGuestTeamName(), 7));
        // Not started: the per-team score views show "-". Any other status writes the combined
        // host-guest score into tv_score and each team's score into its own view, e.g. 2 and 1
        // give "2-1", "2" and "1".
        if ("1".equals(item.getStatus())) {
            //未开赛
            try {
                helper.setTextColor(R.id.tv_score_host, Color.parseColor("#959db0"));
                helper.setTextColor(R.id.tv_score_guest, Color.parseColor("#959db0"));
                helper.setText(R.id.tv_score_host, "-");
                helper.setText(R.id.tv_score_guest, "-");

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                helper.setTextColor(R.id.tv_score, Color.parseColor("#3a3a3c"));
                helper.setText(R.id.tv_score, item.getHostTeamScore() + "-" + item.getGuestTeamScore());

                helper.setTextColor(R.id.tv_score_host, Color.parseColor("#9f6324"));
                helper.setTextColor(R.id.tv_score_guest, Color.parseColor("#9f6324"));
                helper.setText(R.id.tv_score_host, "" + item.getHostTeamScore());
                helper.setText(R.id.tv_score_guest, "" + item.getGuestTeamScore());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        TextView tvAppointment = helper.getView(R.id.tv_appointment);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Views are recycled, so the button, the status colour, the anchor layout and the anchor
        // count are reset first, and each branch below turns on only what it needs.
        tvAppointment.setVisibility(View.VISIBLE);
        // The layout's original text colours are saved once in a tag on the view itself, keyed by
        // its id, so they can be restored after the in-progress branch has turned the label red;
        // without this a recycled row would keep the red.
        if (tvStatus.getTag(R.id.tv_status) == null) {
            tvStatus.setTag(R.id.tv_status, tvStatus.getTextColors());
        }
        tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.tv_status));
        // setVisible(false) leaves the anchor strip invisible but still taking space, while
        // setGone(false) removes the count view from the layout.
        helper.setVisible(R.id.layout_anchor1, false);
        helper.setGone(R.id.tv_anchor_count, false);
        if ("1".equals(item.getStatus())) {
            //未开赛
            boolean appointment = item.isUserIsAppointment();
            tvStatus.setText("未");
            if (appointment) {
                //已预约
                tvAppointment.setBackgroundResource(R.drawable.z_uf);
                tvAppointment.setTextColor(Color.parseColor("#b6bccb"));
                tvAppointment.setText("已预约");

            } else {
                if (!item.enableAppointment()) {
                    //不可预约,隐藏
                    tvAppointment.setVisibility(View.GONE);
                } else {
                    //可以预约,显示预约按钮
                    tvAppointment.setBackgroundResource(R.drawable.z_un);
                    tvAppointment.setTextColor(Color.parseColor("#ffffff"));
                    tvAppointment.setText("预约");
                }
            }
        } else if ("2".equals(item.getStatus())) {
            //进行中
            tvAppointment.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_status, Color.parseColor("#f26161"));
            tvStatus.setText("进行中");
            try {
                // A non-empty anchor list switches the label to live and shows the count, e.g. 5
                // anchors gives "5位主播". A null list throws inside the try; the exception is caught
                // and printed, and the label stays as in progress.
                List<AnchorInfo2> anchors = item.getAnchors();
                if (!anchors.isEmpty()) {
                    tvStatus.setText("直播中");
                    helper.setGone(R.id.tv_anchor_count, true);
                    helper.setText(R.id.tv_anchor_count, anchors.size() + "位主播");
                    helper.setVisible(R.id.layout_anchor1, true);
                    // setGone(id, true) shows the view, so avatar slots appear one per anchor up
                    // to three; with 5 anchors all three slots show the first three head images.
                    helper.setGone(R.id.iv_anchor1, anchors.size() > 0);
                    helper.setGone(R.id.iv_anchor2, anchors.size() > 1);
                    helper.setGone(R.id.iv_anchor3, anchors.size() > 2);
                    if (anchors.size() == 1) {
                        ImgLoadUtil.loadAvatarImage(mContext, anchors.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                    } else if (anchors.size() == 2) {
                        ImgLoadUtil.loadAvatarImage(mContext, anchors.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                        ImgLoadUtil.loadAvatarImage(mContext, anchors.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                    } else if (anchors.size() >= 3) {
                        ImgLoadUtil.loadAvatarImage(mContext, anchors.get(0).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor1));
                        ImgLoadUtil.loadAvatarImage(mContext, anchors.get(1).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor2));
                        ImgLoadUtil.loadAvatarImage(mContext, anchors.get(2).getHeadImageUrl(), (ImageView) helper.getView(R.id.iv_anchor3));
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Finished: the button stays visible from the reset above and is restyled as an ended
            // label.
            tvAppointment.setText("已结束");
            tvAppointment.setTextColor(Color.parseColor("#b6bccb"));
            tvAppointment.setBackgroundResource(R.drawable.z_xf);

            tvStatus.setText("完");
        }
        //预约
        helper.addOnClickListener(R.id.tv_appointment, R.id.layout_anchor1);


    }

    /**
     * Applies the same booked and unbooked styles that convert uses for a not-started match,
     * chosen only by isUserIsAppointment, so a caller can update one button in place. It does not
     * check enableAppointment.
     */
    public void setAppointmentButton(TextView tvAppointment, MatchInfo item) {
        try {
            if (item.isUserIsAppointment()) {
                tvAppointment.setBackgroundResource(R.drawable.z_uf);
                tvAppointment.setTextColor(Color.parseColor("#b6bccb"));
                tvAppointment.setText("已预约");
            } else {
                tvAppointment.setBackgroundResource(R.drawable.z_un);
                tvAppointment.setTextColor(Color.parseColor("#ffffff"));
                tvAppointment.setText("预约");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
