/*
 * Keeps the vote state shown in a list adapter in step with logins, logouts and votes made on
 * other screens. vote() submits at once when the user is logged in; otherwise it opens the login
 * screen through the router with request code 10086 and keeps weak references to the layout,
 * container and item, so that onActivityResult can submit them after a successful login. The host
 * must forward its onActivityResult for that to happen. submitVote sends the vote, writes the
 * returned Vote into the container and layout, and then posts it on the
 * "KEY_EVENT_TOPIC_DETIAL_VOTE__" bus. The ignoreNextEvent flag makes this presenter's own
 * observer skip that echo.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.bean.Vote;
import com.fennovik.android1.common.data.bean.VoteContainer;
import com.fennovik.android1.common.data.bean.VoteItem;
import com.fennovik.android1.common.data.bean.VoteResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;
import com.fennovik.android1.information.widget.VoteLayout;
import com.fennovik.android1.routerApi.IUserProvider;
import com.player.util.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class VotePresenter<T extends VoteContainer> {
    protected CommunityHttpApi httpApi = new CommunityHttpApi();
    protected BaseQuickAdapter adapter;
    private LifecycleOwner lifecycleOwner;
    /**
     * Set just before this presenter posts its own vote result, and cleared by the next delivery
     * on the vote bus, so the adapter is not updated twice for the same vote.
     */
    private  boolean ignoreNextEvent;
    public VotePresenter(LifecycleOwner lifecycleOwner,BaseQuickAdapter adapter){
        this.adapter = adapter;
        this.lifecycleOwner = lifecycleOwner;
        // Both observers are bound to lifecycleOwner, so they stop receiving events once that
        // owner is destroyed.
        observeEvents();
    }
    protected void observeEvents(){
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(lifecycleOwner, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent event) {
                if (event == null) {
                    return;
                }
                try {
                    if (adapter == null) {
                        return;
                    }
                    // The raw adapter data is read as VoteContainer. An item of another type
                    // throws ClassCastException, which the surrounding catch only prints.
                    List<VoteContainer> datas = adapter.getData();
                    for (VoteContainer voteContainer : datas) {
                        if (voteContainer != null && voteContainer.getVote() != null) {
                            // This clears only the voted flag on each Vote. Expiry and counts stay
                            // as they were, so items become votable again after the user logs in
                            // once more.
                            voteContainer.getVote().setVote(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        LiveEventBus.get("KEY_EVENT_TOPIC_DETIAL_VOTE__", Vote.class).observe(lifecycleOwner, new Observer<Vote>() {
            @Override
            public void onChanged(Vote vote) {
                if (ignoreNextEvent){
                    ignoreNextEvent = false; //忽略掉一次
                    return;
                }
                try {
                    if (vote == null) {
                        return;
                    }
                    if (adapter == null) {
                        return;
                    }
                    List<VoteContainer> datas = adapter.getData();
                    if (datas == null || datas.isEmpty()) {
                        return;
                    }
                    // The scan stops at the first container whose parent id equals the vote's post
                    // id. Any later container with the same id keeps its old vote. A null post id
                    // throws, and the catch swallows it.
                    for (int i = 0; i < datas.size(); i++) {
                        VoteContainer container = datas.get(i);
                        if (container == null) {
                            continue;
                        }
                        String topicId = container.getParentId();
                        if (TextUtils.isEmpty(topicId)) {
                            continue;
                        }
                        if (vote.getPostId().equals(topicId)) {
                            container.setVote(vote);
                            adapter.notifyDataSetChanged();
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    private WeakReference<VoteLayout> pendingLayout;
    private WeakReference<T> pendingContainer;
    private WeakReference<VoteItem> pendingItem;
    /**
     * Only the 10086 login request is handled. If any of the three weak references has been
     * cleared, for example after the view was recycled, the pending vote is dropped without
     * notice. The references stay set after use, so a repeated result submits again only if
     * submitVote still finds the vote open.
     */
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
        if(requestCode == 10086){
            if(LoginManager.isLoggedIn()){
                if(pendingLayout != null && pendingLayout.get() != null && pendingContainer != null && pendingContainer.get() != null && pendingItem != null && pendingItem.get() != null){
                    submitVote(pendingLayout.get(),pendingContainer.get(),pendingItem.get());
                }
            }
        }
    }
    public void vote(VoteLayout layout,T container,VoteItem item){
        try{
            // When logged out, nothing is sent now. The vote is retried only through
            // onActivityResult.
            if (!LoginManager.isLoggedIn()) {
                IUserProvider provider = (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
                if(provider != null) {
                    if (lifecycleOwner instanceof Fragment) {
                        provider.startFragmentForResult((Fragment) lifecycleOwner, new Intent(), 10086);
                    } else if (lifecycleOwner instanceof Activity) {
                        provider.startActivityForResult((Activity) lifecycleOwner, new Intent(), 10086);
                    } else {
                        // If the owner is neither a Fragment nor an Activity, there is no way to
                        // start the login screen for a result. The method returns before storing
                        // any pending references.
                        return;
                    }
                    pendingLayout = new WeakReference<>(layout);
                    pendingContainer = new WeakReference<>(container);
                    pendingItem = new WeakReference<>(item);
                }
                return;
            }
            submitVote(layout,container,item);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    protected void submitVote(VoteLayout layout,T container,VoteItem item){
        try{
            // Already voted or expired votes are ignored. A container with no Vote throws here,
            // and the outer catch swallows it, so no request is sent.
            if(container.getVote().isVote() || container.getVote().isExpire()){
                return;
            }
            // The uid falls back to an empty string when no user info is cached.
            String uid = LoginManager.getUserInfo() != null ? "" + LoginManager.getUserInfo().getUid() : "";
            httpApi.vote(uid,container.getVote().getId(),item.getId(),new LifecycleCallback<VoteResult>(lifecycleOwner) {
                @Override
                public void onSuccess(VoteResult result) {
                    if(result != null){
                        // Returned data and an error code are checked separately. A response may
                        // update the UI and still show a toast, and a success code with no data
                        // changes nothing.
                        if(result.getDate() != null){
                            try {
                                container.setVote(result.getDate());
                                layout.updateVote(container.getVote());
                                ignoreNextEvent = true;
                                LiveEventBus.get("KEY_EVENT_TOPIC_DETIAL_VOTE__", Vote.class).post(container.getVote());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failure while applying the result goes to the toast path.
                                // Because the message is empty, the generic vote_failed text is
                                // shown.
                                onFailed(-1,"");
                            }
                        }
                        if(result.getCode() != 200 && result.getCode() != 0){
                            onFailed(result.getCode(),result.getMsg());
                        }
                    }else{
                        onFailed(-1,"");
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    ToastUtils.show(TextUtils.isEmpty(message) ? AppUtils.getString(R.string.vote_failed): message);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
