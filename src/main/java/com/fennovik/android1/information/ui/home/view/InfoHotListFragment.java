/*
 * A news list fragment that feeds list parameters into InfoHotListVM and renders the four LiveData
 * streams that model publishes: header blocks, the refreshed list, appended pages and invite
 * rules. Refresh and load-more both go through fetchData, which passes the current lastId and a
 * from-cache flag that is true only for the first request. A floating publish button is shown for
 * a logged-in user and hidden while dragging. Tapping it opens the publish popup for editors; for
 * anyone else it rechecks editor status through PersonalHttpApi before choosing between the popup
 * and SpecialAuthActivity. LiveEventBus events keep loaded rows in step (like, comment, grey),
 * refresh on login or logout, scroll back to the top on tab reselection, and start the invite
 * flow.
 */
package com.fennovik.android1.information.ui.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.user.bean.ActRule;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.widget.InfoPublishPopView;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.data.PersonalInfo;
import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.information.ui.auth.SpecialAuthActivity;
import com.fennovik.android1.information.ui.home.adapter.InfoHotHeaderHelper;
import com.fennovik.android1.information.ui.home.adapter.InfoNewsListAdapter;
import com.fennovik.android1.information.ui.home.bean.InfoListParam;
import com.fennovik.android1.information.ui.home.bean.hot.InfoHotHeaderData;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.home.vm.InfoHotListVM;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @实现功能 热门
 */

public class InfoHotListFragment extends BaseInfoListFragment {
    /**
     * Set in initVM; the LiveData observers, fetchData, the paging calls and handleAddFriendEvent
     * all read it.
     */
    private InfoHotListVM viewModel;
    /**
     * True until the first fetchData call, so only the very first request asks the view model to
     * use cache.
     */
    private boolean isFirstLoad = true;
    private ImageView publishButton;

    /**
     * Editor flag taken from the profile call; it decides whether a publish tap opens the popup
     * directly. Logout resets it to false.
     */
    private boolean isEditor = false;

    /**
     * Reused by the publish click handler, while checkEditorStatus creates its own instance for
     * each call.
     */
    private PersonalHttpApi personalHttpApi = new PersonalHttpApi();

    /**
     * Shows the publish button as soon as a user is logged in, then updates isEditor
     * asynchronously from the profile. With no user the button is hidden and isEditor is left as
     * it was.
     */
    private void checkEditorStatus() {
        try {
            UserInfo userinfo = LoginManager.getUserInfo();
            if (userinfo != null){
                setPublishButtonVisible(true);
                // The callback is bound to this fragment's lifecycle, and a failure leaves
                // isEditor unchanged. The uid becomes a string by concatenation with an empty
                // string.
                new PersonalHttpApi().getPersonalInfo("" + userinfo.getUid(), new LifecycleCallback<PersonalInfo>(this) {
                    @Override
                    public void onSuccess(PersonalInfo data) {
                        // Only an isEditor value of exactly 1 counts as editor; a null profile
                        // keeps the previous flag.
                        if (data != null)
                            isEditor = data.getIsEditor() == 1;
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                    }
                });
            }else {
                setPublishButtonVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setPublishButtonVisible(boolean isVisible) {
        // Does nothing while publishButton is still null, that is before initView has looked it
        // up.
        if(publishButton == null) {
            return;
        }
        if(isVisible) {
            publishButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button gives up its layout space.
            publishButton.setVisibility(View.GONE);
        }
    }

    /**
     * Showing also needs NavigateToDetailUtil.canShowPublish() to be true, while hiding is
     * unconditional. For example, when scrolling goes idle and canShowPublish() returns false, the
     * button stays hidden.
     */
    private void updatePublishButton(boolean isVisible) {
        if(isVisible && NavigateToDetailUtil.canShowPublish()) {
            setPublishButtonVisible(true);
        } else {
            setPublishButtonVisible(false);
        }
    }

    private void showPublishPopup(View parentView) {
        Activity activity = getActivity();
        // Skipped when the fragment is detached or its activity is finishing, because the popup
        // needs a live activity.
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // The popup is anchored to the view passed in; both callers pass publishButton.
        InfoPublishPopView publishPopView = new InfoPublishPopView(activity, LoginManager.getUid2() + "");
        publishPopView.show(parentView);
    }

    /**
     * Reached from handleInviteResult. It does nothing without a logged-in user or a rule, and any
     * routing exception is only printed.
     */
    private void navigateToInvitePage(ActRule actRule) {
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo == null || actRule == null) {
            return;
        }
        try {
            ARouter.getInstance()
                    .build("/USER/AccountInviteActivity")
                    .P("uid", userInfo.getUid())//用户id
                    .U("leastMoney", actRule.getLeastMoney())//最低金额
                    .U("ruleExplain", actRule.getRuleExplain())//规则说明
                    .navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Handles actRuleLiveData, which is filled after handleAddFriendEvent calls loadActRule. On
     * success the data is cast to ActRule and the invite page opens; on failure the server message
     * is toasted, or a fallback string resource when that message is empty.
     */
    private void handleInviteResult(LiveDataResult result) {
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            ActRule actRule = (ActRule) result.getData();
            navigateToInvitePage(actRule);
        } else {
            String msg = result.getErrorMsg();
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.z_f);
            }
            ToastUtils.show(msg);
        }
    }

    /**
     * Casts the result data to InfoHotHeaderData and passes its banner, bullet and special block
     * lists, with the activity, to InfoHotHeaderHelper, which adds them to the adapter.
     */
    private void handleHeaderResult(LiveDataResult result) {
        if (result == null) {
            return;
        }
        InfoHotHeaderData headerData = (InfoHotHeaderData) result.getData();
        InfoHotHeaderHelper.addHotHeader(adapter, getActivity(), headerData.getBannerList(), headerData.getBulletBlocks(), headerData.getSpecialBlocks());
    }

    private void handleHotListResult(LiveDataResult result) {
        // finishLoading runs before the null check, so the loading state ends even when the result
        // is null.
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> data = (List<InfoNews>) result.getData();
            boolean hasDataFromNet = false;
            if (data != null && data.size() > 0) {
                hasDataFromNet = true;
                // lastId takes the first item's id, and fetchData sends it with the next request.
                lastId = data.get(0).getId();
                // setNewData replaces the whole list rather than appending to it.
                adapter.setNewData(convertNewsList(data));
            }
            setHasData(hasDataFromNet);
            // The result tag marks whether the data came from cache; a tag that is missing or not
            // a Boolean counts as not cached.
            boolean isCache = false;
            if (result.getTag() != null && result.getTag() instanceof Boolean) {
                isCache = (boolean) result.getTag();
            }
            // An empty result from cache shows no empty page, leaving the later network result to
            // decide; an empty network result does show it.
            if (!hasDataFromNet && !isCache) {
                showPageEmpty(getString(R.string.a_6));
            }
        } else {
            // On failure, error code Integer.MIN_VALUE or any failure while the network is
            // reachable clears the list and shows the empty page. The error page with the server
            // message appears only when the network is unavailable.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                setHasData(false);
                showPageEmpty(getString(R.string.a_6));
                return;
            }
            if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<>());
                setHasData(false);
                showPageEmpty(getString(R.string.a_6));
                return;
            }
            showPageError(result.getErrorMsg());
        }
    }

    /**
     * Appends a further page. Null or empty page data changes nothing. A failure calls
     * onNoMoreData only for error code Integer.MAX_VALUE; other failures just end the loading
     * state.
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> data = (List<InfoNews>) result.getData();
            if (data != null && data.size() > 0) {
                List<InfoNews> adapterData = convertNewsList(data);
                if (adapter.getData() == null) {
                    adapter.setNewData(adapterData);
                } else {
                    // Appending in place and then notifying the whole set keeps the rows already
                    // loaded. When there is no backing list, the page becomes the new data
                    // instead.
                    adapter.getData().addAll(adapterData);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                onNoMoreData();
            }
        }
    }
    /**
     * Marks the first item whose id equals newsId as liked and adds one to its like count. No
     * match changes nothing, and a null newsId throws inside the try, where it is only printed.
     */
    private void updateLikeState(String newsId) {
        try {
            if(adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }
            List<InfoNews> adapterDataList = adapter.getData();
            int totalSize = adapterDataList.size();
            int newsIndex = -1;
            for(int i = 0; i < totalSize; i++) {
                InfoNews news = adapterDataList.get(i);
                String id = news.getId();
                int commentCount = news.getLikeCount();
                if(newsId.equals(id)) {
                    newsIndex = i;
                    news.setLike(true);
                    news.setLikeCount(commentCount + 1);
                    // The adapter position is the data index plus one, an offset consistent with
                    // the header row that handleHeaderResult adds; the item at index 0 is
                    // refreshed at position 1.
                    adapter.notifyItemChanged(newsIndex + 1);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the item with newsId, marks it grey and redraws the whole list, so unlike the like and
     * comment updates no position offset is needed.
     */
    private void updateGreyState(String newsId) {
        try {
            if(adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }
            List<InfoNews> adapterDataList = adapter.getData();
            int totalSize = adapterDataList.size();
            int newsIndex = -1;
            for(int i = 0; i < totalSize; i++) {
                InfoNews news = adapterDataList.get(i);
                String id = news.getId();
                if(newsId.equals(id)) {
                    newsIndex = i;
                    break;
                }
            }
            if(newsIndex != -1) {
                InfoNews news = adapterDataList.get(newsIndex);
                news.setGray(true);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts on the add_friend event only when listType is 2. A guest is sent to the login screen
     * with request code 3000; a logged-in user triggers loadActRule, whose result reaches
     * handleInviteResult.
     */
    private void handleAddFriendEvent(Boolean jumpToAddFriendEvent) {
        try {
            if (jumpToAddFriendEvent != null && listType == 2) {//判断有无登录
                UserInfo userInfo = LoginManager.getUserInfo();
                if (!LoginManager.isLoggedIn() || userInfo == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity")
                            .navigation((Activity) getContext(), 3000);
                } else {
                    viewModel.loadActRule();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the list identifiers into the argument Bundle under these keys, with listType stored
     * as an int and the rest as strings.
     */
    public static InfoHotListFragment newInstance(String tabId, int listType, String categoryId, String mediaType, String sportType) {
        InfoHotListFragment fragment = new InfoHotListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LABELTYPE", listType);
        bundle.putString("TAB_ID", tabId);
        bundle.putString("CATEGORYID", categoryId);
        bundle.putString("MEDIATYPE", mediaType);
        bundle.putString("SPORTTYPE", sportType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called before each refresh and load-more, so the view model gets parameters built from the
     * current lastId. The first call passes true to setFromCache and clears isFirstLoad, so every
     * later request passes false.
     */
    private void fetchData() {
        InfoListParam param = new InfoListParam(tabId, categoryId, mediaType, lastId, sportType);
        viewModel.setListParam(param);
        viewModel.setFromCache(isFirstLoad);
        isFirstLoad = false;
    }

    /**
     * Uses the same search as updateLikeState but adds one to the comment count; the notified
     * position carries the same plus-one offset.
     */
    private void updateCommentCount(String newsId) {
        try {
            if(adapter == null || adapter.getData() == null || adapter.getData().isEmpty()) {
                return;
            }
            List<InfoNews> adapterDataList = adapter.getData();
            int totalSize = adapterDataList.size();
            int newsIndex = -1;
            for(int i = 0; i < totalSize; i++) {
                InfoNews news = adapterDataList.get(i);
                String id = news.getId();
                int commentCount = news.getCommentCount();
                if(newsId.equals(id)) {
                    newsIndex = i;
                    news.setCommentCount(commentCount + 1);
                    adapter.notifyItemChanged(newsIndex + 1);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public InfoNewsListAdapter createAdapter() {
        // Starts with an empty list; rows arrive later through setNewData or addAll in the result
        // handlers.
        return new InfoNewsListAdapter(new ArrayList<InfoNews>(), listType);
    }

    @Override
    protected void initVM() {
        super.initVM();
        // Looked up after the base setup, so observeViewModel and fetchData can use it.
        viewModel = getViewModel(InfoHotListVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // The view has to be found before checkEditorStatus runs, because that method sets its
        // visibility.
        publishButton = findView(R.id.iv_publish);
        checkEditorStatus();
    }

    @Override
    public void observeViewModel() {
        // Each observer is owned by this fragment, so LiveData stops delivering results once the
        // fragment is destroyed.
        viewModel.actRuleLiveData.observe(this, result -> handleInviteResult(result));
        viewModel.headerLiveData.observe(this, result -> handleHeaderResult(result));
        viewModel.newsListLiveData.observe(this, result -> handleHotListResult(result));
        viewModel.loadMoreLiveData.observe(this, result -> handleLoadMoreResult(result));
    }

    @Override
    protected void initListeners() {
        // A tap with no activity or no logged-in user, from a non-editor, does nothing.
        publishButton.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if(isEditor){
                    showPublishPopup(publishButton);
                }else {
                    if(getActivity()!=null){
                        UserInfo userinfo = LoginManager.getUserInfo();
                        if (null!=userinfo){
                            // Each tap from a non-editor fetches the profile again and updates
                            // isEditor, so a role granted since the last check opens the popup;
                            // any failure opens SpecialAuthActivity.
                            personalHttpApi.getPersonalInfo(""+userinfo.getUid(), new LifecycleCallback<PersonalInfo>(InfoHotListFragment.this){

                                @Override
                                public void onSuccess(PersonalInfo data) {
                                    if (data != null)
                                        isEditor = data.getIsEditor() == 1;
                                    if(isEditor){
                                        showPublishPopup(publishButton);
                                    }else {
                                        SpecialAuthActivity.start(getActivity());
                                    }
                                }

                                @Override
                                public void onFailed(int errorCode, String errorMessage) {
                                    SpecialAuthActivity.start(getActivity());
                                }
                            });
                        }
                    }
                }
            }
        });

        // These two observers use this fragment as owner, so they stay active for this fragment's
        // lifetime. Collection events raise the comment count and like
        // events raise the like count.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, s -> updateCommentCount(s));
        LiveEventBus.get("KEY_NEWS_LIKE", String.class).observe(this, s -> updateLikeState(s));
        // A login refreshes the list and rechecks editor status, which also shows the publish
        // button again.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                if(userInfo == null) {
                    return;
                }
                onRefresh();
                checkEditorStatus();
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent userInfo) {
                if(userInfo == null) {
                    return;
                }
                // isEditor is cleared here because checkEditorStatus leaves it untouched when no
                // user is logged in.
                isEditor = false;
                onRefresh();
                checkEditorStatus();
            }
        });

        // Grey events carry the id of the item to grey out.
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).observe(this, s -> updateGreyState(s));

        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a fragment currently visible to the user reacts. It jumps to the top if it
                // is not already there, then calls refreshLayout.j().
                if (userVisible && recyclerView != null) {
                    try {
                        if (recyclerView.canScrollVertically(-1)) {
                            recyclerView.scrollToPosition(0);
                        }
                        refreshLayout.j();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // The Boolean payload only needs to be non-null; its value is not read.
        LiveEventBus.get("add_friend", Boolean.class).observe(this, aBoolean -> handleAddFriendEvent(aBoolean));

        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Same handling as the home-tab event; the Integer payload is ignored.
                if (userVisible && recyclerView != null){
                    try {
                        if (recyclerView.canScrollVertically(-1))
                            recyclerView.scrollToPosition(0);
                        refreshLayout.j();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void addScrollListener() {
        // Going idle shows the button again, subject to canShowPublish, and dragging hides it; the
        // settling state leaves it unchanged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean topStatue = recyclerView.canScrollVertically(-1);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        updatePublishButton(true);
                        break;
                    }
                    case RecyclerView.SCROLL_STATE_DRAGGING: {
                        updatePublishButton(false);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // fetchData runs first in both paging paths, so each request carries the current lastId
        // and cache flag.
        fetchData();
        viewModel.loadMore();
    }

    @Override
    public void onRefresh() {
        fetchData();
        viewModel.refresh();
    }
}
