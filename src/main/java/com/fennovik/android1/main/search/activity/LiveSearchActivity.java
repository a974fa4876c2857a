/*
 * Entry screen for live search: it loads search history and popular searches through LiveSearchVM
 * and shows them as a wrapping tag list and a two-column grid. The view model's two LiveData
 * results feed back into the adapters, and both end in updateEmptyState, which picks between the
 * lists, an empty page and an error page. A keyboard search or a tap on any item opens
 * LiveSearchResultActivity for a result. On return it either closes as well, or clears the input
 * and reloads history.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchPopular;
import com.fennovik.android1.baselib.utils.SimpleTextWatcher;
import com.fennovik.android1.baselib.widget.chat.MyEditTextLengthFilter;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.search.vm.LiveSearchVM;
import com.fennovik.android1.main.ui.adapter.LiveSearchHistoryAdapter;
import com.fennovik.android1.main.ui.adapter.LiveSearchHotAdapter;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class LiveSearchActivity extends BaseRefreshActivity {

    /**
     * Passed to LiveSearchResultActivity.start and checked again in onActivityResult, so only that
     * screen's RESULT_OK closes this one.
     */
    private int requestCode = 0x2710;

    private PlaceholderView placeholderView;

    private EditText searchInput;

    private ImageView deleteButton;

    private TextView cancelButton;

    private LinearLayout historyLayout;

    private LinearLayout clearHistoryButton;

    private TextView hotSearchTitle;

    /**
     * Both adapters start with empty lists, so updateEmptyState treats a section as empty until
     * its first successful result arrives.
     */
    private LiveSearchHistoryAdapter historyAdapter = new LiveSearchHistoryAdapter(new ArrayList<LiveSearchPopular>());

    private LiveSearchHotAdapter hotAdapter = new LiveSearchHotAdapter(new ArrayList<LiveSearchPopular>());

    private LiveSearchVM viewModel;

    /**
     * Only a Fragment owner opens the screen; null or any other LifecycleOwner, including an
     * Activity, returns without doing anything.
     */
    public static void start(LifecycleOwner owner) {
        if (owner == null) {
            return;
        }
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            FragmentActivity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, LiveSearchActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_p;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(LiveSearchVM.class);
    }

    @Override
    protected void initImmersionBar() {
        // Night mode passes false and a fixed colour resource where day mode uses the base class's
        // getStatusBarDarkFont and getNavigationBarColor values.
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
        // Gives the status view the exact status bar height so the content below starts beneath
        // the bar.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);

        placeholderView = findView(R.id.placeholder);
        searchInput = findView(R.id.etInput);
        deleteButton = findView(R.id.ivDelete);
        cancelButton = findView(R.id.tvCancel);
        historyLayout = findView(R.id.llHistory);
        clearHistoryButton = findView(R.id.llClearHistory);
        hotSearchTitle = findView(R.id.tvHotSearch);

        RecyclerView historyRecycler = findView(R.id.rvHistory);
        RecyclerView hotRecycler = findView(R.id.rvHot);

        // History entries flow as wrapping tags, while popular searches sit in a fixed two-column
        // grid.
        historyRecycler.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyRecycler.setAdapter(historyAdapter);

        hotRecycler.setLayoutManager(new GridLayoutManager(mContext, 2));
        hotRecycler.setAdapter(hotAdapter);
    }

    @Override
    protected void bindEvent() {
       // Retry repeats the initData sequence: show the loading page, then request both lists
       // again.
       placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               showPageLoading();
               viewModel.getHistory();
               viewModel.getHot();
           }
       });
        searchInput.requestFocus();
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable editable) {
                super.afterTextChanged(editable);
                // The delete button is shown only while the field holds text; clearing it through
                // the button fires this watcher again and hides it.
                deleteButton.setVisibility(TextUtils.isEmpty(searchInput.getText()) ? View.GONE : View.VISIBLE);
            }
        });
        searchInput.setOnEditorActionListener(this::onSearchAction);
        searchInput.setFilters(new InputFilter[]{new MyEditTextLengthFilter(10)});
        deleteButton.setOnClickListener(v->searchInput.setText(""));
        cancelButton.setOnClickListener(this::onCancelClick);
        clearHistoryButton.setOnClickListener(this::onClearHistoryClick);
        historyAdapter.setOnItemClickListener(this :: onHistoryItemClick);
        hotAdapter.setOnItemClickListener(this :: onHotItemClick);

        viewModel.historyData.observe(this,this::onHistoryResult);
        viewModel.hotData.observe(this,this::onHotResult);

    }

    @Override
    protected void initData() {
        showPageLoading();
        viewModel.getHistory();
        viewModel.getHot();
    }

    @Override
    protected void processClick(View view) {
    }

    /**
     * Only the IME search action is consumed, with true; other actions return false so default
     * editor handling still runs. Text is trimmed first, so an all-space query reaches search as
     * empty and is ignored there.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                search(searchInput.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void onClearHistoryClick(View v) {
       viewModel.clearHistory();
    }

    /**
     * The position indexes the adapter's current data; any exception from the lookup or the launch
     * is printed and the tap is dropped.
     */
    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            search(historyAdapter.getData().get(position).getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            search(hotAdapter.getData().get(position).getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed or null result, or null data, leaves the previous history in place, but an empty
     * list does replace it. The empty message passed on means a no-network error page shows no
     * text for history.
     */
    private void onHistoryResult(LiveDataResult liveDataResult) {
        if (liveDataResult != null && liveDataResult.isSuccessed()) {
            List<LiveSearchPopular> list = (List<LiveSearchPopular>) liveDataResult.getData();
            if (list != null) {
                historyAdapter.setNewData(list);
            }
        }

        updateEmptyState("");
    }

    /**
     * Unlike history, an empty hot list does not replace the current one. The message falls back
     * to a fixed text when the result is null or carries no error message, but it is only shown if
     * both lists end up empty.
     */
    private void onHotResult(LiveDataResult liveDataResult) {
        if(liveDataResult != null && liveDataResult.isSuccessed()){
            List<LiveSearchPopular> list = (List<LiveSearchPopular>) liveDataResult.getData();
            if (list != null && !list.isEmpty()) {
                hotAdapter.setNewData(list);
            }
        }
        String msg = "";
        if(liveDataResult != null){
            msg = liveDataResult.getErrorMsg();
        }

        if(TextUtils.isEmpty(msg)){
            msg = "网络异常";
        }

        updateEmptyState(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.requestCode == requestCode && Activity.RESULT_OK == resultCode) {
            finish();
        } else {
            searchInput.setText("");
            viewModel.getHistory();
        }
    }

    /**
     * Empty or null content opens nothing.
     */
    private void search(String content) {
        if (!TextUtils.isEmpty(content)) {
            LiveSearchResultActivity.start(this, content, requestCode);
        }
    }

    /**
     * Despite their names, historyEmpty and hotEmpty are true when the list has items. For
     * example, with no history and four hot items, the history block hides, the hot title shows,
     * and loading ends. With both empty, a connected device gets the empty page, and an offline
     * one gets the error page with errorMsg.
     */
    public void updateEmptyState(String errorMsg) {
        boolean historyEmpty = historyAdapter.getData() != null && !historyAdapter .getData().isEmpty();
        boolean hotEmpty = hotAdapter.getData() != null && !hotAdapter .getData().isEmpty();
        historyLayout.setVisibility(historyEmpty ? View.VISIBLE : View.GONE);
        hotSearchTitle.setVisibility(hotEmpty ? View.VISIBLE : View.GONE);
        if (!historyEmpty && !hotEmpty) {
            if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                showPageEmpty("");
            } else {
                showPageError(errorMsg);
            }
        } else {
            hidePageLoading();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
