package com.fennovik.android1.score.ui.detail;

import static org.junit.Assert.assertEquals;

import com.fennovik.android1.score.ui.detail.dialog.MatchPtResultBottomDialog;
import com.fennovik.android1.score.ui.detail.fragment.FBComparatorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the match detail pages rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScoreDetailRulesTest {

    private static List<String> numbers(int n) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= n; i++) list.add(String.valueOf(i));
        return list;
    }

    @Test
    public void hostRecordsAreReversedTenAtATime() {
        assertEquals(Arrays.asList("3", "2", "1"), FBComparatorFragment.reverseInChunks(numbers(3)));
        assertEquals(Arrays.asList("10", "9", "8", "7", "6", "5", "4", "3", "2", "1", "12", "11"),
                FBComparatorFragment.reverseInChunks(numbers(12)));
    }

    @Test
    public void theTotalIsGoalsForFootballAndPointsOtherwise() {
        MatchPtResultBottomDialog dialog = new MatchPtResultBottomDialog(RuntimeEnvironment.getApplication());
        assertEquals("3球", dialog.formatScore("3"));
        dialog.setSportType(2);
        assertEquals("180分", dialog.formatScore("180"));
    }
}
