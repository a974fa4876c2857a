/*
 * Shows the logged-in user's followed anchors and lets each row be followed or unfollowed.
 * loadData asks MyAnchorVM for the list, and the list observer fills the adapter and posts the
 * count on the "KEY_MY_ANCHOR_COUTER" bus key. A tap on a follow button remembers the row in
 * followEntity and calls the view model. The follow-result observer then flips that row, adjusts
 * its fan count and followCount, and posts a FollowState event tagged with this fragment's
 * hashCode. The FollowState listener makes the same kind of change for events posted elsewhere, so
 * followCount also follows changes made on other screens.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionEntity;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.adapter.AccountAnchorAttionsAdapter;
import com.fennovik.android1.user.ui.presenter.MyAnchorVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户页面->我的关注
 */
public class AccountAttentionRcvFragment extends BaseRcvFragment {

    /**
     * Set in initVM; loadData, onItemChildClick and the observers in bindEvent all dereference it,
     * so they rely on initVM having run first.
     */
    private MyAnchorVM anchorViewModel;

    private AccountAnchorAttionsAdapter attentionAdapter = new AccountAnchorAttionsAdapter(new ArrayList<>());
    /**
     * Number of followed anchors, as last posted on "KEY_MY_ANCHOR_COUTER". It is set from the
     * list size on load and moved by one on each follow change.
     */
    private int followCount = 0;

    /**
     * The row whose follow request was last sent; the follow-result observer updates whichever row
     * is stored here when the result arrives.
     */
    private AttentionEntity followEntity;

    @Override
    protected BaseQuickAdapter getAdapter() {
        return attentionAdapter;
    }

    @Override
    protected void loadMoreData() {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AccountAnchorAttionsAdapter attionsAdapter = (AccountAnchorAttionsAdapter) adapter;
        List<AttentionEntity> datas = attionsAdapter.getData();
        if (datas.size() > 0) {
            AttentionEntity anchorsEntity = datas.get(position);
            if (anchorsEntity != null) {
                // A live anchor ("1") opens in chat mode and any other value opens in anchor mode,
                // both by the anchor id.
                String chatType = "1".equals(anchorsEntity.getIsLive()) ? "聊天" : "主播";
                LiveLauncher.launch(getActivity(), new LiveParams(anchorsEntity.getAnchorId(), chatType));
            }
        }
    }

    @Override
    protected void loadData() {
        // Without a logged-in user no request is made, and the empty page asks the user to log in
        // instead.
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null) {
            Long uid = userInfo.getUid();
            anchorViewModel.loadAttentionList(uid);
        } else {
            hidePageLoading();
            showPageEmpty("想知道关注的主播，请先登录");
        }
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            AttentionEntity entity = (AttentionEntity) adapter.getData().get(position);
            // Only taps on the follow button act here. The row's current isFollow flag picks
            // unfollow or follow, and nothing is sent when no user is logged in.
            if (view.getId() == R.id.layout_follow) {
                VibratorManager.INSTANCE.vibrate();
                if (entity.isFollow()) {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        anchorViewModel.unfollow(userInfo.getUid(), entity.getUserId());
                        // Stored so the result observer knows which row to flip.
                        this.followEntity = entity;
                    }
                } else {
                    UserInfo userInfo = LoginManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        anchorViewModel.follow(userInfo.getUid(), entity.getUserId());
                        this.followEntity = entity;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a bad position or a row that is not an AttentionEntity, is
            // printed and the tap is ignored.
            e.printStackTrace();
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        anchorViewModel = getViewModel(MyAnchorVM.class);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        //数据订阅
        anchorViewModel.getAttentionList().observe(this, new LiveDataObserver<List<AttentionEntity>>() {
            @Override
            public void onError(int code, String msg) {
                // The counter is reset to 0 on every error, and code 200 is treated as an empty
                // list rather than as a failure.
                finishRefresh();
                LiveEventBus.get("KEY_MY_ANCHOR_COUTER").post(0);
                if(code == 200){
                    showPageEmpty(getString(R.string.z_2));
                    return;
                }
                // With a working network the error is shown as the empty page; only an offline
                // device gets the error page with msg.
                if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())){
                    showPageEmpty(getString(R.string.z_2));
                }else {
                    showPageError(msg);
                }
            }

            @Override
            public void onSuccess(List<AttentionEntity> data) {
                finishRefresh();
                // A null or empty list shows the empty page, and 0 is posted as the count.
                if (data != null && data.size() > 0) {
                    attentionAdapter.setNewData(data);
                    followCount = data.size();
                } else {
                    followCount = 0;
                    showPageEmpty(getString(R.string.z_2));
                }
                LiveEventBus.get("KEY_MY_ANCHOR_COUTER").post(followCount);
            }
        });

        anchorViewModel.getFollowResult().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String msg) {
                hideDialogLoading();
                showToastMsgShort(msg);
            }

            @Override
            public void onSuccess(String data) {
                showToastMsgShort(data);
                try {
                    hideDialogLoading();
                    List<AttentionEntity> list = attentionAdapter.getData();
                    // Acts only if the remembered row is still in the adapter's list; after a
                    // refresh has replaced the data, the row is skipped.
                    if (followEntity != null && list.contains(followEntity)) {
                        //取反
                        followEntity.setFollow(!followEntity.isFollow());
                        boolean isFollow = followEntity.isFollow();
                        // The fan count is parsed from a string and moved with the new state.
                        // Following a row that shows "10" fans makes it "11" and raises
                        // followCount by one; unfollowing does the reverse.
                        long fansNum = StringParser.toLong(followEntity.getFansCount());
                        if (isFollow) {
                            followCount++;
                            fansNum++;
                        } else {
                            followCount--;
                            fansNum--;
                        }
                        followEntity.setFansCount(String.valueOf(fansNum));
                        attentionAdapter.notifyDataSetChanged();
                        //关注状态事件
                        FollowState.postFollowChangeEvent(followEntity.isFollow(), followEntity.getUserId(), AccountAttentionRcvFragment.this.hashCode());
                        //更新数量
                        LiveEventBus.get("KEY_MY_ANCHOR_COUTER").post(followCount);
                        //更新正在直播数量
                        if ("1".equals(followEntity.getIsLive())) {
                            // The whole entity is posted, so listeners to the living counter can
                            // read its new follow state.
                            LiveEventBus.get("KEY_MY_ANCHOR_LIVING_COUTER").post(followEntity);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // Events whose hashCode equals this fragment's hashCode are skipped; that is the
                // value this fragment passes as the last argument of postFollowChangeEvent. A
                // matching event is also skipped below when the row's follow flag already equals
                // the event's flag.
                if (followState != null && attentionAdapter != null && AccountAttentionRcvFragment.this.hashCode() != followState.hashCode()) {
                    List<AttentionEntity> list = attentionAdapter.getData();
                    if (list != null && list.size() > 0) {
                        for (AttentionEntity tmp : list) {
                            if (tmp != null) {
                                String userId = tmp.getUserId();
                                // Updates only the first entry with the same userId whose follow
                                // flag differs. It moves that entry's fan count and followCount by
                                // one, then posts the new count.
                                if (!TextUtils.isEmpty(userId) && userId.equals(followState.getUserId())
                                        && followState.isFollow() != tmp.isFollow()) {
                                    tmp.setFollow(followState.isFollow());
                                    boolean isFollow = tmp.isFollow();
                                    long fansNum = StringParser.toLong(tmp.getFansCount());
                                    if (isFollow) {
                                        followCount++;
                                        fansNum++;
                                    } else {
                                        followCount--;
                                        fansNum--;
                                    }
                                    tmp.setFansCount(String.valueOf(fansNum));
                                    attentionAdapter.notifyDataSetChanged();
                                    LiveEventBus.get("KEY_MY_ANCHOR_COUTER").post(followCount);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
