/*
 * Shows a QR scan result screen whose only behavior is closing itself: the rescan button and the
 * title bar's action 2 both call finish(). The title bar's status-bar mode is picked once, from
 * whether the skin manager reports an active skin. applySkin re-applies the immersion bar setup
 * with the black_00 color resource.
 */
package com.fennovik.android1.main.ui.activity;

import android.view.View;
import android.widget.Button;

import com.github.zalsabex.support.widget.SkinCompatSupportable;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.main.R;
import com.fennovik.android1.skin.SkinUpdateManager;

public class QrCodeResultActivity extends BaseRefreshActivity implements SkinCompatSupportable {

    @Override
    public void applySkin() {
        ImmersionBar.q0(this).Q(R.color.black_00).H();
    }

    @Override
    public int getLayoutId() {
        return R.layout.i_4;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        Button btnQrCodeRescan = (Button) findView(R.id.btn_qr_code_rescan);
        CommonTitleBar tbQrCodeResult = (CommonTitleBar) findView(R.id.tb_qr_code_result);
        // Mode 1 is used when a skin is active and mode 0 otherwise. This is checked only at view
        // setup, so later skin changes do not update the title bar.
        if (SkinUpdateManager.getInstance().isSkinActive()) {
            tbQrCodeResult.setStatusBarMode(1);
        } else {
            tbQrCodeResult.setStatusBarMode(0);
        }

        // The rescan button starts no new scan here; it only finishes this activity.
        btnQrCodeRescan.setOnClickListener(this::onBackClick);

        tbQrCodeResult.setListener(this::onTitleBarAction);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {

    }

    private void onBackClick(View v) {
        finish();
    }

    private void onTitleBarAction(View v, int action, String extra) {
        // Only action 2 is handled; every other title bar action is ignored.
        switch (action) {
            case 2:
                finish();
                break;
            default:
                break;
        }
    }
}
