/*
 * Builds a follow prompt for a live room on the shared dialog layout. initView fills it with the
 * room's live title, the invite text and a follow label. A click on either button closes the
 * dialog; after the confirm button, the callback gets true and each added listener runs in turn.
 * setFollowed lets the caller close the prompt once the follow is known.
 */
package com.fennovik.android1.common.dialog;

import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.fennovik.android1.common.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/** Invites the viewer to follow the anchor of the live room; follow tells the callback and the listeners. */
public class AttentionLiveDialog extends BaseDialogFragment {
    /**
     * May be null; initView then leaves the title empty.
     */
    private LiveDetailEntityV4 liveDetail;
    private AttentionLiveDialogCallBack callBack;
    private final List<View.OnClickListener> attentionListeners = new ArrayList<>();

    public void setLiveDetail(LiveDetailEntityV4 liveDetail) {
        this.liveDetail = liveDetail;
    }

    /** Once followed, the dialog is not needed any more and closes. */
    public void setFollowed(boolean followed) {
        // Only an added dialog is dismissed; at any other time the call does nothing.
        if (followed && isAdded()) {
            dismiss();
        }
    }

    public void setCallBack(AttentionLiveDialogCallBack callBack) {
        this.callBack = callBack;
    }

    public void addOnAttentionListener(View.OnClickListener listener) {
        attentionListeners.add(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_widget_common;
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.tv_widget_dialog_title)).setText(liveDetail == null ? null : liveDetail.getLiveTitle());
        ((TextView) findView(R.id.tv_widget_dialog_content)).setText(R.string.attention_live_content);
        ((TextView) findView(R.id.tv_widget_dialog_sure)).setText(R.string.attention_live_follow);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findView(R.id.tv_widget_dialog_cancel).setOnClickListener(this);
        findView(R.id.tv_widget_dialog_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // A click on any view other than confirm, such as cancel, stops here after the dialog has
        // closed.
        if (v.getId() != R.id.tv_widget_dialog_sure) {
            return;
        }
        if (callBack != null) {
            callBack.onFollow(true);
        }
        // Listeners run in the order they were added, and each receives the confirm view.
        for (View.OnClickListener listener : attentionListeners) {
            listener.onClick(v);
        }
    }

    public interface AttentionLiveDialogCallBack {
        void onFollow(boolean followType);
    }
}
