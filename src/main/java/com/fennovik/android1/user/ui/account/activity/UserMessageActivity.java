/*
 * Shows one message list that mixes user messages with system messages, both held in the shared
 * `messages` list that backs the adapter. A pull-to-refresh, the first load, an error retry and
 * each successful read request all replace the list with user messages and reset `page` to 0. Each
 * load-more asks for the next system-message page and appends it. Swiping a row shows a delete
 * item, and confirming it sends a delete request before the row is removed through the adapter.
 * Ids posted on the "KEY_USER_MESSAGE_READ" bus are sent as read requests, and each success
 * reloads the user messages.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.common.widget.swiperecyclerview.SwipeMenu;
import com.fennovik.android1.common.widget.swiperecyclerview.SwipeMenuBridge;
import com.fennovik.android1.common.widget.swiperecyclerview.SwipeMenuCreator;
import com.fennovik.android1.common.widget.swiperecyclerview.SwipeMenuItem;
import com.fennovik.android1.common.widget.swiperecyclerview.SwipeRecyclerView;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.UserMessageListBeen;
import com.fennovik.android1.user.data.UserMessagerBean;
import com.fennovik.android1.user.ui.account.adapter.UserMessageNewAdapter;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * @Description: 消息中心
 */

public class UserMessageActivity extends BaseRefreshActivity {

    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private SwipeRecyclerView recyclerView;
    private CommonTitleBar titleBar;

    private UserHttpApi httpApi = new UserHttpApi();

    /**
     * Handed to the adapter in bindEvent, so adapter.notifyDataSetChanged() shows changes made
     * straight to this list: user messages first, then any system pages appended after them.
     */
    List<UserMessageListBeen> messages = new ArrayList<>();
    private UserMessageNewAdapter adapter;
    private long userId;
    /**
     * Number of the last system page requested; 0 means none yet, so the first load-more after a
     * reload asks for page 1.
     */
    private int page = 0;

    /**
     * The bus payload must be an Integer message id. Any other type fails the cast, and null fails
     * the unboxing; both are caught and printed, so the observer keeps running and no request is
     * sent.
     */
    private void handleReadEvent(Object o) {
        try {
            int id = (int) o;
            markAsRead(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_v5;
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Holds the confirmation dialog most recently shown; both listener callbacks dismiss it
     * through this field.
     */
    CommonDialog dialog;

    /**
     * The row's id is read now, while `position` still matches the list; nothing goes to the
     * server until sure() runs.
     */
    private void showDeleteConfirm(SwipeMenuBridge menuBridge, final int position) {
        final int targetId = messages.get(position).getId();
        dialog = new CommonDialog(this, "", AppUtils.getString(R.string.z_cr));
        dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (dialog != null) {
                    dialog.dismiss();
                    // The row is looked up again by id, so the id and the removed row come from
                    // one index of the current list.
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getId() == targetId) {
                            deleteMessage(targetId, i);
                            break;
                        }
                    }
                }
            }
        });
        dialog.show();
        dialog.setSureText(AppUtils.getString(R.string.z_82));
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }


    /**
     * 系统消息
     */
    protected void loadSystemMessages() {
        // Load-more advances to the next page on every call; a failed page is asked for again.
        page++;
        // The page number already advanced above is the one sent; the response only touches the
        // views in its callbacks.
        httpApi.getSystemMessageList(page, new LifecycleCallback<UserMessagerBean>(this) {
            @Override
            public void onSuccess(UserMessagerBean body) {
                // Once finishing, the response is dropped without updating views, and the page
                // counter stays advanced.
                if (isFinishing()) {
                    return;
                }
                placeholderView.showContent();
                refreshLayout.l();
                if (body.getRecords() != null) {
                    // Records go after the user messages and earlier pages; a null record list
                    // adds nothing, but the adapter is still notified.
                    messages.addAll(body.getRecords());
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailed(int code, String error) {
                // The page is rolled back before the finishing check, so it drops even on a
                // closing screen; if page 2 fails, page goes back to 1 and the next load-more asks
                // for 2 again.
                page--;
                if (isFinishing()) return;
                placeholderView.showContent();
                refreshLayout.l();

            }
        });
    }

    /**
     * 用户消息
     */
    public void loadUserMessages() {
        // Uses the uid read once in initView.
        httpApi.getUserMessageList(userId, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String error) {
                placeholderView.showContent();
                refreshLayout.p();
                // showContent runs first, then showError, so the error view is what stays visible.
                placeholderView.showError(error);
            }

            @Override
            public void onSuccess(String body) {
                List<UserMessageListBeen> data = null;
                try {
                    if (!TextUtils.isEmpty(body)) {
                        // The body is parsed as a Response whose payload is a list of
                        // UserMessageListBeen. An empty body or a null resp leaves data null,
                        // which showMessages treats as an empty list.
                        Response resp = GsonUtil.fromJson(body, ParameterizedTypeImpl.a(Response.class, List.class, UserMessageListBeen.class));
                        if (resp != null) {
                            data = (List<UserMessageListBeen>) resp.b();
                        }
                    }
                    showMessages(data);
                } catch (Exception e) {
                    // Any parse or display exception finishes the refresh and shows the z_qf
                    // text in the error view.
                    String s = AppUtils.getString(R.string.z_qf);
                    refreshLayout.p();
                    placeholderView.showError(s);
                }
            }
        });
    }

    /**
     * Replaces the whole list rather than merging, so system pages loaded earlier are dropped too.
     */
    public void showMessages(List<UserMessageListBeen> beans) {
        if (isFinishing()) {
            return;
        }
        placeholderView.showContent();
        refreshLayout.p();
        messages.clear();
        // The system messages went with the old list, so load-more starts again from page 1.
        page = 0;
        // Null or zero items leave the list cleared and show the empty view with the z_cf text;
        // the adapter is notified either way, so old rows disappear.
        if (beans != null && beans.size() > 0) {
            messages.addAll(beans);
        } else {
            placeholderView.showEmpty(AppUtils.getString(R.string.z_cf));

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * `position` is the index found in sure() against the current list. The loading dialog opens
     * here and is hidden in both callbacks.
     */
    public void deleteMessage(int messageId, int position) {
        showDialogLoading();
        httpApi.userMessageDelete(messageId, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int code, String error) {
                ToastUtils.show(AppUtils.getString(R.string.z_cg));
                hideDialogLoading();
            }

            @Override
            public void onSuccess(String body) {
                Response resp = GsonUtil.fromJson(body, Response.class);
                // Only a non-null resp whose a() returns 200 removes the row; any other value
                // shows the same z_cg toast as a request failure.
                if (resp != null && resp.a() == 200) {
                    adapter.remove(position);
                    ToastUtils.show(AppUtils.getString(R.string.z_cm));

                } else {
                    ToastUtils.show(AppUtils.getString(R.string.z_cg));
                }
                hideDialogLoading();
            }
        });
    }

    public void markAsRead(int messageId) {
        httpApi.userMessageRead(messageId, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String body) {
                try {
                    Response resp = GsonUtil.fromJson(body, ParameterizedTypeImpl.a(Response.class, String.class));
                    // A 200 reloads the whole user list, which also clears appended system
                    // messages and resets the page; failures are ignored.
                    if (resp.a() == 200) {
                        loadUserMessages();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        // Adapter is created on the same `messages` instance, so no copy needs syncing.
        adapter = new UserMessageNewAdapter(this, messages);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout.F(false);
        // Pull-down reloads user messages; pull-up appends the next system page.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadUserMessages();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadSystemMessages();
            }
        });
        placeholderView.setEmptyImage(R.drawable.t_q7);
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the user messages without subscribing to the bus again.
                placeholderView.showLoading();
                loadUserMessages();
            }
        });
    }

    @Override
    protected void initData() {
        // The bus subscription is bound to this activity as lifecycle owner and is made once here,
        // not on retry or refresh.
        placeholderView.showLoading();
        loadUserMessages();
        LiveEventBus.get("KEY_USER_MESSAGE_READ").observe(this, o -> handleReadEvent(o));
    }


    @Override
    protected void initView() {
        // Read once; later loads keep using this uid.
        userId = LoginManager.getUserInfo().getUid();

        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.R(getRefreshHeader());
        refreshLayout.P(getRefreshFooter());

        recyclerView = findViewById(R.id.recyclerView);
        titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View parentView, int clickType, String text) {
                // Only click type 2 closes the screen; other title-bar clicks are ignored.
                if (clickType == 2) {
                    finish();
                }
            }
        });

        // Builds the same single right-side delete item for every position, sized from the dp_76
        // and dp_100 dimensions.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // 右侧删除菜单
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setWidth(((int) getResources().getDimension(R.dimen.dp_76)));//设置菜单长度
                deleteItem.setHeight(((int) getResources().getDimension(R.dimen.dp_100)));
                deleteItem.setBackgroundColor(getResources().getColor(R.color.color_ff5d5d));
                deleteItem.setTextColor(getResources().getColor(R.color.white));
                deleteItem.setText(AppUtils.getString(R.string.z_cj));
                rightMenu.addMenuItem(deleteItem);

            }
        };

        recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // 监听菜单点击
        recyclerView.setOnItemMenuClickListener((SwipeMenuBridge menuBridge, int position) -> {
            showDeleteConfirm(menuBridge, position);
        });

        recyclerView.setSwipeItemMenuEnabled(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
