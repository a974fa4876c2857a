/*
 * Robolectric tests drive the live room's guessing tab and its bet slip against the class's
 * backend rule, then check what changed in the server's stored records and in the stored user.
 * Every test logs in as user 10001 first. The first two tests host LiveGsFragment through
 * UserTests, tap views by id, and poll with Idle.until until a server array or balance moves by
 * the expected amount. The exchange test builds its own activity, keeps it in slipRoom, and relies
 * on the @After method to destroy it along with UserTests.leave.
 */
package com.fennovik.android1.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.fennovik.android1.baselib.data.live.data.entity.BtingRequest;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.fragment.GsBtFragment;
import com.fennovik.android1.main.ui.fragment.LiveGsFragment;
import com.fennovik.android1.user.UserTests;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.BaseStartApp;
import com.fennovik.testing.Idle;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The live room's guessing tab (LiveGsFragment, as JgtyStreamActivity adds it for the room's match): the
 * match's odds rows; a tapped odds cell hands its pick to the room ("KEY_GS_BT"), whose bet slip
 * (GsBtFragment) places the bet or exchanges tickets for diamonds; the records page lists the user's settled
 * bets and cancels an open one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class LiveGuessTest {
    /**
     * One backend serves the whole class; the login, the guess_records array and the stored user
     * balances below are all read from its server.
     */
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /**
     * Each test acts as user 10001, which is also the stored user whose balance and tickets the
     * assertions read.
     */
    private static void loggedIn() {
        UserTests.loginAs(backend, 10001);
    }

    /** The slip's own room, which UserTests does not start. */
    private ActivityController<AppCompatActivity> slipRoom;

    /** The rooms' odds polls may not outlive the test: one that posts while the next test sets up fails it. */
    @After
    public void leave() {
        // Only the exchange test sets slipRoom, and JUnit makes a fresh instance per test, so the
        // field is null after the other tests. Teardown walks the lifecycle in order: pause, stop,
        // destroy.
        if (slipRoom != null) slipRoom.pause().stop().destroy();
        UserTests.leave();
    }

    @Test
    public void aTappedOddsCellBecomesABet() {
        loggedIn();
        List<BtingRequest> picks = new ArrayList<>();
        // The observer is registered before the tab is hosted, so the pick posted when a cell is
        // tapped lands in picks. observeForever needs no lifecycle owner in a bare test.
        LiveEventBus.get("KEY_GS_BT", BtingRequest.class).observeForever(picks::add);
        FragmentActivity room = UserTests.host(LiveGsFragment.newInstance("9001"));
        View root = room.getWindow().getDecorView();
        // Both team names must be on screen before the tap, so the odds rows and their cells have
        // been bound to data.
        UserTests.waitForText(root, "Northbridge");
        UserTests.waitForText(root, "Eastport");

        // Record count and balance are taken before submitting, so the checks below measure only
        // this bet's change.
        JsonArray records = backend.server().array("live", "guess_records");
        int placed = records.size();
        BigDecimal balance = UserTests.storedUser(backend, 10001).get("balance").getAsBigDecimal();
        // The home cell of this row is expected to post a pick for match 9001 with item "主队" and
        // type "121".
        root.findViewById(R.id.odvHomeJi).performClick();
        Idle.until(() -> !picks.isEmpty(), 5_000);
        assertEquals("主队", picks.get(0).getBttingItem());
        assertEquals(9001, picks.get(0).getMatchId());
        assertEquals("121", picks.get(0).getTypeId());

        // what the room's showBtFragment does with the pick
        room.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, GsBtFragment.newInstance(picks.get(0)), "Gs_Bt").commitNow();
        // The slip was added with commitNow, so its views are attached as soon as the transaction
        // returns and can be found from the decor view.
        EditText amount = root.findViewById(R.id.et_bt_amount);
        amount.setText("20");
        root.findViewById(R.id.tv_bt_submit).performClick();
        // Up to 5 s are allowed for exactly one new record on the server.
        Idle.until(() -> records.size() == placed + 1, 5_000);
        // compareTo ignores scale where equals would not. For example, 120.50 minus 20 gives
        // 100.50, which matches a stored 100.5.
        assertEquals(0, balance.subtract(new BigDecimal(20)).compareTo(
                UserTests.storedUser(backend, 10001).get("balance").getAsBigDecimal()));
    }

    @Test
    public void recordsListSettledBetsAndCancelAnOpenOne() {
        loggedIn();
        FragmentActivity room = UserTests.host(LiveGsFragment.newInstance("9002"));
        View root = room.getWindow().getDecorView();
        UserTests.waitForText(root, "记录");
        // This is a depth-first search for the first TextView whose text is the tab label.
        // waitForText has just seen that text, so a view is found.
        View recordsTab = findText(root, "记录");
        recordsTab.performClick();
        shows(root, "GS1001");
        // The default list is the settled one, so the open bet's id must not appear yet.
        assertFalse(UserTests.texts(root).contains("GS1003"));

        // Switching to the unsettled list brings up the open bet, along with its cancel button.
        root.findViewById(R.id.tv_gs_unsettled).performClick();
        shows(root, "GS1003");
        JsonArray records = backend.server().array("live", "guess_records");
        int open = records.size();
        root.findViewById(R.id.tvCancelOrder).performClick();
        // A successful cancel removes the open record from the server array, so the test waits for
        // the count to drop by one.
        Idle.until(() -> records.size() == open - 1, 5_000);
    }

    @Test
    public void theSlipExchangesTicketsForDiamonds() {
        loggedIn();
        // This pick is built by hand with the same fields a tapped cell would carry; the play type
        // is left empty.
        BtingRequest pick = new BtingRequest();
        pick.setMatchId(9002);
        pick.setTypeId("1");
        pick.setBttingItem("主队");
        pick.setPlayType("");
        slipRoom = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity room = slipRoom.get();
        FrameLayout btLayout = new FrameLayout(room);
        // The frame takes the id of the room's slip container, so the fragment is added into the
        // same container id it uses in the room.
        btLayout.setId(R.id.layout_live_bt);
        room.setContentView(btLayout);
        // as the room's showBtFragment adds the slip
        room.getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_live_bt, GsBtFragment.newInstance(pick), "Gs_Bt").commitNow();
        View root = room.getWindow().getDecorView();
        // The test reads this same object again after the exchange and expects the server's
        // updates to show in it.
        JsonObject user = UserTests.storedUser(backend, 10001);
        int tickets = user.get("integralAmount").getAsInt();
        BigDecimal diamonds = user.get("balance").getAsBigDecimal();
        // the slip, over its own background, shows the user's 120.50 diamonds as the room's other panels do
        shows(root, "120.50");
        // The slip's root view carries its own background drawable.
        assertTrue(room.getSupportFragmentManager().findFragmentByTag("Gs_Bt").getView().getBackground() != null);

        root.findViewById(R.id.ll_bt_exchange).performClick();
        // Opening the exchange panel shows the rate "10:1".
        shows(root, "10:1");
        // Three parents up from the amount field is the exchange panel, which must have its own
        // background.
        assertTrue(((View) root.findViewById(R.id.et_exchange_amount).getParent().getParent().getParent()).getBackground() != null);
        // tickets go in tens
        ((EditText) root.findViewById(R.id.et_exchange_amount)).setText("25");
        // 25 is not a multiple of ten, so the latest toast must be "请输入10的倍数".
        root.findViewById(R.id.tv_exchange_submit).performClick();
        assertEquals("请输入10的倍数", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) root.findViewById(R.id.et_exchange_amount)).setText("100");
        // At 10:1, 100 tickets buy 10 diamonds, so the wait below expects the balance to be the
        // old balance plus ten.
        root.findViewById(R.id.tv_exchange_submit).performClick();
        // the server takes the tickets, then pays the diamonds: wait for the second
        Idle.until(() -> diamonds.add(BigDecimal.TEN).compareTo(user.get("balance").getAsBigDecimal()) == 0, 5_000);
        // Tickets are checked only after the diamonds arrive, because the server deducts tickets
        // first.
        assertEquals(tickets - 100, user.get("integralAmount").getAsInt());
    }

    /**
     * This waits for the text and, on timeout, rethrows with every text on screen listed, keeping
     * the original error as the cause.
     */
    private static void shows(View root, String text) {
        try {
            UserTests.waitForText(root, text);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in:\n" + UserTests.texts(root), e);
        }
    }

    /**
     * contentEquals compares the characters of any CharSequence, styled text included. The loop
     * never runs for a view that is not a ViewGroup, and null is returned when nothing matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
