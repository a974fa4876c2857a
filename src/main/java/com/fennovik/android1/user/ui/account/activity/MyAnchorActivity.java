package com.fennovik.android1.user.ui.account.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.manager.RouteManager;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.databinding.ZV8Binding;
import com.fennovik.android1.user.ui.account.fragment.MyAnchorAttentionListFragment;
import com.fennovik.android1.user.ui.presenter.MyAnchorVM;

/**
 * Hosts MyAnchorAttentionListFragment for the logged-in user's uid inside fl_container.
 */
@Route
public class MyAnchorActivity extends BaseRefreshActivity {
    private ZV8Binding binding;
    private MyAnchorVM viewModel;

    @Override
    protected void bindEvent() {
        // binding.titleBar is read here, so viewBindRootView must have assigned binding before
        // this runs.
        binding.commonTitleBar.setListener((view, action, extra) -> MyAnchorActivity.this.onTitleBarClick(view, action, extra));
    }

    @Override
    public int getLayoutId() {
        // 0 because the content view comes from the view binding in viewBindRootView, not from a
        // layout resource id.
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = ZV8Binding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.q0(this).l0(false, 0.5f).i0(R.color.transparent).Q(getNavigationBarColor()).H();
        } else {
            ImmersionBar.q0(this).i0(getStatusBarColor()).i0(R.color.transparent).Q(getNavigationBarColor()).H();
        }
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MyAnchorVM.class);
    }

    @Override
    protected void initView() {
        RouteManager.INSTANCE.inject(this);
        // The result is dereferenced without a null check, so this screen expects a logged-in
        // user.
        UserInfo userInfo = LoginManager.getUserInfo();
        MyAnchorAttentionListFragment attendtionListFragment = MyAnchorAttentionListFragment.newInstance(2, "" + userInfo.getUid());
        // commitAllowingStateLoss still commits after state has been saved, accepting that the
        // transaction can be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, attendtionListFragment).commitAllowingStateLoss();
    }


    @Override
    protected void initData() {
    }

    private void onTitleBarClick(View view, int action, String extra) {
        // Only action 2 closes the screen.
        if(action==2){
            MyAnchorActivity.this.finish();
        }
    }
}
