/*
 * Turns football match-library statistics into chart-ready data for the base match-library view
 * model. convertBarStat builds four lists of BarInfo bars, one each for goal-time, goal, corner
 * and hot-point items. convertSeasonTeamStat gathers up to three season team stat items. Each bar
 * category follows the same steps: skip a null or empty source list, take the category maximum
 * through findMaxValue, then scale each non-null item against that maximum. Bars also get a
 * category type code and a colour pair, and most categories pick the pair by the item's source
 * index.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;
import android.graphics.Point;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.BaseMatchLibInfoVM;
import com.fennovik.android1.baselib.api.data.MatchLibInfoBarStat;
import com.fennovik.android1.baselib.api.data.MatchLibInfoBarStatItem;
import com.fennovik.android1.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.fennovik.android1.baselib.api.data.MatchLibInfoSeasonTeamStatItem;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.material.entity.BarInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MatchLibInfoFootballVM extends BaseMatchLibInfoVM {

    public MatchLibInfoFootballVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns exactly four lists, always in the order goal time, goal, corner, hot point. A
     * category whose source list is null or empty still adds an empty list, so callers can rely on
     * these positions. data itself must be non-null, because its getters are called without a
     * check.
     */
    @Override
    public List<List<BarInfo>> convertBarStat(MatchLibInfoBarStat data) {
        List<List<BarInfo>> rlt = new ArrayList<>();

        //goal time
        List<BarInfo> goalTimeList = new ArrayList<BarInfo>();
        List<MatchLibInfoBarStatItem> goalTime = data.getGoalTime();
        if (goalTime != null && !goalTime.isEmpty()) {
            // Each bar's percent is its StringParser.parseFloat value divided by the category maximum, so
            // the largest bar gets 1.0. For example, values 2, 5 and 10 give 0.2, 0.5 and 1.0.
            float goalTimeMax = findMaxValue(goalTime);
            for (int i = 0; i < goalTime.size(); i++) {
                MatchLibInfoBarStatItem goalTimeItem = goalTime.get(i);
                // A null item is skipped, so the output list can be shorter than the source. The
                // index i counts source positions, not output positions.
                if (goalTimeItem == null) continue;

                BarInfo tmpGoalTimeBar = new BarInfo();
                tmpGoalTimeBar.setContent(goalTimeItem.getDesc());
                // When the maximum is 0 or below, for example when every value parses to 0,
                // setPercent is never called and the bar keeps BarInfo's own default. This check
                // also prevents a division by zero.
                if (goalTimeMax > 0) {
                    tmpGoalTimeBar.setPercent(StringParser.parseFloat(goalTimeItem.getValue()) / goalTimeMax);
                }
                // Every goal-time bar gets the same colour pair, while the other three categories
                // choose their pair by index.
                tmpGoalTimeBar.setContentBGColor(new Point(-348578, -12903));
                tmpGoalTimeBar.setName(goalTimeItem.getName());
                // Goal-time bars are type 0; the goal, corner and hot-point bars below use 1, 3
                // and 4.
                tmpGoalTimeBar.setType(0);

                goalTimeList.add(tmpGoalTimeBar);
            }
        }

        //goal
        List<BarInfo> goalList = new ArrayList<>();
        List<MatchLibInfoBarStatItem> goal = data.getGoal();
        if (goal != null && !goal.isEmpty()) {
            float goalMax = findMaxValue(goal);
            for (int i = 0; i < goal.size(); i++) {
                MatchLibInfoBarStatItem goalItem = goal.get(i);
                if (goalItem == null) continue;

                BarInfo tmpGoalBar = new BarInfo();
                tmpGoalBar.setContent(goalItem.getDesc());
                if (goalMax > 0) {
                    tmpGoalBar.setPercent(StringParser.parseFloat(goalItem.getValue()) / goalMax);
                }
                // Source positions 0 to 3 take the first colour pair and every later position
                // takes the second. Because i counts source entries, a null at position 1 still
                // leaves position 4 in the second pair.
                if (i < 4) {
                    tmpGoalBar.setContentBGColor(new Point(-1283992, -33411));
                } else {
                    tmpGoalBar.setContentBGColor(new Point(-10235769, -7610201));
                }

                tmpGoalBar.setName(goalItem.getName());
                tmpGoalBar.setType(1);

                goalList.add(tmpGoalBar);
            }
        }

        List<BarInfo> cornerList = new ArrayList<>();
        List<MatchLibInfoBarStatItem> corner = data.getCorner();
        if (corner != null && !corner.isEmpty()) {
            float cornerMax = findMaxValue(corner);
            for (int i = 0; i < corner.size(); i++) {
                MatchLibInfoBarStatItem cornerItem = corner.get(i);
                if (cornerItem == null) continue;
                BarInfo tmpCornerBar = new BarInfo();
                tmpCornerBar.setContent(cornerItem.getDesc());
                if (cornerMax > 0) {
                    tmpCornerBar.setPercent(StringParser.parseFloat(cornerItem.getValue()) / cornerMax);
                }
                // Corners switch colour after three positions instead of four: i = 0, 1 and 2 take
                // the first pair, and i = 3 onward takes the second.
                if (i < 3) {
                    tmpCornerBar.setContentBGColor(new Point(-1283992, -33411));
                } else {
                    tmpCornerBar.setContentBGColor(new Point(-10235769, -7610201));
                }

                tmpCornerBar.setName(cornerItem.getName());
                tmpCornerBar.setType(3);

                cornerList.add(tmpCornerBar);
            }
        }

        List<BarInfo> hotList = new ArrayList<>();
        List<MatchLibInfoBarStatItem> hotPoint = data.getHotPoint();
        if (hotPoint != null && !hotPoint.isEmpty()) {
            float hotMax = findMaxValue(hotPoint);
            for (int i = 0; i < hotPoint.size(); i++) {
                MatchLibInfoBarStatItem hotItem = hotPoint.get(i);
                if (hotItem == null) continue;
                BarInfo tmpHotBar = new BarInfo();
                tmpHotBar.setContent(hotItem.getDesc());
                if (hotMax > 0) {
                    tmpHotBar.setPercent(StringParser.parseFloat(hotItem.getValue()) / hotMax);
                }
                // Hot points use three bands: i 0 to 3, then 4 to 5, then 6 and above. A
                // seven-item list therefore gives 4, 2 and 1 bars per band.
                if (i < 4) {
                    tmpHotBar.setContentBGColor(new Point(-1283992, -33411));
                } else if (i < 6) {
                    tmpHotBar.setContentBGColor(new Point(-10235769, -7610201));
                } else {
                    tmpHotBar.setContentBGColor(new Point(-9592321, -7291393));
                }

                tmpHotBar.setName(hotItem.getName());
                tmpHotBar.setType(4);

                hotList.add(tmpHotBar);
            }
        }

        //添加到结果中
        rlt.add(goalTimeList);
        rlt.add(goalList);
        rlt.add(cornerList);
        rlt.add(hotList);
        return rlt;

    }

    /**
     * Collects the win-rate, attack and defend items in that order and renames each through
     * setName before adding it. A null item is left out, so the result holds zero to three entries
     * and an item's position is not fixed.
     */
    @Override
    public List<MatchLibInfoSeasonTeamStatItem> convertSeasonTeamStat(MatchLibInfoSeasonTeamStat data) {
        List<MatchLibInfoSeasonTeamStatItem> rlt = new ArrayList<>();

        MatchLibInfoSeasonTeamStatItem wltTmp = data.getWRate();
        if (wltTmp != null) {
            // The win-rate name comes from the constant StringChartEncrypt.sl, while the other two
            // items get literal strings.
            wltTmp.setName(StringChartEncrypt.sl);
            rlt.add(wltTmp);
        }

        MatchLibInfoSeasonTeamStatItem attackTmp = data.getAttack();
        if (attackTmp != null) {
            attackTmp.setName("进攻");
            rlt.add(attackTmp);
        }

        MatchLibInfoSeasonTeamStatItem defendTmp = data.getDefend();
        if (defendTmp != null) {
            defendTmp.setName("防守");
            rlt.add(defendTmp);
        }

        return rlt;
    }

    /**
     * Callers only pass non-empty lists. Null items are skipped; with none left the maximum is 0.
     */
    private float findMaxValue(List<MatchLibInfoBarStatItem> items) {
        List<Float> numberList = new ArrayList<>();

        for (int i = 0; i < items.size(); i++) {
            MatchLibInfoBarStatItem item = items.get(i);
            if (item == null) continue;
            // Values go through the same StringParser.parseFloat call the bars use, so the maximum
            // and each bar's numerator are on the same scale.
            numberList.add(StringParser.parseFloat(item.getValue()));
        }

        // The isEmpty check is needed because Collections.max throws NoSuchElementException on an
        // empty collection, which is the case when every item is null.
        return numberList.isEmpty() ? 0 : Collections.max(numberList);
    }
}
