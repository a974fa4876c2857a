/*
 * Runs a user search whenever a nickname arrives on the sticky search event key and fills a list
 * with the users that match. After each response it posts to the result key what the history
 * fragment should show: a no-result hint, a failure hint with errorCode -1 and the message, or
 * nothing. Tapping a row or an avatar opens that user's detail page. The follow button needs a
 * login, toggles the follow through the view model, and then broadcasts a FollowState. A
 * FollowState observer keeps isAttention in the list in line with follow changes posted anywhere,
 * this fragment included.
 */
package com.fennovik.android1.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.data.bean.FollowState;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.material.model.entity.FocusListBean;
import com.fennovik.android1.material.model.entity.MaterialSpecialSearch;
import com.fennovik.android1.material.model.vm.MaterialSpecialSearchResultVM;
import com.fennovik.android1.material.view.ui.adapter.MaterialSpecialSearchResultAdapter;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialSpecialSearchResultFragment  extends BaseFragment {

    private MaterialSpecialSearchResultVM resultVM;
    private PlaceholderView placeholder;
    private MaterialSpecialSearchResultAdapter resultAdapter;


    public static MaterialSpecialSearchResultFragment newInstance() {
        return new MaterialSpecialSearchResultFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_ez;
    }

    @Override
    public void initVM() {
        this.resultVM = getViewModel(MaterialSpecialSearchResultVM.class);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        this.placeholder = (PlaceholderView) findView(R.id.placeholder);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
        this.resultAdapter = new MaterialSpecialSearchResultAdapter(new ArrayList<>());
        recyclerView.setAdapter(resultAdapter);
    }

    @Override
    protected void bindEvent() {

        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
            }
        });
        // observeSticky also delivers the last term posted before this fragment started observing,
        // so a term tapped on the history page can still start the first search here. Blank
        // nicknames are ignored.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observeSticky(this, new Observer<MaterialSpecialSearch>() {
            @Override
            public void onChanged(MaterialSpecialSearch materialSpecialSearch) {
                if (materialSpecialSearch == null || TextUtils.isEmpty(materialSpecialSearch.getNickname())) {
                    return;
                }
                showPageLoading();
                resultVM.search(materialSpecialSearch.getNickname());
            }
        });
        resultVM.searchData.observe(this, new Observer<LiveDataResult<List<FocusListBean.FocusBean>>>() {
            @Override
            public void onChanged(LiveDataResult<List<FocusListBean.FocusBean>> dataResult) {
                // The loader is hidden before any branch, so each response ends the loading state
                // no matter how it turns out.
                hidePageLoading();
                if (dataResult.isSuccessed()) {
                    if (dataResult.getData() == null || dataResult.getData().isEmpty()) {//无数据
                        placeholder.setEmptyImage(R.drawable.z_nv);
                        showPageEmpty(getString(R.string.n_c));
                        // Only successed is set here. The failure branch below also sets errorCode
                        // -1, and that is how the history page tells a failure from an empty
                        // result.
                        LiveDataResult regainResult = new LiveDataResult();
                        regainResult.setSuccessed(true);//让搜索历史页显示提示
                        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(regainResult);
                    } else {
                        resultAdapter.setNewData(dataResult.getData());
                        // successed false tells the history page to hide its hint placeholder,
                        // since results are now showing.
                        LiveDataResult regainResult = new LiveDataResult();
                        regainResult.setSuccessed(false);//让搜索历史页隐藏提示
                        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(regainResult);
                    }
                } else {//请求接口失败
                    placeholder.setEmptyImage(R.drawable.t_q6);
                    // The failure shows through the empty state with an error image, not through
                    // the page error state, and the error message is used as it is.
                    showPageEmpty(dataResult.getErrorMsg());
                    LiveDataResult regainResult = new LiveDataResult();
                    regainResult.setSuccessed(true);//让搜索历史页显示提示
                    regainResult.setErrorCode(-1);//让搜索页错误的信息传递到搜索历史页
                    regainResult.setErrorMsg(dataResult.getErrorMsg());
                    LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", LiveDataResult.class).post(regainResult);
                }
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's item is cast to FocusBean and skipped when null before its userId
                // is used.
                FocusListBean.FocusBean focusBean = (FocusListBean.FocusBean) adapter.getData().get(position);
                if (focusBean == null) {
                    return;
                }
                NavigateToDetailUtil.toUserDetail(getActivity(), focusBean.userId + "", 3);
            }
        });

        resultAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FocusListBean.FocusBean focusBean = (FocusListBean.FocusBean) adapter.getData().get(position);
            if (focusBean == null) {
                return;
            }
            int viewId = view.getId();
            // The phone vibrates on every follow tap, even when the user is logged out and is sent
            // to login.
            if (viewId == R.id.flow_expert_attention) {//关注
                VibratorManager.INSTANCE.vibrate();
                if (LoginManager.isLoggedIn()) {//登录，去关注
                    handleAttention(focusBean, position);
                } else {//没登录，去登录
                    NavigateToDetailUtil.toLogin(getActivity());
                }
            } else if (viewId == R.id.iv_expert_icon) {//头像点击
                NavigateToDetailUtil.toUserDetail(getActivity(), focusBean.userId + "", 3);
            }
        });

        // Only the first row whose non-zero userId equals the parsed id and whose flag differs is
        // updated, and then the loop returns. After this fragment's own toggle, the flag already
        // matches, so its own post changes nothing here. Any exception is caught and printed so a
        // bad event can't crash the observer.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                try {
                    if (followState == null || resultAdapter == null) {
                        return;
                    }
                    List<FocusListBean.FocusBean> list = resultAdapter.getData();
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    for (FocusListBean.FocusBean focusBean : list) {
                        if (focusBean == null) continue;
                        if (focusBean.userId != 0 && focusBean.userId == StringParser.toInt(followState.getUserId())
                                && followState.isFollow() != focusBean.isAttention) {
                            focusBean.isAttention = followState.isFollow();
                            resultAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }


    /**
     * The current isAttention is passed on as isFollowed: true sends an unfollow request, false a
     * follow request.
     */
    private void handleAttention(FocusListBean.FocusBean focusBean, int position) {
        //是否关注
        if (focusBean.isAttention) {
            //解除关注
            toggleAttention(true, focusBean, position);
        } else {
            //添加关注
            toggleAttention(false, focusBean, position);

        }
    }

    /**
     * Works as a round trip: it shows a blocking dialog, calls the view model, and on success
     * flips the captured bean to !isFollowed. For example, a followed user (true) ends up false,
     * shows the unfollow toast, and posts a follow state of false for that userId.
     */
    private void toggleAttention(boolean isFollowed, FocusListBean.FocusBean focusBean, int position) {
        showDialogLoading();
        resultVM.attentionAction(focusBean.userId, isFollowed, new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                List<FocusListBean.FocusBean> list = resultAdapter.getData();
                // The check only covers position against the list size. The flag is set on the
                // bean captured at tap time, not re-read from the list.
                if (!list.isEmpty() && position < list.size()) {
                    focusBean.isAttention = !isFollowed;
                    resultAdapter.notifyItemChanged(position);

                    if (isFollowed) {
                        ToastUtils.show(getString(R.string.o_z));
                    } else {
                        ToastUtils.show(getString(R.string.o_2));
                    }

                    FollowState.postFollowChangeEvent(!isFollowed, "" + focusBean.userId);
                }

            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // The dialog is hidden on failure as well, and a blank message falls back to the
                // generic string.
                hideDialogLoading();
                if (TextUtils.isEmpty(errorMsg)) {
                    errorMsg = getString(R.string.a_q);
                }
                ToastUtils.show(errorMsg);
            }
        });
    }
}
