/*
 * Builds a combined search result page with six capped sections: anchors, live rooms, matches,
 * news, community posts and teams. A view model receives the keyword from the fragment arguments
 * and returns the results. Each section's observer trims its list, loads the section adapter and
 * calls refreshPageState. That method reads all six adapters to decide which sections show and
 * whether the whole page shows empty, error or content. initVM must run before bindEvent, initData
 * and search, since they all use viewModel, and initView must run before bindEvent, which attaches
 * listeners to the views it finds. Follow taps go through the view model, follow changes are
 * broadcast through FollowState, and changes posted elsewhere are mirrored back into the anchor
 * list.
 */
package com.fennovik.android1.main.search.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.base.constant.LiveConstant;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchAnchor;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchLive;
import com.fennovik.android1.baselib.data.live.data.entity.Teams;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.RecyclerViewLayoutManagerUtil;
import com.fennovik.android1.common.widget.sticky.PowerfulStickyDecoration;
import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.anchor.adapter.AnchorSearchMatchAdapter;
import com.fennovik.android1.main.anchor.adapter.AnchorSearchNewsAdapter;
import com.fennovik.android1.main.anchor.adapter.AnchorSearchPostAdapter;
import com.fennovik.android1.main.anchor.adapter.AnchorSearchTeamAdapter;
import com.fennovik.android1.main.search.activity.LiveSearchResultActivity;
import com.fennovik.android1.main.search.vm.LiveSearchResultComplexVM;
import com.fennovik.android1.main.ui.adapter.LiveSearchResultAnchorAdapter;
import com.fennovik.android1.main.ui.adapter.LiveSearchResultLiveAdapter;
import com.fennovik.android1.manager.VibratorManager;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tab switching works only when the host is LiveSearchResultActivity; under any other host the
 * "more" buttons do nothing.
 */
public class LiveSearchResultComplexFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;
    private RelativeLayout noAnchorLayout;
    private LinearLayout moreAnchorButton;
    private RecyclerView anchorRecycler;
    private RelativeLayout noLiveLayout;
    private LinearLayout moreLiveButton;
    private RecyclerView liveRecycler;
    private ViewGroup anchorTitleLayout;
    private ViewGroup liveTitleLayout;
    private ViewGroup matchTitleLayout;
    private ViewGroup moreMatchButton;
    private RecyclerView matchRecycler;
    private ViewGroup newsTitleLayout;
    private ViewGroup postTitleLayout;
    private ViewGroup moreNewsButton;
    private RecyclerView newsRecycler;
    private ViewGroup morePostButton;
    private RecyclerView postRecycler;
    private ViewGroup teamTitleLayout;
    private ViewGroup moreTeamButton;
    private RecyclerView teamRecycler;
    /**
     * Holds the anchor of the most recent follow request so the follow result callback knows whose
     * state and fan count to flip; a second tap before the first result arrives replaces it.
     */
    private LiveSearchAnchor pendingFollowAnchor;

    /**
     * Adapters start with empty lists so refreshPageState can read getData before any result has
     * arrived; each result observer later replaces the list through setNewData.
     */
    private LiveSearchResultAnchorAdapter anchorAdapter = new LiveSearchResultAnchorAdapter(new ArrayList<>());
    private LiveSearchResultLiveAdapter liveAdapter = new LiveSearchResultLiveAdapter(new ArrayList<>());
    private AnchorSearchMatchAdapter matchAdapter = new AnchorSearchMatchAdapter(new ArrayList<>());
    private AnchorSearchNewsAdapter newsAdapter = new AnchorSearchNewsAdapter(new ArrayList<>());
    private AnchorSearchPostAdapter postAdapter = new AnchorSearchPostAdapter(new ArrayList<>());
    private AnchorSearchTeamAdapter teamAdapter = new AnchorSearchTeamAdapter(new ArrayList<>());

    private LiveSearchResultComplexVM viewModel;

    /**
     * Shows at most five teams and sets the team title visibility itself, because refreshPageState
     * never touches the team views. A failed result or null data leaves the adapter's previous
     * list in place. The page state is refreshed in every case.
     */
    private void onTeamResult(LiveDataResult<List<Teams>> res) {
        if (res != null && res.isSuccessed()) {
            List<Teams> list = res.getData();
            if (list != null) {

                // subList returns a view backed by the received list, so 8 teams give entries 0 to
                // 4 of that same list; 5 or fewer are used as they are.
                List<Teams> res2 = list.size() > 5 ? list.subList(0, 5) : list;

                if (res2.size() > 0) {

                    teamAdapter.setNewData(res2);

                    teamTitleLayout.setVisibility(View.VISIBLE);

                } else {
                    teamTitleLayout.setVisibility(View.GONE);
                }
            }
        }

        // Computed even on success. refreshPageState only shows it when every section is empty and
        // the network is unavailable, and uses the fixed fallback text when the result is null or
        // has no message.
        String rtn = res != null ? res.getErrorMsg() : "";
        rtn = TextUtils.isEmpty(rtn) ? "网络出了小差，连接失败~" : rtn;

        refreshPageState(rtn);
    }

    /**
     * Each "more" handler passes a fixed tab title string to the host activity's selectTab through
     * switchTab.
     */
    private void onLiveMoreClick(View v) {
        switchTab("直播");
    }

    private void onMatchMoreClick(View v) {
        switchTab("赛程");
    }

    private void onTeamMoreClick(View v) {
        switchTab("球队");
    }

    private void onNewsMoreClick(View v) {
        switchTab("头条");
    }

    private void onPostMoreClick(View v) {
        switchTab("社区");
    }

    /**
     * Follows the same flow as onTeamResult with a cap of three anchors. Visibility of the anchor
     * title, more button and list is left to refreshPageState.
     */
    private void onAnchorResult(LiveDataResult<List<LiveSearchAnchor>> res) {
        if (res != null && res.isSuccessed()) {
            List<LiveSearchAnchor> list = res.getData();
            if (list != null) {

                List<LiveSearchAnchor> res2 = list.size() > 3 ? list.subList(0, 3) : list;

                anchorAdapter.setNewData(res2);
            }
        }

        String rtn = res != null ? res.getErrorMsg() : "";
        rtn = TextUtils.isEmpty(rtn) ? "网络出了小差，连接失败~" : rtn;

        refreshPageState(rtn);
    }

    /**
     * Caps the section at six rooms; initView gives this list a two-column grid, so six items fill
     * three rows.
     */
    private void onLiveResult(LiveDataResult<List<LiveSearchLive>> res) {
        if (res != null && res.isSuccessed()) {
            List<LiveSearchLive> list = res.getData();
            if (list != null) {
                List<LiveSearchLive> res2 = list.size() > 6 ? list.subList(0, 6) : list;

                liveAdapter.setNewData(res2);
            }
        }

        String rtn = res != null ? res.getErrorMsg() : "";
        rtn = TextUtils.isEmpty(rtn) ? "网络出了小差，连接失败~" : rtn;

        refreshPageState(rtn);
    }

    /**
     * Caps the section at three matches. The sticky date headers set up in initView are computed
     * from this trimmed list.
     */
    private void onMatchResult(LiveDataResult<List<MatchInfo>> res) {
        if (res != null && res.isSuccessed()) {
            List<MatchInfo> list = res.getData();
            if (list != null) {

                List<MatchInfo> res2 = list.size() > 3 ? list.subList(0, 3) : list;

                matchAdapter.setNewData(res2);
            }
        }

        String rtn = res != null ? res.getErrorMsg() : "";
        rtn = TextUtils.isEmpty(rtn) ? "网络出了小差，连接失败~" : rtn;

        refreshPageState(rtn);
    }

    /**
     * The keyword travels in the arguments under the key "search", which initVM reads back, so a
     * fragment recreated by the framework from its arguments keeps the same keyword.
     */
    public static LiveSearchResultComplexFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString("search", keyword);
        LiveSearchResultComplexFragment fragment = new LiveSearchResultComplexFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns silently when the fragment is not attached to an activity or the host is a different
     * activity.
     */
    private void switchTab(String tabName) {
        if (getActivity() == null || !(getActivity() instanceof LiveSearchResultActivity)) {
            return;
        }

        LiveSearchResultActivity activity = (LiveSearchResultActivity) getActivity();
        activity.selectTab(tabName);
    }

    /**
     * Opens the login route through ARouter from the host activity with request code 3000.
     */
    private void navigateToLogin() {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    /**
     * Shows the loading state first so the placeholder leaves its error view; the new results then
     * pass through the section observers and refreshPageState again.
     */
    private void onRetryClick(View view) {
        this.showPageLoading();
        viewModel.search();
    }

    private void onAnchorMoreClick(View v) {
        switchTab("主播");
    }

    /**
     * Caps the section at five items, then setShadowTypes mutates those items in place before they
     * reach the adapter.
     */
    private void onNewsResult(LiveDataResult<List<InfoNews>> res) {
        if (res != null && res.isSuccessed()) {
            List<InfoNews> list = res.getData();
            if (list != null) {

                List<InfoNews> res2 = list.size() > 5 ? list.subList(0, 5) : list;

                newsAdapter.setNewData(setShadowTypes(res2));
            }
        }

        String rtn = res != null ? res.getErrorMsg() : "";
        rtn = TextUtils.isEmpty(rtn) ? "网络出了小差，连接失败~" : rtn;

        refreshPageState(rtn);
    }

    /**
     * Trims to five before filtering, so excluded posts are not replaced by later ones. For
     * example, 8 posts with 2 excluded among the first five show only 3.
     */
    private void onPostResult(LiveDataResult<List<CommunityPost>> res) {
        if (res != null && res.isSuccessed()) {
            List<CommunityPost> list = res.getData();
            if (list != null) {

                List<CommunityPost> res2 = list.size() > 5 ? list.subList(0, 5) : list;

                // Removal goes through the subList view, so it also removes those entries from the
                // received list.
                removeExcludedPosts(res2);

                postAdapter.setNewData(res2);
            }
        }

        String rtn = res != null ? res.getErrorMsg() : "";
        rtn = TextUtils.isEmpty(rtn) ? "网络出了小差，连接失败~" : rtn;

        refreshPageState(rtn);
    }

    /**
     * Lets the host rerun the search with a new keyword. Unlike onRetryClick and initData, it does
     * not show the page loading state first.
     */
    public void search(String keyword) {
        viewModel.setKeyword(keyword);
        viewModel.search();
    }

    /**
     * Gives each news item a shadow type from 0 to 3 by comparing its editor flag with the
     * previous non-null item, and may rewrite the previous item's type once a run of equal flags
     * ends. Every non-null item must have a non-null user, or getIsEditor throws. With flags 0,0,0
     * the types are 1,2,2, then the last becomes 3, giving 1,2,3. With flags 0,1,0 the first gets
     * 1 and is reset to 0, the editor gets 0, and the last gets 0 because its predecessor is 0.
     */
    protected List<InfoNews> setShadowTypes(List<InfoNews> list) {
        InfoNews beforeNews = null;
        for (int i = 0; i < list.size(); i++) {
            InfoNews items = list.get(i);

            if (items != null) {
                // The first non-null item opens a run with type 1.
                if (beforeNews == null) {
                    items.setShadowType(1);
                } else {
                    // Same editor flag as the previous item: the run continues with type 2.
                    if (items.getUser().getIsEditor() == beforeNews.getUser().getIsEditor()) {
                        items.setShadowType(2);
                    } else {

                        // The flag changed, so this item opens a new run. The run that ended is
                        // closed: a previous 2 becomes 3 and a previous 1, a run of one, becomes
                        // 0; a previous 0 or 3 is kept.
                        items.setShadowType(1);

                        if (beforeNews.getShadowType() == 2) {
                            beforeNews.setShadowType(3);
                        } else if (beforeNews.getShadowType() == 1) {
                            beforeNews.setShadowType(0);
                        }

                    }
                }

                // For the last item, the type is 3 only when its predecessor is still 1 or 2,
                // meaning it extended a run. If it broke a run, the predecessor was already
                // rewritten to 0 or 3 above, so it gets 0. A single-item list also gets 0 because
                // beforeNews is null.
                if (i == list.size() - 1) {
                    if (beforeNews != null && (beforeNews.getShadowType() == 1 || beforeNews.getShadowType() == 2)) {
                        items.setShadowType(3);
                    } else {
                        items.setShadowType(0);
                    }
                }

                // Editor items always end with 0, overriding any type chosen above. This happens
                // before beforeNews is updated, so the next item compares against a 0, which the
                // closing step leaves untouched.
                if (items.getUser().getIsEditor() == 1) {
                    items.setShadowType(0);
                }

                beforeNews = items;
            }
        }

        // Returns the same list instance that was passed in, with its items mutated in place.
        return list;
    }

    /**
     * Runs after every section result, so up to six times per search. Each call reads all
     * adapters, so sections appear as soon as their own result arrives. It sets the title, more
     * button and list for anchors and live, only the title for matches, news and posts, and
     * nothing for teams.
     */
    public void refreshPageState(String errorMsg) {
        boolean isAnchorVisible = anchorAdapter.getData() != null &&
                !anchorAdapter.getData().isEmpty();

        boolean isLiveVisible = liveAdapter.getData() != null &&
                !liveAdapter.getData().isEmpty();

        boolean isMatchVisible = matchAdapter.getData() != null &&
                !matchAdapter.getData().isEmpty();

        boolean isNewsVisible = newsAdapter.getData() != null &&
                !newsAdapter.getData().isEmpty();

        boolean isPostVisible = postAdapter.getData() != null &&
                !postAdapter.getData().isEmpty();

        boolean isTeamVisible = teamAdapter.getData() != null &&
                !teamAdapter.getData().isEmpty();

        anchorTitleLayout.setVisibility(
                isAnchorVisible ? View.VISIBLE : View.GONE);
        moreAnchorButton.setVisibility(
                isAnchorVisible ? View.VISIBLE : View.GONE);
        anchorRecycler.setVisibility(
                isAnchorVisible ? View.VISIBLE : View.GONE);

        liveTitleLayout.setVisibility(
                isLiveVisible ? View.VISIBLE : View.GONE);
        moreLiveButton.setVisibility(
                isLiveVisible ? View.VISIBLE : View.GONE);
        liveRecycler.setVisibility(
                isLiveVisible ? View.VISIBLE : View.GONE);

        matchTitleLayout.setVisibility(
                isMatchVisible ? View.VISIBLE : View.GONE);

        newsTitleLayout.setVisibility(
                isNewsVisible ? View.VISIBLE : View.GONE);

        postTitleLayout.setVisibility(
                isPostVisible ? View.VISIBLE : View.GONE);

        // The whole-page placeholder is used only when all six adapters are empty.
        if (!isAnchorVisible &&
                !isLiveVisible &&
                !isMatchVisible &&
                !isNewsVisible &&
                !isPostVisible &&
                !isTeamVisible) {

            // When the network is available the empty hint is shown. Without a network, errorMsg
            // is shown, which is the text from whichever result triggered this call.
            if (NetWorkUtils.isNetworkAvailable(AppContext.getContext())) {
                showPageEmpty("换个关键词试试");
            } else {
                showPageError(errorMsg);
            }

        } else {
            // At least one section has data, so the loading placeholder is dismissed.
            hidePageLoading();
        }
    }

    /**
     * Wires clicks, result observers and follow events. Observers use this fragment as lifecycle
     * owner so they are tied to its lifecycle.
     */
    @Override
    protected void bindEvent() {
        // 点击事件
        placeholderView.setPageErrorRetryListener(view -> onRetryClick(view));
        moreAnchorButton.setOnClickListener(view -> onAnchorMoreClick(view));
        moreLiveButton.setOnClickListener(view -> onLiveMoreClick(view));
        moreMatchButton.setOnClickListener(view -> onMatchMoreClick(view));
        moreTeamButton.setOnClickListener(view -> onTeamMoreClick(view));
        moreNewsButton.setOnClickListener(view -> onNewsMoreClick(view));
        morePostButton.setOnClickListener(view -> onPostMoreClick(view));

        // 观察数据
        viewModel.anchorsResult.observe(this, res -> onAnchorResult(res));
        viewModel.liveResult.observe(this, res -> onLiveResult(res));
        viewModel.matchResult.observe(this, res -> onMatchResult(res));
        viewModel.newsResult.observe(this, res -> onNewsResult(res));
        viewModel.postResult.observe(this, res -> onPostResult(res));
        viewModel.teamResult.observe(this, res -> onTeamResult(res));

        // The bounds check drops stale positions. A tap launches the room by anchor id with a
        // fixed tab string.
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                List<LiveSearchLive> list = liveAdapter.getData();

                if (list == null || i >= list.size()) {
                    return;
                }

                LiveSearchLive item = list.get(i);

                if (item != null) {
                    LiveLauncher.launch(getActivity(), new LiveParams(item.getAnchorId(), "聊天"));
                }

            }
        });

        // Opens the tapped anchor's room; the tab string depends on whether the anchor is live.
        anchorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                List<LiveSearchAnchor> list = ((LiveSearchResultAnchorAdapter) adapter).getData();

                if (list == null || i >= list.size()) {
                    return;
                }

                LiveSearchAnchor anchor = list.get(i);

                if (anchor != null) {
                    // An isLive value of "1" selects the first tab string; any other value,
                    // including null, selects the second.
                    String type = "1".equals(anchor.getIsLive()) ? "聊天" : "主播";
                    LiveLauncher.launch(getActivity(), new LiveParams(anchor.getAnchorId(), type));
                }

            }
        });

        // Only the follow button is handled. An anchor already followed ("1") just behaves like a
        // row tap and opens the room. Otherwise a logged-in user sends a follow request and a
        // logged-out user is sent to login. A bad position or item type throws, and the exception
        // is printed and ignored.
        anchorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

                try {

                    LiveSearchAnchor hotAnchor = (LiveSearchAnchor) adapter.getData().get(i);

                    if (view.getId() == R.id.layout_follow) {

                        // Vibrates before the follow decision, so every tap on the button gives
                        // feedback.
                        VibratorManager.INSTANCE.vibrate();

                        if ("1".equals(hotAnchor.getIsAttention())) {
                            BaseQuickAdapter.OnItemClickListener onItemClickListener = anchorAdapter.getOnItemClickListener();
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(adapter, view, i);
                            }
                        } else {
                            // 关注处理
                            UserInfo userInfo = LoginManager.getUserInfo();
                            if (userInfo != null) {

                                // The dialog loading stays up until onError or onSuccess of the
                                // follow result observer hides it.
                                showDialogLoading();

                                viewModel.followAnchor(userInfo.getUid(), hotAnchor.getUserId());

                                pendingFollowAnchor = hotAnchor;

                            } else {
                                // 跳转登录
                                navigateToLogin();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Handles the outcome of followAnchor. On error the loading dialog is hidden and the
        // message is toasted; on success the pending anchor's state is toggled locally.
        viewModel.getFollowResult().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, String errorMsg) {

                hideDialogLoading();

                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                try {

                    hideDialogLoading();

                    // contains uses the entity's equals. If a new search has replaced the list
                    // with items not equal to the pending anchor, the update and broadcast are
                    // skipped.
                    List<LiveSearchAnchor> anchors = anchorAdapter.getData();
                    // 关注成功更新列表内的主播关注状态
                    if (pendingFollowAnchor != null &&

                            anchors.contains(pendingFollowAnchor)) {
                        String isAttention = pendingFollowAnchor.getIsAttention();
                        // Toggles rather than setting "1": isAttention "0" with fans "120" becomes
                        // "1" and "121", and "1" with "120" becomes "0" and "119". Any value other
                        // than "1", including null, counts as not followed.
                        pendingFollowAnchor.setIsAttention("1".equals(isAttention) ? "0" : "1");
                        boolean isCurrentAttention = "1".equals(pendingFollowAnchor.getIsAttention());

                        long fans = StringParser.parseLong(pendingFollowAnchor.getFans());
                        fans = isCurrentAttention ? fans + 1 : fans - 1;
                        pendingFollowAnchor.setFans(String.valueOf(fans));
                        // Redraws the list. The broadcast that follows carries this fragment's
                        // hashCode so the registration below can recognise the event.
                        anchorAdapter.notifyDataSetChanged();
                        // 通知关注状态改变
                        FollowState.postFollowChangeEvent(
                                "1".equals(pendingFollowAnchor.getIsAttention()),
                                pendingFollowAnchor.getUserId(), LiveSearchResultComplexFragment.this.hashCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // Mirrors follow changes posted through FollowState into matching anchors in this list.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState o) {
                if (o == null) {
                    return;
                }
                if (anchorAdapter == null) {
                    return;
                }
                // Skips events whose hashCode equals this fragment's hashCode, the value this
                // fragment passes when it posts its own change.
                if (LiveSearchResultComplexFragment.this.hashCode() == o.hashCode()) {
                    return;
                }

                List<LiveSearchAnchor> list = anchorAdapter.getData();

                if (list != null && list.size() > 0) {
                    for (LiveSearchAnchor item : list) {
                        if (item == null) {
                            continue;
                        }
                        String userId = item.getUserId();

                        // Updates only when the follow state actually differs, so a repeated event
                        // does not shift the fan count twice. For example, an item at "0"/50 and
                        // an event with follow true gives "1"/51. The loop stops at the first
                        // matching user id.
                        if (!TextUtils.isEmpty(userId) && userId.equals(o.getUserId())
                                && o.isFollow() != "1".equals(item.getIsAttention())) {
                            // 同步关注状态并更新粉丝数量
                            item.setIsAttention(o.isFollow() ? "1" : "0");
                            boolean isCurrentAttention = "1".equals(item.getIsAttention());

                            long fans = StringParser.parseLong(item.getFans());
                            fans = isCurrentAttention ? fans + 1 : fans - 1;
                            item.setFans(String.valueOf(fans));

                            anchorAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        });

        // A match with status "2" and at least one anchor opens the room of the anchor chosen by
        // the view model's getTopAnchorId. Any other match opens the match screen on a fixed tab,
        // with ids parsed by StringParser. Any exception is printed and ignored.
        matchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                try {

                    MatchInfo matchInfo = (MatchInfo) adapter.getData().get(i);

                    if ("2".equals(matchInfo.getStatus()) &&
                            matchInfo.getAnchors() != null &&
                            !matchInfo.getAnchors().isEmpty()) {

                        List<AnchorInfo2> anchors = matchInfo.getAnchors();

                        String anchorId = viewModel.getTopAnchorId(anchors);

                        LiveLauncher.launch(getActivity(), new LiveParams(anchorId));

                    } else {
                        RouterIntent.openMatchWithTab(
                                getActivity(),
                                StringParser.parseInt(matchInfo.getMatchId()),
                                StringParser.parseInt(matchInfo.getSportType()), "直播");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Media type 1 opens one detail route and every other type opens the text detail route;
        // both pass the news id and the same IS_REVIEW value.
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                try {
                    List<InfoNews> list = newsAdapter.getData();

                    if (list == null || i >= list.size()) {
                        return;
                    }

                    InfoNews infoNews = list.get(i);

                    if (infoNews != null) {
                        if (1 == infoNews.getMediaType()) {
                            ARouter.getInstance().build("/INFORMATION/InformationDetailActivity")
                                    .withString("NEWS_ID", infoNews.getId())
                                    .withString("IS_REVIEW", "2")
                                    .navigation(getContext());

                        } else {
                            ARouter.getInstance().build("/INFORMATION/NewsTextDetailActivity")
                                    .withString("NEWS_ID", infoNews.getId())
                                    .withString("IS_REVIEW", "2")
                                    .navigation(getContext());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // A tap on a child view inside a news row reuses the row click handler, so it opens the
        // same detail screen.
        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                BaseQuickAdapter.OnItemClickListener onItemClickListener = newsAdapter.getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapter, view, i);
                }
            }

        });

        // Opens the topic detail route for the tapped post, passing its id and isToFirst true.
        postAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                List<CommunityPost> list = postAdapter.getData();

                if (list == null || i >= list.size()) {
                    return;
                }

                CommunityPost topic = list.get(i);

                if (topic != null) {

                    ARouter.getInstance()
                            .build("/INFORMATION/TopicDetailActivity")
                            .withString("topicId", topic.id)
                            .withBoolean("isToFirst", true)
                            .navigation(getContext());
                }

            }
        });

        // A tap on a child view inside a post row is routed to the row click handler.
        postAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                BaseQuickAdapter.OnItemClickListener onItemClickListener = postAdapter.getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapter, view, i);
                }
            }

        });

        // Opens the team detail route for the tapped team; an exception while building or
        // navigating is printed and ignored.
        teamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                List<Teams> list = teamAdapter.getData();

                if (list == null || i >= list.size()) {
                    return;
                }

                Teams team = list.get(i);

                if (team != null) {

                    try {
                        ARouter.getInstance()
                                .build("/SCORE/MatchLibDetailTeamActivity")
                                .S("sportId", team.getSportId())
                                .S("teamId", team.getTeamId())
                                .navigation(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        });

        // A tap on a child view inside a team row is routed to the row click handler.
        teamAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                BaseQuickAdapter.OnItemClickListener onItemClickListener = teamAdapter.getOnItemClickListener();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(adapter, view, i);
                }
            }

        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_search_result_complex;
    }

    /**
     * Returns null until initView has found the placeholder.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Shows the loading state, then runs the first search with the keyword set in initVM.
     */
    @Override
    protected void initData() {
        showPageLoading();
        viewModel.search();
    }

    /**
     * When there are no arguments, the view model's keyword is left as it was.
     */
    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchResultComplexVM.class);

        Bundle bundle = getArguments();

        if (bundle != null) {
            String keyword = bundle.getString("search");
            viewModel.setKeyword(keyword);
        }
    }

    /**
     * Finds every section view and gives each list its layout manager and adapter. The match list
     * also gets sticky date headers.
     */
    @Override
    protected void initView() {

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        placeholderView.setEmptyImage(R.drawable.ic_search_empty);

        moreAnchorButton = (LinearLayout) findView(R.id.llMoreAnchor);
        anchorRecycler = (RecyclerView) findView(R.id.rvAnchor);
        noAnchorLayout = (RelativeLayout) findView(R.id.rlNoAnchor);

        moreLiveButton = (LinearLayout) findView(R.id.llMoreLive);
        liveRecycler = (RecyclerView) findView(R.id.rvLive);
        noLiveLayout = (RelativeLayout) findView(R.id.rlNoLive);

        anchorTitleLayout = (ViewGroup) findView(R.id.layout_anchor_title);
        liveTitleLayout = (ViewGroup) findView(R.id.layout_live_title);

        anchorRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        anchorRecycler.setAdapter(anchorAdapter);

        teamTitleLayout = (ViewGroup) findView(R.id.layout_team_title);
        moreTeamButton = (ViewGroup) findView(R.id.llMoreTeam);

        teamRecycler = (RecyclerView) findView(R.id.rvTeam);
        teamRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        teamRecycler.setAdapter(teamAdapter);

        // Adds dp_5 of padding on the left and right of the two-column live grid.
        liveRecycler.setPadding((int) getResources().getDimension(R.dimen.dp_5), 0, (int) getResources().getDimension(R.dimen.dp_5), 0);
        liveRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createGridLayoutManager(getContext(), 2));
        liveRecycler.setAdapter(liveAdapter);

        matchTitleLayout = (ViewGroup) findView(R.id.layout_match_title);
        moreMatchButton = (ViewGroup) findView(R.id.llMoreMatch);

        matchRecycler = (RecyclerView) findView(R.id.rvMatch);
        matchRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        matchRecycler.setAdapter(matchAdapter);

        // Supplies each match's date as the group name and a header view showing that date. A
        // failed lookup yields an empty name or a header with no date set.
        PowerGroupListener listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                String matchDate = "";
                try {
                    MatchInfo matchInfo = matchAdapter.getData().get(position);
                    matchDate = matchInfo.getMatchDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return matchDate;
            }

            @Override
            @SuppressLint("MissingInflatedId")
            public View getGroupView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_sticky_match_date, null, false);

                try {
                    MatchInfo matchInfo = matchAdapter.getData().get(position);
                    String matchDate = matchInfo.getMatchDate();
                    TextView tvDate = (TextView) view.findViewById(R.id.tv_content);
                    tvDate.setText(matchDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return view;
            }
        };

        // Group height is 40dp converted to pixels; the header background and divider use the same
        // skin color.
        PowerfulStickyDecoration decoration = PowerfulStickyDecoration.Builder
                .init(listener)
                .setGroupHeight(DensityUtil.dp2px(matchRecycler.getContext(), 40f))
                .setCacheEnable(false)
                .setGroupBackground(SkinCompatResources.c(matchRecycler.getContext(), R.color.skin_eef1f7_transparent))
                .setDivideColor(SkinCompatResources.c(matchRecycler.getContext(), R.color.skin_eef1f7_transparent))
                .build();

        matchRecycler.addItemDecoration(decoration);

        newsTitleLayout = (ViewGroup) findView(R.id.layout_news_title);
        moreNewsButton = (ViewGroup) findView(R.id.llMoreNews);

        newsRecycler = (RecyclerView) findView(R.id.rvNews);
        newsRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        newsRecycler.setAdapter(newsAdapter);

        postTitleLayout = (ViewGroup) findView(R.id.layout_post_title);
        morePostButton = (ViewGroup) findView(R.id.llMorePost);

        postRecycler = (RecyclerView) findView(R.id.rvPost);
        postRecycler.setLayoutManager(RecyclerViewLayoutManagerUtil.createVerticalLayoutManager(getContext()));
        postRecycler.setAdapter(postAdapter);
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * Filters the given list in place, and only when the community banner config is disabled.
     * Posts whose circle name contains the excluded name are removed; null items and items with an
     * empty circle name are kept. An exception, such as from a list that does not support removal,
     * is printed, and the list may be left partly filtered.
     */
    public void removeExcludedPosts(List<CommunityPost> posts) {

        if (!IndexCommunityConfig.isCommunityBannerEnabled()) {
            try {
                Iterator<CommunityPost> iterator = posts.iterator();
                while (iterator.hasNext()) {
                    CommunityPost item = iterator.next();
                    if (item == null || TextUtils.isEmpty(item.circleName)) {
                        continue;
                    }
                    if (item.circleName.contains(LiveConstant.EXCLUDED_CIRCLE_NAME)) {
                        iterator.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
