/*
 * Creates a TopicChatManager for the room id in initView, enters the room in initData and leaves
 * it in onDestroyView, so the room session follows the fragment's view. Messages from the IM
 * receive callback and messages that pass TopicChatVM's check both go through addMessage, which
 * appends the message and scrolls to the end. Sending never appends directly: the text is checked
 * first, and only a successful check result clears the input and lists the message.
 */
package com.fennovik.android1.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.manager.TopicChatManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.material.model.entity.TopicChatConversation;
import com.fennovik.android1.material.model.vm.TopicChatVM;
import com.player.util.ToastUtils;

/**
 * The conversation of one topic chat room ("params"): the room is entered over IM
 * (TopicChatManager), its messages are listed, and a message typed in is checked and sent through
 * TopicChatVM, then shown.
 */
public class TopicChatRoomChildFragment extends BaseFragment {

    private TopicChatConversation chatRoom;
    private TopicChatVM viewModel;
    private TopicChatManager chatManager;
    private MsgAdapter adapter;
    private RecyclerView msgList;
    private EditText input;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_chat_room_child;
    }

    @Override
    public void initVM() {
        // The TopicChatConversation under "params" supplies the id used both by the manager and by
        // the check call.
        chatRoom = (TopicChatConversation) getArguments().getSerializable("params");
        viewModel = getViewModel(TopicChatVM.class);
    }

    @Override
    protected void initView() {
        msgList = findView(R.id.rv_chat_msg);
        msgList.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MsgAdapter();
        msgList.setAdapter(adapter);
        input = findView(R.id.et_chat_input);
        chatManager = new TopicChatManager(getActivity(), this, chatRoom.id);
    }

    @Override
    protected void bindEvent() {
        // the room sends the reader's own checked message back too; it is already listed from the check
        chatManager.setReceiveCallback(msg -> {
            // History messages are listed whoever sent them; live messages are listed only when
            // another user sent them.
            if (msg.isHistoryMsg() || !NavigateToDetailUtil.isSelf(msg.getUserId())) {
                addMessage(msg);
            }
        });
        findView(R.id.tv_chat_send).setOnClickListener(v -> send());
        viewModel.msgCheckData.observe(this, result -> {
            // Only a successful check clears the input, so a rejected message stays in the box
            // while the error is shown as a toast.
            if (result.isSuccessed()) {
                input.setText("");
                addMessage(result.getData());
            } else {
                ToastUtils.show(result.getErrorMsg());
            }
        });
    }

    @Override
    protected void initData() {
        chatManager.enterRoom();
    }

    private void send() {
        // Input made only of whitespace trims to empty and sends nothing.
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        UserInfo userInfo = LoginManager.getUserInfo();
        // Without a logged-in user the login page opens instead, and the typed text stays in the
        // box.
        if (userInfo == null) {
            NavigateToDetailUtil.navigateToLogin(mContext);
            return;
        }
        ChatMsgBody body = new ChatMsgBody();
        // Every message sent from this box is built as type 1 with the sender's nickname and the
        // trimmed text.
        body.setMsgType(1);
        body.setNickName(userInfo.getNickName());
        body.setContent(content);
        viewModel.checkMsg(body, chatRoom.id, "");
    }

    private void addMessage(ChatMsgBody msg) {
        adapter.addData(msg);
        // This adapter has no header or footer, so the last position is the new message; for
        // example, after the tenth message it scrolls to index 9.
        msgList.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public void onDestroyView() {
        // Leaves the room that initData entered whenever the view goes away, so a re-created view
        // enters the room again.
        chatManager.leaveRoom();
        super.onDestroyView();
    }

    private static class MsgAdapter extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {
        MsgAdapter() {
            super(R.layout.item_topic_chat_msg);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatMsgBody item, int position) {
            // Each row shows the name followed by a colon, then the content, for example "Tom:"
            // and "hello".
            helper.setText(R.id.tv_msg_name, item.getNickName() + ":")
                    .setText(R.id.tv_msg_content, item.getContent());
        }
    }
}
