/*
 * Base fragment for match screens that use one layout with a refresh container, a list and a
 * placeholder view. initView binds those three views and then calls initRefreshView. After that,
 * the page-state methods switch visibility between the placeholder and the list: loading, empty
 * and error hide the list behind the placeholder, and hidePageLoading shows it again. Match data
 * comes from the fragment arguments under the MATCH_INFO key and is read by getIntentData.
 */
package com.fennovik.android1.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.utils.ErrorUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseRefreshESportsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseMatchESportsFragment extends BaseRefreshESportsFragment {

    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected PlaceholderView placeholderView;
    /**
     * Stays null when there are no arguments or no MATCH_INFO parcelable; getMatchInfo handles
     * that case.
     */
    private MatchInfo matchInfo;


    @Override
    protected void observeEvent() {}

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void getIntentData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        matchInfo = arguments.getParcelable("MATCH_INFO");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_esports;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Creates an empty MatchInfo on first need so subclasses never get null. The new object is
     * cached, so later calls return the same instance.
     */
    protected MatchInfo getMatchInfo() {
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        return matchInfo;
    }


    @Override
    public void hidePageLoading() {
        // The null checks cover calls that arrive before initView has bound the views.
        if (getPlaceholderView() != null) {
            getPlaceholderView().hide();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        refreshLayout.F(false);
        placeholderView = findView(R.id.pv_placeholder);
        // Runs after all three views are bound, so from here on getRefreshLayout and
        // getPlaceholderView return non-null views.
        initRefreshView();
    }

    @Override
    public void showPageEmpty() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty("暂无比赛数据");
        }
        if (recyclerView != null) {
            // INVISIBLE rather than GONE keeps the list's space in the layout while the
            // placeholder covers the page.
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showPageError(String msg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(ErrorUtil.orDefaultMessage(msg));
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showPageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }


}
