/*
 * Base for live-list fragments. It finds the placeholder view in initView and sends the
 * placeholder's error-retry click to retryLoad, which subclasses override. It also collects RxJava
 * disposables and clears them in onDestroyView. setPageErrorRetryListener dereferences
 * placeholderView, so initView has to run before bindEvent.
 */
package com.fennovik.android1.main.home.fragment;

import android.view.View;

import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.smartrefresh.CustomClassicsFooter;
import com.fennovik.android1.main.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseLiveFragment extends BaseRefreshFragment {
    protected PlaceholderView placeholderView;

    /*管理网络请求接口*/
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initData() {

    }

    @Override
    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(getActivity());
    }

    @Override
    protected void processClick(View v) {

    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public void clearDisposables() {
        disposables.clear();
    }

    public void openMatch(long matchId, int sportId) {
        // The long match id is cast to int, which keeps only its low 32 bits.
        RouterIntent.openMatch(getContext(), (int) matchId, sportId);
    }

    @Override
    protected void bindEvent() {
        setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoad();
            }
        });
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholder);
    }

    /**
     * No-op by default; subclasses override it to reload their content.
     */
    public void retryLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent teardown and cancels every request still tracked, so no callback
        // reaches views of a destroyed layout.
        clearDisposables();
    }

    public void setPageErrorRetryListener(View.OnClickListener listener) {
        placeholderView.setPageErrorRetryListener(listener);
    }

}
