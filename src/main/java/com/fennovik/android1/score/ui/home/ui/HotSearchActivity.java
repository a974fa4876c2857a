/*
 * Hosts the match search screen: an input box on top and a container showing either the
 * search-history fragment or the result fragment. Every search, whether made with the keyboard
 * search key, the search icon, or picked in the history fragment, is posted as a HotSearch on the
 * "KEY_MATCH_SEARCH_EVENT" bus key. This activity observes that same key, copies the name into the
 * input and switches to the result fragment. Clearing the input switches back to the history
 * fragment.
 */
package com.fennovik.android1.score.ui.home.ui;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.HotSearch;
import com.fennovik.android1.baselib.utils.SimpleTextWatcher;
import com.fennovik.android1.baselib.widget.chat.MyEditTextLengthFilter;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

/**
 * 热门搜索
 */
public class HotSearchActivity extends BaseRefreshActivity {


    private EditText etInput;
    private ImageView ivDelete;
    private TextView tvCancel;
    private ImageView ivSearch;

    @Override
    public int getLayoutId() {
        return R.layout.z_nu;
    }


    @Override
    protected void initView() {
        //状态栏高度
        View statusView = findView(R.id.statusView);
        // Sizes the placeholder view to the status bar height so the content starts below the
        // status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);

        etInput = findView(R.id.etInput);
        etInput.setHint(getString(R.string.z_ew));
        ivDelete = findView(R.id.ivDelete);
        tvCancel = findView(R.id.tvCancel);
        ivSearch = findView(R.id.ivSearch);

        // Starts on the history fragment; the result fragment is created only on the first search.
        switchFragment(FRAGMENT_01);

    }

    @Override
    protected void initImmersionBar() {

        // The dark branch uses a fixed navigation color resource and passes false where the light
        // branch passes getStatusBarDarkFont().
        if (SkinUpdateManager.getInstance().isDarkMode()) {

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
    protected void initData() {


    }

    private final String FRAGMENT_01 = "TAG_01";
    private final String FRAGMENT_02 = "TAG_02";


    /**
     * Creates the fragment for the tag on first use and adds it under that tag. It then hides
     * every fragment the manager holds and shows only the target, so each tag keeps one instance.
     * An unknown tag with no existing fragment creates nothing and leaves all fragments hidden.
     * The commits use commitAllowingStateLoss, so they do not throw if issued after the activity
     * state has been saved.
     */
    private void switchFragment(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        FragmentManager fragmentManager = this.getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            if (FRAGMENT_01.equals(tag)) {
                fragment = HotSearchHistoryFragment.newInstance();
            } else if (FRAGMENT_02.equals(tag)) {
                fragment = HotSearchResultFragment.newInstance();
            }

            if (fragment != null) {
                fragmentManager.beginTransaction().add(R.id.layout_container, fragment, tag).commitAllowingStateLoss();
            }
        }
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment1 : fragments) {
                if (fragment1 != null) {
                    fragmentManager.beginTransaction().hide(fragment1).commitAllowingStateLoss();
                }
            }
        }
        if (fragment != null) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {

        etInput.requestFocus();
        etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // Runs for every edit, including the setText calls in this class. The delete icon
                // shows only while there is text, and an empty box returns to the history
                // fragment.
                ivDelete.setVisibility(TextUtils.isEmpty(etInput.getText()) ? View.GONE : View.VISIBLE);

                if (TextUtils.isEmpty(etInput.getText())) {
                    switchFragment(FRAGMENT_01);
                }
            }
        });
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String key = etInput.getText().toString();
                // Whitespace-only input is rejected with a toast, but an accepted key is posted
                // untrimmed, so " ab " is posted with its spaces.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key.trim())) {
                    LiveEventBus
                            .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                            .post(new HotSearch(key));
                } else {
                    showToastMsgLong("搜索内容不能为空");
                }

                return true;
            }
            return false;
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = etInput.getText().toString();
                // Uses the same check and post as the keyboard search action, triggered here by
                // the search icon.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key.trim())) {
                    LiveEventBus
                            .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                            .post(new HotSearch(key));
                } else {
                    showToastMsgLong("搜索内容不能为空");
                }
            }
        });
        // Input is capped through MyEditTextLengthFilter with a limit of 12.
        etInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});

        //清除
        ivDelete.setOnClickListener(v -> etInput.setText(""));
        tvCancel.setOnClickListener(this::onCancelClick);


        // Observes the key it also posts to, as does HotSearchHistoryFragment, which saves each
        // event to history. Events with a null or empty name are dropped here.
        LiveEventBus
                .get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .observe(this, new Observer<HotSearch>() {
                    @Override
                    public void onChanged(HotSearch hotSearch) {
                        if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName()))
                            return;
                        if (etInput != null) {
                            // setText triggers afterTextChanged, which keeps the delete icon
                            // visible; the cursor is then moved to the end before switching to the
                            // results.
                            etInput.setText(hotSearch.getName());
                            etInput.setSelection(etInput.getText().length());
                            switchFragment(FRAGMENT_02);

                        }
                    }
                });
    }

    private void onCancelClick(View v) {
        finish();
    }

}
