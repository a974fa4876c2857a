/*
 * Shows the creator-mission tab as a fragment. It fills a RecyclerView of MissionAuthorBean
 * entries when data exists, or shows an empty layout otherwise. setAuthorList stores the list and
 * calls refreshView, which sets the header, content and bottom-hint visibility and picks the hint
 * text based on whether the first entry says the user is already a creator. The apply button and
 * the empty path both lead to the creator-application screen, opened by class name.
 */
package com.fennovik.android1.mission;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.data.bean.MissionAuthorBean;

import java.util.ArrayList;
import java.util.List;

public class MissionAuthorFragment extends BaseFragment {
    /**
     * null means no data has arrived, and the header title is then hidden. An empty list still
     * shows the header but shows the empty layout for content.
     */
    private List<MissionAuthorBean> authorList;

    private RecyclerView taskList;
    private MissionAuthorRecyclerAdapter adapter;
    private LinearLayout hasAuthorLayout;
    private TextView applyButton;
    private RelativeLayout emptyLayout;

    /**
     * 跳转创作者申请页
     */
    private void openSpecialAuthActivity() {
        try {
            // The activity is looked up by name at run time, and a missing class is only printed.
            Class<?> aClass = Class.forName("com.fennovik.android1.information.ui.auth.SpecialAuthActivity");
            startActivity(new Intent(getContext(),aClass));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    private void refreshView() {
        // 刷新ui
        boolean hasData = !(authorList == null || authorList.isEmpty());
        // Creator status is read from the first entry only. It is false when the list is null or
        // empty.
        boolean isAuthor = hasData && authorList.get(0).getAuthor();

        // Only a null list hides the header; an empty list keeps it visible.
        findViewById(R.id.ll_author_header_title).setVisibility(authorList == null ? View.GONE : View.VISIBLE);

        if (hasData) {
            // 存在任务
            showHasAuthorView();
        } else {
            // 暂无数据
            showEmptyView();
        }

        // 显示底部布局
        findViewById(R.id.ll_bottom_layout).setVisibility(isAuthor ? View.GONE : View.VISIBLE);
        TextView tvBottomHint = (TextView)findViewById(R.id.tv_bottom_btn_hint);

        // 如果已经是创作者了  更改文案内容
        if (isAuthor) {
            tvBottomHint.setText("只有签约专家可以完成【创作者】任务，你已经是创作者了，赶紧创作内容赚取更多奖励！");
        } else {
            tvBottomHint.setText("只有签约专家可以完成【创作者】任务，可以点击下面按钮申请成为创作者。");
        }
    }


    /**
     * 设置数据并刷新界面
     */
    public void setAuthorList(List<MissionAuthorBean> authorList) {
        // initView must have run before this call, because refreshView touches the layouts and the
        // adapter.
        this.authorList = authorList;

        refreshView();
    }


    public void showHasAuthorView() {
        emptyLayout.setVisibility(View.GONE);
        hasAuthorLayout.setVisibility(View.VISIBLE);
        // The adapter receives the same list reference, so later changes to authorList affect what
        // it shows.
        adapter.setNewData(authorList);
    }


    public void showEmptyView() {
        hasAuthorLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSpecialAuthActivity();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d_7;
    }

    @Override
    protected void initView() {
        hasAuthorLayout = (LinearLayout)findView(R.id.ll_has_author_data);
        applyButton = (TextView)findView(R.id.tv_apply);
        emptyLayout = (RelativeLayout)findView(R.id.rl_empty_layout);
        taskList = (RecyclerView)findView(R.id.rv_task_list);
        // The adapter starts with an empty list, and rows appear only after setAuthorList supplies
        // data.
        adapter = new MissionAuthorRecyclerAdapter(new ArrayList<>());
        adapter.setActivity(getActivity());
        taskList.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }


}
