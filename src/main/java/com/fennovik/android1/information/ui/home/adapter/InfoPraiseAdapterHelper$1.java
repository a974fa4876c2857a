package com.fennovik.android1.information.ui.home.adapter;

import com.fennovik.android1.information.ui.home.listener.PraiseResultListener;

/**
 * Praise result listener that ignores both success and failure.
 */
class InfoPraiseAdapterHelper$1 implements PraiseResultListener {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {

        }
    }
