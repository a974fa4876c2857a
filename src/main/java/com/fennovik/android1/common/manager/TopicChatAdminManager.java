/*
 * Holds chat admin state for one conversation and drives its moderation dialogs. The constructor
 * replaces a null conversation with an empty one, obtains the mute view model and subscribes to
 * its mute, action and delete streams, whose results become the muted flag, toasts or an
 * admin-list callback. The package-level conversation and muteVM fields are shared with the
 * confirm and wheel listener classes, which call back into the mute dialogs here. The
 * locked-account path logs the user out through a routed provider and finishes the activity.
 */
package com.fennovik.android1.common.manager;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.base.event.LiveChatAdminEventListener;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.widget.dialog.ChoiceDialog;
import com.fennovik.android1.common.widget.dialog.ConfirmDialog;
import com.fennovik.android1.common.widget.dialog.DeleteMessageDialog;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.TopicChatConversation;
import com.fennovik.android1.material.model.vm.TopicChatMuteVM;
import com.fennovik.android1.routerApi.IUserProvider;
import com.player.util.ToastUtils;

import java.util.List;

public class TopicChatAdminManager {

    /**
     * False until the mute stream first delivers; changed only through setMuted.
     */
    private boolean muted;
    private DeleteMessageDialog deleteMessageDialog;
    private FragmentActivity activity;
    private LifecycleOwner lifecycleOwner;
    /**
     * Package-visible so listener classes can read the conversation id; non-null after
     * construction.
     */
    TopicChatConversation conversation;
    /**
     * Package-visible for the same reason: listener classes send their ban, kick and unmute
     * requests through it.
     */
    TopicChatMuteVM muteVM;
    private LiveChatAdminEventListener listener;

    public TopicChatAdminManager(@NonNull FragmentActivity activity, @NonNull LifecycleOwner lifecycleOwner, TopicChatConversation conversation, LiveChatAdminEventListener listener) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        // A null conversation is replaced by an empty one so later reads of conversation.id do not
        // dereference null.
        this.conversation = conversation == null ? new TopicChatConversation() : conversation;
        this.muteVM = AppUtils.getViewModel(activity, TopicChatMuteVM.class);
        this.listener = listener;
        // Observers are registered last, after muteVM is assigned, since observeData reads it.
        init();
        observeData();
    }

    private void init() {
    }

    /**
     * Each observer is tied to lifecycleOwner, so LiveData delivers only while that owner is
     * active and drops the observer when it is destroyed.
     */
    private void observeData() {
        // 禁言信息
        muteVM.muteUserDate.observe(lifecycleOwner, this::onMutedChanged);
        // 各种操作, 这里主要是显示提示
        muteVM.actionData.observe(lifecycleOwner, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> stringLiveDataResult) {
                // Success shows the returned text and failure shows the error message, so every
                // action result surfaces as a toast.
                if (stringLiveDataResult.isSuccessed()) {
                    ToastUtils.show(stringLiveDataResult.getData());
                } else {
                    ToastUtils.show(stringLiveDataResult.getErrorMsg());
                }
            }
        });
        muteVM.deleteData.observe(lifecycleOwner, new Observer<LiveDataResult<List<String>>>() {
            @Override
            public void onChanged(LiveDataResult<List<String>> listLiveDataResult) {
                if (listLiveDataResult.isSuccessed()) {
                    List<String> adminList = listLiveDataResult.getData();
                    // A successful delete result carries a string list that is forwarded as the
                    // admin list; the listener is optional.
                    if (listener != null) listener.onAdminList(adminList);
                } else {
                    ToastUtils.show(listLiveDataResult.getErrorMsg());
                }
            }
        });
    }


    public boolean isMuted() {
        return muted;
    }


    /**
     * Requests fresh user info only when refreshUser is true; with false this call does nothing.
     * Nothing is returned here, the view model delivers the answer.
     */
    public void refreshUserInfo(boolean refreshUser) {
        if (refreshUser) {
            muteVM.getCurrentChatUserInfo(conversation.id);
        }
    }

    // 刷新当前用户信息
    public void reloadUserInfo() {
        muteVM.getCurrentChatUserInfo(conversation.id);
    }

    /**
     * A failed result is read as muted: isSuccessed() false gives setMuted(true), true gives
     * setMuted(false).
     */
    private void onMutedChanged(LiveDataResult result) {
        // 看是否禁言的
        setMuted(!result.isSuccessed());
    }

    /**
     * Updates the flag before notifying so a listener calling isMuted() sees the new value.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (listener != null) listener.onAdminChanged(muted);
    }

    public void checkSendRights(ChatMsgBody lastSelfBody, List<ChatMsgBody> adapterList) {
        // Returns early for a null message, a null or empty list, or a logged-out user.
        if (lastSelfBody == null || adapterList == null || adapterList.isEmpty() || !muteVM.isLogin()) return;
        // 当前最后发言用户
        String lastSendUserId = lastSelfBody.getUserId();
        // 当前最后发言消息的消息uid
        String lastSendMsgUid = lastSelfBody.getMsgUid();
        // 当前最后发言消息发送的时间戳
        long lastSendTime = lastSelfBody.getSendTime();

        if (TextUtils.isEmpty(lastSendUserId)) {
            return;
        }
    }

    public void showLockedDialogAgain() {
        showLockedDialog();
    }

    public void checkSelfMessage(ChatMsgBody msgBody) {
        // Does nothing for a null message or a logged-out user.
        if (msgBody == null || !muteVM.isLogin()) return;

        String userId = msgBody.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            userId.equals(muteVM.getUserId());
        }
    }


    public void dismissDialog() {
        if (deleteMessageDialog != null && deleteMessageDialog.isShowing()) deleteMessageDialog.dismiss();
    }

    /**
     * Colours the nickname and wraps it in a ClickableSpan covering the whole text.
     */
    private SpannableString highlightNickname(String text) {
        @ColorInt int color = SkinCompatResources.c(activity, R.color.color_theme_color);
        SpannableString nickname = TextTinter.tint(text, color);
        nickname.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (ds != null) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, 0, nickname.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return nickname;
    }

    /**
     * Builds the prompt around the highlighted nickname and, on confirm, closes the dialog and
     * blocks the user by id; unlike showMuteDialog no conversation id is passed.
     */
    final void showPermanentMuteDialog(ChatUserInfo userInfo) {
        final String userId = userInfo.getUserId();
        final String nickname = userInfo.getNickname();
        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append("是否确定永久禁止");
        content.append(highlightNickname(nickname));
        content.append("发言?");


        ChoiceDialog choiceDialog = new ChoiceDialog(activity, content);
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
                muteVM.sendBlockUser(userId);
            }
        });
        choiceDialog.show();
    }

    /**
     * Result hook that the ban and unban listeners pass to the view model; they close their dialog
     * only when it reports true.
     */
    public interface VisitNetSucess {
        void onVisitResult(boolean result);
    }

    private void showLockedDialog() {

        ConfirmDialog confirmDialog = new ConfirmDialog(activity,"该账号已被锁定");
        // Confirming runs finishAfterLock with the same dialog instance so it can be dismissed
        // first.
        confirmDialog.setSureCallback(() -> finishAfterLock(confirmDialog));
        confirmDialog.show();
    }

    private void finishAfterLock(ConfirmDialog confirmDialog) {

        if (confirmDialog != null){
            confirmDialog.dismiss();
        }

        // The provider is looked up by route path and is initialised with the activity and
        // lifecycle owner before logout is called.
        IUserProvider iUserProvider=
                (IUserProvider) ARouter.getInstance().build("/USER/info_http_api_provider").navigation();
        iUserProvider.init(activity);
        iUserProvider.setLifecycleOwner(lifecycleOwner);
        iUserProvider.logout();

        // The activity is finished only after logout has been called.
        if (activity!=null){
            activity.finish();
        }
    }

    /**
     * Confirms a timed mute; minutes arrives as an int and is sent as its decimal text, so 60 is
     * sent as "60".
     */
    final void showMuteDialog(ChatUserInfo userInfo, int minutes) {
        final String nickname = userInfo.getNickname();
        final String userId = userInfo.getUserId();

        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append("确定禁言");
        content.append(highlightNickname(nickname));
        content.append("？");


        ChoiceDialog choiceDialog = new ChoiceDialog(activity, content);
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
                // Unlike the permanent block, this request also carries the conversation id.
                muteVM.sendMuteUser(conversation.id, "", userId, minutes + "");
            }
        });
        choiceDialog.show();
    }

}
