/*
 * Holds a package-private PraiseResultListener whose success and failure callbacks do nothing, for
 * callers that ignore the result.
 */
package com.fennovik.android1.information.ui.home.adapter;

import com.fennovik.android1.information.ui.home.listener.PraiseResultListener;

public class InfoPraiseAdapterHelper {

    static class EmptyPraiseResultListener implements PraiseResultListener {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {

        }
    }
}
