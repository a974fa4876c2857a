/*
 * Shows the accounts in one follow list, chosen by listType and userId, with a horizontal strip of
 * followed anchors who are live above it, and lets the viewer follow or unfollow from each row.
 * initData and refreshList ask AttentionVM for the list and MyAnchorVM for the live anchors; the
 * LiveData observers set up in bindEvent fill both adapters and the count label. A follow-button
 * tap goes through onItemChildClick, onFollowClick and setFollow to attentionVM.toggleAttention.
 * On success the row, the shared attentionCount and the live strip are updated, and a FollowState
 * event tagged with this fragment's hashCode is posted. The FollowState observer applies events
 * from other pages and skips this fragment's own.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionLivingEntity;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.MyAnchorAttentionListAdapter;
import com.fennovik.android1.user.adapter.MyAnchorsHorAdapter;
import com.fennovik.android1.user.data.AttentionItemData;
import com.fennovik.android1.user.ui.login.UserLoginActivity;
import com.fennovik.android1.user.ui.presenter.AttentionVM;
import com.fennovik.android1.user.ui.presenter.MyAnchorVM;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝，我的关注 公用 此处理关注  里边的 关注按钮
 */
public class MyAnchorAttentionListFragment extends BaseRefreshFragment {

    private RecyclerView          playingList;//正在直播的主播
    private RecyclerView          attentionList;//关注的主播列表
    private PlaceholderView       placeholder;
    private SmartRefreshLayout    refreshLayout;
    private TextView              anchorCountText;//主播数量
    private TextView              livingTitle;//正在直播标题
    private MyAnchorsHorAdapter   anchorsHorAdapter;
    /**
     * Created when the field is initialised, so it already exists when initView attaches it and
     * when bindEvent adds its click listeners.
     */
    private MyAnchorAttentionListAdapter         adapter         = new MyAnchorAttentionListAdapter(new ArrayList<>());
    /**
     * Read from the arguments and passed with userId to attentionVM.setFocusParams before each
     * refresh of the list.
     */
    private int listType;
    private String        userId;
    private AttentionVM   attentionVM;
    private MyAnchorVM    myAnchorVM;
    /**
     * Number shown in the "我的关注(n)" label. A successful refresh sets it from
     * attentionVM.getTotalCount(), and each successful follow or unfollow adds or subtracts one,
     * never going below 0.
     */
    private int           attentionCount = 0;

    /**
     * Stores type and userId in the argument Bundle, and getIntentData reads them back from there.
     */
    public static MyAnchorAttentionListFragment newInstance(int type,String userId) {
        MyAnchorAttentionListFragment fragment = new MyAnchorAttentionListFragment();
        Bundle                        bundle   = new Bundle();
        bundle.putInt("listType", type);
        bundle.putString("userId",userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The row is looked up again from the adapter. A failed cast or an out-of-range position
     * becomes null and the tap is ignored. A logged-out user is sent to the login screen instead,
     * and only taps on layout_follow reach the follow logic.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AttentionItemData data;
        try {
            data = (AttentionItemData) adapter.getData().get(position);
        } catch (Exception e) {
            data = null;
        }
        if (data == null){
            return;
        }
        if (!LoginManager.isLoggedIn()) {
            startActivity(new Intent(getContext(), UserLoginActivity.class));
            return;
        }

        if (view.getId() == R.id.layout_follow) {
            //调用关注接口
            VibratorManager.INSTANCE.vibrate();
            onFollowClick(data,position);
        }
    }

    /**
     * 点击关注
     * @param data
     * @param position
     */
    private void onFollowClick(AttentionItemData data, int position) {
        // isFollow is the row's current state, so true means this tap unfollows. The self check
        // runs only when following, and compares the row's user id with the logged-in uid
        // converted to a string.
        boolean isFollow= data.isIsAttention();
        //点击关注时，判断是否为自己
        if (!isFollow && data.getUserId().equals(String.valueOf(LoginManager.getUid2()))){
            ToastUtils.showToast(AppUtils.getString(R.string.z_fp));
            return;
        }
        setFollow(isFollow,data, position);
    }

    /**
     * 关注 取消关注 操作
     * @param follow
     * @param position
     */
    private void setFollow(boolean follow,AttentionItemData item ,int position){
        // `follow` is the state before the call. On success the item becomes !follow. The list may
        // have been refreshed while the call ran, so the item's current index is looked up by its
        // user id before use.
        showDialogLoading();
        // The loading dialog shown above is hidden in both onSuccess and onFailed, so it stays up
        // for exactly one request.
        attentionVM.toggleAttention(item.getUserId(), follow, new LifecycleCallback(this) {
            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                List<AttentionItemData> inspectionReports = adapter.getData();
                int index = AttentionItemData.indexOfUser(inspectionReports, item.getUserId());
                if (index < 0) {
                    return;
                }
                AttentionItemData itemData = inspectionReports.get(index);
                itemData.setIsAttention(!follow);
                // The fan count is stored as a string and parsed here. Unfollowing subtracts one
                // and clamps at zero, so "0" becomes -1 and is written back as "0". Following adds
                // one, so "12" becomes "13".
                int fansCount = StringParser.toInt(itemData.getFansCount());
                if (follow) {
                    fansCount--;
                    itemData.setFansCount(fansCount < 0? "0":fansCount+"");
                    ToastUtils.showToast( AppUtils.getString(R.string.z_fy));
                    if (attentionCount<=0){
                        attentionCount = 0;
                    }else {
                        attentionCount--;
                    }
                } else {
                    fansCount++;
                    itemData.setFansCount(String.valueOf(fansCount));
                    ToastUtils.showToast( AppUtils.getString(R.string.z_fk));
                    attentionCount ++ ;
                }

                anchorCountText.setText("我的关注("+attentionCount+")");
                // Reloads the live-anchor strip after the follow set has changed.
                myAnchorVM.loadAttentionLiving();
                //发局部刷新事件,取消关注和关注的状态
                adapter.notifyItemChanged(index);
                // Tagging the event with this fragment's hashCode lets the observer registered in
                // bindEvent skip this event, because this row was already updated above.
                FollowState.postFollowChangeEvent(!follow, item.getUserId() + "", MyAnchorAttentionListFragment.this.hashCode());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                if (follow) {
                    ToastUtils.showToast( AppUtils.getString(R.string.z_fu));
                } else {
                    ToastUtils.showToast( AppUtils.getString(R.string.z_fj));
                }
            }
        });
    }

    /**
     * 清除列表数据
     */
    private void clearList(){
        // The data is cleared and the adapter notified; the next refresh result replaces it and
        // notifies.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() >0){
            // Only runs when the list has rows, so an already empty list triggers no notify.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets up the horizontal strip of live anchors. Its adapter starts empty, and the
     * attentionLiving observer in bindEvent fills it.
     */
    private void initAnchorsList(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        playingList.setLayoutManager(mLayoutManager);
        playingList.setBackground(SkinCompatResources.g(playingList.getContext(),R.drawable.y_x));
        anchorsHorAdapter = new MyAnchorsHorAdapter(new ArrayList<>(),playingList.getContext());
        playingList.setAdapter(anchorsHorAdapter);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_bu;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }


    @Override
    protected void initData() {
        // setFocusParams must come before refresh so that the request uses the listType and userId
        // from the arguments. The live strip is loaded at the same time.
        showPageLoading();
        //初始化内容参数信息
        attentionVM.setFocusParams(listType,userId);
        attentionVM.refresh();
        myAnchorVM.loadAttentionLiving();
    }

    @Override
    public void initVM() {
        attentionVM = getViewModel(AttentionVM.class);
        myAnchorVM  = getViewModel(MyAnchorVM.class);
    }

    @Override
    protected void initView() {
        // Binds the views. The placeholder gets a transparent background, nested scrolling is
        // turned off for the follow list, and pull-to-refresh is enabled while load-more is
        // disabled.
        placeholder = (PlaceholderView) findViewById(R.id.placeholder);
        placeholder.setBgColor(Color.TRANSPARENT);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_attention_layout);
        attentionList = (RecyclerView) findViewById(R.id.rv_attention_list);
        attentionList.setNestedScrollingEnabled(false);
        playingList = (RecyclerView) findViewById(R.id.rv_playing);
        anchorCountText = (TextView) findViewById(R.id.tv_anchor_count);
        livingTitle = (TextView) findViewById(R.id.tv_living_title);
        initRefreshLayout();
        initAnchorsList();
        setEnableRefresh(true);
        setEnableLoadMore(false);
        attentionList.setAdapter(adapter);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            // listType falls back to 1 when the key is missing. With no arguments at all, listType
            // stays 0 and userId stays null.
            listType = getArguments().getInt("listType", 1);
            userId = getArguments().getString("userId");
        }
    }

    @Override
    protected void refreshList() {
        //清空出list之后，再执行刷新的动作
        clearList();
        attentionVM.refresh();
        myAnchorVM.loadAttentionLiving();
        refreshLayout.F(true);
    }

    @Override
    protected void loadMoreData() {
        attentionVM.loadMore();
    }

    @Override
    protected void bindEvent() {
        // The strip and its title are visible only when the result holds at least one live anchor.
        // A null result, or any exception while reading it, clears the strip and hides both views.
        myAnchorVM.attentionLiving.observe(this, new Observer<LiveDataResult<AttentionLivingEntity>>() {
            @Override
            public void onChanged(LiveDataResult<AttentionLivingEntity> result) {
                try {
                    if (result != null) {
                        if (result.getData().getList().size() > 0){
                            livingTitle.setVisibility(View.VISIBLE);
                            playingList.setVisibility(View.VISIBLE);
                        }else {
                            livingTitle.setVisibility(View.GONE);
                            playingList.setVisibility(View.GONE);
                        }
                        anchorsHorAdapter.setNewData(result.getData().getList());
                    } else {
                        anchorsHorAdapter.setNewData(null);
                        livingTitle.setVisibility(View.GONE);
                        playingList.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    anchorsHorAdapter.setNewData(null);
                    livingTitle.setVisibility(View.GONE);
                    playingList.setVisibility(View.GONE);
                }
            }
        });

        // Handles a full-page result. Nothing happens if the host activity is finishing, and a
        // null result stops once loading is hidden. On success the rows are replaced and the label
        // shows the total count. An empty list then shows the empty page and resets attentionCount
        // to 0. On failure the list is emptied, and the error text picks the page: text equal to
        // string z_qh gives the empty page, any other text gives the error page.
        attentionVM.refreshData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> listLiveDataResult) {
                if (getActivity().isFinishing()) {
                    return;
                }
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(listLiveDataResult.getData());
                    attentionCount = listLiveDataResult.getData().size();
                    attentionCount = attentionVM.getTotalCount();
                    anchorCountText.setText("我的关注("+attentionCount+")");
                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getRefreshLayout().F(hasData);
                    if (!hasData) {
                        showPageEmpty(getString(R.string.z_2));
                        attentionCount = 0;
                    }
                } else {

                    attentionCount = 0;
                    adapter.setNewData(new ArrayList<AttentionItemData>());
                    getRefreshLayout().F(false);

                    if (listLiveDataResult.getErrorMsg().equals(AppUtils.getString(R.string.z_qh))){
                        showPageEmpty(listLiveDataResult.getErrorMsg());
                    }else {
                        showPageError(listLiveDataResult.getErrorMsg());
                    }

                }
            }
        });

        // Appends a loaded page to the existing rows, or sets it as new data if the adapter has
        // none. Of the failures, only error code Integer.MAX_VALUE gets extra handling; any other
        // failure leaves the rows unchanged.
        attentionVM.loadMoreData.observe(this, new Observer<LiveDataResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<AttentionItemData>> listLiveDataResult) {
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (listLiveDataResult == null) {
                    return;
                }
                if (listLiveDataResult.isSuccessed()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(listLiveDataResult.getData());
                    } else {
                        adapter.getData().addAll(listLiveDataResult.getData());
                        adapter.notifyDataSetChanged();
                    }
                }else {
                    if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().o();
                    }
                }
            }
        });


        // Opens the live room of the tapped row's anchor. A liveStatus of "1" selects the type
        // "聊天", and any other value, including null, selects "主播". A row without an anchorId shows
        // the p_0 message instead.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                AttentionItemData data;
                try {
                    data = (AttentionItemData) adapter1.getData().get(position);
                } catch (Exception e) {
                    data = null;
                }
                if (data == null) {
                    return;
                }
                if (!TextUtils.isEmpty(data.getAnchorId())){
                    String lyType = "1".equals(data.getLiveStatus())?"聊天":"主播";
                    LiveParams liveParams = new LiveParams(data.getAnchorId(), lyType);
                    LiveLauncher.startLive(MyAnchorAttentionListFragment.this.getActivity(), liveParams);
                }else {
                    showToastMsgShort(AppUtils.getString(R.string.p_0));
                }

            }
        });

        // Routes every child-view click to onItemChildClick, which acts only on the follow button.
        adapter.setOnItemChildClickListener((adapter1, view, position)-> MyAnchorAttentionListFragment.this.onItemChildClick(adapter1, view, position));

        // The error-page retry resets the query parameters and reloads only the follow list, not
        // the live strip.
        placeholder.setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showPageLoading();
                attentionVM.setFocusParams(listType,userId);
                attentionVM.refresh();
            }
        });
        // Keeps rows in step with follow changes made on other pages. Ids are compared as strings,
        // and the fan count and follow flag change only when the flag differs from the event. The
        // first such row is updated and the loop then stops. attentionCount is left as it is.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState == null || followState.getPageHashCode() == MyAnchorAttentionListFragment.this.hashCode()){
                    return;
                }
                List<AttentionItemData> data = adapter.getData();
                String userId = followState.getUserId();
                if (TextUtils.isEmpty(userId) || data == null || data.isEmpty()){
                    //数据为空
                    return ;
                }
                for (int i = 0; i < data.size(); i++) {
                    AttentionItemData itemData = data.get(i);
                    if (itemData == null || !(userId+"").equals(itemData.getUserId()+"")){
                        continue;
                    }
                    if (itemData.isIsAttention() != followState.isFollow()){
                        int fansCount = StringParser.toInt(itemData.getFansCount());
                        if (!followState.isFollow()) {
                            //点击取消关注后，粉丝数量-1
                            fansCount--;
                            itemData.setFansCount(fansCount < 0? "0":fansCount+"");
                        } else {
                            fansCount++;
                            itemData.setFansCount(String.valueOf(fansCount));
                        }
                        itemData.setIsAttention(followState.isFollow());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }
}
