/*
 * Lists the chat rooms for the drawer of the chat room screen. A LiveData created in initView is
 * registered with the conversation manager in initData, so initView has to run first. Grouped
 * results are flattened by adaptRecyclerViewList into the adapter, and empty results or errors
 * switch the page state instead. A tapped item goes to the listener that the host sets, unless its
 * type is 1.
 */
package com.fennovik.android1.material.view.ui.fragemnt;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.TopicChatConversation;
import com.fennovik.android1.material.model.entity.TopicChatConversationWrap;
import com.fennovik.android1.material.model.vm.TopicChatConversationManager;
import com.fennovik.android1.material.view.ui.adapter.TopicMoreRoomAdapter;

import java.util.List;

/**
 * 更多聊天室
 */
public class TopicMoreRoomFragment extends BaseRefreshFragment {

    /**
     * Created in initView and used by initData and bindEvent, so both need initView to have run
     * first.
     */
    private LiveDataWrap<List<TopicChatConversationWrap>> roomsLiveData;
    private TopicMoreRoomAdapter adapter;

    /**
     * Set by the host fragment; while it is null, taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public interface OnItemClickListener {

        void onRoomSelected(TopicChatConversation item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_78;
    }

    @Override
    protected void initData() {
        TopicChatConversationManager.getInstance().registerDataObserver(this, roomsLiveData);
    }

    @Override
    protected void initView() {
        RecyclerView recyclerView = findViewById(R.id.rvRooms);

        adapter = new TopicMoreRoomAdapter();
        recyclerView.setAdapter(adapter);

        roomsLiveData = new LiveDataWrap<>();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void onRoomItemClick(BaseQuickAdapter adapter, View view, int position) {
        TopicChatConversation item = this.adapter.getItem(position);
        // getItem can return null for a position with no item; the tap is then dropped.
        if (item == null) {
            return;
        }
        // Items of type 1 are not passed to the listener; every other type is.
        if (item.getItemType() != 1) {
            if (itemClickListener != null) {
                itemClickListener.onRoomSelected(item);
            }
        }
    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemClickListener((adapter, view, position) -> onRoomItemClick(adapter, view, position));

        roomsLiveData.observe(this, new LiveDataObserver<List<TopicChatConversationWrap>>() {
            @Override
            public void onError(int code, String msg) {
                // The error message is shown as the page error, and the list keeps whatever it
                // held.
                showPageError(msg);
            }

            @Override
            public void onSuccess(List<TopicChatConversationWrap> data) {
                // A null or empty list shows the empty page and leaves the adapter's old data in
                // place.
                if (data == null || data.isEmpty()) {
                    showPageEmpty(getString(R.string.a_6));
                } else {
                    // The manager turns the grouped data into the flat list the adapter shows, and
                    // that list replaces the old data.
                    adapter.setNewData(TopicChatConversationManager.getInstance().adaptRecyclerViewList(data));
                }
            }
        });
    }
}
