/*
 * Shows a club's season schedule as month headers (type 1) and match rows (type 2), and the
 * constructor registers a layout for each type. Headers format the match time as year and month.
 * Match rows show date and time, league and round text, both team names and logos, and either "VS"
 * or the score depending on status. Match times are read as epoch milliseconds and formatted in
 * the device's default time zone.
 */
package com.fennovik.android1.information.ui.profile.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.data.ClubSeasonAgendaBean;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.List;

public class RaceAdapter extends BaseMultiItemQuickAdapter<ClubSeasonAgendaBean, BaseViewHolder> {

    public RaceAdapter(List<ClubSeasonAgendaBean> data) {
        super(data);
        addItemType(1, R.layout.z_fj);
        addItemType(2, R.layout.z_fk);
    }

    @Override
    protected void convert(BaseViewHolder holder, ClubSeasonAgendaBean item,int pos) {
        switch (item.getItemType()) {
            case 1:

                TextView tvTime = holder.getView(R.id.tvTime);
                // A new formatter is built on each bind; the pattern writes a four-digit year and
                // a two-digit month, each followed by its Chinese unit character.
                Format sdf = new SimpleDateFormat("yyyy年MM月");

                // A time of zero or less clears the text, so a recycled header does not keep
                // an earlier month.
                if (item.getMatchTime() > 0) {
                    tvTime.setText(sdf.format(item.getMatchTime()));
                } else {
                    tvTime.setText("");
                }
                break;

            case 2:

                TextView tvDate = holder.getView(R.id.tvDate);
                TextView tvMatchInfo = holder.getView(R.id.tvMatchInfo);
                TextView tvScore = holder.getView(R.id.tvScore);
                ImageView ivHostLogo = holder.getView(R.id.ivHostLogo);
                ImageView ivGuestLogo = holder.getView(R.id.ivGuestLogo);
                TextView tvHostTeamName = holder.getView(R.id.tvHostTeamName);
                TextView tvGuestTeamName = holder.getView(R.id.tvGuestTeamName);
                // Month-day plus 24-hour time, with no year, since the month header above already
                // gives it.
                Format timeFormat = new SimpleDateFormat("MM-dd HH:mm");

                // A time of zero or less shows a dash, so the row never displays the epoch start
                // date.
                if (item.getMatchTime() > 0) {
                    tvDate.setText(timeFormat.format(item.getMatchTime()));
                } else {
                    tvDate.setText("-");
                }

                // Day name, league name and round are joined with single spaces; string
                // concatenation turns a null field into the text "null".
                tvMatchInfo.setText(item.getZhDayName() + " " + item.getLeagueName() + " " + item.getRound());

                // Status 1 shows a grey "VS" (#999999); every other status shows host and guest
                // scores in #ff7801, so scores 2 and 1 give "2-1".
                if (item.getStatus() == 1) {
                    tvScore.setText("VS");
                    tvScore.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvScore.setText(item.getHostTeamScore() + "-" + item.getGuestTeamScore());
                    tvScore.setTextColor(Color.parseColor("#ff7801"));
                }

                ImgLoadUtil.loadMipmapImage(mContext,item.getHostTeamLogo(),ivHostLogo);
                ImgLoadUtil.loadMipmapImage(mContext,item.getGuestTeamLogo(),ivGuestLogo);
                tvHostTeamName.setText(item.getHostTeamName());
                tvGuestTeamName.setText(item.getGuestTeamName());
                break;
        }

    }
}
