/*
 * Shows a dialog that renders qrContent as a QR code bitmap sized to its image view, with a close
 * button that dismisses it. setQrContent must be called before initData posts the rendering.
 */
package com.fennovik.android1.common.sharesdk;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.base.BaseDialogFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 二维码分享弹框
 */

public class QrCodeDialog extends BaseDialogFragment {

    private ImageView qrImageView;
    private ImageButton closeButton;

    private String qrContent;

    private void renderQrCode() {

        Bitmap qrcode = CodeUtils.createImage(qrContent, qrImageView.getWidth(), qrImageView.getHeight(), null);

        qrImageView.setImageBitmap(qrcode);
    }

    private void onCloseClick(View view) {
        // The isShowing check makes a tap that arrives after the dialog has closed do nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void initListener() {
        closeButton.setOnClickListener(view -> onCloseClick(view));
    }

    QrCodeDialog setQrContent(String qrContent) {
        this.qrContent = qrContent;
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_3;
    }

    @Override
    protected void initData() {
        // Posting runs renderQrCode once the image view is attached and laid out, so the bitmap
        // gets the view's real width and height rather than zero.
        qrImageView.post(() -> renderQrCode());
    }

    @Override
    protected void initView() {
        qrImageView = (ImageView) findView(R.id.iv_dialog_qr_code);
        closeButton =(ImageButton) findView(R.id.imt_close);
    }
}
