/*
 * Shows a dialog with an animated icon, a back button that closes it and an entry text whose tap
 * is passed to a caller-supplied listener. initData stores the parser returned by the static call,
 * hands the application context to the object that same call returns, and then starts parsing the
 * bundled asset. The parse completion wraps the parsed entity in a drawable and places it on the
 * view that initView looked up. The icon appears only if initView has already assigned that view
 * when the completion runs.
 */
package com.fennovik.android1.main.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.main.R;
import com.scorenet.sncomponent.svgalib.SVGADrawable;
import com.scorenet.sncomponent.svgalib.SVGAImageView;
import com.scorenet.sncomponent.svgalib.SVGAParser;
import com.scorenet.sncomponent.svgalib.SVGAVideoEntity;

import org.jetbrains.annotations.NotNull;

public class LiveActivitiesWindow extends BaseDialogFragment {
    private SVGAParser svgaParser;
    private SVGAImageView animView;
    /**
     * Stays null until setEnterAnchorListener is called, and while it is null, taps on the entry
     * text do nothing.
     */
    private OnEnterAnchorListener enterAnchorListener;

    @Override
    protected int getLayoutId() {
        return R.layout.u_4;
    }

    @Override
    protected void initData() {
        // The parser is stored here, while the next line configures whatever the same call
        // returns, before loadActivitiesAnim uses the stored field.
        svgaParser = SVGAParser.g.b();
        SVGAParser.g.b().u(AppContext.getContext());
        loadActivitiesAnim();
    }

    private void loadActivitiesAnim() {
        // If the call above gave null, no parse is attempted and the view keeps its layout image.
        if (svgaParser == null) {
            return;
        }
        try {
            // The completion object receives either the parsed entity or an error, so the result
            // never comes back as a return value.
            svgaParser.o("svga_activities_icon.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void a(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // animView is assigned in initView, and a result that arrives before that is
                    // discarded.
                    if (animView == null) {
                        return;
                    }
                    animView.setImageDrawable(drawable);
                    animView.h();
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            // Exceptions thrown while starting the parse are only printed, so the dialog still
            // opens.
            e.printStackTrace();
        }
    }


    @Override
    protected void initView() {
        TextView tvInLive = findView(R.id.tv_in_live);
        ImageView ivBackBtn = findView(R.id.iv_activities_back);
        animView = findView(R.id.svg_gift_anim);
        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The entry text only forwards to the listener and does not dismiss the dialog itself.
        tvInLive.setOnClickListener(this::onEnterAnchorClick);

    }

    @Override
    protected void initListener() {

    }

    private void onEnterAnchorClick(View view) {
        if (enterAnchorListener != null) {
            enterAnchorListener.onEnterAnchor();
        }
    }


    public interface OnEnterAnchorListener {
        void onEnterAnchor();
    }

    public void setEnterAnchorListener(OnEnterAnchorListener listener) {
        this.enterAnchorListener = listener;
    }
}
