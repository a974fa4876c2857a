/*
 * Feeds a ViewPager with up to six match cards that seem to loop without end. setData caps and
 * stores the list, getCount reports Integer.MAX_VALUE while the list is non-empty, and
 * instantiateItem maps each pager position back onto the list by modulo. Each page is inflated,
 * recorded in the views map under its position and attached to the container before it is filled
 * in. destroyItem later takes the view from that map by the same position to detach it. A card
 * shows the match time, league, both teams with logos, and up to three authors with their hit
 * record and win percentage.
 */
package com.fennovik.android1.material.view.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MatchItemAuthorBean;
import com.fennovik.android1.material.model.entity.MatchItemWholeBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//-----推荐为你精选适配器
public class AZPagerNewAdapter extends PagerAdapter {

    /**
     * Pages that have been instantiated and not yet destroyed, keyed by pager position.
     * instantiateItem adds each entry and destroyItem removes it, so the endless count does not
     * fill the map with one view per position.
     */
    private Map<Integer, View> views= new HashMap<>();
    /**
     * Never null after setData and holds at most six entries; an empty list makes getCount return
     * 0.
     */
    private List<MatchItemWholeBean> matches = new ArrayList<>();

    /**
     * Team logo width and height in pixels, read once from the dp_24 dimension; the cast truncates
     * any fraction.
     */
    private int logoSize = (int)AppUtils.getDimension(R.dimen.dp_24);

    /**
     * Reads the string as epoch milliseconds and formats it on the 24-hour clock in the device's
     * default time zone. Any parse failure, including the text "null" built from a null match
     * time, yields an empty string.
     */
    private String formatTime(String timeStamp){
        try {
            Date date = new Date(Long.valueOf(timeStamp));
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            return format.format(date);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public void setData(List<MatchItemWholeBean> matches) {
        // A null argument becomes an empty list, so getCount returns 0 and no pages are created.
        if(matches==null) matches = new ArrayList<>();
        try{
            // Lists longer than five keep only their first six entries. For example, eight matches
            // keep indexes 0 to 5, while a list of six is kept at the same size.
            if(matches.size()>5) matches = matches.subList(0,6);
        }catch (Exception e){
            e.printStackTrace();
            // If trimming throws, the carousel is emptied instead of keeping the previous list.
            matches = new ArrayList<>();
        }
        this.matches = matches;
        // Because getItemPosition returns POSITION_NONE, this notification makes the pager rebuild
        // every attached page.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Detaches the page saved under this position and drops it from the map; an exception
            // here is only logged.
            container.removeView(views.remove(position));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the user keep swiping far past the real list, and instantiateItem
        // wraps each position back onto it.
        return (matches!=null && !matches.isEmpty())?Integer.MAX_VALUE:0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Attached pages are rebuilt after setData so they show the current matches.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The container is passed only so the layout params are resolved; the view is attached
        // explicitly below.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.z_q6,container,false);
        try{
            // The view is recorded and attached before any binding. Because of this, the page
            // stays attached and destroyItem can still find it if a later step throws or returns
            // early.
            views.put(position,view);
            container.addView(view,view.getLayoutParams());
            //-----赛程
            int index = position%matches.size();
            // The list index is position modulo list size; with six matches, position 13 shows
            // matches.get(1).
            MatchItemWholeBean match = null;
            if(index<matches.size())match = matches.get(index);
            // A null entry leaves the freshly inflated layout unfilled.
            if(match==null) return view;
            //-----赛程详情跳转
            MatchItemWholeBean clickedMatch = match;
            // clickedMatch is an effectively final copy that the listener can capture. A tap
            // passes the match id, 1 and a fixed label to RouterIntent.openMatchWithTab.
            view.findViewById(R.id.layout_sub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickedMatch!=null) {
                        RouterIntent.openMatchWithTab(view.getContext(),clickedMatch.getMatchId(),1,"有料");
                    }
                }
            });
            TextView tvMatchTime = view.findViewById(R.id.tv_match_time);
            TextView tvLeague = view.findViewById(R.id.tv_league_name);

            TextView tvHost = view.findViewById(R.id.tv_name_host);
            TextView tvGuest = view.findViewById(R.id.tv_name_guest);
            ImageView ivHost = view.findViewById(R.id.iv_logo_host);
            ImageView ivGuest = view.findViewById(R.id.iv_logo_guest);

            LinearLayout detail1 = view.findViewById(R.id.ll_detail1);
            LinearLayout detail2 = view.findViewById(R.id.ll_detail2);
            LinearLayout detail3 = view.findViewById(R.id.ll_detail3);

            ImageView ivEmpty1 = view.findViewById(R.id.iv_empty1);
            ImageView ivEmpty2 = view.findViewById(R.id.iv_empty2);
            ImageView ivEmpty3 = view.findViewById(R.id.iv_empty3);

            ImageView iv1 = view.findViewById(R.id.iv_head1);
            ImageView iv2 = view.findViewById(R.id.iv_head2);
            ImageView iv3 = view.findViewById(R.id.iv_head3);
            TextView tv1 = view.findViewById(R.id.tv_title1);
            TextView tv2 = view.findViewById(R.id.tv_title2);
            TextView tv3 = view.findViewById(R.id.tv_title3);

            TextView tvP1 = view.findViewById(R.id.tv_probability1);
            TextView tvP2 = view.findViewById(R.id.tv_probability2);
            TextView tvP3 = view.findViewById(R.id.tv_probability3);
            TextView tvA1 = view.findViewById(R.id.tv_achievements1);
            TextView tvA2 = view.findViewById(R.id.tv_achievements2);
            TextView tvA3 = view.findViewById(R.id.tv_achievements3);
            //-----比赛信息
            tvMatchTime.setText(formatTime(""+match.getMatchTime()));
            tvLeague.setText(match.getLeagueName());
            // Team names go through SubStringUtil.truncate with a limit of 4, and both logos load
            // at logoSize in each dimension.
            tvHost.setText(SubStringUtil.truncate(match.getHostTeamName(),4));
            tvGuest.setText(SubStringUtil.truncate(match.getGuestTeamName(),4));
            ImgLoadUtil.loadSizedMipmapImage(view.getContext(),match.getHostTeamLogo(),ivHost,logoSize,logoSize);
            ImgLoadUtil.loadSizedMipmapImage(view.getContext(),match.getGuestTeamLogo(),ivGuest,logoSize,logoSize);
            //-----无达人
            if(match.getAuthors().isEmpty()) return view;
            //-----1个达人
            int authorSize = match.getAuthors().size();
            // The author count decides how many of the three detail rows are shown, and the
            // ivEmpty images fill the slots that have no author. One author shows row 1 with
            // placeholders in slots 2 and 3. An empty author list has already returned, leaving
            // the layout's default visibility.
            if(authorSize==1){
                MatchItemAuthorBean item0 = match.getAuthors().get(0);
                ivEmpty1.setVisibility(View.GONE);
                ivEmpty2.setVisibility(View.VISIBLE);
                ivEmpty3.setVisibility(View.VISIBLE);
                detail1.setVisibility(View.VISIBLE);
                detail2.setVisibility(View.GONE);
                detail3.setVisibility(View.GONE);
                ImgLoadUtil.loadDefaultImage(container.getContext(),item0.getHeadUrl(),iv1);
                tv1.setText(item0.getNickname());
                // With more than ten predictions, the record counts only the last ten: lastTenWin
                // 7 gives "10中7" and 70%. Otherwise it uses sumCount: 4 with lastTenWin 3 gives
                // "4中3" and 300/4 = 75%. Integer division truncates, so 2 of 3 shows 66%, and
                // sumCount 0 shows 0% instead of dividing by zero.
                if (item0.getSumCount() > 10) {//大于10场，在胜率前面加有点数字提示
                    tvA1.setText(String.format("%d中%d",10, item0.getLastTenWin()));
                    tvP1.setText(String.format("%d%%", item0.getLastTenWin() * 100 / 10));
                } else {
                    tvA1.setText(String.format("%d中%d", item0.getSumCount(), item0.getLastTenWin()));
                    tvP1.setText(String.format("%d%%", item0.getSumCount()>0?item0.getLastTenWin() * 100 / item0.getSumCount():0));
                }
            }

            //-----2个达人
            if(authorSize==2){
                // Two authors fill rows 1 and 2 with the same record rules, leaving only the third
                // placeholder visible.
                MatchItemAuthorBean item0 = match.getAuthors().get(0);
                ivEmpty1.setVisibility(View.GONE);
                ivEmpty2.setVisibility(View.GONE);
                ivEmpty3.setVisibility(View.VISIBLE);
                detail1.setVisibility(View.VISIBLE);
                detail2.setVisibility(View.VISIBLE);
                detail3.setVisibility(View.GONE);
                ImgLoadUtil.loadDefaultImage(container.getContext(),item0.getHeadUrl(),iv1);
                tv1.setText(item0.getNickname());
                if (item0.getSumCount() > 10) {
                    tvA1.setText(String.format("%d中%d",10, item0.getLastTenWin()));
                    tvP1.setText(String.format("%d%%", item0.getLastTenWin() * 100 / 10));
                } else {
                    tvA1.setText(String.format("%d中%d", item0.getSumCount(), item0.getLastTenWin()));
                    tvP1.setText(String.format("%d%%", item0.getSumCount()>0?item0.getLastTenWin() * 100 / item0.getSumCount():0));
                }

                MatchItemAuthorBean item1 = match.getAuthors().get(1);
                ImgLoadUtil.loadDefaultImage(container.getContext(),item1.getHeadUrl(),iv2);
                tv2.setText(item1.getNickname());
                if (item1.getSumCount() > 10) {//大于10场，在胜率前面加有点数字提示
                    tvA2.setText(String.format("%d中%d", 10,item1.getLastTenWin()));
                    tvP2.setText(String.format("%d%%", item1.getLastTenWin() * 100 / 10));
                } else {
                    tvA2.setText(String.format("%d中%d", item1.getSumCount(), item1.getLastTenWin()));
                    tvP2.setText(String.format("%d%%", item1.getSumCount()>0?item1.getLastTenWin() * 100 / item1.getSumCount():0));
                }
            }

            // Three or more authors fill all three rows; authors past index 2 are not shown.
            if(authorSize>=3){
                MatchItemAuthorBean item0 = match.getAuthors().get(0);
                ivEmpty1.setVisibility(View.GONE);
                ivEmpty2.setVisibility(View.GONE);
                ivEmpty3.setVisibility(View.GONE);
                detail1.setVisibility(View.VISIBLE);
                detail2.setVisibility(View.VISIBLE);
                detail3.setVisibility(View.VISIBLE);
                ImgLoadUtil.loadDefaultImage(container.getContext(),item0.getHeadUrl(),iv1);
                tv1.setText(item0.getNickname());
                if (item0.getSumCount() > 10) {
                    tvA1.setText(String.format("%d中%d",10, item0.getLastTenWin()));
                    tvP1.setText(String.format("%d%%", item0.getLastTenWin() * 100 / 10));
                } else {
                    tvA1.setText(String.format("%d中%d", item0.getSumCount(), item0.getLastTenWin()));
                    tvP1.setText(String.format("%d%%", item0.getSumCount()>0?item0.getLastTenWin() * 100 / item0.getSumCount():0));
                }

                MatchItemAuthorBean item1 = match.getAuthors().get(1);
                ImgLoadUtil.loadDefaultImage(container.getContext(),item1.getHeadUrl(),iv2);
                tv2.setText(item1.getNickname());
                if (item1.getSumCount() > 10) {//大于10场，在胜率前面加有点数字提示
                    tvA2.setText(String.format("%d中%d", 10,item1.getLastTenWin()));
                    tvP2.setText(String.format("%d%%", item1.getLastTenWin() * 100 / 10));
                } else {
                    tvA2.setText(String.format("%d中%d", item1.getSumCount(), item1.getLastTenWin()));
                    tvP2.setText(String.format("%d%%", item1.getSumCount()>0?item1.getLastTenWin() * 100 / item1.getSumCount():0));
                }

                MatchItemAuthorBean item2 = match.getAuthors().get(2);
                ImgLoadUtil.loadDefaultImage(container.getContext(),item2.getHeadUrl(),iv3);
                tv3.setText(item2.getNickname());
                if (item2.getSumCount() > 10) {//大于10场，在胜率前面加有点数字提示
                    tvA3.setText(String.format("%d中%d", 10,item2.getLastTenWin()));
                    tvP3.setText(String.format("%d%%", item2.getLastTenWin() * 100 / 10));
                } else {
                    tvA3.setText(String.format("%d中%d", item2.getSumCount(), item2.getLastTenWin()));
                    tvP3.setText(String.format("%d%%", item2.getSumCount()>0?item2.getLastTenWin() * 100 / item2.getSumCount():0));
                }
            }
        }catch (Exception e){
            // Any binding failure is logged and the page is still returned, already attached and
            // possibly only partly filled.
            e.printStackTrace();
        }
        return view;
    }
}
