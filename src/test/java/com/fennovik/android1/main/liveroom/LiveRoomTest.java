package com.fennovik.android1.main.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.common.activity.VipHomeActivity;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.baseapp.BaseApplication;
import com.fennovik.android1.common.im.iminterface.IMMessageReceive;
import com.fennovik.android1.common.im.iminterface.IMUtils;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android.xmsport.service.InitDataManager;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android.xmsport.LoaderClassFactoryImpl;
import com.fennovik.android1.common.baseapp.LoaderClassFactory;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.activity.JgtyStreamActivity;
import com.fennovik.android1.main.liveroom.fragment.LiveChatFragment;
import com.fennovik.android1.main.liveroom.vm.LiveChatMuteVM;
import com.fennovik.android1.main.liveroom.fragment.LiveRankAnchorDataFragment;
import com.fennovik.android1.main.liveroom.fragment.LiveRankFansFragment;
import com.fennovik.android1.main.ui.fragment.AnchorRankFragment;
import com.fennovik.android1.main.ui.adapter.AnchorNewRankAdapter;
import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.fennovik.android1.main.ui.dialog.LiveBtDialog;
import com.fennovik.android1.common.base.CommonFragmentLeakStateAdapter;
import com.fennovik.android1.user.UserTests;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.fennovik.testing.BackendRule;
import server.BackendServer;
import com.fennovik.testing.BaseStartApp;
import com.fennovik.testing.Idle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The anchor's live room as the app opens it (LiveLauncher, the screen named by the app's
 * LoaderClassFactory), on the rooms the backend stand-in holds: one on air, one whose anchor is away.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveRoomTest.App.class)
public class LiveRoomTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();

    /** The app's base start with the app's own screen names. */
    public static class App extends BaseStartApp {
        @Override
        public LoaderClassFactory getLoaderClassFactory() {
            return new LoaderClassFactoryImpl();
        }
    }

    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return sb.toString();
    }

    private ActivityController<JgtyStreamActivity> room;

    /** Leaves no live room behind: its polling would go on in later tests. */
    @After
    public void leaveTheRoom() {
        if (room != null) room.pause().stop().destroy();
        if (vip != null) vip.pause().stop().destroy();
        if (host != null) host.pause().stop().destroy();
        LoginManager.logout();
    }

    private ActivityController<VipHomeActivity> vip;

    private ActivityController<AppCompatActivity> host;

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T child = find(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    private JgtyStreamActivity open(String anchorId) {
        return open(new LiveParams(anchorId));
    }

    private JgtyStreamActivity open(LiveParams params) {
        Application app = RuntimeEnvironment.getApplication();
        LiveLauncher.startLive(app, params);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(JgtyStreamActivity.class.getName(), intent.getComponent().getClassName());
        room = Robolectric.buildActivity(JgtyStreamActivity.class, intent).setup();
        return room.get();
    }

    /** Waits for the condition; on failure tells what the screen shows. */
    private static void waitFor(JgtyStreamActivity activity, java.util.function.BooleanSupplier condition) {
        try {
            Idle.until(condition, 10_000);
        } catch (AssertionError e) {
            throw new AssertionError("screen shows: " + texts(activity.getWindow().getDecorView()), e);
        }
    }

    @Test
    public void showsTheAnchorOfTheRoom() {
        JgtyStreamActivity activity = open("501");
        TextView name = activity.findViewById(R.id.tv_anchor_name);
        waitFor(activity, () -> "Coach Lee".contentEquals(name.getText()));
        // 123456 is shown in units of ten thousand, rounded half up
        assertEquals("12.35万热度值", ((TextView) activity.findViewById(R.id.tv_hot_count)).getText().toString());
        // logged out, the room plays its high definition stream
        waitFor(activity, () -> player(activity.getWindow().getDecorView()) != null
                && (backend.baseUrl() + "stream/501_hd.m3u8").equals(player(activity.getWindow().getDecorView()).getmUrl()));
    }

    private static com.dueeeke.videoplayer.player.DKVideoView player(View view) {
        if (view instanceof com.dueeeke.videoplayer.player.DKVideoView) return (com.dueeeke.videoplayer.player.DKVideoView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            com.dueeeke.videoplayer.player.DKVideoView found = player(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A room whose heat comes as the text "null" opens and shows no heat. */
    @Test
    public void aRoomWhoseHeatIsNullShowsNoHeat() {
        JsonObject basic = BackendServer.find(backend.server().array("live", "rooms"), "anchorId", "501").getAsJsonObject("basic");
        com.google.gson.JsonElement heat = basic.get("hotCount");
        basic.addProperty("hotCount", "null");
        try {
            JgtyStreamActivity activity = open("501");
            TextView hot = activity.findViewById(R.id.tv_hot_count);
            waitFor(activity, () -> "0热度值".contentEquals(hot.getText()));
            assertTrue(hot.isShown() && hot.getWidth() > 0 && hot.getHeight() > 0);
        } finally {
            basic.add("hotCount", heat);
        }
    }

    @Test
    public void anAwayAnchorsRoomOffersTheRoomsOnAir() {
        JgtyStreamActivity activity = open("502");
        View root = activity.getWindow().getDecorView();
        waitFor(activity, () -> texts(root).contains("Hoops Daily") && texts(root).contains("Coach Lee"));
    }

    @Test
    public void aChatMessageSentInTheRoomIsLetThroughAndListed() {
        UserTests.loginAs(backend, 10001);
        JgtyStreamActivity activity = open("501");
        waitFor(activity, () -> find(activity.getSupportFragmentManager(), LiveChatFragment.class) != null);
        LiveChatFragment chat = find(activity.getSupportFragmentManager(), LiveChatFragment.class);
        JsonArray sent = backend.server().array("live", "chat_messages");
        int before = sent.size();
        // an empty message is not sent
        ChatMsgBody empty = new ChatMsgBody();
        empty.setContent("");
        chat.sendChatMessage(empty);
        assertEquals("聊天内容不可以为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ChatMsgBody msg = new ChatMsgBody();
        msg.setMsgType(0);
        msg.setContent("Go Northbridge!");
        chat.sendChatMessage(msg);
        View root = activity.getWindow().getDecorView();
        waitFor(activity, () -> msg.status == 1 && texts(root).contains("Go Northbridge!"));
        assertEquals("Alex", msg.getNickName());
        assertEquals(before + 1, sent.size());
        assertEquals("room501", sent.get(before).getAsJsonObject().get("chatRoomId").getAsString());
    }

    /**
     * The start's IM (InitDataManager.initIM) hands a checked message on to every chat of its room: a second
     * viewer of the room lists it. One process holds one login, so the second viewer is a visitor by the time
     * the IM room passes the message on (the sender's own echo is dropped: it listed the message when sending).
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void aChatMessageSentInTheRoomReachesItsOtherViewers() throws InterruptedException {
        AndroidSpUtils.putBoolean("init_thirdsdk_key", true);
        InitDataManager.initIM((BaseApplication) RuntimeEnvironment.getApplication());
        ActivityController<JgtyStreamActivity> viewerRoom = null;
        try {
            Idle.until(() -> IMUtils.getInstance().getClient().isConnected(), 5_000);
            JgtyStreamActivity viewer = open("501");
            viewerRoom = room;
            UserTests.loginAs(backend, 10001);
            JgtyStreamActivity sender = open("501");
            waitFor(sender, () -> find(sender.getSupportFragmentManager(), LiveChatFragment.class) != null
                    && find(viewer.getSupportFragmentManager(), LiveChatFragment.class) != null && IMUtils.getInstance().isInRoom("room501"));
            Idle.run(500);
            JsonArray sent = backend.server().array("live", "chat_messages");
            int before = sent.size();
            ChatMsgBody msg = new ChatMsgBody();
            msg.setMsgType(0);
            msg.setContent("See you at the final!");
            find(sender.getSupportFragmentManager(), LiveChatFragment.class).sendChatMessage(msg);
            // the server checks the message and sends it into the IM room before the main thread hears of it
            for (long end = System.currentTimeMillis() + 5_000; sent.size() == before && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
            LoginManager.logout();
            View chat = find(viewer.getSupportFragmentManager(), LiveChatFragment.class).getView().findViewById(R.id.recyclerViewChat);
            waitFor(viewer, () -> texts(chat).contains("See you at the final!"));
        } finally {
            if (viewerRoom != null) viewerRoom.pause().stop().destroy();
            IMMessageReceive.getInstance().removeMessageListener();
            AndroidSpUtils.remove("init_thirdsdk_key");
        }
    }

    @Test
    public void theChatsNobilityButtonOpensTheNobilityGrades() {
        UserTests.loginAs(backend, 10001);
        JgtyStreamActivity activity = open("501");
        waitFor(activity, () -> activity.findViewById(R.id.layoutVip) != null && activity.findViewById(R.id.layoutVip).isShown());
        tap(activity.findViewById(R.id.layoutVip));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VipHomeActivity.class.getName(), intent.getComponent().getClassName());
        vip = Robolectric.buildActivity(VipHomeActivity.class, intent).setup();
        View root = vip.get().getWindow().getDecorView();
        // the grades highest first; the user holds none
        waitFor(activity, () -> texts(root).contains("皇帝") && texts(root).contains("骑士"));
        assertEquals(true, texts(root).indexOf("皇帝") < texts(root).indexOf("骑士"));
        assertEquals(true, texts(root).contains("成为贵族，万众瞩目"));
    }

    @Test
    public void theRoomsOpenBetsShowInTheBetPanel() {
        JgtyStreamActivity activity = open("501");
        ViewGroup title = activity.findViewById(R.id.layout_bt_title);
        waitFor(activity, () -> title.getChildCount() > 0);
        assertEquals("Bets (2)", ((TextView) title.getChildAt(0)).getText().toString());
        tap(title.getChildAt(0));
        View root = activity.getWindow().getDecorView();
        waitFor(activity, () -> texts(root).contains("Eastport") && texts(root).contains("系数1.85"));
        // each side is a tap target of its own holding its word, over the panel's own background
        View home = activity.findViewById(R.id.cl_bt_match_left_confirm);
        assertTrue(home.isShown() && home.getHeight() > 0 && withText(home, "主胜") != null && withText(home, "系数1.85") != null);
        assertTrue(withText(activity.findViewById(R.id.cl_bt_match_right_confirm), "客胜").isShown());
        assertTrue(((View) home.getParent().getParent()).getBackground() != null);
    }

    /** A visitor's tap on the chat's input leads to the log-in screen instead of the input. */
    @Test
    public void aVisitorMustLogInToChat() {
        JgtyStreamActivity activity = open("501");
        waitFor(activity, () -> find(activity.getSupportFragmentManager(), LiveChatFragment.class) != null
                && find(activity.getSupportFragmentManager(), LiveChatFragment.class).getView() != null);
        TextView input = find(activity.getSupportFragmentManager(), LiveChatFragment.class).getView().findViewById(R.id.et_chat_input);
        assertEquals("登录发弹幕参与主播互动", input.getText().toString());
        input.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.fennovik.android1.user.ui.login.UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The chat's gift panel, opened once the gifts are in. */
    private View giftPanel(JgtyStreamActivity activity) {
        waitFor(activity, () -> find(activity.getSupportFragmentManager(), LiveChatFragment.class) != null
                && find(activity.getSupportFragmentManager(), LiveChatFragment.class).getView() != null);
        View giftButton = find(activity.getSupportFragmentManager(), LiveChatFragment.class).getView().findViewById(R.id.layoutGift);
        waitFor(activity, () -> {
            giftButton.performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Uses the named pack from the gift panel's backpack: the chat's input opens with the words typed. */
    private android.app.Dialog usePack(JgtyStreamActivity activity, String pack, String words) {
        View panel = giftPanel(activity);
        withText(panel, "背包").performClick();
        waitFor(activity, () -> withText(panel, pack) != null);
        ((View) withText(panel, pack).getParent()).performClick();
        withText(panel, "使用").performClick();
        Idle.run(100);
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((com.fennovik.android1.baselib.widget.chat.LiveChatNewLayout) input.findViewById(R.id.tv_chat_send).getParent())
                .getInputEt().setText(words);
        return input;
    }

    /** A horn pack (article type 5), used from the gift panel, opens the chat's input; the words go out as a horn. */
    @Test
    public void aPackUsedFromTheGiftPanelSendsItsWordsAsAHorn() {
        UserTests.loginAs(backend, 10001);
        JgtyStreamActivity activity = open("501");
        android.app.Dialog input = usePack(activity, "Room horn", "");
        // no words: no horn
        input.findViewById(R.id.tv_chat_send).performClick();
        assertEquals("发送喇叭不能为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        JsonArray horns = backend.server().array("live", "horns");
        int before = horns.size();
        ((com.fennovik.android1.baselib.widget.chat.LiveChatNewLayout) input.findViewById(R.id.tv_chat_send).getParent())
                .getInputEt().setText("Derby day!");
        input.findViewById(R.id.tv_chat_send).performClick();
        waitFor(activity, () -> horns.size() == before + 1);
        assertEquals("Derby day!", horns.get(before).getAsJsonObject().get("content").getAsString());
    }

    /** A colour barrage pack (article type 2) sends the words as a colour barrage over the player, using one up. */
    @Test
    public void aColourBarrageFromTheBackpackGoesOverThePlayer() {
        UserTests.loginAs(backend, 10001);
        JgtyStreamActivity activity = open("501");
        JsonArray barrages = backend.server().array("live", "barrages");
        int before = barrages.size();
        usePack(activity, "Colour barrage", "Up the Hoops!").findViewById(R.id.tv_chat_send).performClick();
        JsonObject pack = BackendServer.find(backend.server().array("live", "packages"), "articleId", "301");
        waitFor(activity, () -> barrages.size() == before + 1 && "2".equals(pack.get("count").getAsString()));
        assertEquals("Up the Hoops!", barrages.get(before).getAsJsonObject().get("barrageContent").getAsString());
    }

    /** A gift chosen in the gift panel is paid from the user's tickets, on the server and on the panel. */
    @Test
    public void aGiftSentFromTheGiftPanelIsPaidFromTheBalance() {
        UserTests.loginAs(backend, 10001);
        JgtyStreamActivity activity = open("501");
        View panel = giftPanel(activity);
        waitFor(activity, () -> withText(panel, "Trophy") != null && withText(panel, "120.5") != null);
        // a person looks at the panel first: the balances it asks for as it opens come back before a gift goes
        // (read before the payment and answered after it, they would put the old tickets back)
        Idle.run(1500);
        ((View) withText(panel, "Trophy").getParent()).performClick();
        withText(panel, "赠送").performClick();
        waitFor(activity, () -> UserTests.storedUser(backend, 10001).get("integralAmount").getAsInt() == 110
                && LoginManager.getUserInfo().getIntegralAmount() == 110 && withText(panel, "110") != null);
    }

    /** Taps what a person can see and tap: a view that shows and has a size. */
    private static void tap(View view) {
        assertTrue(view + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A side of an open bet, tapped in the bet panel, takes a stake of at least 10 from the balance. */
    @Test
    public void aBetPlacedInTheBetPanelIsPaidFromTheBalance() {
        UserTests.loginAs(backend, 10001);
        JgtyStreamActivity activity = open("501");
        ViewGroup title = activity.findViewById(R.id.layout_bt_title);
        waitFor(activity, () -> title.getChildCount() > 0);
        tap(title.getChildAt(0));
        View root = activity.getWindow().getDecorView();
        waitFor(activity, () -> texts(root).contains("系数1.85"));
        tap(activity.findViewById(R.id.cl_bt_match_left_confirm));
        Idle.until(() -> find(activity.getSupportFragmentManager(), LiveBtDialog.class) != null, 5_000);
        android.app.Dialog dialog = find(activity.getSupportFragmentManager(), LiveBtDialog.class).getDialog();
        TextView balance = dialog.findViewById(R.id.tv_bt_dialog_balance);
        // the user's 120.50 diamonds and the home side's pool in the units the panel shows them
        waitFor(activity, () -> "120.5".contentEquals(balance.getText()));
        assertEquals(((TextView) activity.findViewById(R.id.tv_bt_match_left_num)).getText().toString(),
                ((TextView) dialog.findViewById(R.id.tv_bt_dialog_total_coin)).getText().toString());
        // no stake typed: nothing is placed
        dialog.findViewById(R.id.tv_bt_dialog_confirm).performClick();
        Idle.run(100);
        assertEquals("需输入大于10的球钻", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        ((android.widget.EditText) dialog.findViewById(R.id.et_bt_dialog_input)).setText("20");
        dialog.findViewById(R.id.tv_bt_dialog_confirm).performClick();
        waitFor(activity, () -> !dialog.isShowing());
        assertEquals("100.50", UserTests.storedUser(backend, 10001).get("balance").getAsString());
        assertEquals(122000, backend.server().array("live", "bt_infos").get(0).getAsJsonObject().get("totalLeftMoney").getAsInt());
    }

    /** Room 501 opened on its rank tab, as the room opens on a tab named in its params, once the tab shows. */
    private JgtyStreamActivity openOnRanks() {
        LiveParams params = new LiveParams("501");
        params.setTabName("排行榜");
        JgtyStreamActivity activity = open(params);
        waitFor(activity, () -> find(activity.getSupportFragmentManager(), AnchorRankFragment.class) != null
                && find(activity.getSupportFragmentManager(), AnchorRankFragment.class).getView() != null);
        return activity;
    }

    /** The rank tab's audience page lists who is in the room. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theAudiencePageListsTheRoomsViewers() {
        JgtyStreamActivity activity = openOnRanks();
        View ranks = find(activity.getSupportFragmentManager(), AnchorRankFragment.class).getView();
        ((androidx.viewpager.widget.ViewPager) ranks.findViewById(R.id.vp_anchor_rank)).setCurrentItem(2);
        waitFor(activity, () -> texts(ranks).contains("Alex") && texts(ranks).contains("Jordan"));
        assertEquals(false, texts(ranks).contains("Sam"));
    }

    /** The room opens on the rank tab named in its params; its board shows the anchors hottest first. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theRankTabRanksTheAnchorsByHeat() {
        JgtyStreamActivity activity = openOnRanks();
        waitFor(activity, () -> find(activity.getSupportFragmentManager(), LiveRankAnchorDataFragment.class) != null
                && find(activity.getSupportFragmentManager(), LiveRankAnchorDataFragment.class).getView() != null);
        androidx.viewpager.widget.ViewPager pages = activity.findViewById(R.id.viewPager);
        assertEquals(true, ((CommonFragmentLeakStateAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof AnchorRankFragment);
        View board = find(activity.getSupportFragmentManager(), LiveRankAnchorDataFragment.class).getView();
        TextView first = board.findViewById(R.id.tv_rank_name_01);
        waitFor(activity, () -> "Coach Lee".contentEquals(first.getText()));
        assertEquals("Tactics Board", ((TextView) board.findViewById(R.id.tv_rank_name_02)).getText().toString());
        assertEquals("Hoops Daily", ((TextView) board.findViewById(R.id.tv_rank_name_03)).getText().toString());
        for (int id : new int[]{R.id.tv_rank_name_01, R.id.tv_rank_name_02, R.id.tv_rank_name_03}) {
            assertTrue(board.findViewById(id).isShown() && board.findViewById(id).getHeight() > 0);
        }
    }

    /** The rank tab's fans board, tapped as shown, ranks the givers by the diamonds they gave: this week, then in all. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void theFansBoardRanksTheGiversByWhatTheyGave() {
        JgtyStreamActivity activity = openOnRanks();
        View ranks = find(activity.getSupportFragmentManager(), AnchorRankFragment.class).getView();
        tap((View) withText(ranks.findViewById(R.id.tab_anchor_rank), "Fans").getParent());
        waitFor(activity, () -> find(activity.getSupportFragmentManager(), LiveRankFansFragment.class) != null
                && find(activity.getSupportFragmentManager(), LiveRankFansFragment.class).getView() != null);
        View fans = find(activity.getSupportFragmentManager(), LiveRankFansFragment.class).getView();
        assertShownBoard(activity, fans, "Kim", "壕气 5", "Sam");
        tap((View) withText(fans.findViewById(R.id.tabLayout), "总榜").getParent());
        assertShownBoard(activity, fans, "Sam", "壕气 12", "Kim");
    }

    /** The board on the shown page of the tabs: its first name, what the first gave, its second name, each on screen. */
    private static void assertShownBoard(JgtyStreamActivity activity, View tabs, String first, String given, String second) {
        androidx.viewpager.widget.ViewPager pages = tabs.findViewById(R.id.viewpager);
        java.util.function.Supplier<View> board = () -> ((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
        int[] ids = {R.id.tv_rank_name_01, R.id.tv_rank_ex_01, R.id.tv_rank_name_02};
        String[] texts = {first, given, second};
        waitFor(activity, () -> {
            for (int i = 0; board.get() != null && i < ids.length; i++) {
                TextView text = board.get().findViewById(ids[i]);
                if (!text.isShown() || text.getWidth() == 0 || text.getHeight() == 0 || !texts[i].contentEquals(text.getText())) return false;
            }
            return board.get() != null;
        });
    }

    /** A room closed is let go: nothing the app keeps holds on to it. */
    @Test
    public void aClosedRoomIsLetGo() {
        java.lang.ref.WeakReference<JgtyStreamActivity> closed = new java.lang.ref.WeakReference<>(open("501"));
        room.pause().stop().destroy();
        room = null;
        Idle.until(() -> {
            System.gc();
            return closed.get() == null;
        }, 1000);
    }

    /** A room manager's kick out (the chat user's menu, as the view model sends it) names the user kicked. */
    @Test
    public void aKickOutNamesTheUserKicked() {
        UserTests.loginAs(backend, 10001);
        LiveChatMuteVM mute = new LiveChatMuteVM(RuntimeEnvironment.getApplication());
        mute.sendKickOutRoom("room501", "501", "10002", "Come on Northbridge");
        Idle.until(() -> mute.actionData.getValue() != null, 10_000);
        assertEquals("10002已被踢出房间", mute.actionData.getValue().getData());
    }

    /** On Robolectric's default 470dp screen the player and the room's bars leave the pages 7px: a phone's height. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void outsideRiskModeTheRoomOffersTheOtherAnchorsShows() {
        // what the server's line settings store when the app is not in risk mode
        SpUtil.putBoolean("riskFlag", false);
        try {
            // the room opens on the tab named in its params, as a related video's click does
            LiveParams params = new LiveParams("501");
            params.setTabName("相关视频");
            JgtyStreamActivity activity = open(params);
            View root = activity.getWindow().getDecorView();
            waitFor(activity, () -> texts(root).contains("Tactics Board") && texts(root).contains("NBA night preview"));
        } finally {
            SpUtil.remove("riskFlag");
        }
    }

    /** The contribution ranking's rows (AnchorNewRankAdapter), one a row with its user's name and contribution: a medal for the first three, then the rank as a number. */
    @Test
    public void theContributionRankingShowsAMedalThenANumber() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RecyclerView list = new RecyclerView(host.get());
        list.setLayoutManager(new LinearLayoutManager(host.get()));
        AnchorNewRankAdapter ranking = new AnchorNewRankAdapter() { };
        ranking.setNewData(new java.util.ArrayList<>(java.util.Arrays.asList(new com.google.gson.Gson().fromJson(
                "[{userId:'1',nickname:'Kim'},{userId:'2',nickname:'Sam'},{userId:'3',nickname:'Alex'},{userId:'4',nickname:'Jordan',anchorContribution:'120'}]",
                AnchorContribution[].class))));
        list.setAdapter(ranking);
        host.get().setContentView(list);
        Idle.until(() -> list.getChildCount() == 4 && list.getChildAt(3).getHeight() > 0, 10_000);
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_ranking).isShown());
        TextView fourth = list.getChildAt(3).findViewById(R.id.tv_ranking);
        assertTrue(fourth.isShown() && fourth.getWidth() > 0 && "4".contentEquals(fourth.getText()));
        assertTrue(texts(list.getChildAt(3)).contains("Jordan\n获取 120 经验值"));
    }
}
