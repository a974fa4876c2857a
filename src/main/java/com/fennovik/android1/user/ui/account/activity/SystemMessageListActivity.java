/*
 * Lists message entries of one type for one user, loaded from UserHttpApi.userMessageTypeList into
 * a RecyclerView with pull-to-refresh. start passes type, title and uid as extras, and initView
 * reads them, sets the title and chooses an adapter by type. initData shows the loading
 * placeholder and starts the load. Each load, whether from initData, a refresh or the error retry,
 * refills messageTypes in place and notifies the adapter, switching the placeholder between
 * content, empty and error.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.JsonUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.MesTypeListBeen;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.ui.account.adapter.DianZaiAdapter;
import com.fennovik.android1.user.ui.account.adapter.SystemMesListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class SystemMessageListActivity extends BaseRefreshActivity {
    private PlaceholderView placeholderView;
    boolean refreshEnabled = true;
    /**
     * Read from the "type" extra with a default of 1; it selects the adapter and is sent with
     * every load.
     */
    private int type;
    /**
     * Read from the "uid" extra, and -1 when the extra is absent.
     */
    private long uid;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    BaseQuickAdapter adapter;

    /**
     * Handed to the adapter when it is created; each load clears and refills this same list object
     * instead of replacing it, then notifies the adapter.
     */
    private List<MesTypeListBeen> messageTypes = new ArrayList<>();
    private UserHttpApi httpApi = new UserHttpApi();

    /**
     * 消息跳转
     */
    public static void start(Context activity, String title, int type, long uid) {
        Intent intent = new Intent(activity, SystemMessageListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("uid", uid);
        activity.startActivity(intent);
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void configureRefresh() {
        super.configureRefresh();
    }

    @Override
    protected void resetRefresh() {
        super.resetRefresh();

    }

    /**
     * Both callbacks check isFinishing first, so a response that arrives after the activity starts
     * finishing leaves the views alone.
     */
    protected void loadMessageTypes() {
        httpApi.userMessageTypeList(type, uid, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                if (!isFinishing()) {
                    // The placeholder is switched to content and then to the error state carrying
                    // errMsg.
                    placeholderView.showContent();
                    refreshLayout.p();


                    placeholderView.showError(errMsg);
                }
            }

            @Override
            public void onSuccess(String data) {
                if (!isFinishing()) {
                    placeholderView.showContent();
                    refreshLayout.p();
                    // Old entries are dropped before parsing, so a failed parse leaves the list
                    // empty.
                    messageTypes.clear();
                    // A body of two characters or fewer counts as empty: for example "[]" has
                    // length 2, so it shows the z_cf empty placeholder without parsing.
                    if (!TextUtils.isEmpty(data) && data.length() > 2) {
                        try {
                            List<MesTypeListBeen> temp = JsonUtils.INSTANCE.getGson().fromJson(data, new TypeToken<List<MesTypeListBeen>>() {
                            }.getType());
                            messageTypes.addAll(temp);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        placeholderView.showEmpty(AppUtils.getString(R.string.z_cf));
                    }

                    // adapter is null for a type that matches no case in initView, and then the
                    // notify is skipped.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void processClick(View view) {

    }


    @Override
    protected void bindEvent() {
        //设置刷新监听
        refreshLayout.F(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh reruns the same load without the full-page loading state that
                // initData shows.
                loadMessageTypes();
            }
        });

        refreshLayout.F(false);
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        }

        placeholderView.setEmptyImage(R.drawable.t_qe);
        // Retry goes through initData, so the loading placeholder is shown again before the
        // request.
        placeholderView.setPageErrorRetryListener(v -> {
            initData();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_v5;
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        loadMessageTypes();
    }

    @Override
    protected void initView() {

        placeholderView = findViewById(R.id.placeholder);
        refreshLayout =
                findViewById(R.id.smartRefreshLayout);
        refreshLayout.R(createRefreshHeader());
        refreshLayout.P(createRefreshFooter());
        CommonTitleBar commonTitleBar = findViewById(R.id.commonTitleBar);
        Intent intent = getIntent();
        // The title extra is shown unchanged as the title bar's center text.
        String title = intent.getStringExtra("title");
        commonTitleBar.getCenterTextView().setText(title);
        type = intent.getIntExtra("type", 1);
        uid = intent.getLongExtra("uid", -1);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int type, String title) {
                if (type == 2) {
                    finish();
                }
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Types 1, 3, 5, 9, 10, 11 and 12 use SystemMesListAdapter, and types 2 and 6 use
        // DianZaiAdapter. Any other type leaves adapter null, so the RecyclerView is given a null
        // adapter and shows no rows.
        switch (type) {
            case 1:
            case 3:
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
                adapter = new SystemMesListAdapter(messageTypes);
                break;
            case 2:
            case 6:
                adapter = new DianZaiAdapter(this, messageTypes);
                break;
        }
        recyclerView.setAdapter(adapter);
    }
}
