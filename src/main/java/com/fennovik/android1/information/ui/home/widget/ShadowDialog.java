/*
 * Bottom-anchored, full-width dialog whose content block is placed by caller-given left and bottom
 * margins. galleryMode picks which text and image it shows. The constructor stores these values,
 * and onCreate sets the window and then calls initViews to apply them. The dialog closes on a tap
 * on the outer root view or outside the dialog.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.listener.OnMultiClickListener;

public class ShadowDialog extends Dialog {

    public TextView textView;
    public Context context;
    private int leftMargin;
    private int bottomMargin;
    private View rootLayout;
    private int sideOffset;
    private ImageView imageView;
    private boolean galleryMode;

    /**
     * left and bottom are assigned straight to layout margins, so they are pixel values.
     */
    public ShadowDialog(@NonNull Context context, int left, int bottom, int sideOffset, boolean galleryMode) {
        super(context, R.style.common_dialog);
        this.context = context;
        // Margins come from the left and bottom values passed by the caller.
        this.leftMargin = left;
        this.bottomMargin = bottom;
        this.sideOffset = sideOffset;
        this.galleryMode = galleryMode;
    }

    /**
     * Every step is inside one try, so a failure stops the steps after it. For example, the
     * RelativeLayout cast below throws if rootLayout's parent is another kind of layout; the text
     * and image are already set, but the margins are not applied.
     */
    private void initViews() {
        try {
            rootLayout = findViewById(R.id.layout_root);
            findViewById(R.id.rl_out_root_view).setOnClickListener(new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    try {
                        ShadowDialog.this.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
            textView = (TextView) findViewById(R.id.tv_last);
            imageView = (ImageView)findViewById(R.id.iv_gallery);
            // galleryMode chooses a matching pair: string b_j with drawable e_ew, or string b_k
            // with drawable z_3j.
            if(galleryMode){
                textView.setText(context.getResources().getString(R.string.b_j));
                imageView.setImageResource(R.drawable.e_ew);
            }else {
                textView.setText(context.getResources().getString(R.string.b_k));
                imageView.setImageResource(R.drawable.z_3j);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            layoutParams.leftMargin = leftMargin;
            layoutParams.bottomMargin = bottomMargin;
            rootLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_2);
        try {
            //设置触摸dialog外围是否自动关闭dialog,默认为true
            this.setCanceledOnTouchOutside(true);
            Window window = getWindow();
            // With no window, initViews is skipped entirely, so the outer click listener, text,
            // image and margins are all left unset.
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
                initViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
