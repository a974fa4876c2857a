/*
 * Search results screen that shows one keyword across six tabs, each a fragment created with the
 * keyword read from the "search" extra. getIntentData stores the keyword that initView hands to
 * every fragment. A new keyboard search is pushed to the existing fragments through dispatchSearch
 * rather than rebuilding them. Clearing the query closes the screen with no result. Cancel sets
 * RESULT_OK so the launching search screen closes too.
 */
package com.fennovik.android1.main.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.utils.SimpleTextWatcher;
import com.fennovik.android1.baselib.widget.chat.MyEditTextLengthFilter;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.search.fragment.LiveSearchResultAnchorFragment;
import com.fennovik.android1.main.search.fragment.LiveSearchResultComplexFragment;
import com.fennovik.android1.main.search.fragment.LiveSearchResultLiveFragment;
import com.fennovik.android1.main.search.fragment.LiveSearchResultMatchFragment;
import com.fennovik.android1.main.search.fragment.LiveSearchResultNewsFragment;
import com.fennovik.android1.main.search.fragment.LiveSearchResultPostFragment;
import com.fennovik.android1.main.search.fragment.LiveSearchResultTeamFragment;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LiveSearchResultActivity extends BaseRefreshActivity {

    /**
     * titles and fragments are parallel lists: index i holds the title and the fragment of the
     * same tab, and selectTab relies on that alignment.
     */
    protected List<String> titles = new ArrayList<>();

    protected List<Fragment> fragments = new ArrayList<>();

    private EditText searchInput;

    private ImageView clearButton;

    private TextView cancelButton;

    private SlidingTabLayout tabLayout;

    private String keyword;

    /**
     * Only an Activity owner launches the screen, and it does so for a result so the caller's
     * onActivityResult can react to cancel or clear.
     */
    public static void start(LifecycleOwner owner, String value, int requestCode) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, LiveSearchResultActivity.class);
            // The key must match the one read in getIntentData, or keyword stays null for every
            // tab.
            intent.putExtra("search", value);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_z;
    }

    @Override
    protected void initImmersionBar() {
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.q0(this)
                    .i0(R.color.transparent)
                    .k0(false)
                    .Q(com.fennovik.android1.baselib.R.color.color_181920)
                    .H();
        } else {
            ImmersionBar.q0(this)
                    .i0(R.color.transparent)
                    .Q(getNavigationBarColor())
                    .k0(getStatusBarDarkFont())
                    .H();
        }
    }

    @Override
    protected void initView() {
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);

        searchInput = findView(R.id.etInput);
        clearButton = findView(R.id.ivDelete);
        cancelButton = findView(R.id.tvCancel);
        tabLayout = findView(R.id.tabLayout);
        ViewPager viewPager = findView(R.id.viewPager);

        // Each title is added together with its fragment so the two lists stay aligned; the order
        // of these pairs is the tab order.
        titles.add("综合");
        fragments.add(LiveSearchResultComplexFragment.newInstance(keyword));

        titles.add("主播");
        fragments.add(LiveSearchResultAnchorFragment.newInstance(keyword));

        titles.add("直播");
        fragments.add(LiveSearchResultLiveFragment.newInstance(keyword));

        titles.add("球队");
        fragments.add(LiveSearchResultTeamFragment.newInstance(keyword));

        titles.add("头条");
        fragments.add(LiveSearchResultNewsFragment.newInstance(keyword));

        titles.add("社区");
        fragments.add(LiveSearchResultPostFragment.newInstance(keyword));

        viewPager.setAdapter(new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments));
        // With six fragments the limit is 5, so every page stays attached once created.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        int screenWidth = DisplayUtil.getScreenWidth(getContext());
        // Tabs split the screen width evenly; a 1080-pixel screen gives six tabs of 180 each.
        float width = screenWidth * 1f / titles.size();
        tabLayout.setTabWidth(width);

        tabLayout.t(viewPager, titles);
        VibratorManager.INSTANCE.attachFeedback(tabLayout);
        // Prefills the query with the cursor at its end and shows the clear button, since a
        // keyword arrived with the launch.
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
            searchInput.setSelection(keyword.length());
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if(intent != null){
            keyword = intent.getStringExtra("search");
        }
    }

    @Override
    protected void bindEvent() {
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                super.afterTextChanged(editable);
                boolean isNull = TextUtils.isEmpty(searchInput.getText());
                clearButton.setVisibility(isNull ? View.GONE : View.VISIBLE);
                if (isNull) {
                    finish();
                }
            }
        });
        searchInput.setOnEditorActionListener(this::onSearchAction);
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});
        // Clearing the field, like deleting its text, returns to the entry screen without a
        // result.
        clearButton.setOnClickListener(v -> {
            searchInput.setText("");
            finish();
        });
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * The trimmed text goes to every tab with no emptiness check, so a whitespace-only query is
     * dispatched as an empty string.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            dispatchSearch(searchInput.getText().toString().trim());
            return true;
        }
        return false;
    }

    /**
     * RESULT_OK tells LiveSearchActivity to finish as well, so cancel leaves the whole search
     * flow.
     */
    private void onCancelClick(View v) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * The tab is found by its title text, which must equal one of the titles added in initView;
     * "主播", for example, selects position 1.
     */
    public void selectTab(String tab) {
        int position;
        try {
            position = titles.indexOf(tab);
        } catch (Exception e) {
            e.printStackTrace();
            position = 0;
        }
        tabLayout.setCurrentTab(position);
    }

    /**
     * Each fragment type takes the new keyword through its own method, either search or
     * updateSearch, picked by the instanceof chain. The try wraps the whole loop, so an exception
     * from one fragment skips the ones after it.
     */
    private void dispatchSearch(String keyword) {
        try {
            if(fragments == null  || fragments.isEmpty()){
                return;
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof LiveSearchResultComplexFragment) {
                    ((LiveSearchResultComplexFragment) fragment).search(keyword);
                } else if (fragment instanceof LiveSearchResultAnchorFragment) {
                    ((LiveSearchResultAnchorFragment) fragment).updateSearch(keyword);
                } else if (fragment instanceof LiveSearchResultLiveFragment) {
                    ((LiveSearchResultLiveFragment) fragment).updateSearch(keyword);
                } else if (fragment instanceof LiveSearchResultMatchFragment) {
                    ((LiveSearchResultMatchFragment) fragment).updateSearch(keyword);
                } else if (fragment instanceof LiveSearchResultTeamFragment) {
                    ((LiveSearchResultTeamFragment) fragment).updateSearch(keyword);
                } else if (fragment instanceof LiveSearchResultNewsFragment) {
                    ((LiveSearchResultNewsFragment) fragment).updateSearch(keyword);
                } else if (fragment instanceof LiveSearchResultPostFragment) {
                    ((LiveSearchResultPostFragment) fragment).search(keyword);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
