/*
 * Drives the invite-activity popup for a live room: it loads the invite list through a shared view
 * model, pushes each result into the dialog, and handles the dialog's detail, share and claim
 * actions. The constructor must create the dialog before observeInviteData wires the listeners.
 * show, onResume and the result observer all refresh the same invites list, and onDestroy sets a
 * flag that stops late results from touching the UI. A successful claim updates the row in place
 * and broadcasts a change event on the event bus.
 */
package com.fennovik.android1.main.manager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.common.api.H5UrlConstant;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.sharesdk.ShareSdkUtils;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.vm.LiveActivitiesInviteVM;
import com.fennovik.android1.main.widget.LiveActivitiesInviteDialog;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveActivitiesInviteManager implements ILiveActivitiesManager{

    private FragmentActivity activity;
    private LiveActivitiesInviteVM viewModel;
    /**
     * Never left null: failed or empty loads replace it with an empty list, so setInvites always
     * gets a list.
     */
    private List<LiveActivitiesInvite>invites = new ArrayList<>();
    private LiveActivitiesInviteDialog dialog;

    /**
     * Set in onDestroy; callbacks from the view model or a pending request check it so they do
     * nothing after teardown.
     */
    private boolean destroyed = false;

    private LiveActivitiesInviteManager() {
    }

    private void openDetailPage(){
        if (activity == null || activity.isFinishing()) return;

        WebActivity.start(activity, H5UrlConstant.getInviteActivityUrl(), "活动详情", true, -1);
    }

    private void observeInviteData() {
        // The load starts before the observer is attached; LiveData still hands the latest value
        // to the new observer, so a quick result is not lost.
        viewModel.loadInvites();
        //邀请数据请求结果
        viewModel.inviteResult.observe(activity, new Observer<LiveDataResult<List<LiveActivitiesInvite>>>() {
            @Override
            public void onChanged(LiveDataResult<List<LiveActivitiesInvite>> result) {
                if (destroyed) return;
                if (result == null) return;
                if (activity == null||activity.isFinishing()) return;
                if (result.isSuccessed()) {
                    // A failed load clears the list rather than keeping stale invites, so the
                    // dialog shows nothing instead of outdated rows.
                    invites = result.getData();
                    if (invites == null) {
                        invites = new ArrayList<>();
                    }
                } else {
                invites = new ArrayList<>();
                }
                refreshDialogData();
            }
        });

        //查看详情回调
        dialog.setOnDetailClickListener(new LiveActivitiesInviteDialog.OnDetailClickListener() {
            @Override
            public void onDetail() {
                openDetailPage();
            }
        });

        //分享回调
        dialog.setOnShareClickListener(new LiveActivitiesInviteDialog.OnShareClickListener() {
            @Override
            public void onShare() {
                shareInvite();
            }
        });

        //领取回调
        dialog.setOnItemChildClickListener(new LiveActivitiesInviteDialog.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Only the claim button reacts; the whole handler is wrapped in a try so a bad
                    // position or a cast failure is only logged.
                    if (R.id.tvReceive == view.getId()) {
                        LiveActivitiesInvite invite = (LiveActivitiesInvite) adapter.getData().get(position);
                        if (invite == null) return;
                        // Only status "1" can be claimed; other statuses do nothing on tap.
                        if ("1".equals(invite.getStatus())) {
                            //提交领取请求
                            view.setEnabled(false);
                            viewModel.submitInvite(invite.getActivityId(), invite.getId(), new LifecycleCallback<String>(activity) {
                                @Override
                                public void onFailed(int code, String msg) {
                                    view.setEnabled(true);
                                    ToastUtils.show(TextUtils.isEmpty(msg) ? "网络出了小差，连接失败~" : msg);
                                }

                                @Override
                                public void onSuccess(String msg) {
                                    view.setEnabled(true);
                                    ToastUtils.show("领取成功");
                                    //直接刷新数据
                                    invite.setStatus("2");
                                    // The local item is marked "2" and just its row is redrawn
                                    // instead of reloading; indexOf guards against the list having
                                    // been replaced meanwhile.
                                    int index = adapter.getData().indexOf(invite);
                                    if (index >= 0) adapter.notifyItemChanged(index);

                                    //全局发送数据修改事件
                                    LiveEventBus.get("KEY_LIVE_ACTIVITIES_INVITE_DATA_CHANGE_",Intent.class)
                                            .post(new Intent());
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void refreshDialogData(){
        if (dialog==null) return;
        dialog.setInvites(invites);
    }

    private void shareInvite() {
        if (this.activity == null) return;
        if (this.activity.isFinishing()) return;
        //检测是否登录
        boolean isLogin = LoginManager.isLoggedIn();
        // A user who is not logged in is sent to the login screen instead of sharing.
        if (!isLogin) {
            ARouter.getInstance()
                    .build("/USER/LoginRegisterActivity")
                    .navigation(activity);
            return;
        }

        String appName = AppUtils.getAppName();
        // The share text is built from a string resource formatted with the app name twice, plus
        // fixed text; the banner link serves as both URL fields.
        String shareContent = AppUtils.getString(R.string.q_e, appName,appName)+"分"+ StringChartEncrypt.hb+"，撩主播";

        ShareSdkUtils.shareInfo(activity, new ShareSdkParamBean(
                shareContent,
                viewModel.getBannerInfo().getLink(),
                shareContent,
                "",
                viewModel.getBannerInfo().getLink(),
                "0","5"
        ));
    }

    public LiveActivitiesInviteManager(FragmentActivity activity,CommonBannerInfo bannerInfo){
        this.activity = activity;
        viewModel = AppUtils.getViewModel(activity, LiveActivitiesInviteVM.class);
        viewModel.setBannerInfo(bannerInfo);
        // The dialog must exist before observeInviteData runs, since that method registers
        // listeners on it.
        dialog = new LiveActivitiesInviteDialog(activity);//邀请弹窗
        observeInviteData();
    }


    @Override
    public void show() {
        if (dialog != null) {
            dialog.show();
            // Shows the current cached invites at once, then reloads; the observer refreshes the
            // dialog when new data arrives.
            refreshDialogData();
            viewModel.loadInvites();
        }
    }

    @Override
    public void onHide(boolean hide) {
        if (hide) {
            dismissDialog();
        }
    }

    @Override
    public void onResume(boolean resume) {
        // Only a true flag triggers a reload; false is ignored.
        if (resume) {//拉取数据
            viewModel.loadInvites();
        }
    }

    public void dismissDialog(){
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set before dismissing so any result arriving afterwards is dropped.
        this.destroyed = true;
        dismissDialog();
    }
}
