/*
 * Loads the problem list once through the user HTTP API and feeds it to an adapter bound to a
 * sticky expandable list. The page placeholder shows loading until the callback answers, then the
 * list, an empty message or the server's error. initView must run before initData, because the
 * callback writes to the adapter that initView creates.
 */
package com.fennovik.android1.user.widget;

import android.view.LayoutInflater;

import com.fennovik.android1.baselib.widget.StickyExpandListview;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.adapter.ProblemAdapter;
import com.fennovik.android1.user.data.ProblemData;
import com.fennovik.android1.user.data.UserHttpApi;

import java.util.List;

/**
 * The common problems, by topic: a topic opens to its questions and answers; the topic being read
 * stays pinned at the top.
 */
public class ProblemFragment extends BaseFragment {
    private final UserHttpApi userHttpApi = new UserHttpApi();
    private ProblemAdapter adapter;
    private PlaceholderView placeholderView;

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_problem;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
        StickyExpandListview listView = findView(R.id.elv_problem);
        // Inflated against the list so its layout params fit, but with attachToRoot false, because
        // the list receives it through setHeaderView instead.
        listView.setHeaderView(LayoutInflater.from(mContext).inflate(R.layout.z_02, listView, false));
        adapter = new ProblemAdapter(listView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        showPageLoading();
        userHttpApi.getProblemList(new LifecycleCallback<List<ProblemData>>(this) {
            @Override
            public void onSuccess(List<ProblemData> data) {
                // The data goes to the adapter before the empty check, even when it is null or
                // empty.
                adapter.setData(data);
                if (data == null || data.isEmpty()) {
                    showPageEmpty(getString(R.string.z_2));
                } else {
                    hidePageLoading();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                showPageError(errorMsg);
            }
        });
    }
}
