/*
 * Runs chat moderation for a live room: it decides whether the current user may act on a tapped
 * chat user, shows the matching admin dialog, and turns each confirmed action into a
 * LiveChatMuteVM request. The constructor gets the view model, sets the anchor id, and registers
 * four LiveData observers on lifecycleOwner. From then on, results flow back through those
 * observers: the current user's own mute state, operation toasts, the admin list, and target-user
 * lookups that may open MatchChatAdminDialog. addMessage and showMessages are fed by the chat and
 * do nothing until the user is logged in and has a room identity; onDestroy dismisses any dialog
 * still showing.
 */
package com.fennovik.android1.main.manager;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.base.event.IChatAdminManager;
import com.fennovik.android1.base.event.LiveChatAdminEventListener;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.baselib.entity.StringWheel;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.ColumnWheelDialog;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.widget.dialog.ChoiceDialog;
import com.fennovik.android1.common.widget.dialog.ConfirmDialog;
import com.fennovik.android1.common.widget.dialog.DeleteMessageDialog;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.vm.LiveChatMuteVM;
import com.fennovik.android1.main.widget.LiveChatAdminDialog;
import com.fennovik.android1.main.widget.MatchChatAdminDialog;
import com.fennovik.android1.routerApi.IUserProvider;
import com.player.util.ToastUtils;

import java.util.List;

public class MatchChatAdminManager implements IChatAdminManager {
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    /**
     * Set only through setMuted, from the currentUserInfo observer.
     */
    private boolean muted;
    private LiveChatAdminEventListener eventListener;
    /**
     * Kept so a second target-user result cannot stack another dialog on a visible one, and so
     * onDestroy can dismiss it.
     */
    private MatchChatAdminDialog matchAdminDialog;
    /**
     * Package-private, like roomParams, so the static nested listener classes can reach them
     * through their manager field.
     */
    LiveChatMuteVM muteViewModel;
    LiveRoomParams roomParams;
    private DeleteMessageDialog deleteMessageDialog;

    public MatchChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LiveRoomParams roomParams, LiveChatAdminEventListener eventListener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // A null argument is replaced with a default LiveRoomParams, so later
        // getRoomId/getChatId/getAnchorUserId calls never dereference null.
        if (roomParams == null){
            roomParams = new LiveRoomParams();
        }
        this.roomParams = roomParams;
        muteViewModel = AppUtils.getViewModel(activity, LiveChatMuteVM.class);
        // Set before observeViewModel registers anything, so the anchor id is in place before any
        // observer callback runs.
        muteViewModel.setAnchorUserId(roomParams.getAnchorUserId());
        this.eventListener = eventListener;
        // init has an empty body; observeViewModel does the setup and must run after muteViewModel
        // is assigned.
        init();
        observeViewModel();
    }

    /**
     * Stores the flag and passes that same mute value to the listener's onAdminChanged.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (eventListener != null) {
            eventListener.onAdminChanged(muted);
        }
    }


    private void init() {
    }

    private void observeViewModel() {
        muteViewModel.currentUserInfo.observe(lifecycleOwner, new Observer<ChatUserInfo>() {
            @Override
            public void onChanged(ChatUserInfo chatUserInfo) {
                if (chatUserInfo != null) {
                    // Muted when any of the three flags holds; for example isMute false and
                    // isMuteGlobal true still gives true.
                    setMuted(chatUserInfo.isMute() || chatUserInfo.isMuteForever() || chatUserInfo.isMuteGlobal());
                    // Only a permanent mute opens the locked-account dialog, whose confirm logs
                    // out and finishes the activity; each such emission shows a new dialog.
                    if (chatUserInfo.isMuteForever()) {
                        showLockedAccountDialog();//用户禁言了
                    }
                }
            }
        });

        muteViewModel.operationResult.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                // Success toasts the returned data string, and failure toasts the error message.
                if (stringLiveDataResult.isSuccessed()) {
                    ToastUtils.show(stringLiveDataResult.getData());
                } else {
                    ToastUtils.show(stringLiveDataResult.getErrorMsg());
                }
            }
        });

        muteViewModel.adminListResult.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> listLiveDataResult) {
                // On success the list goes to the listener (if any); failures are only toasted.
                if (listLiveDataResult.isSuccessed()) {
                    if (eventListener != null) {
                        eventListener.onAdminList(listLiveDataResult.getData());
                    }
                } else {
                    ToastUtils.show(listLiveDataResult.getErrorMsg());
                }
            }
        });

        // Lookups of a tapped chat user land here and may open the admin dialog.
        muteViewModel.targetUserInfoResult.observe(lifecycleOwner, result -> onChatUserResult(result));
    }

    /**
     * 判断这个用户是否可以被操作
     */
    private boolean canManageUser(ChatUserInfo userInfo) {
        // The exclusions below run before any role check, so a muted-forever, globally muted or
        // kicked user is refused even for a super admin.
        if (userInfo == null) {
            return false;
        }

        //管理员和后台管理员不能被任何人操作
        if (userInfo.isRoomAdmin() && userInfo.isRoomBackAdmin()) {
            // Refused only when both isRoomAdmin and isRoomBackAdmin are true; a user with just
            // one of them goes on to the role checks.
            return false;
        }

        //已被禁言
        if (userInfo.isMuteForever()) {
            return false;
        }

        //已被全站禁言
        if (userInfo.isMuteGlobal()) {
            return false;
        }

        //已被踢出房间
        if (userInfo.isKickOut()) {
            return false;
        }

        // A current user with none of the three roles falls through to false.
        if ((muteViewModel.isCurrentSuperAdmin() ||
                muteViewModel.isCurrentRoomAdmin() ||
                muteViewModel.isAnchor())) {
            //超管可以操作非超管
            if (muteViewModel.isCurrentSuperAdmin() && !userInfo.isSuperAdmin()) {
                return true;
            }

            //主播可以操作非超管
            if (muteViewModel.isAnchor() && !userInfo.isSuperAdmin()) {
                return true;
            }

            // A plain room admin may act only on users who are not super admins, not the anchor
            // and not room admins. Example: room admin targets an ordinary viewer → true; room
            // admin targets another room admin → false.
            if (muteViewModel.isCurrentRoomAdmin() && !userInfo.isSuperAdmin()
                    && !muteViewModel.isAnchor(userInfo.getUserId())
                    && !userInfo.isRoomAdmin()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds the nickname for the mute prompt, tinted with the skin's theme color.
     */
    private SpannableString createNicknameSpan(String nickName) {
        int color = SkinCompatResources.c(activity, R.color.color_theme_color);
        SpannableString span = TextTinter.tint(nickName, color);
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super.updateDrawState applies the default link color and underline; the lines
                // after it restore the theme color and drop the underline.
                super.updateDrawState(ds);
                if (ds != null) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, 0, span.length(), 17);
        return span;
    }

    /**
     * Failed lookups and users that canManageUser rejects are ignored without feedback.
     */
    private void onChatUserResult(LiveDataResult<ChatUserInfo> result) {
        if (result.isSuccessed()) {
            ChatUserInfo userInfo = result.getData();
            if (canManageUser(userInfo)) {//这个用户可操作
                // While an admin dialog is visible, new results are dropped instead of replacing
                // it.
                if (matchAdminDialog != null && matchAdminDialog.isShowing()) {
                    return;
                }
                //展示管理列表
                int pageType = LiveChatAdminDialog.PAGE_TYPE_ROOM_ADMIN;
                // Super admin takes precedence over anchor; for example, a user who is both gets
                // PAGE_TYPE_SUPER_ADMIN, and someone who is neither gets the room-admin page.
                if (muteViewModel.isCurrentSuperAdmin())
                    pageType = LiveChatAdminDialog.PAGE_TYPE_SUPER_ADMIN;
                else if (muteViewModel.isAnchor())
                    pageType = LiveChatAdminDialog.PAGE_TYPE_ANCHOR;

                matchAdminDialog = new MatchChatAdminDialog(activity, userInfo, pageType);
                // Mute, unmute, kick and block go through confirmation dialogs; device and IP bans
                // below call the view model directly.
                matchAdminDialog.setOnActionListener(new MatchChatAdminDialog.OnActionListener() {
                    @Override
                    public void onMute(ChatUserInfo chatUserInfo) {
                        showMuteTimeDialog(chatUserInfo);
                    }

                    @Override
                    public void onUnmute(ChatUserInfo chatUserInfo) {
                        showUnmuteDialog(chatUserInfo.getUserId());
                    }

                    @Override
                    public void onKickOut(ChatUserInfo chatUserInfo) {
                        // The target's message content is passed on as the kick reason.
                        showKickOutDialog(chatUserInfo.getUserId(), chatUserInfo.getContent());
                    }

                    @Override
                    public void onBlock(ChatUserInfo chatUserInfo) {
                        showBlockDialog(chatUserInfo.getUserId());
                    }

                    @Override
                    public void onBanDevice(ChatUserInfo chatUserInfo) {
                        if (chatUserInfo == null) {
                            return;
                        }
                        // Acts as a toggle on the current flag: an already banned device is
                        // unbanned, otherwise banned; the IP case below works the same way.
                        if (chatUserInfo.isBanDevice()) {
                            muteViewModel.sendUnbanDevice(roomParams.getChatId(), roomParams.getRoomId(), chatUserInfo.getUserId(), null);
                        } else {
                            muteViewModel.sendBanDevice(roomParams.getChatId(), roomParams.getRoomId(), chatUserInfo.getUserId(), null);
                        }
                    }

                    @Override
                    public void onBanIp(ChatUserInfo chatUserInfo) {
                        if (chatUserInfo == null) {
                            return;
                        }
                        if (chatUserInfo.isBanIP()) {
                            muteViewModel.sendUnbanIp(roomParams.getChatId(), roomParams.getRoomId(), chatUserInfo.getUserId(), null);
                        } else {
                            muteViewModel.sendBanIp(roomParams.getChatId(), roomParams.getRoomId(), chatUserInfo.getUserId(), null);
                        }
                    }
                });
                matchAdminDialog.show();
            }
        }
    }

    /**
     * 用户在聊天室里被踢出、封禁
     */
    private void logoutAndFinish(ConfirmDialog dialog) {
        // Dismisses the prompt before logging out, then finishes the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        // The user provider is resolved through ARouter by path and given the activity and
        // lifecycle owner before logout is called.
        IUserProvider userProvider = (IUserProvider) ARouter.getInstance()
                .build("/USER/info_http_api_provider").navigation();

        userProvider.init(activity);
        userProvider.setLifecycleOwner(lifecycleOwner);
        userProvider.logout();

        if (activity != null)
            activity.finish();
    }

    private void showLockedAccountDialog() {
        ConfirmDialog dialog = new ConfirmDialog(activity, "该账号已被锁定");
        dialog.setOnConfirmListener(() ->  logoutAndFinish(dialog));
        dialog.show();
    }

    /**
     * 禁言时长: the durations of the mute VM; the longest stands for a permanent mute (0).
     */
    private void showMuteTimeDialog(ChatUserInfo chatUserInfo) {
        // Builds labels from the view model's wheel values: Integer.MAX_VALUE becomes "永久", others
        // get a minute suffix; for example {10, MAX_VALUE} shows "10分钟" and "永久".
        StringWheel[] wheels = muteViewModel.getWhells();
        String[] items = new String[wheels.length];
        for (int i = 0; i < wheels.length; i++) {
            items[i] = wheels[i].getText() == Integer.MAX_VALUE ? "永久" : wheels[i].getText() + "分钟";
        }
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
            dialog.dismiss();
            // The permanent choice is passed on as time 0, and any other choice passes its minute
            // count unchanged.
            if (wheels[which].getText() == Integer.MAX_VALUE) {
                showMuteDialog(chatUserInfo, 0);
            } else {
                showMuteDialog(chatUserInfo, wheels[which].getText());
            }
        }).show();
    }

    /**
     * 踢出房间确认
     */
    private void showKickOutDialog(String userId, String reason) {
        // Confirming dismisses the dialog first and then sends the kick request with the room's
        // chat and room ids.
        ChoiceDialog dialog = new ChoiceDialog(activity, "确定踢出房间？");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                muteViewModel.sendKickOutRoom(roomParams.getChatId(), roomParams.getRoomId(), userId, reason);
            }
        });
        dialog.show();
    }

    /**
     * 封禁用户确认
     */
    private void showBlockDialog(String userId) {
        // The block request carries only the user id, with no chat or room id.
        ChoiceDialog dialog = new ChoiceDialog(activity, "确定封禁该用户？");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                muteViewModel.sendBlockUser(userId);
            }
        });
        dialog.show();
    }

    /**
     * 解除禁言确认
     */
    private void showUnmuteDialog(String userId) {
        // Confirming sends the unmute with the room's chat and room ids.
        ChoiceDialog dialog = new ChoiceDialog(activity, "确定解除禁言？");
        dialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dialog.dismiss();
            }

            @Override
            public void sure() {
                dialog.dismiss();
                muteViewModel.sendUnmuteUser(roomParams.getChatId(), roomParams.getRoomId(), userId);
            }
        });
        dialog.show();
    }

    /**
     * 对用户禁言提示框
     */
    final void showMuteDialog(ChatUserInfo chatUserInfo, int time) {
        // The confirmation text reads "确定禁言" + tinted nickname + "？".
        String nickname = chatUserInfo.getNickname();
        final String userId = chatUserInfo.getUserId();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append("确定禁言");
        spanBuilder.append(createNicknameSpan(nickname));
        spanBuilder.append("？");
        ChoiceDialog choiceDialog = new ChoiceDialog(activity, spanBuilder);
        choiceDialog.setSureOrCancelListener(new ChoiceDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
            }

            @Override
            public void sure() {
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                // The duration is sent as a string, so a permanent mute goes out as "0"; the
                // target's message content goes with it.
                muteViewModel.sendMuteUser(chatUserInfo.getContent(), roomParams.getChatId(),
                        roomParams.getRoomId(), userId, time + "");
            }
        });
        choiceDialog.show();
    }

    @Override
    public void addMessage(ChatMsgBody msg) {
        // Nothing happens for a null message or when no one is logged in.
        if (msg == null || !muteViewModel.isLogin()) {
            return;
        }
        String userId = msg.getUserId();
        // Messages with no sender id, or sent by the current user, are skipped.
        if (TextUtils.isEmpty(userId) || userId.equals(muteViewModel.getUserId())) {
            return;
        }
        // Without a room identity the message is dropped and only an identity refresh is
        // requested; later messages are handled once it arrives.
        if (!muteViewModel.hasRoomIdentity()) {
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());//尝试刷新房间身份
            return;
        }
        // Only a current super admin caches other users' messages.
        if (muteViewModel.isCurrentSuperAdmin()) {
            muteViewModel.cacheUserMessage(msg.getContent(), userId, roomParams.getRoomId(),
                    msg.getNobleLevel(), msg.getWealthImgUrl());
        }
    }

    @Override
    public void setAdmin(boolean admin) {
        // Only true triggers an identity refresh; false changes nothing.
        if (admin) {
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
        }
    }

    @Override
    public void clearMessages() {
        //刷新下身份
        muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());
    }

    @Override
    public void showMessages(ChatMsgBody body, List<ChatMsgBody> messages) {
        // Needs a clicked message, a non-empty message list and a logged-in user.
        if (body == null || messages == null || messages.isEmpty() || !muteViewModel.isLogin()) {
            return;
        }
        final String userId = body.getUserId();
        String msgUid = body.getMsgUid();
        // The send time is turned into a string for the delete requests; for example 12345 becomes
        // "12345".
        String sendTime = "" + body.getSendTime();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (!muteViewModel.hasRoomIdentity()) {
            muteViewModel.getCurrentChatUserInfo(roomParams.getRoomId());//尝试刷新房间身份
            return;
        }

        // Only one delete dialog at a time; taps while it is showing are ignored.
        if (deleteMessageDialog != null && deleteMessageDialog.isShowing()) {
            return;
        }

        // Only super admins get the delete dialog.
        if (muteViewModel.isCurrentSuperAdmin()) {
            deleteMessageDialog = new DeleteMessageDialog(activity);
            deleteMessageDialog.setSureListener(new DeleteMessageDialog.SureListener() {
                @Override
                public void onSure(int type) {
                    // Type 0 deletes this single message by msgUid; type 1 sends the whole list
                    // for batch deletion; any other type does nothing.
                    if (type == 0) {
                        if (muteViewModel != null) {
                            muteViewModel.deleteItem(userId, roomParams.getChatId(), msgUid, sendTime);
                        }
                    } else if (type == 1) {
                        if (muteViewModel != null) {
                            muteViewModel.deleteBatch(userId, roomParams.getChatId(), messages, sendTime);
                        }
                    }
                }
            });
            deleteMessageDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses only dialogs that are showing; the fields keep their references.
        if (matchAdminDialog != null && matchAdminDialog.isShowing()) {
            matchAdminDialog.dismiss();
        }

        if (deleteMessageDialog != null && deleteMessageDialog.isShowing()) {
            deleteMessageDialog.dismiss();
        }
    }

    /**
     * All fields must be set before the callbacks run; sure() reads manager without a null check.
     */
    static class KickOutConfirmListener implements ChoiceDialog.SureOrCancelListener {

        ChoiceDialog dialog;
        String userId;
        String reason;
        MatchChatAdminManager manager;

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
            }

            manager.muteViewModel.sendKickOutRoom(manager.roomParams.getChatId(),
                    manager.roomParams.getRoomId(), userId, reason);
        }
    }

    /**
     * Dismisses the wheel dialog, if set, and returns false.
     */
    static class DismissWheelCallback implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
        ColumnWheelDialog dialog;

        @Override
        public boolean onClick(View view, StringWheel data) {
            if (dialog != null)
                dialog.dismiss();
            return false;
        }
    }

    /**
     * Applies the same rule as showMuteTimeDialog: Integer.MAX_VALUE maps to time 0 (permanent),
     * and any other value is used as-is; manager must be set.
     */
    static class MuteTimePickCallback implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
        ColumnWheelDialog dialog;
        ChatUserInfo chatUserInfo;
        MatchChatAdminManager manager;

        @Override
        public boolean onClick(View view, StringWheel data) {
            if (dialog != null)
                dialog.dismiss();

            if (data.getText() == Integer.MAX_VALUE) {
                manager.showMuteDialog(chatUserInfo, 0);
            } else
                manager.showMuteDialog(chatUserInfo, data.getText());

            return false;
        }
    }

    /**
     * Same dismiss-then-request flow as the block dialog; manager must be set before sure().
     */
    static class BlockConfirmListener implements ChoiceDialog.SureOrCancelListener {

        ChoiceDialog dialog;
        String userId;
        MatchChatAdminManager manager;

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
            }

            manager.muteViewModel.sendBlockUser(userId);
        }
    }

    /**
     * Same flow as showUnmuteDialog, using the manager's room params.
     */
    static class UnmuteConfirmListener implements ChoiceDialog.SureOrCancelListener {

        ChoiceDialog dialog;
        String userId;
        MatchChatAdminManager manager;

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
            }

            manager.muteViewModel.sendUnmuteUser(manager.roomParams.getChatId(), manager.roomParams.getRoomId(), userId);
        }
    }
}
