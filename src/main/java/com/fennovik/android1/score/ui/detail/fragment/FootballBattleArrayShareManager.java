/*
 * Opens the battle-array share image dialog on a given Activity, or shows a toast instead when no
 * share data is passed.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.app.Activity;

import com.fennovik.android1.baselib.api.data.FootballBattleArrayShareData;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.dialog.FootballBattleArrayImgShowDialog2;
import com.player.util.ToastUtils;

/**
 * @Description class to show share dialog
 */
public class FootballBattleArrayShareManager {
    /**
     * The Activity that owns each dialog; it is set once in the constructor and reused for every
     * showShareDialog call.
     */
    private Activity activity;

    public FootballBattleArrayShareManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * A null argument never reaches the dialog: the toast is shown and the method returns early.
     */
    public void showShareDialog(FootballBattleArrayShareData footballBattleArrayShareData) {
        if (footballBattleArrayShareData == null) {
            ToastUtils.show(AppUtils.getString(R.string.x_h));
            return;
        }
        FootballBattleArrayImgShowDialog2 shareDialog = new FootballBattleArrayImgShowDialog2(activity, footballBattleArrayShareData);
        shareDialog.show();
    }


}
