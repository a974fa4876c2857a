/*
 * Shows the member's task page: tabs of pending-task categories with the selected category's list,
 * plus a short list of completed tasks. initData shows one page loader and starts both loads. The
 * unDoneTask observer rebuilds taskMap from five category lists, turns the non-null ones into tabs
 * and fills the pending list. The doneTasks observer shows at most three completed tasks and hides
 * the page loader. Tab clicks swap the pending list by looking up the tab's title in taskMap. The
 * changeTask argument, read in initView, makes the pending observer select the "每日任务" tab.
 */
package com.fennovik.android1.user.ui.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.BasketRankingTabAdapter;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.widget.TabSelector;
import com.fennovik.android1.manager.RouteManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.databinding.FragmentMyMemberTaskBinding;
import com.fennovik.android1.user.ui.member.adapter.DoneTaskAdapter;
import com.fennovik.android1.user.ui.member.adapter.UnDoTaskAdapter;
import com.fennovik.android1.user.ui.member.bean.MemberDoneTaskBean;
import com.fennovik.android1.user.ui.member.bean.MemberUnDoneTaskBean;
import com.fennovik.android1.user.ui.member.vm.MemberVM;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyMemberTaskFragment extends BaseRefreshIntervalFragment {
    /**
     * Maps each category title to its pending tasks. Insertion order becomes the tab order. Values
     * may be null, and such entries get no tab. The map is cleared and refilled on every
     * pending-task result.
     */
    LinkedHashMap<String, List<MemberUnDoneTaskBean.DailyTaskDetailListBean>> taskMap = new LinkedHashMap<>();
    private UnDoTaskAdapter unDoneAdapter;
    private DoneTaskAdapter doneAdapter;
    private FragmentMyMemberTaskBinding binding;
    private BasketRankingTabAdapter tabAdapter;
    private MemberVM viewModel;
    private int selectedIndex = 0;
    /**
     * Set from the "chage_task" argument in initView. It is only read when pending tasks arrive.
     */
    private boolean changeTask;

    /**
     * Makes buildTabs push only the first non-null category into unDoneAdapter. Nothing clears it,
     * so later pending results leave the shown list as it was until a tab is clicked.
     */
    private boolean tabLoaded = false;

    /**
     * Walks taskMap in insertion order and makes one unselected tab for each non-null list; a
     * non-null empty list still gets a tab. For example, if the "新手任务" list is null and "每日任务" is
     * not, the first tab is "每日任务". That tab is then marked selected, and its list is the one
     * first shown.
     */
    private List<BasketRankingTabAdapter.TabBean> buildTabs() {
        List<BasketRankingTabAdapter.TabBean> list = new ArrayList<>();
        for (Map.Entry<String, List<MemberUnDoneTaskBean.DailyTaskDetailListBean>> entry : taskMap.entrySet()) {
            if (entry.getValue() != null) {
                list.add(new BasketRankingTabAdapter.TabBean(entry.getKey(), false));
                if (!tabLoaded) {
                    unDoneAdapter.setNewData(entry.getValue());
                    tabLoaded = true;
                }

            }
        }
        // If all five lists are null, no tab exists, so nothing is marked selected.
        if (list.size() > 0) {
            list.get(0).selected = true;
        }
        return list;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public static MyMemberTaskFragment newInstance(boolean changeTask) {
        Bundle bundle = new Bundle();
        // initView reads the flag back under this same spelling, "chage_task".
        bundle.putBoolean("chage_task", changeTask);
        MyMemberTaskFragment instance = new MyMemberTaskFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void bindEvent() {
        viewModel.unDoneTask.observe(this, new Observer<LiveDataResult<MemberUnDoneTaskBean>>() {
            @Override
            public void onChanged(
                    LiveDataResult<MemberUnDoneTaskBean> result
            ) {
                try {
                    MemberUnDoneTaskBean bean = result.getData();
                    if (bean != null) {
                        taskMap.clear();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> dailyList = bean.getDailyTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> newList = bean.getFirstTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> weeklyList = bean.getWeeklyTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> chongList = bean.getTimesTaskDetailList();
                        List<MemberUnDoneTaskBean.DailyTaskDetailListBean> monthList = bean.getOnthlyTaskDetailList();
                        // These puts fix the tab order. The last key, "日常任务", holds the list from
                        // getTimesTaskDetailList.
                        taskMap.put("新手任务",newList);
                        taskMap.put("每日任务",dailyList);
                        taskMap.put("每周任务",weeklyList);
                        taskMap.put("每月任务",monthList);
                        taskMap.put("日常任务",chongList);
                        List<BasketRankingTabAdapter.TabBean> tabs = buildTabs();
                        tabAdapter.setData(tabs);
                        // The adapter is set again after each result, so the selector picks up the
                        // tabs just built.
                        binding.tabSelector.setAdapter(tabAdapter);
                        // The daily tab is looked up among the built tabs, since categories with a
                        // null list get no tab.
                        if (changeTask) {
                            for (int i = 0; i < tabs.size(); i++) {
                                if ("每日任务".equals(tabs.get(i).title)) {
                                    binding.tabSelector.setSelectItem(i);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // This observer never hides the page loader; the done-task observer does that.
                    e.printStackTrace();
                }
            }
        });
        viewModel.doneTasks.
                observe(this, new Observer<LiveDataResult<List<MemberDoneTaskBean>>>() {
                    @Override
                    public void onChanged(
                            LiveDataResult<List<MemberDoneTaskBean>> result
                    ) {
                        // Hides the page loader shown by initData, whatever the result.
                        hidePageLoading();
                        try {
                            List<MemberDoneTaskBean> doneList = result.getData();
                            List<MemberDoneTaskBean> finalList = new ArrayList<>();
                            if (doneList != null && doneList.size() > 0) {
                                // Caps the completed list at three. For example, five done tasks
                                // become subList(0, 3), which is the first three and a view backed
                                // by the original list.
                                if (doneList.size() > 3) {
                                    finalList.clear();
                                    doneList = doneList.subList(0, 3);


                                } else {
                                    finalList.clear();

                                }
                                doneAdapter.setNewData(doneList);
                            } else {
                                // A null or empty completed list shows the empty page, and so does
                                // any exception in this observer.
                                showPageEmpty();


                            }

                        } catch (Exception e) {
                            showPageEmpty();
                            e.printStackTrace();
                        }
                    }
                });

        binding.tabSelector.setOnItemClickListener(new TabSelector.OnItemClickListener() {
            @Override
            public void onItem(
                    Object item,
                    int index
            ) {
                tabAdapter.selectTab(index);
                // selectedIndex is set here, after the adapter has moved its selection mark.
                selectedIndex = index;
                List<MemberUnDoneTaskBean.DailyTaskDetailListBean> list = new ArrayList<>();
                // Tabs are built only from taskMap keys with non-null lists, so the title matches
                // a case and get returns a non-null list. A title matching no case would leave the
                // empty ArrayList.
                String title = ((BasketRankingTabAdapter.TabBean) item).title;
                switch (title) {
                    case "新手任务":
                        list = taskMap.get("新手任务");
                        break;
                    case "每日任务":
                        list = taskMap.get("每日任务");
                        break;
                    case "每周任务":
                        list = taskMap.get("每周任务");
                        break;
                    case "每月任务":
                        list = taskMap.get("每月任务");
                        break;
                    case "日常任务":
                        list = taskMap.get("日常任务");
                        break;
                }
                unDoneAdapter.setNewData(list);
            }
        });
        binding.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v
            ) {
                RouteManager.navigateTo(getActivity(), "/USER/DoneTaskActivity");
            }
        });
    }

    @Override
    protected void initData() {
        // A single page loader covers both requests below.
        showPageLoading();
        viewModel.loadUnDoneTasks();
        viewModel.loadDoneTasks();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {
        // getArguments() must not be null. newInstance always supplies a bundle, but a fragment
        // created some other way would throw here.
        changeTask = getArguments().getBoolean("chage_task");
        binding.undoList.setLayoutManager(new LinearLayoutManager(mContext));
        unDoneAdapter = new UnDoTaskAdapter(new ArrayList<MemberUnDoneTaskBean.DailyTaskDetailListBean>(), getContext());
        binding.undoList.setAdapter(unDoneAdapter);
        binding.taskList.setLayoutManager(new LinearLayoutManager(mContext));
        doneAdapter = new DoneTaskAdapter(new ArrayList<MemberDoneTaskBean>(), getContext());
        binding.taskList.setAdapter(doneAdapter);
        binding.scrollView.setBackground(SkinCompatResources.g(binding.scrollView.getContext(), R.drawable.bg_member_task));
        // The tab adapter is created empty and attached to tabSelector only once pending tasks
        // arrive.
        tabAdapter = new BasketRankingTabAdapter();

        // Pull-to-refresh and load-more are both switched off; data comes only from initData and
        // the error retry.
        setRefreshEnable(false);
        setLoadMoreEnable(false);
    }

    @Override
    public View viewBindRootView() {
        binding = FragmentMyMemberTaskBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
