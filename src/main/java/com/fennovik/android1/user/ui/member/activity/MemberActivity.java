package com.fennovik.android1.user.ui.member.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.manager.RouteManager;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.databinding.ActivityMemberBinding;
import com.fennovik.android1.user.ui.member.adapter.MemberBenefisAdapter;
import com.fennovik.android1.user.ui.member.adapter.MemberGllayLoopAdapter;
import com.fennovik.android1.user.ui.member.bean.GallyBean;
import com.fennovik.android1.user.ui.member.bean.MemberLevelBean;
import com.fennovik.android1.user.ui.member.bean.MemberQuanYiBean;
import com.fennovik.android1.user.ui.member.fragment.MyMemberTaskFragment;
import com.fennovik.android1.user.ui.member.vm.MemberVM;
import com.fennovik.android1.user.ui.member.weight.gally.GalleryLayoutManager;
import com.fennovik.android1.user.ui.member.weight.gally.ScaleTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route
public class MemberActivity extends BaseRefreshActivity {
    private MemberVM viewModel;
    private MemberGllayLoopAdapter loopAdapter;
    private MemberBenefisAdapter benefitsAdapter;//当前等级权益
    private ActivityMemberBinding binding;

    private List<GallyBean> gallyBeans;
    /**
     * Indexed by currentLevel in updateLevelProgress, so levels must lie in 0..9. The privilege
     * list is cut to 10 entries to match.
     */
    private int[] levelIcons = new int[]{R.drawable.e_4c, R.drawable.e_4f,
            R.drawable.e_4n, R.drawable.e_4x, R.drawable.e_4y,
            R.drawable.e_4u, R.drawable.e_4k, R.drawable.e_4j,
            R.drawable.e_4r, R.drawable.e_4m};
    private List<MemberQuanYiBean.PrivilegeDetailsBean> privilegeDetails;

    @Autowired
    public boolean changeDailyTask = false;

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.q0(this)
                    .l0(false, 0.5f)
                    .i0(R.color.transparent) //状态栏颜色
                    .Q(com.fennovik.android1.baselib.R.color.transparent)
                    .H();
        } else {
            ImmersionBar.q0(this)
                    .i0(getStatusBarColor()) //状态栏颜色
                    .i0(R.color.transparent).Q(com.fennovik.android1.baselib.R.color.transparent)
                    .H();
        }

    }

    @Override
    public View viewBindRootView() {
        binding = ActivityMemberBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MemberVM.class);
    }


    @Override
    protected void initView() {
        // Must run before newInstance, so the fragment gets the intent extra rather than the
        // default false.
        RouteManager.INSTANCE.inject(this);
        Fragment taskFragment = MyMemberTaskFragment.newInstance(changeDailyTask);
        // Unlike commit, this does not throw after state is saved, but the transaction can then be
        // lost.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container_task, taskFragment)
                .commitAllowingStateLoss();
        //权益
        initBenefitsList();

    }

    /**
     * Written by the level observer, the privilege observer and gallery selection. The last writer
     * wins.
     */
    private int currentLevel = 0;

    private void updateGallery(MemberQuanYiBean memberQuanYiBean) {
        if (memberQuanYiBean != null) {
            currentLevel = memberQuanYiBean.getCurrentLevel();
        }
        GalleryLayoutManager manager = new GalleryLayoutManager(0);
        // Starts the looping gallery far from position 0 so it can scroll both ways. With 10
        // levels and level 3, it starts at 10003, and 10003 % 10 = 3.
        int size = privilegeDetails != null ? privilegeDetails.size() * 1000 : 0;
        manager.attach(binding.gallyList, size + currentLevel);
        manager.setItemTransformer(new ScaleTransformer());
        manager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                if (privilegeDetails != null) {
                    // Adapter positions map back to levels by modulo over the privilege list size.
                    MemberQuanYiBean.PrivilegeDetailsBean privilegeDetailsBean = privilegeDetails.get(position % privilegeDetails.size());
                    if (privilegeDetailsBean != null) {
                        currentLevel = privilegeDetailsBean.getLevel();
                    }
                }
                // The first selection skips the refresh, because the privilege observer calls
                // refreshBenefits and updateLevelProgress with the full bean right after this.
                // Later selections pass null, which swaps only the benefits and the level icon.
                if (hasSelectedItem) {
                    refreshBenefits(null);
                    updateLevelProgress(null);
                }
                hasSelectedItem = true;
            }
        });
        loopAdapter = new MemberGllayLoopAdapter(mContext, gallyBeans);
        binding.gallyList.setAdapter(loopAdapter);
    }

    private void initBenefitsList() {
        binding.benefitsList.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; refreshBenefits fills it.
        benefitsAdapter = new MemberBenefisAdapter(new ArrayList<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean>(), this);
        binding.benefitsList.setAdapter(benefitsAdapter);
    }

    /**
     * Keyed by the level value from the response. This class only puts entries, so levels from an
     * earlier response remain.
     */
    HashMap<Integer, List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean>> levelBenefits = new HashMap<>();

    private void refreshBenefits(MemberQuanYiBean memberQuanYiBean) {
        if (memberQuanYiBean != null) {
            currentLevel = memberQuanYiBean.getCurrentLevel();
        }
        List<MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean> privilegeNameToValuesBeans = levelBenefits.get(currentLevel);
        // With no entry for the level, the previous list stays shown.
        if (privilegeNameToValuesBeans != null) {
            benefitsAdapter.setNewData(privilegeNameToValuesBeans);
        }
    }

    private boolean hasSelectedItem = false;

    private void updateLevelProgress(MemberQuanYiBean memberQuanYiBean) {
        if (memberQuanYiBean != null) {
            currentLevel = memberQuanYiBean.getCurrentLevel();
        }
        // Throws ArrayIndexOutOfBoundsException for a level outside 0..9.
        binding.keduIcon.setImageResource(levelIcons[currentLevel]);
        if (memberQuanYiBean != null) {

            // Gallery index is treated as the level. Levels at or below the current one get state
            // 2 and full progress, higher ones get state 1 and zero. The current level is then
            // overwritten below.
            for (int index = 0; index < gallyBeans.size(); index++) {
                if (index <= currentLevel) {
                    gallyBeans.get(index).setGetThisLevel(2);
                    gallyBeans.get(index).setCurrentProgress(100);
                } else {
                    gallyBeans.get(index).setGetThisLevel(1);
                    gallyBeans.get(index).setCurrentProgress(0);
                }
            }
            int current = 100;
            try {
                int currentValue = memberQuanYiBean.getCurrentLevelValue();
                int currentLevelMinValue = memberQuanYiBean.getCurrentLevelMinValue();
                int nextLeveValue = memberQuanYiBean.getNextLevelMinValue();
                // For example, value 150, minimum 100 and next minimum 300 give 50 / 200 * 100 =
                // 25. Equal minimums make a float division by zero, which does not throw; the cast
                // yields Integer.MAX_VALUE or 0.
                current = (int) ((1f * (currentValue - currentLevelMinValue)) / (nextLeveValue - currentLevelMinValue) * 100);
            } catch (Exception e) {

            }
            gallyBeans.get(currentLevel).setCurrentProgress(current);
            gallyBeans.get(currentLevel).setToNextVlue(memberQuanYiBean.getRemainValue());
            gallyBeans.get(currentLevel).setGetThisLevel(0);
            // The last entry is the top level, so its progress is forced to 100.
            if (currentLevel == gallyBeans.size() - 1) {
                gallyBeans.get(currentLevel).setDwonString("您已是最高等级会员啦！！");
                gallyBeans.get(currentLevel).setCurrentProgress(100);
            } else {
                gallyBeans.get(currentLevel).setDwonString("加油! 还有" + memberQuanYiBean.getRemainValue() + "分升为更高级会员");
            }
            // The beans are changed in place, so the whole adapter is told to redraw.
            binding.gallyList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void bindEvent() {
        viewModel.level.observe(this, new Observer<LiveDataResult<MemberLevelBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberLevelBean> memberLevelBeanLiveDataResult) {
                if (memberLevelBeanLiveDataResult != null) {
                    try {
                        MemberLevelBean memberLevelBean = memberLevelBeanLiveDataResult.getData();
                        if (memberLevelBean != null) {
                            currentLevel = memberLevelBean.getCurrentLevel();//当前等级
                            binding.currentExperienceText.setText("" + memberLevelBean.getCurrentLevelValue());//当前经验值
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
        viewModel.privilege.observe(this, new Observer<LiveDataResult<MemberQuanYiBean>>() {
            @Override
            public void onChanged(LiveDataResult<MemberQuanYiBean> liveDataResult) {
                try {
                    // Rebuilt on every result. privilegeDetails is replaced only when the new list
                    // is non-empty.
                    gallyBeans = new ArrayList<>();
                    MemberQuanYiBean memberQuanYiBean = liveDataResult.getData();
                    if (memberQuanYiBean != null) {
                        List<MemberQuanYiBean.PrivilegeDetailsBean> privilegeDetailsBeans = memberQuanYiBean.getPrivilegeDetails();
                        if (privilegeDetailsBeans != null && privilegeDetailsBeans.size() > 0) {
                            if (privilegeDetailsBeans.size() > 10) {
                                // subList is a view backed by the response's list, not a copy.
                                privilegeDetails = privilegeDetailsBeans.subList(0, 10);
                            } else {
                                privilegeDetails = privilegeDetailsBeans;
                            }
                            for (MemberQuanYiBean.PrivilegeDetailsBean bean : privilegeDetails) {
                                levelBenefits.put(bean.getLevel(), bean.getPrivilegeNameToValues());

                                GallyBean gallyBean = new GallyBean();
                                gallyBean.setLevel("V" + bean.getLevel());
                                gallyBean.setCurrentProgress(0);
                                gallyBean.setNeedValue(bean.getLevelMinValue());
                                gallyBean.setGetThisLevel(1);
                                gallyBeans.add(gallyBean);
                            }

                            // Order matters: updateGallery sets the adapter on gallyList for the
                            // new gallyBeans, and updateLevelProgress then calls getAdapter() on
                            // it.
                            updateGallery(memberQuanYiBean);//滑动组件
                            refreshBenefits(memberQuanYiBean);//当前等级权益列表
                            updateLevelProgress(memberQuanYiBean);//等级进度附属组件
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteManager.navigateTo(MemberActivity.this, "/USER/MemberLevelDetailActivity");
            }
        });
    }

    @Override
    protected void initData() {
        // These are independent requests that may finish in either order, and both observers write
        // currentLevel.
        viewModel.loadLevel();
        viewModel.loadPrivilege();
    }

}
