/*
 * Exercises the chat-room list screen and the room that opens inside MaterialHomeFragment, each
 * hosted or started through MaterialTests. The first two tests need no IM connection: a message
 * said is checked through the message adapter's count, and muting is checked by switching the
 * login and reading the latest toast. The third starts the IM client and waits for it to connect
 * and join the room. It counts rows a person sees rather than adapter items, and has a second user
 * post through TopicChatVM. clickRow and say are the shared steps.
 */
package com.fennovik.android1.material;

import com.fennovik.testing.BaseStartApp;
import com.fennovik.android1.material.view.ui.activity.TopicChatConversationActivity;
import com.fennovik.android1.material.view.ui.home.MaterialHomeFragment;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android.xmsport.service.InitDataManager;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.common.baseapp.BaseApplication;
import com.fennovik.android1.common.im.iminterface.IMMessageReceive;
import com.fennovik.android1.common.im.iminterface.IMUtils;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.TopicChatConversation;
import com.fennovik.android1.material.model.vm.TopicChatVM;
import com.google.gson.JsonArray;
import com.fennovik.testing.BackendRule;
import com.fennovik.testing.Idle;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Topic chat rooms (the tab's 聊天室): the rooms by category; a closed room can't be entered, an
 * open one closes the list to open over the main screen, where a message said shows, a user muted
 * in that room is refused, and the more-rooms menu switches to another room. Over the IM room, a
 * message said shows once (the room sends it back too) and another reader's message shows as well.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseStartApp.class)
public class TopicChatTest {

    @ClassRule
    public static final BackendRule backend = new BackendRule();

    @Rule
    public final TestRule closing = MaterialTests.closing();

    @Test
    public void roomsByCategoryAndAClosedRoomRefuses() {
        Activity rooms = MaterialTests.start(TopicChatConversationActivity.class, new Intent());
        // Five rooms are listed; the row at position 4 is a closed room and position 1 an open
        // one.
        RecyclerView list = MaterialTests.waitForRows(rooms.getWindow().getDecorView(), R.id.rvCircle, 5);

        clickRow(list, 4);
        Idle.until(() -> "聊天室已关闭".equals(ShadowToast.getTextOfLatestToast()), 10000);
        clickRow(list, 1);
        // Entering a room finishes the list screen, so isFinishing shows that position 1 was
        // entered.
        Idle.until(rooms::isFinishing, 10000);
        assertTrue(rooms.isFinishing());
    }

    @Test
    public void aRoomOpensOverTheMainScreenRefusesAMutedUserAndSwitchesToAnother() {
        MaterialTests.login(backend, "10001");
        // The main screen must already exist when the room is picked, because the room opens
        // inside it, not in the list's activity.
        AppCompatActivity main = MaterialTests.host((MaterialHomeFragment) MaterialTests.router().build("/MATERIAL/MaterialFragment").navigation());
        Activity rooms = MaterialTests.start(TopicChatConversationActivity.class, new Intent());
        clickRow(MaterialTests.waitForRows(rooms.getWindow().getDecorView(), R.id.rvCircle, 5), 1);
        Idle.until(() -> main.findViewById(R.id.et_chat_input) != null, 10000);

        say(main, "今晚阿森纳必胜");
        RecyclerView messages = MaterialTests.waitForRows(main.getWindow().getDecorView(), R.id.rv_chat_msg, 1);
        // Neither this empty send nor the muted user's send below may add a row; the one-row check
        // covers both.
        say(main, "");
        // Switches the login to 10002, a user muted in this room, while the room stays open.
        MaterialTests.login(backend, "10002");
        say(main, "再说一句");
        Idle.until(() -> "你已被禁言".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, messages.getAdapter().getItemCount());

        // The room fragment is found by its tag; its rvRooms list is the more-rooms menu.
        View room = main.getSupportFragmentManager().findFragmentByTag("tag_chat_room").getView();
        clickRow(MaterialTests.waitForRows(room, R.id.rvRooms, 5), 2);
        // tvBack shows the current room's name, so its change to the name of the row at position 2
        // confirms the switch.
        Idle.until(() -> "欧冠前瞻".equals(((TextView) room.findViewById(R.id.tvBack)).getText().toString()), 10000);
    }

    @Test
    public void aMessageSaidShowsOnceAndAnotherReadersMessageShowsToo() throws InterruptedException {
        // The flag lets initIM start the IM SDK; it is removed in finally so later tests find it
        // unset.
        AndroidSpUtils.putBoolean("init_thirdsdk_key", true);
        InitDataManager.initIM((BaseApplication) RuntimeEnvironment.getApplication());
        try {
            Idle.until(() -> IMUtils.getInstance().getClient().isConnected(), 5000);
            MaterialTests.login(backend, "10001");
            AppCompatActivity main = MaterialTests.host((MaterialHomeFragment) MaterialTests.router().build("/MATERIAL/MaterialFragment").navigation());
            Activity rooms = MaterialTests.start(TopicChatConversationActivity.class, new Intent());
            clickRow(MaterialTests.waitForRows(rooms.getWindow().getDecorView(), R.id.rvCircle, 5), 2);
            Idle.until(() -> main.findViewById(R.id.et_chat_input) != null, 10000);
            // The room id is taken from the child fragment's params argument; the IM client must
            // join this same room.
            String room = ((TopicChatConversation) main.getSupportFragmentManager().findFragmentByTag("tag_chat_room").getChildFragmentManager()
                    .findFragmentByTag("tag_chat_room_child").getArguments().getSerializable("params")).id;
            Idle.until(() -> IMUtils.getInstance().isInRoom(room), 10000);

            say(main, "今晚阿森纳必胜");
            RecyclerView messages = MaterialTests.waitForShownRows(main.getWindow().getDecorView(), R.id.rv_chat_msg);
            // An extra second gives the room time to send the message back; still one shown row
            // means the echo was not added twice.
            Idle.run(1000);
            assertEquals(1, MaterialTests.shownRows(messages));

            // another reader (Kim) says something in the room; the server sends it into the IM room
            MaterialTests.login(backend, "10003");
            // Kept by reference, so the loop below can poll its size until the server has stored
            // the other reader's message.
            JsonArray kept = backend.server().array("live", "chat_messages");
            int before = kept.size();
            ChatMsgBody other = new ChatMsgBody();
            other.setMsgType(1);
            other.setNickName("Kim");
            other.setContent("客队有机会");
            new TopicChatVM(RuntimeEnvironment.getApplication()).checkMsg(other, room, "");
            // A plain sleep loop waits up to 5000 ms for the stored list to grow, leaving as soon
            // as its size changes.
            for (long end = System.currentTimeMillis() + 5000; kept.size() == before && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
            }
            // Back to 10001, so the list below is the first reader's view of the room.
            MaterialTests.login(backend, "10001");
            Idle.until(() -> MaterialTests.shownRows(messages) == 2, 10000);
            assertEquals("客队有机会", ((TextView) messages.getChildAt(1).findViewById(R.id.tv_msg_content)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so this room's listener does not stay in later
            // tests.
            IMMessageReceive.getInstance().removeMessageListener();
            AndroidSpUtils.remove("init_thirdsdk_key");
        }
    }

    private static void say(Activity main, String text) {
        ((EditText) main.findViewById(R.id.et_chat_input)).setText(text);
        main.findViewById(R.id.tv_chat_send).performClick();
    }

    private static void clickRow(RecyclerView list, int position) {
        // An exact 1080 by 1920 measure and layout makes the list bind its rows; without it
        // findViewHolderForAdapterPosition gives null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
