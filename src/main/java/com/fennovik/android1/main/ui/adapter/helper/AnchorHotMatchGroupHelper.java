/*
 * Binds each match card in a horizontal strip: team names, logos, league, either scores or a
 * kickoff label, a reservation button and up to four anchor avatars. The base helper's adapter
 * calls bindItem for every row. Row taps and reservation-button taps go to the shared
 * OnAnchorItemClickListener, and a footer tap posts true on the "MAIN_SELECT_MATCH_TAB"
 * LiveEventBus key. Booked state is read from the static UserResourceRepository.userResources.
 * Match times are epoch-millisecond strings that formatTime renders in the default time zone.
 */
package com.fennovik.android1.main.ui.adapter.helper;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.supportappcompat.widget.SkinCompatTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.anchor.AnchorInfo;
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
 * Supplies the item and footer layouts to the base helper and has no header, because
 * getHeaderLayoutId returns 0 and the base skips a header for 0.
 */
public class AnchorHotMatchGroupHelper extends HorizentalRecycleViewGroupHelper<AnchorHotMatch> {

    protected AnchorHotMatchGroupHelper() {
        super(null, null, null);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.d_p;
    }

    /**
     * Any observer of the "MAIN_SELECT_MATCH_TAB" key receives true. The view argument plays no
     * part in what is posted.
     */
    private static void postSelectMatchTab(View v) {
        LiveEventBus.get("MAIN_SELECT_MATCH_TAB", Boolean.class).post(true);
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.d_k;
    }

    @Override
    public void initFooterView(View footerView) {
        // Only the footer gets this handler; item rows get theirs in bindItem.
        footerView.setOnClickListener(v -> {
            postSelectMatchTab(v);
        });
    }

    /**
     * Overrides the base bindItem without calling it, so the base half-width margins are never
     * applied to these rows.
     */
    @Override
    public void bindItem(BaseViewHolder holder, AnchorHotMatch item, final int position) {
        // Marks the item as booked when its match id equals the decimal text of any booked id; for
        // example, booked id 1024 matches only the match id "1024". The flag is only ever set
        // here, never cleared, so an item stays marked once it has matched.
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
        // The listener captures the position at bind time, so a later insert or removal without a
        // rebind reports the old index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item, position);
            }
        });
        // Registers the reservation button for child clicks. The adapter-wide child listener set
        // on the next line forwards them to itemClickListener.onChildClick; it is set again on
        // every bind, and each call replaces the previous one.
        holder.addOnClickListener(R.id.tvReservation);
        adapter.setOnItemChildClickListener((adapter1, view, position1) -> onItemChildClick(adapter1, view, position1));

        TextView host_score = holder.getView(R.id.tv_host_score);
        TextView guest_score = holder.getView(R.id.tv_guest_score);
        StringParser.toInt(item.getHostTeamScore());
        StringParser.toInt(item.getGuestTeamScore());
        // Both team names pass through SubStringUtil.truncate with a limit of 7. The score strings
        // are shown exactly as received.
        holder.setText(R.id.tv_host_name2, SubStringUtil.truncate(item.getHostTeamName(), 7));
        host_score.setText(item.getHostTeamScore());
        holder.setText(R.id.tv_guest_name, SubStringUtil.truncate(item.getGuestTeamName(), 7));
        guest_score.setText(item.getGuestTeamScore());
        ImgLoadUtil.loadMipmapImage(context, item.getHostTeamLogo(), (ImageView) holder.getView(R.id.iv_host_logo));
        ImgLoadUtil.loadMipmapImage(context, item.getGuestTeamLogo(), (ImageView) holder.getView(R.id.iv_guest_logo));
        TextView tv_time = holder.getView(R.id.tv_time);
        SkinCompatTextView tvReservation = holder.getView(R.id.tvReservation);
        holder.setText(R.id.tv_league, item.getLeagueName());
        List<AnchorInfo> list = item.getList();
        // Avatar slots are handled only for a non-empty list. With an empty list the slots keep
        // whatever visibility the recycled view already had.
        if (!list.isEmpty()) {
            try {
                // BaseViewHolder.setGone shows the view when the flag is true, so slot n is
                // visible only when the list has at least n entries. A list of 2, for example,
                // shows slots 1 and 2 and hides slots 3 and 4.
                holder.setGone(R.id.iv_anchor1, list.size() > 0);
                holder.setGone(R.id.iv_anchor2, list.size() > 1);
                holder.setGone(R.id.iv_anchor3, list.size() > 2);
                holder.setGone(R.id.iv_anchor4, list.size() > 3);
                // Loads the first min(size, 4) head images into the matching slots, so entries
                // past the fourth are never shown.
                if (list.size() == 1) {
                    ImgLoadUtil.loadDefaultImage(context, list.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                } else if (list.size() == 2) {
                    ImgLoadUtil.loadDefaultImage(context, list.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadDefaultImage(context, list.get(1).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor2));
                } else if (list.size() == 3) {
                    ImgLoadUtil.loadDefaultImage(context, list.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadDefaultImage(context, list.get(1).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadDefaultImage(context, list.get(2).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor3));
                } else if (list.size() >= 4) {
                    ImgLoadUtil.loadDefaultImage(context, list.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                    ImgLoadUtil.loadDefaultImage(context, list.get(1).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor2));
                    ImgLoadUtil.loadDefaultImage(context, list.get(2).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor3));
                    ImgLoadUtil.loadDefaultImage(context, list.get(3).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String status = item.getStatus();
        // Status "2" or "3" shows the scores and hides both the kickoff label and the reservation
        // button. Any other status, including null, takes the else branch.
        if ("3".equals(status) || "2".equals(status)) {
            host_score.setVisibility(View.VISIBLE);
            guest_score.setVisibility(View.VISIBLE);
            tv_time.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);
            // The anchor row is shown for these statuses only when there is at least one anchor;
            // the else branch always hides it.
            holder.setGone(R.id.layout_anchor1,!list.isEmpty());
        } else {
            host_score.setVisibility(View.GONE);
            guest_score.setVisibility(View.GONE);
            tv_time.setVisibility(View.VISIBLE);
            tvReservation.setVisibility(View.VISIBLE);
            holder.setGone(R.id.layout_anchor1, false);
            String matchTime = item.getMatchTime();
            try {
                // Compares calendar days as yyyyMMdd integers, so a later day always gives the
                // larger number. Today is taken from the current time, and tomorrow is the current
                // time plus 24 hours.
                int matchDay = StringParser.toInt(this.formatTime(matchTime, "yyyyMMdd"));
                int today = StringParser.toInt(formatTime("" + System.currentTimeMillis(), "yyyyMMdd"));
                int tomorrow = StringParser.toInt(formatTime("" + (System.currentTimeMillis() + 24*60*60*1000L), "yyyyMMdd"));
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // A match at 20:30 on the next calendar day reads "明天" above "20:30". A match
                // further out shows its month and day, for example "05-09", above the time.
                if(matchDay == today){
                    builder.append("今天").append("\n").append(formatTime(matchTime, "HH:mm"));
                }else if(matchDay == tomorrow){
                    builder.append("明天").append("\n").append(formatTime(matchTime, "HH:mm"));
                }else{
                    builder.append(formatTime(matchTime, "MM-dd")).append("\n").append(formatTime(matchTime, "HH:mm"));
                }
                tv_time.setText(builder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A booked item keeps the booked label whatever its kickoff time is.
            boolean userIsAppointment = item.isUserIsAppointment();
            try {
                if (userIsAppointment) {
                    tvReservation.setText("已预约");
                    tvReservation.setTextColorResource(R.color.skin_A4D3FF_66FFFFFF);
                    tvReservation.setBackgroundResource(R.drawable.g);
                } else {
                    // The minute count truncates toward zero. Kickoff 10 minutes ahead gives
                    // 600000 / 60000 = 10, which is above 5, so the button offers "预约". Kickoff 4
                    // minutes ahead, or any time already past, gives 5 or less and shows "未开赛".
                    long matchTimeLong = StringParser.toLong(matchTime);
                    long time = (matchTimeLong - System.currentTimeMillis()) / (1000 * 60);
                    if (time <= 5) {
                        tvReservation.setText("未开赛");
                        tvReservation.setTextColorResource(R.color.skin_A4D3FF_66FFFFFF);
                        tvReservation.setBackgroundResource(R.drawable.g);
                    } else {
                        tvReservation.setText("预约");
                        tvReservation.setTextColorResource(R.color.color_FFFFFF);
                        tvReservation.setBackgroundResource(R.drawable.i_c);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the string as epoch milliseconds and formats it with the given pattern. A null or
     * non-numeric string prints the exception and returns an empty string instead of throwing.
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

    /**
     * Receives the adapter's child-click callbacks and passes them on unchanged to the shared
     * listener.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        itemClickListener.onChildClick(adapter, view, position);
    }


}
