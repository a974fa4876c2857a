/*
 * Click listener that also reports a share or like action with its row position and view.
 */
package com.fennovik.android1.information.ui.detail;

import android.view.View;

public interface OnShareOrLikeClickListener extends View.OnClickListener {
    void onShareOrLikeAction(int position, View view);
}
