/*
 * Shows a bitmap passed in at construction inside a dialog that slides from the bottom over a
 * transparent window background. onCreate inflates the layout, puts the bitmap into the image
 * view, and makes taps on the root view's parent close the dialog. Any exception during that setup
 * is only printed, so the dialog still shows with whatever was set before the failure.
 */
package com.fennovik.android1.score.ui.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.fennovik.android1.score.R;

/**
 * Description：底部弹出dialog 分享图片
 */
public class FootballBattleArrayImgShowDialog extends Dialog {

    private Bitmap imageBitmap;

    public FootballBattleArrayImgShowDialog(Context context, Bitmap imageBitmap) {
        super(context, R.style.common_dialog);
        this.imageBitmap = imageBitmap;
    }

    /**
     * Must run after setContentView, because findViewById looks the view up in the inflated
     * layout.
     */
    private void showImage() {
        ImageView imageView = findViewById(R.id.iv_share_img);
        imageView.setImageBitmap(imageBitmap);
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.z_xz);
        try {
            setCanceledOnTouchOutside(true);

            Window windowInstance = getWindow();
            windowInstance.setBackgroundDrawableResource(R.color.transparent);
            windowInstance.setWindowAnimations(R.style.dialog_bottom);

            showImage();
            FootballBattleArrayImgShowDialog instanceDialog = this;
            // 点击根布局外的区域关闭
            ((View) findViewById(R.id.root_view).getParent()).setOnClickListener(view -> {
                instanceDialog.dismissOnClick(view);
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


}
