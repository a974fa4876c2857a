package com.fennovik.android1.user.ui.member.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.databinding.ActivityDoneTaskBinding;
import com.fennovik.android1.user.ui.member.adapter.DoneTaskHistoryAdapter;
import com.fennovik.android1.user.ui.member.bean.MemberDoneTaskBean;
import com.fennovik.android1.user.ui.member.vm.MemberVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

@Route
public class DoneTaskActivity extends BaseRefreshActivity {
    private ActivityDoneTaskBinding binding;
    private MemberVM viewModel;
    private DoneTaskHistoryAdapter historyAdapter;
    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public View viewBindRootView() {
        // binding is assigned only here. getRefreshLayout, getPlaceholderView, initView and
        // bindEvent all dereference it, so they must run after this method.
        binding = ActivityDoneTaskBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }


    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.q0(this)
                    .l0(false, 0.5f)
                    .i0(com.fennovik.android1.user.R.color.transparent) //状态栏颜色
                    .Q(com.fennovik.android1.baselib.R.color.transparent)
                    .H();
        } else {
            ImmersionBar.q0(this)
                    .i0(getStatusBarColor()) //状态栏颜色
                    .i0(com.fennovik.android1.user.R.color.transparent).Q(com.fennovik.android1.baselib.R.color.transparent)
                    .H();
        }

    }

    @Override
    public int getLayoutId() {
        // There is no layout resource id; the view comes from viewBindRootView.
        return 0;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }


    @Override
    protected void initView() {


        //列表
        binding.taskList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data and is filled by the first non-empty result.
        historyAdapter = new DoneTaskHistoryAdapter(null,this);
        binding.taskList.setAdapter(historyAdapter);
        // loadDoneTasks takes no page argument, so load-more stays off.
        setLoadMoreEnabled(false);
    }




    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((view, action, content) -> {
            onTaskOptionSelected(view, action, content);
        });
        viewModel.doneTasks.observe(this, new Observer<LiveDataResult<List<MemberDoneTaskBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MemberDoneTaskBean>> result) {
                // Hidden first, so the loading page clears on the data, empty and exception paths
                // alike.
                hidePageLoading();
                try {
                    List<MemberDoneTaskBean> doneTaskBeans = result.getData();
                    // A null or empty list shows the empty page without clearing the adapter, so
                    // rows from an earlier result stay set.
                    if(doneTaskBeans != null && doneTaskBeans.size() > 0) {
                        historyAdapter.setNewData(doneTaskBeans);
                    } else {
                        showPageEmpty();
                    }
                }catch (Exception e) {
                    showPageEmpty();
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();

        viewModel.loadDoneTasks();
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        // Shows the loading page before requesting, so the observer's hidePageLoading has
        // something to clear.
        showPageLoading();
        viewModel.loadDoneTasks();
    }

    private void onTaskOptionSelected(View view, int action, String content) {
        // Every other title-bar action is ignored.
        if (action == 2) { // back
            finish();
        }

    }

}
