package com.fennovik.android1.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * The download QR code laid over the player: the code of the download address, the app logo and
 * a line of text. location "left" puts it on the left, anything else on the right.
 */
public class QrCodeDownloadView extends LinearLayout {

    private static final int QR_SIZE = 240;

    private final ImageView logoView;
    private final ImageView qrView;
    private final TextView textView;

    public QrCodeDownloadView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        logoView = new ImageView(context);
        qrView = new ImageView(context);
        textView = new TextView(context);
        addView(logoView, new LayoutParams(QR_SIZE / 3, QR_SIZE / 3));
        addView(qrView, new LayoutParams(QR_SIZE, QR_SIZE));
        addView(textView);
    }

    public void setData(String qrCodeUrl, String logo, String text, String location) {
        qrView.setImageBitmap(CodeUtils.createImage(qrCodeUrl, QR_SIZE, QR_SIZE, null));
        Glide.with(logoView).load(logo).into(logoView);
        textView.setText(text);
        setLayoutParams(new android.widget.FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                ("left".equals(location) ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL));
    }
}
