/*
 * Links each header section to a MaterialHomeVM LiveData that loadHead fills: banners, ranks for
 * the selected rank tab, pushed matches and top rooms. The material list is a child
 * MaterialListFragment added once with sport type 1. This fragment never calls the list directly;
 * it posts KEY_REFRESH_EVENT_START_XX on a pull, a sport switch or a confirmed filter.
 * selectorFilter is the state the two share: the sport tabs write its sport type, and the filter
 * dialog writes its play type, pay type and order.
 */
package com.fennovik.android1.material.view.ui.home;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.manager.TopicChatRoomManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.material.model.entity.MaterialMatchSelectParams;
import com.fennovik.android1.material.model.entity.SelectorFilter;
import com.fennovik.android1.material.model.entity.TopicChatConversation;
import com.fennovik.android1.material.model.vm.MaterialHomeVM;
import com.fennovik.android1.material.model.vm.TopicChatConversationManager;
import com.fennovik.android1.material.view.ui.activity.MaterialExpertListActivity;
import com.fennovik.android1.material.view.ui.activity.MaterialMatchSelectActivity;
import com.fennovik.android1.material.view.ui.activity.MaterialSpecialSearchActivity;
import com.fennovik.android1.material.view.ui.activity.TopicChatConversationActivity;
import com.fennovik.android1.material.view.ui.adapter.AZPagerNewAdapter;
import com.fennovik.android1.material.view.ui.adapter.MaterialRankProAdapter;
import com.fennovik.android1.material.view.widget.CommonFilterView;
import com.fennovik.android1.material.view.widget.MaterialRankTab;
import com.fennovik.android1.material.view.widget.TopicHotChatRoomView;
import com.fennovik.android1.material.widget.CommonBannerView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 有料 tab (情报大厅首页): banners, the expert ranks (streak / hit rate / returns), the upcoming
 * matches with materials, the hot chat rooms, and the material list (MaterialListFragment) with
 * its sport and the filter selection it requests with (getSelectorFilter). A pull refreshes all of
 * them; the list is told through KEY_REFRESH_EVENT_START_XX and answers on KEY_REFRESH_EVENT_END_XX.
 * The topic chat rooms open over the activity holding this tab.
 */
@Route(path = "/MATERIAL/MaterialFragment")
public class MaterialHomeFragment extends BaseFragment {

    /** The rank tab (streak, hit rate, returns) to MaterialHomeVM.getRanks' type. */
    private static final int[] RANK_TYPES = {3, 1, 2};

    /**
     * Final, and getSelectorFilter returns this same object, so whatever is written here is what
     * the list sees on its next load.
     */
    private final SelectorFilter selectorFilter = new SelectorFilter();
    private MaterialHomeVM viewModel;
    private SmartRefreshLayout refreshLayout;
    private CommonBannerView<CommonBannerInfo> bannerView;
    private MaterialRankTab rankTab;
    private MaterialRankProAdapter rankAdapter;
    private AZPagerNewAdapter matchAdapter;
    private TopicHotChatRoomView hotChatRoomView;
    private CommonFilterView filterView;
    private TextView footballTab;
    private TextView basketballTab;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_home;
    }

    @Override
    public void initVM() {
        super.initVM();
        viewModel = getViewModel(MaterialHomeVM.class);
    }

    @Override
    protected void initView() {
        // The manager is created against the host activity and the instance is not stored;
        // enterChatRoom later opens rooms through its static startChat.
        new TopicChatRoomManager((AppCompatActivity) getActivity());
        refreshLayout = findView(R.id.srl_material_home);
        bannerView = findView(R.id.banner_material_home);
        rankTab = findView(R.id.rank_tab_material_home);
        RecyclerView rankList = findView(R.id.rv_material_rank);
        // The rank row scrolls horizontally.
        rankList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rankAdapter = new MaterialRankProAdapter();
        rankList.setAdapter(rankAdapter);
        ViewPager matchPager = findView(R.id.vp_material_match);
        matchAdapter = new AZPagerNewAdapter();
        matchPager.setAdapter(matchAdapter);
        hotChatRoomView = findView(R.id.hot_chat_room_material_home);
        filterView = findView(R.id.filter_material_home);
        footballTab = findView(R.id.tv_material_football);
        basketballTab = findView(R.id.tv_material_basketball);
        footballTab.setSelected(true);
        // On re-creation the restored list is reused rather than added a second time. Its params
        // start at football, which matches the tab selected just above.
        if (getChildFragmentManager().findFragmentById(R.id.fl_material_list) == null) {
            MaterialParams params = new MaterialParams();
            params.setSportType(1);
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_material_list, MaterialListFragment.newInstance(params))
                    .commitNow();
        }
    }

    @Override
    protected void bindEvent() {
        // A pull reloads the header directly and asks the list to reload over the bus. The header
        // results never touch the refresh layout; only the list's answer on the END key does.
        refreshLayout.setOnRefreshListener(layout -> {
            loadHead();
            LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).post(0);
        });
        LiveEventBus.get("KEY_REFRESH_EVENT_END_XX", Integer.class).observe(this, end -> refreshLayout.p());
        findView(R.id.iv_material_search).setOnClickListener(v -> MaterialSpecialSearchActivity.start(this));
        findView(R.id.iv_material_expert).setOnClickListener(v -> MaterialExpertListActivity.start(getActivity(), 0));
        findView(R.id.iv_material_chat).setOnClickListener(v -> startActivity(new Intent(mContext, TopicChatConversationActivity.class)));
        findView(R.id.iv_material_publish).setOnClickListener(v -> {
            MaterialMatchSelectParams params = new MaterialMatchSelectParams();
            params.setPublish(true);
            MaterialMatchSelectActivity.start(getActivity(), params);
        });
        footballTab.setOnClickListener(v -> selectSport("1"));
        basketballTab.setOnClickListener(v -> selectSport("2"));
        findView(R.id.tv_material_filter).setOnClickListener(v -> filterView.show());
        // On confirm, the three choices are copied into selectorFilter, its sport type is left as
        // it is, and the list is asked to reload. reset runs after both confirm and cancel.
        filterView.setListener(confirm -> {
            if (confirm) {
                SelectorFilter selected = filterView.getCurrentSelect();
                selectorFilter.setPlayType(selected.getPlayType());
                selectorFilter.setPayType(selected.getPayType());
                selectorFilter.setOrderBy(selected.getOrderBy());
                LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).post(0);
            }
            filterView.reset();
        });
        // The tab position indexes RANK_TYPES. For example, position 1 (hit rate) requests type 1,
        // and position 0 (streak) requests type 3.
        rankTab.setOnItemClickListener(position -> viewModel.getRanks(RANK_TYPES[position]));
        rankAdapter.setOnItemClickListener((adapter, view, position) ->
                NavigateToDetailUtil.navigateToUserPage(mContext, rankAdapter.getItem(position).getUserId(), 3));
        hotChatRoomView.setListener((conversation, position) -> enterChatRoom(conversation));
        // A failed banner or room request keeps what is already shown, while a failed rank or
        // match request clears its section by passing null.
        viewModel.bannerData.observe(this, result -> {
            if (result.isSuccessed()) {
                bannerView.setData(result.getData());
            }
        });
        viewModel.rankProData.observe(this, result -> rankAdapter.setNewData(result.isSuccessed() ? result.getData() : null));
        viewModel.matchPushData.observe(this, result -> matchAdapter.setData(result.isSuccessed() ? result.getData() : null));
        viewModel.roomViewData.observe(this, result -> {
            if (result.isSuccessed()) {
                hotChatRoomView.setData(result.getData());
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.init(this);
        loadHead();
    }

    private void loadHead() {
        viewModel.loadBanner();
        // The ranks reload for the rank tab that is selected now, not the first one, so a pull
        // keeps the user's tab.
        viewModel.getRanks(RANK_TYPES[rankTab.getTypeSelected()]);
        viewModel.getPushMatch(0);
        viewModel.getTopRoomData();
    }

    private void selectSport(String sportType) {
        // A tap on the current sport does nothing. Otherwise the tabs, filterView.setBasket and
        // the list all follow the new sport.
        if (sportType.equals(selectorFilter.getSportType())) {
            return;
        }
        selectorFilter.setSportType(sportType);
        footballTab.setSelected("1".equals(sportType));
        basketballTab.setSelected("2".equals(sportType));
        filterView.setBasket("2".equals(sportType));
        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).post(0);
    }

    private void enterChatRoom(TopicChatConversation conversation) {
        showDialogLoading();
        // The loading dialog is hidden on both success and error. The emitted room id is not read;
        // startChat receives the conversation itself.
        TopicChatConversationManager.getInstance().goChatRoom(conversation).subscribe(roomId -> {
            hideDialogLoading();
            TopicChatRoomManager.startChat(conversation);
        }, throwable -> {
            hideDialogLoading();
            // ErrorInfo turns the throwable into the message that the toast shows.
            ToastUtils.show(new ErrorInfo(throwable).getErrorMsg());
        });
    }

    /** The filter selection the tip lists request with. */
    public SelectorFilter getSelectorFilter() {
        return selectorFilter;
    }
}
