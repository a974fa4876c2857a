/*
 * Centred, full-width dialog holding a circular progress bar, which an outside tap does not close.
 * onCreate sets the layout and looks up the bar, and setProgress forwards values to it.
 */
package com.fennovik.android1.information.ui.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.fennovik.android1.information.R;
import com.fennovik.android1.micro_video.widget.CircleProgressBar;

public class MicroVideoSaveDialog extends Dialog {

    private CircleProgressBar progressBar;
    public Context context;

    public MicroVideoSaveDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        this.context = context;
    }

    private void initViews() {
        progressBar = (CircleProgressBar)findViewById(R.id.circleProgressView);
    }


    /**
     * progressBar is assigned only in onCreate, so calling this before the dialog is first shown
     * dereferences null.
     */
    public void setProgress(int progress){
        progressBar.setCurrentProgress(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_z);
        // If setup throws, the error is printed and initViews may be skipped, leaving progressBar
        // unset.
        try {
            //设置触摸dialog外围是否自动关闭dialog,默认为true
            this.setCanceledOnTouchOutside(false);
            Window window = getWindow();
            WindowManager.LayoutParams param = window.getAttributes();
            param.gravity = Gravity.CENTER;
            param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(param);
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
