package com.fennovik.android1.score.ui.match.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.data.response.MathScheduleTodayResponseItem;
import com.fennovik.android1.score.data.MatchScheduleScoreBean;
import com.fennovik.android1.score.data.MatchScoreRootBean;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;

import static org.junit.Assume.assumeTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rows a football page shows from a schedule, and follow marks kept by match id. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDataManagerTest {

    /** Settings and texts need the app's context, which its Application sets. */
    @BeforeClass
    public static void appIsBuilt() {
        assumeTrue(Thread.currentThread().getContextClassLoader()
                .getResource("com/fennovik/android/xmsport/JgtyApp.class") != null);
    }


    private static MatchScheduleListItemBean match(int id, int status, long time) {
        MatchScheduleListItemBean bean = new MatchScheduleListItemBean();
        bean.matchId = id;
        bean.status = status;
        bean.matchTime = time;
        return bean;
    }

    private static MathScheduleTodayResponseItem group(MatchScheduleListItemBean... matches) {
        MathScheduleTodayResponseItem item = new MathScheduleTodayResponseItem();
        for (MatchScheduleListItemBean m : matches) {
            item.matches.add(m);
        }
        item.count = matches.length;
        return item;
    }

    private static MatchScheduleTodayResponse schedule() {
        MatchScheduleTodayResponse response = new MatchScheduleTodayResponse();
        response.going = group(match(1, 2, 100));
        response.uncoming = group(match(3, 1, 300), match(2, 1, 200));
        response.finished = group(match(4, 3, 50));
        return response;
    }

    @Test
    public void wholeDayPageIsGoingThenUpcomingUnderAHeaderInStartOrder() {
        FootballDataManager manager = FootballDataManager.getInstance();
        manager.parseResponse(schedule(), RefreshType.LOADING);

        List<MultiItemEntity> rows = manager.getMatchList(0, false);
        assertEquals(4, rows.size());
        assertEquals(1, ((MatchScheduleScoreBean) rows.get(0)).getMatch().matchId);
        assertTrue(((MatchScoreRootBean) rows.get(1)).getValue().contains("2"));
        assertEquals(2, ((MatchScheduleScoreBean) rows.get(2)).getMatch().matchId);
        assertEquals(2, rows.get(2).getItemType());
        assertEquals(3, manager.getMatchList(5, true).size());
    }

    @Test
    public void followMarksReachTheRowAndFinishedComeLatestFirst() {
        FootballDataManager manager = FootballDataManager.getInstance();
        manager.parseResponse(schedule(), RefreshType.LOADING);
        manager.updateFocus(3, 1);
        assertEquals(1, ScoreDataManager.getMatchReferences(1).get(3).get().getFocus());

        MathScheduleTodayResponseItem finished = group(match(5, 3, 10), match(6, 3, 20));
        final List<MultiItemEntity>[] rows = new List[1];
        ScoreDataManager.loadFinished(finished, new com.fennovik.android1.baselib.dao.DatabaseManager.DatabaseCallback<List<MultiItemEntity>>() {
            @Override
            public void onSuccess(List<MultiItemEntity> list) {
                rows[0] = list;
            }

            @Override
            public void onError(Exception e) {
            }
        });
        assertEquals(6, ((MatchScheduleScoreBean) rows[0].get(0)).getMatch().matchId);
    }
}
