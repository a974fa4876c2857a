/*
 * Shows a user's invite earnings screen, with the visitor count, the award total and the amount
 * already taken out, plus one button that opens a withdraw screen and one that shares an invite
 * link. Data comes from InviteVM in two streams. The template's main load reports through
 * onLoadSuccess and onLoadFailed, and a separate amount result goes to its own observer. Both are
 * requested again in onResume and after a share-success bus event. After a RESULT_OK return only
 * the main load is requested again. onLoadSuccess caches the bean's values in fields that the
 * buttons read later, and stores the invite URL in LoginManager, where the share button picks it
 * up.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.template.ItemTemplateActivity;
import com.fennovik.android1.common.base.template.ItemTemplateVM;
import com.fennovik.android1.common.livedata.DataResultExt;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.sharesdk.ImageDecoder;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.sharesdk.ShareSdkUtils;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.InviteBean;
import com.fennovik.android1.user.ui.account.activity.vm.InviteVM;
import com.player.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

@Route(path = "/USER/AccountInviteActivity")
public class AccountInviteActivity extends ItemTemplateActivity<InviteBean> {

    private Button btnTx;
    private TextView tvVisit;
    private TextView tvAward;
    private TextView tvWdTip;

    /**
     * Reads the "uid" extra on each call, so it is null when the launching intent carries none.
     * That value goes on unchanged to the withdraw, record and share targets.
     */
    public String getUid() {
        return getIntent().getStringExtra("uid");
    }

    private Button btnVisit;
    private String ruleExplain,leastMoney;
    private InviteVM inviteVM;
    /**
     * Text forms of the visitor count and commission total. They stay null until the first load
     * succeeds and are forwarded to the record screen.
     */
    private String visitCount, totalCommissText;
    /**
     * Raw values from the last loaded InviteBean, zero before any load. They are passed as-is to
     * WdActivity and divided by 100 only for display.
     */
    private int alreadyMoney;
    private int totalMoney;
    private int totalCommiss;

    @Override
    protected void initData() {
        super.initData();
        getRefreshLayout().J(false);
        btnTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    WdActivity.start(AccountInviteActivity.this,getUid(),alreadyMoney,totalMoney,totalCommiss,leastMoney);
                }catch (Exception e){}

            }
        });
        btnVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onLoadSuccess stores this URL. While it is empty, a tap does nothing.
                String inviteUrl = LoginManager.getInviteUrl();
                if (TextUtils.isEmpty(inviteUrl)) {
                    return;
                }

                // Write the logo to a file in the background, then share it on the main thread
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // A failure in saveLogoToFile is thrown out of subscribe and arrives in
                        // onError below. This covers a missing asset, and also a bitmap that fails
                        // to decode and is then null at compress.
                        emitter.onNext(saveLogoToFile());
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(SchedulersUtils.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(final Disposable d) {

                            }

                            @Override
                            public void onNext(String filePath) {
                                // ruleExplain becomes an empty string when null or empty. The
                                // invite URL fills two of the arguments, and the last argument is
                                // the fixed string "0".
                                ShareSdkParamBean bean = new ShareSdkParamBean(StringChartEncrypt.user_d_q_chang_xiang, inviteUrl,
                                        TextUtils.isEmpty(ruleExplain) ? "" : ruleExplain, filePath, inviteUrl, getUid(),"0");
                                ShareSdkUtils.shareInfo(AccountInviteActivity.this, bean);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.show(AppUtils.getResString(R.string.z_q5));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        // This observer and onLoadSuccess both write tvWdTip, so whichever result arrives last
        // decides the text. Here the amount string is shown as delivered, without the division by
        // 100 or the space used there.
        inviteVM.amountResult.observe(this, new androidx.lifecycle.Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(final LiveDataResult<String> result) {
                if (result.isSuccessed()) {
                    tvWdTip.setText("已" + StringChartEncrypt.tx + result.getData() + "元");
                }
            }
        });

        // Both the amount and the main data are requested again whenever a share-success event is
        // posted under this key while this screen observes it.
        LiveEventBus.get("KEY_INVITE_SHARE_SUCCESS", String.class)
                .observe(this, new androidx.lifecycle.Observer<String>() {
                    @Override
                    public void onChanged(final String event) {
                        inviteVM.loadAmount();
                        inviteVM.loadData();
                    }
                });

    }

    @Override
    protected void initVM() {
        inviteVM = getViewModel(InviteVM.class);
    }

    @Override
    public ItemTemplateVM getTemplateVM() {
        return inviteVM;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.z_4k;
    }

    @Override
    protected void initView() {
        super.initView();

        // When ruleExplain is empty, the layout's own text stays. Scrolling is enabled either way
        // so that long rules can be read.
        ruleExplain = getIntent().getStringExtra("ruleExplain");
        leastMoney = getIntent().getStringExtra("leastMoney");
        if (!TextUtils.isEmpty(ruleExplain)){
            ((TextView)findViewById(R.id.ruleExplain)).setText(ruleExplain);
        }
        TextView textView=findViewById(R.id.ruleExplain);
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());

        TextView tvTitle = titleBar.getCenterTextView();
        tvTitle.setText(AppUtils.getResString(R.string.z_qg));
        tvTitle.setTextColor(Color.parseColor("#1e1e1e"));
        titleBar.getLeftImageButton().setColorFilter(Color.parseColor("#1e1e1e"));
        titleBar.getRightImageButton().setImageResource(R.drawable.t_qy);

        btnTx = findViewById(R.id.btn_tx);
        btnVisit = findViewById(R.id.btn_visit);
        tvVisit = findViewById(R.id.tv_visit);
        tvAward = findViewById(R.id.award);
        tvWdTip = findViewById(R.id.wd_tip);

        btnTx.setText("立即" + StringChartEncrypt.tx);

        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Actions 1 and 2 go back, and actions 3 and 4 open the record screen with the
                // cached counts, which are still null if no load has succeeded yet. Other actions
                // are ignored.
                if (action != 2 && action != 1) {
                    if (action == 4 || action == 3) {
                        AccountInviteRecordActivity.start(AccountInviteActivity.this, getUid(), visitCount, totalCommissText);
                    }
                } else {
                    onTitleBack();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads, and only the main data, not the separate amount.
        if (resultCode == RESULT_OK) {
            inviteVM.loadData();
        }
    }

    @Override
    public void onLoadFailed(int pageInitLoaded, String msg) {

        // The msg passed in is not shown; a fixed resource string is shown instead.
        getPlaceholder().showError(AppUtils.getResString(R.string.z_qm));
    }

    @Override
    public void onLoadSuccess(final DataResultExt result) {
        placeholderView.hide();
        // A null value leaves the fields and views from the previous load in place, though the
        // placeholder has already been hidden.
        if (result.getValue()!=null) {
            InviteBean bean = (InviteBean) result.getValue();
            visitCount = String.valueOf(bean.getTotalCount());
            totalCommissText = String.valueOf(bean.getTotalCommiss());

            alreadyMoney=bean.getAlreadyMoney();
            totalMoney=bean.getTotalMoney();
            totalCommiss=bean.getTotalCommiss();

            tvVisit.setText(visitCount);
            // The commission is turned into text, parsed back and divided by 100 with integer
            // division, so 1299 shows as 12. The withdrawn amount below is shown the same way, so
            // 250 shows as 2.
            tvAward.setText(""+Integer.parseInt(totalCommissText)/100);
            tvWdTip.setText("已" + StringChartEncrypt.tx + " " + (alreadyMoney / 100) + "元");

            // The share button reads the URL from LoginManager rather than from the bean, so it
            // must be stored here.
            LoginManager.setInviteUrl(bean.getInviteUrl());

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first, so the screen fetches both the amount
        // and the main data each time it comes to the front.
        inviteVM.loadAmount();
        inviteVM.loadData();
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return null;
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    /**
     * Copies the bundled invite logo into a file and returns its path, so it can be shared.
     */
    private String saveLogoToFile() throws Exception {

        // The finally block closes the asset stream even when decoding throws.
        InputStream in = mContext.getAssets().open("invite_logo.png");
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }

        File file = ImageDecoder.createImageFile(mContext, "invite_logo.png");
        FileOutputStream fos = new FileOutputStream(file);

        // PNG is lossless, so the quality value has no effect. The bitmap is recycled only after
        // compress has written it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.close();
        bitmap.recycle();

        return file.getAbsolutePath();
    }


}
