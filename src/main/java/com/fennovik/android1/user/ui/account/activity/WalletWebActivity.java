/*
 * Hosts a WalletWebFragment that loads a wallet URL under a title bar with a back button. launch
 * packs the URL and two other strings into the intent. getIntentData turns the URL into the
 * fragment's argument bundle, and initView then creates the fragment with those arguments and adds
 * it to the container, so getIntentData must run before initView. setTitleText lets other code
 * update the title once the views exist.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.fragment.WalletWebFragment;

/**
 * 钱包充值
 */
public class WalletWebActivity extends SystemBarActivity {

    private ImageView backImage;
    private TextView titleText;
    private Bundle fragmentArgs;

    /**
     * @param wallUrl  跳转地址
     */
    public static void launch(Activity activity, String wallUrl, String amount, String recharge) {
        Intent intent = new Intent(activity, WalletWebActivity.class);
        intent.putExtra("wallUrl", wallUrl);
        intent.putExtra("amount", amount);
        intent.putExtra("recharge", recharge);
        activity.startActivity(intent);
    }

    private WalletWebFragment webFragment;

    private void goBack(View v) {
        finish();
    }

    public void setTitleText(String title) {
        // Calls made before initView has found the title view are ignored.
        if (null != titleText)
            titleText.setText(title);
    }

    @Override
    protected void bindEvent() {
        if (null != backImage)
            backImage.setOnClickListener(this::goBack);
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // Without an intent the screen closes and fragmentArgs stays null.
        if (intent == null) {
            finish();
        } else {
            String wallUrl = intent.getStringExtra("wallUrl");
            fragmentArgs = new Bundle();
            fragmentArgs.putString("KEY_WEB_URL", wallUrl);
            fragmentArgs.putString("KEY_WEB_TITLE", "");
            fragmentArgs.putInt("KEY_WEB_JS_TYPE", 206);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_eh;
    }

    @Override
    protected void initView() {
        backImage = (ImageView) findView(R.id.ivBack);
        titleText = (TextView) findView(R.id.tv_title);

        // Any failure while building or committing the transaction is only printed, leaving the
        // container empty.
        try {
            webFragment = new WalletWebFragment();
            webFragment.setArguments(fragmentArgs);
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.add(R.id.flContainer, webFragment);
            trans.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }
}
