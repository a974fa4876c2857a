/*
 * Builds a header view with six team statistic rows and feeds the same numbers to a radar chart.
 * Each constructor inflates the layout and looks up the views through initViews, so setTeamData
 * can be called right after construction. setTeamData writes each row's label and its left and
 * right values into the rows inside the group layout. It then hands one RadarData per row to the
 * radar view, in row order. Row 3 is the only row not treated as a percentage.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fennovik.android1.baselib.data.CompetetionDataBean;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.match.R;

import java.util.ArrayList;
import java.util.List;

public class CompetetionTeamDataGraphHeadLayout extends LinearLayout implements View.OnClickListener {

    private ConstraintLayout group;
    private TextView title, teamName;
    private MatchRadarView radarView;

    public CompetetionTeamDataGraphHeadLayout(Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.j_k, this, true);
        group = findViewById(R.id.clt_group);
        title = findViewById(R.id.tv_title);
        teamName = findViewById(R.id.tv_team_name);

        radarView = findViewById(R.id.radarview);
        title.setText("能力谱图");
    }

    /**
     * Reads only the first six items of itemList: fewer than six throws IndexOutOfBoundsException,
     * and any extra items are ignored. secondValue goes on the left and thirdValue on the right
     * after a slash. Both must parse as numbers, or Double.valueOf or Float.valueOf throws
     * NumberFormatException.
     */
    public void setTeamData(String teamNameStr, List<CompetetionDataBean.DataItem> itemList) {

        teamName.setText(teamNameStr);
        List<MatchRadarView.RadarData> dataList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            CompetetionDataBean.DataItem item = itemList.get(i);
            // Child 0 of group is skipped, so row i is child i + 1; each of those children must be
            // a ConstraintLayout holding the three text ids.
            ConstraintLayout layout = (ConstraintLayout) group.getChildAt(i + 1);
            TextView fiveKillRate = layout.findViewById(R.id.tv_five_kill_rate);
            fiveKillRate.setText(item.firstValue);
            TextView lRate = layout.findViewById(R.id.tv_left_rate);
            TextView rRate = layout.findViewById(R.id.tv_right_rate);
            // Row 3 is scaled onto the radar in one of two ways: as a count out of 60 when its
            // label equals the literal below, otherwise as a duration in seconds out of one hour.
            if (i == 3) {
                MatchRadarView.RadarData data;
                if (item.firstValue.equals("场均回合")) {
                    // A count of 30 gives 30 / 60 * 100 = 50 on the radar, while the texts show
                    // the raw strings.
                    data = new MatchRadarView.RadarData(Double.valueOf(item.secondValue) / 60 * 100, Double.valueOf(item.thirdValue) / 60 * 100);
                    lRate.setText(item.secondValue);
                    rRate.setText("/" + item.thirdValue);
                } else {
                    // values are in seconds, shown as mm:ss
                    float tValue = Float.valueOf(item.secondValue);
                    // 1800 seconds becomes 1800000 ms and is formatted as 30:00; an empty result
                    // falls back to 00:00.
                    String tValueStr = TimeUtil.formatTime((long) (tValue * 1000), "mm:ss");
                    lRate.setText(TextUtils.isEmpty(tValueStr) ? "00:00" : tValueStr);
                    float ctValue = Float.valueOf(item.thirdValue);
                    String ctValueStr = TimeUtil.formatTime((long) (ctValue * 1000), "mm:ss");
                    String text = TextUtils.isEmpty(ctValueStr) ? "/00:00" : ("/" + ctValueStr);
                    rRate.setText(text);
                    // 1800 seconds gives 1800 / 3600 * 100 = 50, the same radar scale as a count
                    // of 30 in the other branch.
                    data = new MatchRadarView.RadarData(tValue * 1.0 / 3600 * 100, ctValue * 1.0 / 3600 * 100);
                }
                dataList.add(data);
            } else {
                // Every other row is a percentage: the texts get a % sign, and the radar takes the
                // raw numbers, so 55 and 45 become 55% and /45%.
                lRate.setText(item.secondValue + "%");
                rRate.setText("/" + item.thirdValue + "%");
                dataList.add(new MatchRadarView.RadarData(Double.valueOf(item.secondValue), Double
                        .valueOf(item.thirdValue)));
            }

        }
        // The chart points are set once, after all six rows are filled.
        radarView.setDataList(dataList);
    }

    public CompetetionTeamDataGraphHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CompetetionTeamDataGraphHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void onClick(View v) {

    }
}
