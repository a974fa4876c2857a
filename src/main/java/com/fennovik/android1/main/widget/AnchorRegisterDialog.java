/*
 * A centered, full-width dialog with a back view, an enter-live view and an SVGA image view that
 * receives an animation drawable when the helper's completion callback fires. onCreate sets the
 * layout and window attributes and then calls initViews, which wires the two clicks and starts the
 * animation request. Touching outside does not dismiss it. The two clicks are forwarded to a
 * SureOrCancelListener set by the caller.
 */
package com.fennovik.android1.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.main.R;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class AnchorRegisterDialog extends Dialog {

    private View backView;
    private View inLiveView;
    private SVGAImageView giftAnimView;
    private SureOrCancelListener listener;
    private SVGAParser parser;

    public AnchorRegisterDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initViews() {
        backView = findViewById(R.id.iv_activities_back);
        inLiveView = findViewById(R.id.tv_in_live);
        giftAnimView = findViewById(R.id.svg_gift_anim);

        backView.setOnClickListener(this::onCancelClick);
        inLiveView.setOnClickListener(this::onSureClick);

        parser = SVGAParser.g.b();
        SVGAParser.g.b().u(AppContext.getContext());
        playIconAnim();
    }

    /**
     * With no listener set, the back and enter-live clicks do nothing, and the dialog also does
     * not dismiss itself.
     */
    private void onCancelClick(View view) {
        if (listener != null) {
            listener.cancel();
        }
    }

    private void onSureClick(View view) {
        if (listener != null) {
            listener.sure();
        }
    }

    private void playIconAnim() {
        // Guards against the parser not being assigned, so the animation is skipped rather than
        // failing.
        if (parser == null) return;
        try {
            parser.o("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // The completion may arrive after the view field is unset. In that case the
                    // drawable is built but not shown.
                    if (giftAnimView == null) return;
                    giftAnimView.setImageDrawable(drawable);
                    giftAnimView.h();
                }

                // A failed load leaves the image view empty, and no error is reported.
                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(SureOrCancelListener listener) {
        this.listener = listener;
    }

    /**
     * Any exception from the window setup or from initViews is only printed. In that case the
     * clicks may be left unwired and no animation started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_q);
        try {
            setCanceledOnTouchOutside(false);
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback interface for the two views. sure is for the enter-live view and cancel is for
     * the back view.
     */
    public interface SureOrCancelListener {
        void sure();

        void cancel();
    }
}
