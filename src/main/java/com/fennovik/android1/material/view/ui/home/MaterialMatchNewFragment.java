/*
 * Shows the material items for one match, reached through an ARouter path, with a publish button
 * and a more button. initData starts the match odds request, the current user's author-status load
 * and the list refresh. A successful true odds result decides whether the publish button is
 * visible, and the author status decides where a publish click leads. After each refresh, when an
 * anchor user id is known, the first row's author is compared with it and the outcome is posted on
 * LiveEventBus. Login and logout events reload the author status, and publish-success events
 * reload the list.
 */
package com.fennovik.android1.material.view.ui.home;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.common.utils.NavigationUtils;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.PersonalInfo;
import com.app.android1.information.http.PersonalHttpApi;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.entity.MaterialPublishMatch;
import com.fennovik.android1.material.model.entity.MaterialPublishParams;
import com.fennovik.android1.material.model.entity.MaterialPublishSuccessEvent;
import com.fennovik.android1.material.model.vm.MatchMaterialVM;
import com.fennovik.android1.material.view.ui.activity.MaterialAuthActivity;
import com.fennovik.android1.material.view.ui.activity.MaterialPublishActivityNew;
import com.fennovik.android1.material.view.ui.adapter.MaterialMatchAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route(path = "/MATERIAL/MaterialMatchFragment")
public class MaterialMatchNewFragment extends BaseMaterialListFragment {

    /*下拉刷新控件*/
    private SmartRefreshLayout refreshLayout;
    /*状态页面容器*/
    private PlaceholderView placeholderView;
    /*列表*/
    private RecyclerView recyclerView;
    private ImageView pushButton;
    private ImageView moreButton;
    /**
     * 请求数据view model
     */
    private MatchMaterialVM viewModel;
    /**
     * Prefers the anchorUserId field, then the anchor id in params. It returns null when both are
     * empty or params is null, and onRefreshResult then skips the anchor check.
     */
    private String getAnchorId() {
        if (!StringUtils.isEmpty(anchorUserId)) {
            return anchorUserId;
        }
        if (params != null && !StringUtils.isEmpty(params.getAnchorUserId())) {
            return params.getAnchorUserId();
        }
        return null;
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.n_y);
    }

    /*当前用户是否为预言作者*/
    private boolean prophecyAuthor = false;

    /*加载用户信息*/
    private void loadPersonalInfo() {
        // Any exception thrown while reading the user or starting the request is only printed.
        // Since the flag was already cleared, it stays false.
        try {
            prophecyAuthor = false;
            UserInfo userInfo = LoginManager.getUserInfo();
            // prophecyAuthor is cleared first. When getUserInfo returns null, nothing is requested
            // and it stays false. A failed request also leaves it false.
            if (userInfo != null) {
                // The uid is sent as a string; prophecyAuthor changes only inside onSuccess.
                new PersonalHttpApi().getPersonalInfo(userInfo.getUid() + "", new LifecycleCallback<PersonalInfo>(this) {
                    @Override
                    public void onSuccess(PersonalInfo personalInfo) {
                        if (personalInfo != null) {
                            // Only an isProphecyAuthor value of exactly 1 counts as an author. A
                            // null response keeps the cleared false.
                            prophecyAuthor = personalInfo.getIsProphecyAuthor() == 1;
                        }
                    }

                    @Override
                    public void onFailed(int i, String s) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 页面错误重试
     */
    private void onPageErrorRetry(View v) {
        initData();
    }

    /**
     * Runs on each score-refresh bus event with the timestamp captured in scheduleScoreRefresh. It
     * rechecks the time left and hides the publish button once 5 minutes or less remain; this
     * method never shows the button again.
     */
    private void onScoreRefresh(long time, TimeToRefreshScoreDataEvent event) {
        // Integer division truncates toward zero. A time 5 min 59 s ahead gives 5 and hides the
        // button, and a past time gives 0 or less and also hides it.
        long diffMinutes = (time - System.currentTimeMillis()) / (60 * 1000);
        if (diffMinutes <= 5) {
            pushButton.setVisibility(View.GONE);
        }
    }


    /**
     * Parses the time and shows the publish button only when more than 5 whole minutes remain. For
     * example, 10 minutes ahead gives 10, which shows the button and subscribes onScoreRefresh so
     * a later event can hide it. Each such call adds another observer.
     */
    private void scheduleScoreRefresh(String time) {
        final long timestamp = StringParser.parseTimeMillis(time);
        long diffMinutes = (timestamp - System.currentTimeMillis()) / (60 * 1000);
        if (diffMinutes <= 5) {
            pushButton.setVisibility(View.GONE);
        } else {
            pushButton.setVisibility(View.VISIBLE);
            LiveEventBus.get("KEY_TimeToRefreshScoreData", TimeToRefreshScoreDataEvent.class).observe(this, (event) -> onScoreRefresh(timestamp, event));
        }
    }

    /*发布点击*/
    private void onPushClick(Activity act) {
        // There are three outcomes. A user who is not logged in is sent to login. A logged-in
        // non-author is sent to MaterialAuthActivity's page. An author opens the publish page
        // prefilled with this match's id and sport type from params.
        if (NavigateToDetailUtil.isLoggedIn()) {
            if (prophecyAuthor) {
                MaterialPublishParams data = new MaterialPublishParams();
                data.setMatch(new MaterialPublishMatch(params.getMatchId(), params.getSportType()));
                MaterialPublishActivityNew.start(this, data);
            } else {
                MaterialAuthActivity.openAuthPage(act);
            }
        } else {
            NavigateToDetailUtil.navigateToLogin(act);
        }

    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    /*获取刷新控件*/
    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public LoadMoreVM<MaterialData> getListVM() {
        return viewModel;
    }

    @Override
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> listData) {
        // The base handling runs first, and the anchor check then reads the adapter's current
        // rows.
        super.onRefreshResult(listData);
        if (StringUtils.isEmpty(getAnchorId())) {
            return;
        }
        List<MaterialData> list = adapter.getData();
        boolean anchorOnline = false;
        // The anchor counts as online only when the first row's author user id equals
        // getAnchorId(). An empty list posts nothing and leaves the adapter's anchor id unchanged.
        if (ListUtil.getItem(list, 0) != null) {
            MaterialData first = ListUtil.getItem(list, 0);
            if (first != null && first.getAuthorVo() != null && !StringUtils.isEmpty(first.getAuthorVo().getUserId()) && first.getAuthorVo().getUserId().equals(getAnchorId())) {
                anchorOnline = true;
            }
            adapter.setAnchorUserId(getAnchorId());
            LiveEventBus.get("KEY_LIVE_MATERIAL_ANCHOR_STATUS", Boolean.class).post(anchorOnline);
        }
    }

    @Override
    protected void onDataChanged(String type, int position) {
        // Refreshes only the list; the odds and author status are not requested again.
        viewModel.refresh();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholderView.setPageErrorRetryListener(this::onPageErrorRetry);
        //发布新料子
        pushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null while the fragment is not attached, and the click then
                // does nothing.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    onPushClick(activity);
                }

            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button only posts a task event for the fourth main tab.
                NavigationUtils.postTaskIntegralEvent(NavigationUtils.MainTab.tabTitleFourth);
            }
        });
        viewModel.hasOds.observe(this, new Observer<LiveDataResult<Boolean>>() {
            @Override
            public void onChanged(LiveDataResult<Boolean> booleanLiveDataResult) {
                // Only a successful result whose data is true passes its tag on as the time. A
                // null or non-String tag becomes an empty string, and a failed or false result
                // leaves the button unchanged.
                if (booleanLiveDataResult.isSuccessed() && booleanLiveDataResult.getData()) {
                    Object tag = booleanLiveDataResult.getTag();
                    String time = "";
                    if (tag != null && tag instanceof String) {
                        time = (String) tag;
                    }
                    scheduleScoreRefresh(time);
                }
            }
        });

        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class).observe(this, new Observer<MaterialPublishSuccessEvent>() {
            @Override
            public void onChanged(MaterialPublishSuccessEvent integer) {
                // A successful publish reloads the list so the new item can be shown.
                viewModel.refresh();
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo integer) {
                // Login and logout both reload the author status, which is cleared to false before
                // the new request.
                loadPersonalInfo();
            }
        });

        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent integer) {
                loadPersonalInfo();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_em;
    }

    /*获取PlaceHolder*/
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // Needs params set, since its match id is read here. It shows the loading page and then
        // starts the odds request, the author-status load and the list refresh in that order.
        showPageLoading();
        viewModel.getMatchOds(params.getMatchId());
        loadPersonalInfo();
        viewModel.refresh();
    }

    @Override
    public void initVM() {
        super.initVM();
        viewModel = getViewModel(MatchMaterialVM.class);
        // The params are handed over right after the view model is created, so they are in place
        // before initData starts requests.
        viewModel.setMaterialParams(params);
    }

    @Override
    protected void initView() {
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        moreButton = findView(R.id.iv_live_material_more);
        pushButton = findView(R.id.iv_live_material_push);
        placeholderView = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialMatchAdapter();
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
        // Pull-to-refresh is on and load-more is off, so the list is reloaded as a whole and never
        // paged.
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
        setNoMoreText(getString(R.string.n_n));
    }
}
