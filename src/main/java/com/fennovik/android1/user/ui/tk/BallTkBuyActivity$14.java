package com.fennovik.android1.user.ui.tk;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

    /**
     * Span whose tap asks the view model to fetch the contact QQ again. It draws in the given
     * color with no underline.
     */
    class BallTkBuyActivity$14 extends ClickableSpan{
        int color;
        BallTkBuyActivity activity;
        @Override
        public void onClick(@NonNull View widget) {
            activity.viewModel.fetchContractQq();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);

            if (ds != null) {
                ds.setColor(color);   //设置颜色
                ds.setUnderlineText(false); //设置下划线
            }
        }
    }
