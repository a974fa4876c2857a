/*
 * Drives a match search screen: a text box on top and a container that switches between a history
 * fragment (tag TAG_01) and a results fragment (tag TAG_02). Pressing the keyboard's search key
 * posts the typed text as a HotSearch on the LiveEventBus key KEY_MATCH_SEARCH_EVENT. The activity
 * observes that same key, puts the text back in the box and shows the results fragment, so any
 * post on that key drives the switch. Clearing the box returns to the history fragment. bindEvent
 * uses the views found in initView, so it depends on running after it.
 */
package com.fennovik.android1.score.ui.match.score.activity;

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
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.data.HotSearch;
import com.fennovik.android1.baselib.utils.SimpleTextWatcher;
import com.fennovik.android1.baselib.widget.chat.MyEditTextLengthFilter;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.fragment.MatchSearchFragment;
import com.fennovik.android1.score.ui.match.score.fragment.MatchSearchHistoryFragment;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path rather
 * than by class.
 */
@Route(path = "/SCORE/MatchSearchActivity")
public class MatchSearchActivity extends BaseRefreshActivity {

    private EditText searchInput;
    private ImageView deleteIcon;
    private TextView cancelText;

    /**
     * Consumes only the search action. It returns true even when the text is blank, so the key
     * event ends here, and it returns false for any other action so default handling runs. Blank
     * or whitespace-only text shows a toast instead of posting. Otherwise the untrimmed text is
     * posted, so " NBA" is sent with its leading space.
     */
    private boolean onSearchAction(TextView view, int actionId, KeyEvent entity) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String key = searchInput.getText().toString();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.trim())) {
                showToastMsgLong("搜索内容不能为空");
            } else {
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(key));
            }
            return true;
        }
        return false;
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Makes the fragment for tag the only visible one in layout_container, creating and adding it
     * on first use. Only TAG_01 and TAG_02 can be created; any other tag hides every fragment and
     * shows nothing, and a null or empty tag changes nothing.
     */
    private void showFragmentByTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Looking up by tag first keeps one instance per tag across repeated calls, so a hidden
        // fragment is shown again rather than recreated.
        if (fragment == null) {
            if ("TAG_01".equals(tag)) {
                fragment = MatchSearchHistoryFragment.newInstance();
            } else if ("TAG_02".equals(tag)) {
                fragment = MatchSearchFragment.newInstance();
            }
            if (fragment != null) {
                fragmentManager.beginTransaction().add(R.id.layout_container, fragment, tag).commitAllowingStateLoss();
            }
        }
        // Transactions run in commit order, so these hides run before the show below. A fragment
        // added just above is not yet in this list, but the final show leaves it visible either
        // way.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment f : fragments) {
                if (f != null) {
                    fragmentManager.beginTransaction().hide(f).commitAllowingStateLoss();
                }
            }
        }
        if (fragment != null) {
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_search;
    }

    @Override
    protected void initImmersionBar() {
        // Night mode passes fixed arguments (a transparent color, false, and the color_181920
        // resource). Day mode takes the matching values from getNavigationBarColor() and
        // getStatusBarDarkFont().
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
        // Sizes the placeholder statusView to the device status bar height, so the layout reserves
        // exactly that height at the top.
        View statusView = findView(R.id.statusView);
        int statusBarH = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams1 = statusView.getLayoutParams();
        layoutParams1.height = statusBarH;
        statusView.setLayoutParams(layoutParams1);

        searchInput = (EditText) findView(R.id.etInput);
        searchInput.setHint("输入国家、地区或赛事名称");
        deleteIcon = (ImageView) findView(R.id.ivDelete);
        cancelText = (TextView) findView(R.id.tvCancel);
        // History is the starting view until a search result arrives on the bus.
        showFragmentByTag("TAG_01");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Focuses the box on open so typing can start at once.
        searchInput.requestFocus();
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                super.afterTextChanged(editable);
                // The delete icon shows only while there is text. Emptying the box, by typing or
                // through the delete icon, switches back to the history fragment.
                deleteIcon.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE);
                if (TextUtils.isEmpty(searchInput.getText())) {
                    showFragmentByTag("TAG_01");
                }
            }
        });
        searchInput.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));
        // setFilters replaces any filters set in the layout with MyEditTextLengthFilter at limit
        // 12; how characters are counted is up to that filter.
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(12)});
        deleteIcon.setOnClickListener(view -> searchInput.setText(""));
        cancelText.setOnClickListener(view -> onCancelClick(view));
        // Bound to this activity as lifecycle owner, so the observer is dropped when the activity
        // is destroyed.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())) {
                    if (searchInput != null) {
                        // Setting the text fires afterTextChanged with non-empty text, so the
                        // delete icon appears and history is not reselected. The cursor then moves
                        // to the end before the results fragment is shown.
                        searchInput.setText(hotSearch.getName());
                        searchInput.setSelection(searchInput.getText().length());
                        showFragmentByTag("TAG_02");
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }
}
