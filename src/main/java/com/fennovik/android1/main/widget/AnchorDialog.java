/*
 * A centered, full-width dialog that shows a user's avatar, nickname, level, fan count and follow
 * state, with a profile button and a follow button. The views are looked up in initViews, which
 * onCreate calls only after setting the layout and finding a window. bindContribution and the
 * click handlers therefore depend on the dialog having been created first, for example by show.
 * Clicks on the two buttons are forwarded to a SureOrCancelListener set by the caller.
 */
package com.fennovik.android1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;
import com.fennovik.android1.manager.VibratorManager;

public class AnchorDialog extends Dialog {
    public TextView levelText;
    public TextView fansText;
    public ImageView badgeImage;
    public ImageView headerImage;
    public TextView deleteText;
    public TextView cancelText;
    public TextView sureText;
    public View centerLine;

    public Context context;
    private SureOrCancelListener listener;
    /**
     * Chooses the label of the profile button: "my homepage" when true, "their homepage"
     * otherwise.
     */
    private boolean mine = false;

    public AnchorDialog(@NonNull Context context, boolean mine) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.mine = mine;
    }

    private void initViews() {
        levelText = (TextView) findViewById(R.id.tv_level);
        fansText = (TextView) findViewById(R.id.tv_fens);
        badgeImage = (ImageView) findViewById(R.id.iv_mons);
        headerImage = (ImageView) findViewById(R.id.iv_header);
        deleteText = (TextView) findViewById(R.id.tv_title_publish_del);
        cancelText = (TextView) findViewById(R.id.tv_title_publish_cancel);
        sureText = (TextView) findViewById(R.id.tv_title_publish_sure);
        centerLine = findViewById(R.id.view_line_center);
        // The profile button reports sure. The button held in cancelText reports cancel, and
        // bindContribution turns it into the follow or followed label.
        sureText.setOnClickListener(this::onSureClick);
        cancelText.setOnClickListener(this::onCancelClick);

        if (mine){
            sureText.setText("我的主页");
        } else {
            sureText.setText("ta的主页");
        }
    }

    private void onSureClick(View view) {
        if (listener != null) {
            listener.sure();
        }
    }

    /**
     * The vibration happens only when a listener is set. With no listener, the tap produces no
     * feedback at all.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            VibratorManager.INSTANCE.vibrate();
            listener.cancel();
        }
    }

    /**
     * Must run after onCreate, because every view field stays null until initViews has run.
     */
    public void bindContribution(@NonNull AnchorContribution user) {
        ImgLoadUtil.loadDefaultImage(context, user.getHeadImgUrl(), headerImage);
        deleteText.setText(user.getNickname());
        levelText.setText("LV" + user.getLevel());
        // A focus status of 0 means not followed yet: the button shows "+follow" in the primary
        // dark color. Any other value shows "followed" in gray.
        cancelText.setText(user.getFocusStatus() == 0 ? "+关注" : "已关注");
        cancelText.setTextColor(ContextCompat.getColor(context, user.getFocusStatus() == 0 ?
                R.color.colorPrimaryDark : R.color.color_FF999999));
        fansText.setText("粉丝：" + user.getFansCount());
    }


    public void setListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_6);
        try {
            setCanceledOnTouchOutside(true);
            Window dialogWindow = getWindow();
            // With no window, initViews is skipped, so the view fields stay null and both buttons
            // stay unwired.
            if (null != dialogWindow) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                initViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback interface for the two buttons. sure is for the profile button and cancel is for
     * the follow button.
     */
    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
