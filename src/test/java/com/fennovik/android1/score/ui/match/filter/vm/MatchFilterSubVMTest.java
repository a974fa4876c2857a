package com.fennovik.android1.score.ui.match.filter.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.score.data.MatchEventFilterResponse;
import com.fennovik.android1.score.data.MatchFilterDataTitleListBean;
import com.google.gson.Gson;

import static org.junit.Assume.assumeTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The league filter: all chosen at first, taps change the counts, the filter keeps what was chosen. */
@RunWith(RobolectricTestRunner.class)
public class MatchFilterSubVMTest {

    /** Settings and texts need the app's context, which its Application sets. */
    @BeforeClass
    public static void appIsBuilt() {
        assumeTrue(Thread.currentThread().getContextClassLoader()
                .getResource("com/fennovik/android/xmsport/JgtyApp.class") != null);
    }


    private static final String LEAGUES = "{\"list\":[{\"title\":\"热门\",\"resultList\":["
            + "{\"id\":\"101\",\"cnAlias\":\"英超\",\"matchCount\":2}]},"
            + "{\"title\":\"X\",\"resultList\":[{\"id\":\"102\",\"cnAlias\":\"西甲\",\"matchCount\":1}]}]}";

    private MatchFilterSubVM viewModel() {
        MatchFilterSubVM vm = new MatchFilterSubVM(RuntimeEnvironment.getApplication());
        vm.setFilterType(1);
        vm.setFilterName("完整");
        vm.setDate("2026-01-01");
        return vm;
    }

    @Test
    public void everythingIsChosenUntilTapped() {
        MatchFilterSubVM vm = viewModel();
        List<MatchFilterDataTitleListBean> groups = vm.parseFirstFilter(new Gson().fromJson(LEAGUES, MatchEventFilterResponse.class));
        assertTrue(groups.get(0).getResultList().get(0).isSelected());
        assertEquals(3, vm.getSelectedCount());

        vm.updateSelected(false, "102", 1);
        assertEquals(2, vm.getSelectedCount());
        assertEquals(1, vm.getUnselectedCount());

        MatchFilterConfig config = vm.getFilterConfig();
        assertFalse(config.isAll);
        assertEquals("101", config.leagueIdList.get(0));
    }

    @Test
    public void nothingChosenGivesNoFilter() {
        MatchFilterSubVM vm = viewModel();
        List<MatchFilterDataTitleListBean> groups = vm.parseFirstFilter(new Gson().fromJson(LEAGUES, MatchEventFilterResponse.class));
        vm.clearAll(groups);
        assertNull(vm.getFilterConfig());
        assertFalse(groups.get(1).getResultList().get(0).isSelected());
    }
}
