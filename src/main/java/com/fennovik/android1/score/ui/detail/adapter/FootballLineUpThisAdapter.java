/*
 * Renders a match lineup list that mixes several row kinds, each chosen by the item's type. Type 1
 * is a player row with a strip of event tags and a strip of substitution times, and type 2 is a
 * player stats row. convert sets nothing for types 3, 4 and 5. The adapter starts with an empty
 * list. addPerformanceTags and addSubstitutionTimes clear and rebuild their FlexboxLayouts on
 * every bind, so a recycled row never keeps another player's tags.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.fennovik.android1.baselib.api.data.FootballLineupThisMatchData;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.component.widget.ThisFieldPerformanceTextView;

import java.util.ArrayList;
import java.util.List;

public class FootballLineUpThisAdapter extends BaseMultiItemQuickAdapter<FootballLineupThisMatchData, BaseViewHolder> {
    /**
     * Each addItemType pairs a type id with a layout; the ids must match the values items report
     * as their item type, and only 1 and 2 get data bound in convert.
     */
    public FootballLineUpThisAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.z_m5);//球员名单列表
        addItemType(3, R.layout.z_5e);//球员战备名单标题
        addItemType(5, R.layout.z_mz);//状态(换上\换下代表时间)
        addItemType(2, R.layout.z_gq);//上下场球员数据分析
        addItemType(4, R.layout.z_gh);//球员情况表格标题
    }

    /**
     * 根据事件类型，获取对应类型的图标
     *
     * @param eventId 事件下标
     * @return 图标资源id
     */
    private int getEventIcon(int eventId) {
        // Event indexes 0 to 10 map to their own drawables; any other index keeps the mipmap
        // fallback h_c.
        int resId = R.mipmap.h_c;
        switch (eventId) {
            case 0:
                resId = R.drawable.z_3c;
                break;
            case 1:
                resId = R.drawable.z_3f;
                break;
            case 2:
                resId = R.drawable.z_3u;
                break;
            case 3:
                resId = R.drawable.z_2v;
                break;
            case 4:
                resId = R.drawable.z_20;
                break;
            case 5:
                resId = R.drawable.z_3k;
                break;
            case 6:
                resId = R.drawable.z_38;
                break;
            case 7:
                resId = R.drawable.z_36;
                break;
            case 8:
                resId = R.drawable.z_3q;
                break;
            case 9:
                resId = R.drawable.z_3h;
                break;
            case 10:
                resId = R.drawable.z_37;
                break;
        }
        return resId;
    }

    /**
     * 汇报表现数据在flexboxLayout 中展示
     *
     * @param performanceLayout 表现容器
     * @param eventStr          以^分隔的事件次数
     */
    private void addPerformanceTags(FlexboxLayout performanceLayout, String eventStr) {

        // One params object is shared by every tag added in this call: align-self value -1, order
        // 2, and a 10-pixel left margin.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setAlignSelf(-1);
        params.setOrder(2);
        params.setMargins(10, 0, 0, 0);
        // Clearing first matters because rows are recycled; without it, tags from an earlier
        // player would stay next to the new ones.
        performanceLayout.removeAllViews();

        // events must not be null. Each field after the first is a count, and its position selects
        // the icon. For example, "x^2^0^1" gives an "x2" tag with icon 1, skips index 2, and adds
        // a bare icon 3 tag.
        String[] eventNumberStrs = eventStr.split("\\^");
        for (int index = 0; index < eventNumberStrs.length; index++) {

            // 跳过首项
            if (index == 0) {
                continue;
            }

            int eventNumber;
            boolean isExist = true;
            try {
                // Non-numeric fields, including an empty field between two carets, are logged and
                // produce no tag.
                eventNumber = Integer.parseInt(eventNumberStrs[index]);
            } catch (NumberFormatException e) {
                eventNumber = 0;
                isExist = false;
                e.printStackTrace();
            }
            if (isExist && eventNumber > 0) {
                ThisFieldPerformanceTextView performanceTextView = new ThisFieldPerformanceTextView(mContext);

                String countStr = "";
                // A count of one shows the icon alone. Only higher counts get the "x" text, built
                // from the original field string.
                if (eventNumber > 1) {
                    countStr = "x" + eventNumberStrs[index];
                }

                performanceTextView.setTextAndIcon(countStr, getEventIcon(index));
                performanceLayout.addView(performanceTextView, params);
            }

        }
    }

    /**
     * 上下场时间在flexboxLayout 中展示
     *
     * @param upDownTimesLayout 上下场容器
     */
    private void addSubstitutionTimes(FlexboxLayout upDownTimesLayout, FootballLineupThisMatchData item) {

        // Uses the same shared layout params as the performance tags, and the strip is cleared for
        // the same recycling reason.
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setAlignSelf(-1);
        params.setOrder(2);
        params.setMargins(10, 0, 0, 0);
        upDownTimesLayout.removeAllViews();

        boolean isShow = false;

        List<Integer> upTimeList = item.upTimeList;
        List<Integer> downTimeList = item.downTimeList;
        if (upTimeList != null && !upTimeList.isEmpty()) {
            isShow = true;
            for (int i = 0; i < upTimeList.size(); i++) {

                // Times are divided by 60 with integer division, so 3725 gives 62 and shows as
                // "62'".
                int time = upTimeList.get(i) / 60;

                ThisFieldPerformanceTextView performanceTextView = new ThisFieldPerformanceTextView(mContext);

                // Entry times use icon t_6r and are all added before the exit times, which use
                // z_mz.
                performanceTextView.setTextAndIcon(time + "'", R.drawable.t_6r);
                upDownTimesLayout.addView(performanceTextView, params);
            }

        }
        if (downTimeList != null && !downTimeList.isEmpty()) {
            isShow = true;
            for (int i = 0; i < downTimeList.size(); i++) {

                int time = downTimeList.get(i) / 60;

                ThisFieldPerformanceTextView performanceTextView = new ThisFieldPerformanceTextView(mContext);
                performanceTextView.setTextAndIcon(time + "'", R.drawable.z_mz);
                upDownTimesLayout.addView(performanceTextView, params);
            }
        }
        // When neither list has entries, a single "-" tag with icon id -1 is shown, so the cell is
        // not left blank.
        if (!isShow) {
            ThisFieldPerformanceTextView performanceTextView = new ThisFieldPerformanceTextView(mContext);
            performanceTextView.setTextAndIcon("-", -1);
            upDownTimesLayout.addView(performanceTextView, params);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballLineupThisMatchData item, int pos) {

        // Only types 1 and 2 are bound here; any other type falls through with nothing set.
        switch (getItemViewType(pos)) {
            case 1://球员数据更新

                //汇报表现
                FlexboxLayout performanceLayout = helper.getView(R.id.layout_football_player_performance);
                //上下场
                FlexboxLayout upDownTimesLayout = helper.getView(R.id.layout_football_player_up_down);

                // An empty or null number, name or position shows "-".
                helper.setText(R.id.tv_football_player_number, TextUtils.isEmpty(item.shirtNumber) ? "-" : item.shirtNumber + "");
                helper.setText(R.id.tv_football_player_name, TextUtils.isEmpty(item.name) ? "-" : item.name);
                helper.setText(R.id.tv_football_player_position, TextUtils.isEmpty(item.position) ? "-" : item.position);
                // substitute == 1 greys all three texts and gives a white background; any other
                // value gets color_1e1e1e text on #fffcfb.
                helper.setTextColor(R.id.tv_football_player_number, item.substitute == 1 ?
                        mContext.getResources().getColor(R.color.grey_66) : mContext.getResources().getColor(R.color.color_1e1e1e));
                helper.setTextColor(R.id.tv_football_player_name, item.substitute == 1 ?
                        mContext.getResources().getColor(R.color.grey_66) : mContext.getResources().getColor(R.color.color_1e1e1e));
                helper.setTextColor(R.id.tv_football_player_position, item.substitute == 1 ?
                        mContext.getResources().getColor(R.color.grey_66) : mContext.getResources().getColor(R.color.color_1e1e1e));
                helper.setBackgroundColor(R.id.layout_item_statistics, item.substitute == 1 ? Color.WHITE : Color.parseColor("#fffcfb"));

                //汇报表现数据在flexboxLayout 中展示
                addPerformanceTags(performanceLayout, item.events);
                //上下场时间在flexboxLayout 中展示
                addSubstitutionTimes(upDownTimesLayout, item);

                break;

            case 2:
                helper.setText(R.id.tv_football_player_number, TextUtils.isEmpty(item.shirtNumber) ? "-" : item.shirtNumber + "");
                helper.setText(R.id.tv_football_player_name, TextUtils.isEmpty(item.name) ? "-" : item.name);
                // Starts over substitute entries, e.g. "10/2"; unlike the other fields in this
                // row, this one has no dash fallback.
                helper.setText(R.id.tv_football_player_start_substitute, item.startingNum + "/" + item.subsUp);
                helper.setText(R.id.tv_football_player_time_length, TextUtils.isEmpty(item.playTime) ? "-" : item.playTime + "'");
                // Goals with penalties work as in the season adapter: 3 and 1 give "3/1", and no
                // penalties give just "3".
                helper.setText(R.id.tv_football_player_goal_penalty, item.penalties > 0 ? item.goal + "/" + item.penalties : item.goal + "");
                helper.setText(R.id.tv_football_player_assists, !TextUtils.isEmpty(item.assists) ? item.assists : "-");
                break;

        }
    }
}
