/*
 * Shows a member-level detail view as two lists: a fixed left column of level labels and a
 * horizontally scrolling right list of privilege rules loaded through MemberVM. initData shows the
 * dialog loader and asks the view model for the rules. The privilegeRules observer registered in
 * bindEvent hides the loaders, keeps the result in ruleList, and then either shows the empty page
 * or fills both adapters. The detail icon passes that same ruleList on to the rights screen, and
 * the error-retry button runs initData again.
 */
package com.fennovik.android1.user.ui.member.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshIntervalFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.manager.RouteManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.databinding.FragmentMemberLevelDetailBinding;
import com.fennovik.android1.user.ui.member.adapter.MemberLevelDetailLeftAdapter;
import com.fennovik.android1.user.ui.member.adapter.MemberLevelDetailRightAdapter;
import com.fennovik.android1.user.ui.member.bean.MemberLevelDetailBean;
import com.fennovik.android1.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.fennovik.android1.user.ui.member.vm.MemberVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MemberLevelDetailFragment extends BaseRefreshIntervalFragment {
    MemberLevelDetailLeftAdapter leftAdapter;
    MemberLevelDetailRightAdapter rightAdapter;
    private MemberVM viewModel;
    private FragmentMemberLevelDetailBinding binding;
    /**
     * Holds the last rule list the observer received. It stays null until the first result
     * arrives, so tapping the detail icon before then puts a null list into the bundle.
     */
    private ArrayList<MemberQuanRuleAndShuomingBean> ruleList;

    public static MemberLevelDetailFragment newInstance() {
        MemberLevelDetailFragment fragment = new MemberLevelDetailFragment();
        fragment.setArguments(null);
        return fragment;

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void bindEvent() {
        binding.placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                // The reload's result comes back through the privilegeRules observer registered
                // below, just like the first load.
                initData();
            }
        });
        binding.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The receiving screen has to read this list under the key "list_data".
                bundle.putParcelableArrayList("list_data", ruleList);
                RouteManager.navigateWithBundle(getActivity(), bundle, "/USER/RightsActivity");
            }
        });
        viewModel.privilegeRules.observe(this, new Observer<LiveDataResult<List<MemberQuanRuleAndShuomingBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MemberQuanRuleAndShuomingBean>> result) {
                // Both loaders are hidden before the data is checked, so they close on the empty
                // and exception paths too.
                hidePageLoading();
                hideDialogLoading();
                try {
                    // The cast needs the LiveData's list to really be an ArrayList, which
                    // putParcelableArrayList also requires. Any other List type throws here and
                    // ends in the catch, which shows the empty page.
                    ruleList = (ArrayList<MemberQuanRuleAndShuomingBean>) result.getData();
                    if (ruleList == null || ruleList.size() <= 0) {
                        showPageEmpty();

                    } else {

                        fillAdapters(ruleList);
                    }
                } catch (Exception e) {
                    showPageEmpty();
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds the left column without looking at the rule list. It holds one header row of item
     * type 1 named "会员等级", then ten rows of type 2. The right adapter gets the rule list as it is.
     */
    void fillAdapters(List<MemberQuanRuleAndShuomingBean> list) {
        List<MemberLevelDetailBean> orderLeftDetailList = new LinkedList<MemberLevelDetailBean>();
        MemberLevelDetailBean leves = new MemberLevelDetailBean();
        leves.setItemType(1);
        leves.setName("会员等级");
        orderLeftDetailList.add(leves);
        // Gives i = 0 to 9, so the labels run "Lv0" to "Lv9". With the header that makes 11 left
        // rows, however many rules there are.
        for (int i = 0; i < 10; i++) {
            MemberLevelDetailBean data = new MemberLevelDetailBean();
            data.setItemType(2);
            data.setName("Lv" + i);
            orderLeftDetailList.add(data);
        }
        leftAdapter.setNewData(orderLeftDetailList);
        rightAdapter.setNewData(list);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    @Override
    protected void initData() {
        showDialogLoading();
        viewModel.loadPrivilegeRules();
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }

    @Override
    protected void initView() {

        binding.leftList.setBackgroundColor(SkinCompatResources.c(mContext, R.color.skin_f5fbfbfb_0AFFFFFF));
        leftAdapter = new MemberLevelDetailLeftAdapter(new ArrayList<MemberLevelDetailBean>());
        binding.leftList.setAdapter(leftAdapter);
        rightAdapter = new MemberLevelDetailRightAdapter();
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        // The right list gets a horizontal LinearLayoutManager, so its rule columns scroll
        // sideways.
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rightList.setLayoutManager(lm);
        binding.rightList.setAdapter(rightAdapter);

    }

    @Override
    public View viewBindRootView() {
        // binding is assigned only here. This must run before initView, bindEvent or
        // getPlaceholderView, because each of them dereferences it.
        binding = FragmentMemberLevelDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }
}
