/*
 * Hosts the 有料 home fragment, built from its router path, in an activity and checks what it loads
 * from the shared backend. The card tests find the page that the ViewPager shows by its left edge
 * and read a text only when it is shown and laid out. The refresh test edits the backend's expert
 * record under the server's lock and posts the refresh event. It restores the value in a finally
 * block. The filter test picks a play type, switches sport and reopens the filter to check that
 * the choice is still selected.
 */
package com.fennovik.android1.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import com.fennovik.android1.material.view.ui.home.MaterialHomeFragment;

import com.fennovik.testing.BaseStartApp;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.information.R;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.BackendServer;

/**
 * The 有料 tab as the main screen makes it ("/MATERIAL/MaterialFragment"): the expert ranks, the open
 * chat rooms on top and the football materials load; the basketball tab lists the basketball ones. A
 * match card shows its expert's record and the hit rate that record gives, and the new record at
 * the next refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class MaterialHomeTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    @Test
    public void ranksAndListsBySport() {
        // navigation() on the router path returns the fragment itself, which MaterialTests.host
        // then shows.
        AppCompatActivity activity = MaterialTests.host((MaterialHomeFragment) MaterialTests.router().build("/MATERIAL/MaterialFragment").navigation());
        View root = activity.getWindow().getDecorView();

        RecyclerView ranks = MaterialTests.waitForRows(root, R.id.rv_material_rank, 3);
        MaterialTests.waitForRows(root.findViewById(R.id.fl_material_list), R.id.recyclerView, 4);
        // The wait above asks for at least three rank rows, and this check requires exactly three.
        assertEquals(3, ranks.getAdapter().getItemCount());
        MaterialTests.waitForAnyList(root.findViewById(R.id.hot_chat_room_material_home), 2);

        // Switching to basketball reloads fl_material_list, which must then show at least one row.
        activity.findViewById(R.id.tv_material_basketball).performClick();
        MaterialTests.waitForRows(root.findViewById(R.id.fl_material_list), R.id.recyclerView, 1);
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a phone screen, where the card's rows all show
    public void aMatchCardShowsTheHitRateOfItsExpertsRecord() {
        AppCompatActivity activity = MaterialTests.host((MaterialHomeFragment) MaterialTests.router().build("/MATERIAL/MaterialFragment").navigation());
        ViewPager cards = activity.findViewById(R.id.vp_material_match);
        // The card's record is polled until it contains "中", the separator between games played
        // and games won.
        Idle.until(() -> shownText(card(cards), R.id.tv_achievements1).contains("中"), 10000);

        // For example "10中7" splits into played 10 and won 7, so the rate is 7*100/10 = 70, shown
        // as "70%". Integer division truncates, so "3中2" gives 66%.
        String[] record = shownText(card(cards), R.id.tv_achievements1).split("中");
        int played = Integer.parseInt(record[0]);
        int won = Integer.parseInt(record[1]);
        // A record can never show more wins than games played.
        assertTrue(won <= played);
        assertEquals(won * 100 / played + "%", shownText(card(cards), R.id.tv_probability1));
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void aMatchCardShowsItsExpertsNewRecordAtTheNextRefresh() {
        AppCompatActivity activity = MaterialTests.host((MaterialHomeFragment) MaterialTests.router().build("/MATERIAL/MaterialFragment").navigation());
        ViewPager cards = activity.findViewById(R.id.vp_material_match);
        Idle.until(() -> shownText(card(cards), R.id.tv_achievements1).contains("中"), 10000);
        String before = shownText(card(cards), R.id.tv_achievements1);
        // The expert on the shown card is found in the backend's material experts by matching the
        // card's title against the nickname field.
        JsonObject expert = BackendServer.find(backend.server().array("material", "experts"), "nickname", shownText(card(cards), R.id.tv_title1));
        int won = expert.get("lastTenWin").getAsInt();
        // Only the won part changes: "10中7" becomes "10中6".
        String after = before.split("中")[0] + "中" + (won - 1);
        synchronized (backend.server()) { // the expert's last pick lost: one win fewer in the last ten
            expert.addProperty("lastTenWin", won - 1);
        }
        // The finally block restores lastTenWin, because the other tests in the class use the same
        // backend data.
        try {
            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).post(new TimeToRefreshScoreDataEvent()); // as the app's timer does
            // The card must show the new record within 10 s, which proves it was fetched again and
            // not kept.
            Idle.until(() -> after.equals(shownText(card(cards), R.id.tv_achievements1)), 10000);
        } finally {
            synchronized (backend.server()) {
                expert.addProperty("lastTenWin", won);
            }
        }
    }

    @Test
    public void theFilterKeepsTheChosenPlayTypeWhenTheSportChanges() {
        AppCompatActivity activity = MaterialTests.host((MaterialHomeFragment) MaterialTests.router().build("/MATERIAL/MaterialFragment").navigation());
        View root = activity.getWindow().getDecorView();
        activity.findViewById(R.id.tv_material_filter).performClick();
        RecyclerView play = MaterialTests.waitForShownRows(root, R.id.play_recycleView);
        // Row 3 is the fourth play type, and the bt_kt click after it closes the panel with that
        // choice.
        play.getChildAt(3).performClick();
        activity.findViewById(R.id.bt_kt).performClick();

        activity.findViewById(R.id.tv_material_basketball).performClick();
        activity.findViewById(R.id.tv_material_filter).performClick();
        // The basketball grid has 6 rows. Waiting for that count ensures the grid was rebuilt for
        // the new sport before its selection is read.
        Idle.until(() -> MaterialTests.shownRows(play) == 6, 10000);
        // The same position, 3, must still be selected after the sport change.
        assertEquals(3, selectedRow(play));
    }

    /** The row of the grid shown selected, or -1. */
    private static int selectedRow(RecyclerView grid) {
        // Only rows laid out as children are checked, so a selected row outside the grid reads as
        // -1.
        for (int i = 0; i < grid.getChildCount(); i++) {
            // getChildAdapterPosition turns the child index into the row's position in the
            // adapter.
            if (grid.getChildAt(i).findViewById(R.id.tv_filter).isSelected()) return grid.getChildAdapterPosition(grid.getChildAt(i));
        }
        return -1;
    }

    /** The card the pager shows. */
    private static View card(ViewPager cards) {
        // A ViewPager lays its pages side by side and scrolls across them, so the page shown is
        // the child whose left edge equals scrollX.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i).getLeft() == cards.getScrollX()) return cards.getChildAt(i);
        }
        // No child matches while the pager is between pages, and the callers then read an empty
        // text.
        return null;
    }

    private static String shownText(View card, int id) {
        TextView text = card == null ? null : card.findViewById(id);
        // A missing card or view, a hidden view or one with no height gives "", so the waits above
        // keep polling instead of failing.
        return text != null && text.isShown() && text.getHeight() > 0 ? text.getText().toString() : "";
    }
}
