/*
 * Lists member rights passed in through the fragment's arguments. Each right becomes a numbered
 * title row followed by a description row. initView reads the parcelable list and sets up the
 * adapter. initData, which needs both, then converts the list or shows the empty page.
 */
package com.fennovik.android1.user.ui.member.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.user.databinding.FragmentRightsBinding;
import com.fennovik.android1.user.ui.member.adapter.MemberRightsAdapter;
import com.fennovik.android1.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.fennovik.android1.user.ui.member.bean.MemberRightsBean;

import java.util.ArrayList;
import java.util.List;

public class RightsFragment extends BaseRefreshFragment {
    private FragmentRightsBinding binding;
    private MemberRightsAdapter adapter;
    /**
     * Read from the arguments in initView. It is null if the key is absent.
     */
    private ArrayList<MemberQuanRuleAndShuomingBean> rights;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // For example, two rights A and B give four rows: "1.A" of type 1, A's description of type
        // 2, "2.B", then B's description.
        List<MemberRightsBean> list = new ArrayList<>();
        if (rights != null && rights.size() > 0) {
            int index = 1;
            for (MemberQuanRuleAndShuomingBean quanyi : rights) {
                MemberRightsBean title = new MemberRightsBean();
                title.setItemType(1);
                title.setName(index + "." + quanyi.getPrivilegeName());
                list.add(title);
                MemberRightsBean desc = new MemberRightsBean();
                desc.setItemType(2);
                desc.setName(quanyi.getPrivilegeDesc());
                list.add(desc);
                // Each pass hands the same growing list to the adapter. After the last pass it
                // holds every row.
                adapter.setNewData(list);
                index++;

            }
        } else {
            showPageEmpty();
        }


    }

    @Override
    protected void initView() {
        // The arguments must not be null. The list has to be stored under the key spelled
        // "quanyi_lsit".
        rights = getArguments().getParcelableArrayList("quanyi_lsit");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MemberRightsAdapter(new ArrayList<MemberRightsBean>());
        binding.recyclerView.setAdapter(adapter);


    }

    @Override
    public View viewBindRootView() {
        binding = FragmentRightsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
