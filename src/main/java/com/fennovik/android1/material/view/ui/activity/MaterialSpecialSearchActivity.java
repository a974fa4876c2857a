/*
 * Expert search page that switches its container between a history fragment and a result fragment
 * as the query changes. A search key press posts the query on the
 * KEY_MATERIAL_SPECIAL_SEARCH_EVENT bus, and this activity's own observer of that key writes the
 * nickname back into the input and shows the result fragment. Emptying the input returns to the
 * history fragment and posts a failed LiveDataResult on KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__.
 * A successful result on that key also returns to history. showFragment keeps one fragment per tag
 * and shows only the requested one.
 */
package com.fennovik.android1.material.view.ui.activity;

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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.SimpleTextWatcher;
import com.fennovik.android1.baselib.widget.chat.MyEditTextLengthFilter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialSpecialSearch;
import com.fennovik.android1.material.view.ui.fragemnt.MaterialSpecialSearchHistoryFragment;
import com.fennovik.android1.material.view.ui.fragemnt.MaterialSpecialSearchResultFragment;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * @Desc 专家搜索
 */
public class MaterialSpecialSearchActivity extends SystemBarActivity {
    /**
     * These are assigned in initView. bindEvent dereferences them without null checks, so it
     * relies on initView having assigned them first.
     */
    private EditText searchInput;
    private ImageView clearButton;
    private TextView cancelButton;

    /**
     * Only the IME search action is handled and consumed; other actions return false so the
     * default handling applies. Input that is empty or only whitespace, such as "  ", shows a
     * toast and posts nothing. Otherwise the untrimmed text is posted as the query.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = searchInput.getText().toString();
            if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
                showToastMsgLong(getString(R.string.o_p));
            } else {
                //搜索
                LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                        .post(new MaterialSpecialSearch(content));
            }
            return true;
        }
        return false;
    }

    private void onCancelClick(View v) {
        finish();
    }

    /**
     * A null owner, or an owner that is neither a Fragment nor an Activity, is ignored. A Fragment
     * owner starts the page through itself, using its host activity as the Intent context.
     */
    public static void start(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner == null) {
            return;
        }
        if (lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment) lifecycleOwner;
            FragmentActivity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, MaterialSpecialSearchActivity.class));
        } else if (lifecycleOwner instanceof Activity) {
            Activity activity = (Activity) lifecycleOwner;
            activity.startActivity(new Intent(activity, MaterialSpecialSearchActivity.class));
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.f_2;
    }

    @Override
    protected void initImmersionBar() {
        // Dark skin forces white status bar icons and a fixed navigation bar colour. Otherwise
        // both come from the base class getters.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)//状态栏图标的颜色通过false改成白色
                    .navigationBarColor(com.fennovik.android1.baselib.R.color.color_181920)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.transparent)
                    .navigationBarColor(getNavigationBarColor())
                    .statusBarDarkFont(getStatusBarDarkFont())
                    .init();
        }
    }

    @Override
    protected void initView() {

        // The status spacer view is sized to the status bar height, so the search bar starts below
        // it.
        View statusView = findView(R.id.statusView);
        int height = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = height;
        statusView.setLayoutParams(layoutParams);

        searchInput = (EditText) findView(R.id.etInput);
        searchInput.setHint(getString(R.string.o_5));
        clearButton = (ImageView) findView(R.id.ivDelete);
        cancelButton = (TextView) findView(R.id.tvCancel);
        // The history fragment is the starting state before any text is typed.
        showFragment("TAG_01");
    }

    @Override
    protected void bindEvent() {
        searchInput.requestFocus();
        // Runs after every edit, and the clear button shows only while there is text. When the
        // text becomes empty, the page goes back to history and posts an unsuccessful result. This
        // activity's own observer on that key ignores unsuccessful results, so here the post
        // causes no second switch.
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                super.afterTextChanged(editable);
                clearButton.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE);
                if(TextUtils.isEmpty(searchInput.getText())){//为空时
                    showFragment("TAG_01");
                    LiveDataResult result = new LiveDataResult();
                    result.setSuccessed(false);
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__",LiveDataResult.class)
                            .post(result);
                }

            }
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        // Any successful result posted on this key, from this activity or elsewhere, brings the
        // history fragment back.
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class)
                .observe(this, new Observer<LiveDataResult>() {
                    @Override
                    public void onChanged(LiveDataResult liveDataResult) {
                        if(liveDataResult.isSuccessed()){//成功
                            showFragment("TAG_01");
                        }

                    }
                });

        // setFilters replaces any filters set earlier, so this MyEditTextLengthFilter with
        // argument 12 is the input's only filter.
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});
        // Clearing the text fires the watcher above, which switches back to history.
        clearButton.setOnClickListener(v -> searchInput.setText(""));
        cancelButton.setOnClickListener(v -> onCancelClick(v));
        // Receives the query posted by onEditorAction. Setting the text fires the watcher, but
        // because the text is non-empty it does not switch to history. The cursor is then moved to
        // the end and the result fragment is shown. A null event or an empty nickname is ignored.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class)
                .observe(this, new Observer<MaterialSpecialSearch>() {
                    @Override
                    public void onChanged(MaterialSpecialSearch materialSpecialSearch) {

                        if (null == materialSpecialSearch || TextUtils.isEmpty(materialSpecialSearch.getNickname()) || null == searchInput) {
                            return;
                        }
                        searchInput.setText(materialSpecialSearch.getNickname());
                        //设置输入框光标
                        searchInput.setSelection(searchInput.getText().length());
                        showFragment("TAG_02");
                    }
                });

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }

    /**
     * Finds the fragment by tag, or, for TAG_01 and TAG_02 only, creates and adds it. It then
     * hides every fragment the manager holds and shows the chosen one, each step in its own
     * transaction. commitAllowingStateLoss commits asynchronously, so a just-added fragment is not
     * yet in getFragments and is not hidden, but the later show still runs after the add. Any
     * other tag hides everything and shows nothing.
     */
    private void showFragment(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment needShow = fragmentManager.findFragmentByTag(tag);
        if (needShow == null) {
            if ("TAG_01".equals(tag)) {
                needShow = MaterialSpecialSearchHistoryFragment.newInstance();
            } else if ("TAG_02".equals(tag)) {
                needShow = MaterialSpecialSearchResultFragment.newInstance();
            }
            if (needShow != null) {
                fragmentManager.beginTransaction()
                        .add(R.id.layout_container, needShow, tag)
                        .commitAllowingStateLoss();
            }
        }
        List<Fragment> fragmentList = fragmentManager.getFragments();
        if (fragmentList != null && !fragmentList.isEmpty()) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    fragmentManager.beginTransaction()
                            .hide(fragment)
                            .commitAllowingStateLoss();
                }
            }
        }
        if (needShow != null) {
            fragmentManager.beginTransaction()
                    .show(needShow)
                    .commitAllowingStateLoss();
        }
    }
}
