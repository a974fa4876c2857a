/*
 * Binds a simpler match card than the first helper. It has no anchor avatars, shows the kickoff as
 * one "MM-dd HH:mm" line, and changes only the text and background of the reservation button. The
 * constructor hands the RecyclerView, data and listener to the base helper, which creates or
 * reuses the horizontal adapter that calls bindItem for each row. Booked state comes from
 * UserResourceRepository.userResources. The footer tap posts true on the "MAIN_SELECT_MATCH_TAB"
 * LiveEventBus key.
 */
package com.fennovik.android1.main.ui.adapter.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.supportappcompat.widget.SkinCompatTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatch;
import com.fennovik.android1.baselib.data.live.data.entity.UserResources;
import com.fennovik.android1.baselib.repository.UserResourceRepository;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Uses the same footer layout as the first helper and has no header, since getHeaderLayoutId
 * returns 0.
 */
public class AnchorHotMatchGroupHelper2 extends HorizentalRecycleViewGroupHelper<AnchorHotMatch> {

    public AnchorHotMatchGroupHelper2(RecyclerView recyclerView, List<AnchorHotMatch> data, OnAnchorItemClickListener<AnchorHotMatch> l) {
        super(recyclerView, data, l);
    }

    private static void postSelectMatchTab(View v) {
        LiveEventBus.get("MAIN_SELECT_MATCH_TAB", Boolean.class).post(true);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.d_z;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.d_k;
    }

    @Override
    public void initFooterView(View footerView) {
        footerView.setOnClickListener(v -> {
            postSelectMatchTab(v);
        });
    }

    @Override
    public void bindItem(BaseViewHolder holder, AnchorHotMatch item, final int position) {
        // Sets the booked flag when the decimal text of a booked id equals the match id. The flag
        // is never reset in this method.
        UserResources userResources = UserResourceRepository.userResources;
        if (userResources != null) {
            if (userResources.getBookMatchIds() != null) {
                int[] bookMatchIds = UserResourceRepository.userResources.getBookMatchIds();
                for (int i : bookMatchIds) {
                    if (("" + i).equals(item.getMatchId())) {
                        item.setUserIsAppointment(true);
                    }
                }
            }
        }
        // The reported position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item, position);
            }
        });
        // Reservation-button taps reach itemClickListener.onChildClick through the adapter's
        // child-click listener, which each bind sets again.
        holder.addOnClickListener(R.id.tvReservation);
        adapter.setOnItemChildClickListener((adapter1, view, position1) -> onItemChildClick(adapter1, view, position1));

        TextView host_score = holder.getView(R.id.tv_host_score);
        TextView guest_score = holder.getView(R.id.tv_guest_score);
        StringParser.toInt(item.getHostTeamScore());
        StringParser.toInt(item.getGuestTeamScore());
        holder.setText(R.id.tv_host_name2, SubStringUtil.truncate(item.getHostTeamName(), 7));
        host_score.setText(item.getHostTeamScore());
        holder.setText(R.id.tv_guest_name, SubStringUtil.truncate(item.getGuestTeamName(), 7));
        guest_score.setText(item.getGuestTeamScore());
        ImgLoadUtil.loadMipmapImage(context, item.getHostTeamLogo(), (ImageView) holder.getView(R.id.iv_host_logo));
        ImgLoadUtil.loadMipmapImage(context, item.getGuestTeamLogo(), (ImageView) holder.getView(R.id.iv_guest_logo));
        TextView tv_time = holder.getView(R.id.tv_time);
        SkinCompatTextView tvReservation = holder.getView(R.id.tvReservation);
        // The league name goes to tv_league_name here, where the first helper writes to tv_league.
        holder.setText(R.id.tv_league_name, item.getLeagueName());
        String status = item.getStatus();
        // For status "2" or "3" only the scores are shown; every other status shows the time and
        // the reservation button.
        if ("3".equals(status) || "2".equals(status)) {
            host_score.setVisibility(View.VISIBLE);
            guest_score.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);
        } else {
            host_score.setVisibility(View.GONE);
            guest_score.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            tvReservation.setVisibility(View.VISIBLE);
            String matchTime = item.getMatchTime();
            try {
                // formatTime returns an empty string for an unparsable time, so the label is then
                // blank rather than the bind failing.
                tv_time.setText(formatTime(matchTime, "MM-dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean userIsAppointment = item.isUserIsAppointment();
            try {
                if (userIsAppointment) {
                    tvReservation.setText("已预约");
                    tvReservation.setBackgroundResource(R.drawable.z_u);
                } else {
                    // The minutes remaining truncate toward zero. Five or fewer minutes left, or a
                    // kickoff already passed, shows "未开赛"; otherwise the button shows "预约". Both
                    // cases use the z_x background, and only the booked state uses z_u.
                    long matchTimeLong = StringParser.toLong(matchTime);
                    long time = (matchTimeLong - System.currentTimeMillis()) / (1000 * 60);
                    if (time <= 5) {
                        tvReservation.setText("未开赛");
                        tvReservation.setBackgroundResource(R.drawable.z_x);
                    } else {
                        tvReservation.setText("预约");
                        tvReservation.setBackgroundResource(R.drawable.z_x);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns an epoch-millisecond string into the given pattern in the default time zone, and
     * returns an empty string on any parse failure.
     */
    private String formatTime(String date, String format) {
        try {
            Date d = new Date(Long.valueOf(date));
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public void initHeaderView(View headerView) {

    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        itemClickListener.onChildClick(adapter, view, position);
    }


}
