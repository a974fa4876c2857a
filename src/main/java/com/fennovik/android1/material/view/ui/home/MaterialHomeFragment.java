package com.fennovik.android1.material.view.ui.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentAdapter;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.material.model.entity.SelectorFilter;
import com.fennovik.android1.material.model.vm.MaterialHomeVM;

import java.util.ArrayList;
import java.util.List;

/**
 * 有料 tab (情报大厅首页): the tip lists of football and basketball, the banners, ranks and filters of
 * MaterialHomeVM, and the filter selection the lists read (getSelectorFilter).
 */
@Route(path = "/MATERIAL/MaterialFragment")
public class MaterialHomeFragment extends BaseFragment {

    private final List<Fragment> fragments = new ArrayList<>();
    private final String[] titles = {"足球", "篮球"};
    private final SelectorFilter selectorFilter = new SelectorFilter();
    private MaterialHomeVM viewModel;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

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
        tabLayout = getView().findViewById(R.id.stl_material_home);
        viewPager = getView().findViewById(R.id.vp_material_home);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        viewModel.init(this);
        viewModel.loadBanner();
        viewModel.getFootballFilter();
        viewModel.getBasketballFilter();
        for (int i = 0; i < titles.length; i++) {
            MaterialParams params = new MaterialParams();
            params.setSportType(i + 1);
            params.setIndex(i);
            fragments.add(MaterialListFragment.newInstance(params));
        }
        viewPager.setAdapter(new CommonFragmentAdapter(getChildFragmentManager(), fragments));
        tabLayout.setViewPager(viewPager, titles);
    }

    /** The filter selection the tip lists request with. */
    public SelectorFilter getSelectorFilter() {
        return selectorFilter;
    }
}
