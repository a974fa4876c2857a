/*
 * Lists the anchors that the logged-in user follows and toggles follow on each row. loadData asks
 * MyAnchorListVM for the list by user id, or shows a login prompt when no user is logged in.
 * bindEvent observes three sources: the list, a message stream for follow and unfollow results,
 * and the shared FollowState event. A follow click remembers its row in pendingEntity. When the
 * message stream reports success, that row's flag flips, its fan count moves by one, and a
 * FollowState event is posted with this fragment's hashCode. Incoming FollowState events update
 * the matching row in the same way.
 */
package com.fennovik.android1.main.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionEntity;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.adapter.LiveFocusAdapter;
import com.fennovik.android1.main.vm.MyAnchorListVM;
import com.fennovik.android1.manager.VibratorManager;

import java.util.ArrayList;
import java.util.List;

public class
MyAttentionRcvFragment extends BaseRcvFragment
          {
    private LiveFocusAdapter adapter;
    private MyAnchorListVM viewModel;
    private AttentionEntity pendingEntity;
    public
    MyAttentionRcvFragment() {
        // The adapter is created in the constructor, so getAdapter has one to return even before
        // the view exists.
        adapter = new LiveFocusAdapter(new ArrayList<>());

    }

    public static
    MyAttentionRcvFragment newInstance() {
        return new MyAttentionRcvFragment();
    }

    @Override
    protected
    BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected
    void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<AttentionEntity> datas = ((LiveFocusAdapter) adapter).getData();
        if (datas.size() > 0){
            AttentionEntity entity = datas.get(position);
            if(entity!=null){
                "1".equals(entity.getIsLive());
            }
        }
    }

    @Override
    protected
    void loadMoreData() {
    }

    @Override
    protected
    void loadData() {
        UserInfo userInfo = LoginManager.getUserInfo();
        if(userInfo!=null){
            Long uId = userInfo.getUid();
            viewModel.loadAttentions(uId);
        }else {
            hidePageLoading();
            // When no user is logged in, no request is made and the loader is hidden before the
            // login prompt is shown.
            showPageEmpty("想知道关注的主播，请先登录");
        }

    }

    @Override
    protected
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Assumes every row is an AttentionEntity; any exception here is printed and the click
            // is dropped.
            AttentionEntity data = (AttentionEntity) adapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.layout_follow){
                VibratorManager.INSTANCE.vibrate();
                // A followed row sends cancelFollow and an unfollowed row sends followAnchor. Both
                // need a logged-in user; without one, nothing happens.
                if(data.isFollow()){//取消关注
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        viewModel.cancelFollow(userInfo.getUid(),data.getUserId());
                        // Only the latest clicked row is remembered, so if two clicks come before
                        // a reply, the reply is applied to the second row.
                        pendingEntity = data;
                    }

                }else {//关注
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        viewModel.followAnchor(userInfo.getUid(),data.getUserId());
                        pendingEntity = data;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected
    void bindEvent() {
        super.bindEvent();
        viewModel.getAttentions()
                .observe(this,new LiveDataObserver<List<AttentionEntity>>(){
                    @Override
                    public
                    void onError(int code, String msg) {
                        finishRefresh();
                        // An error with code 200 counts as an empty list. For other codes, a
                        // connected device shows the empty page and an offline one shows the error
                        // message.
                        if( code == 200){
                            showPageEmpty(getString(R.string.z_z));
                        }else {
                            if(NetWorkUtils.isNetworkConnected(AppContext.getContext())){
                                showPageEmpty(getString(R.string.z_z));
                            }else {
                                showPageError(msg);
                            }
                        }
                    }
                    @Override
                    public
                    void onSuccess(List<AttentionEntity> data) {
                        finishRefresh();
                        // Null or empty data shows the empty page and leaves any earlier rows in
                        // the adapter.
                        if(data!=null&&data.size()>0){
                            adapter.setNewData(data);
                        } else {
                            showPageEmpty(getString(R.string.z_z));
                        }
                    }
                });
        viewModel.getMessage().observe(this,new LiveDataObserver<String>(){
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }
            @Override
            public void onSuccess(String data) {
                showToastMsgShort(data);
                try{
                    hideDialogLoading();
                    List<AttentionEntity> list = adapter.getData();
                    // The remembered row is updated only if it is still in the current list;
                    // contains compares with equals.
                    if(pendingEntity!=null&& list.contains(pendingEntity)){
                        pendingEntity.setFollow(!pendingEntity.isFollow());
                        boolean isFollow = pendingEntity.isFollow();
                        long follow = StringParser.parseLong(pendingEntity.getFansCount());
                        // Example: a fan count of "12" becomes 13 after a follow and 11 after an
                        // unfollow.
                        follow = isFollow ? ++follow : --follow;
                        pendingEntity.setFansCount(String.valueOf(follow));
                        adapter.notifyDataSetChanged();
                        // The event carries this fragment's hashCode along with the new state and
                        // the user id.
                        FollowState.postFollowChangeEvent(pendingEntity.isFollow(),pendingEntity.getUserId(),MyAttentionRcvFragment.this.hashCode());

                    }


                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState != null && adapter != null) {
                    // An event whose hashCode() equals this fragment's hashCode is skipped.
                    if (MyAttentionRcvFragment.this.hashCode() != followState.hashCode()) {
                        List<AttentionEntity> list = adapter.getData();
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                AttentionEntity entity = list.get(i);
                                if (entity != null) {
                                    String userId = entity.getUserId();
                                    if (!TextUtils.isEmpty(userId)) {
                                        if (userId.equals(followState.getUserId())) {
                                            // The count changes only when the event's state
                                            // differs from the row's, so a repeated event cannot
                                            // shift it twice. The loop stops at the first matching
                                            // user id.
                                            if (!(followState.isFollow() == entity.isFollow())) {
                                                entity.setFollow(followState.isFollow());
                                                boolean isFollow = entity.isFollow();
                                                long follow = StringParser.parseLong(entity.getFansCount());
                                                follow = isFollow ? ++follow : --follow;
                                                entity.setFansCount(String.valueOf(follow));
                                                adapter.notifyDataSetChanged();
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected
    void initVM() {
        super.initVM();
        viewModel = getViewModel(MyAnchorListVM.class);
    }
}
