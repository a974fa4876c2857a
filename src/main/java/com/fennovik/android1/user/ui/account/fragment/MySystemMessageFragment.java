/*
 * Loads every system message in a single request, with paging and pull-to-refresh both turned off,
 * and opens SystemMessageDetailsActivity for a tapped row. refreshList calls loadMessages. The
 * JSON string in the reply is parsed into a Response holding a list of MySystemMessageInfo, and
 * showMessages then puts that list into the adapter and placeholder.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.MySystemMessageInfo;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.ui.account.activity.SystemMessageDetailsActivity;
import com.fennovik.android1.user.ui.account.adapter.MySystemMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

public class MySystemMessageFragment extends BaseRcvFragment {
    private PlaceholderView placeholder;
    private UserHttpApi httpApi = new UserHttpApi();
    private MySystemMessageAdapter adapter;


    /**
     * On failure the placeholder shows the error message. On success, an empty body or a null
     * parse result leaves the list null, so showMessages shows the empty page. An exception while
     * parsing or showing shows string z_qf on the empty page instead.
     */
    private void loadMessages() {
        httpApi.getMySystemMessageList(new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                hideDialogLoading();
                placeholder.hideAll();
                refreshLayout.p();
                placeholder.showError(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                hideDialogLoading();
                List<MySystemMessageInfo> locations = null;
                try {
                    if (!TextUtils.isEmpty(result)) {
                        Response<List<MySystemMessageInfo>> r = GsonUtil.b(result, ParameterizedTypeImpl.a(Response.class, List.class, MySystemMessageInfo.class));
                        if (r != null) {
                            locations = r.b();
                        }
                    }
                    showMessages(locations);
                } catch (Exception e) {
                    String error = AppUtils.getString(R.string.z_qf);
                    placeholder.showEmpty(error);
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // A typed reference is kept so that showMessages can change the adapter's rows directly.
        adapter = new MySystemMessageAdapter(new ArrayList<>());
        return adapter;
    }

    @Override
    protected void refreshList() {
        loadMessages();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MySystemMessageInfo item = (MySystemMessageInfo) adapter.getItem(position);
        SystemMessageDetailsActivity.start(getActivity(), item);
    }


    @Override
    protected void loadMoreData() {
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholder;
    }

    @Override
    protected void initView() {
        super.initView();
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        // With paging and refresh both disabled, the list is filled only by loadMessages, which is
        // why loadMoreData is empty.
        setPagingEnabled(false);
        setEnableRefresh(false);
    }

    /**
     * Replaces all rows with the given list. A null or empty list shows string z_cf on the empty
     * page, and the adapter is notified in every case.
     */
    public void showMessages(List<MySystemMessageInfo> list) {
        placeholder.hideAll();
        refreshLayout.p();
        adapter.getData().clear();
        if (list != null && list.size() > 0) {
            adapter.getData().addAll(list);
        } else {
            placeholder.showEmpty(AppUtils.getString(R.string.z_cf));
        }
        adapter.notifyDataSetChanged();
    }
}
