/*
 * Settings screen for esports match alerts: mute, vibrate and push toggles, per-game score-push
 * and end-of-match notification selections, notification scope, event push, layout style and links
 * to tips pages. initView must run first, because it assigns every view field and builds the eight
 * reusable per-game dialogs that initData and bindViewEvents then use. initData copies the stored
 * state from MatchNoticeManager into the toggles and "selected/total" counters. After that,
 * toggles write straight back to MatchNoticeManager, and each dialog refreshes its own counter
 * when it is dismissed. The layout-style label is updated only through the
 * "KEY_change_esport_Typesetting" event, not by the dialog that changes it.
 */
package com.fennovik.android1.match.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.config.match.MatchESportConfig;
import com.fennovik.android1.manager.MatchNoticeManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsActivity;
import com.fennovik.android1.match.widget.ScoreESportSetPushDialog;
import com.fennovik.android1.match.widget.ScoreESportSetTypeSettingDialog;
import com.fennovik.android1.match.widget.ScoreEsportPushDialog;
import com.fennovik.android1.match.widget.ScoreEsportSetMatchRemainDialog;
import com.player.util.ToastUtils;

/**
 * 比赛分数、比赛通知、赛事推送、Tips、语言的设置页面(电竞赛)
 */
public class MatchNoticeConfigESportsActivity extends BaseESportsActivity {
    /**
     * Stays null until initView runs, and getCommonTitleBar returns whatever it holds at that
     * moment.
     */
    private CommonTitleBar titleBar;

    private RelativeLayout dota2Layout;//dota2布局
    private RelativeLayout lolLayout;//lol布局
    private RelativeLayout csgoLayout;//csgo布局
    private RelativeLayout kogLayout;//kog布局

    private TextView dota2MatchCount; //dota2比赛显示的个数
    private TextView lolMatchCount;//lol比赛显示的个数
    private TextView csgoMatchCount;//csgo比赛显示的个数
    private TextView kogMatchCount;//kog比赛显示的个数
    private TextView dota2NotifText;//dota2赛事结束通知选中个数
    private TextView lolNotifText;//lol赛事结束通知选中个数
    private TextView csgoNotifText;//csgo赛事结束通知选中个数
    private TextView kogNotifText;//kog赛事结束通知选中个数
    private TextView notifScopeText;//赛事通知范围
    private TextView eventPushCountText;//已选中的赛事推送
    private TextView languageText; //语言

    private CheckBox muteCheckBox;//静音模式
    private CheckBox vibrateCheckBox;//振动模式
    private CheckBox pushCheckBox;//赛事推送

    /**
     * Replaced with a new instance on every tap of the scope row, so only the most recent dialog
     * is referenced here.
     */
    private ScoreEsportSetMatchRemainDialog remainDialog;//赛事通知范围选择
    private ScoreEsportPushDialog pushDialog;//赛事推送

    /**
     * These four are created once in initView with the flag false and reused on every show, so the
     * dismiss listeners attached in bindViewEvents stay in place.
     */
    private ScoreESportSetPushDialog dota2ScoreDialog;//dota2赛事推送
    private ScoreESportSetPushDialog lolScoreDialog;//lol赛事推送
    private ScoreESportSetPushDialog csgoScoreDialog;//csgo赛事推送
    private ScoreESportSetPushDialog kogScoreDialog;//kog赛事推送

    /**
     * Same dialog class as the score-push dialogs but built with the flag true; their counters
     * come from getNotifySelectedCount rather than getSelectedCount.
     */
    private ScoreESportSetPushDialog dota2NotifDialog;//dota2赛事结束通知
    private ScoreESportSetPushDialog lolNotifDialog;//lol赛事结束通知
    private ScoreESportSetPushDialog csgoNotifDialog;//csgo赛事结束通知
    private ScoreESportSetPushDialog kogNotifDialog;//kog赛事结束通知

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_notice_config_esports;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        // The stored state is read once here, so the toggles and counters show saved values until
        // a dialog dismissal or an event replaces them.
        muteCheckBox.setChecked(MatchNoticeManager.isMuteEnabled());
        vibrateCheckBox.setChecked(MatchNoticeManager.isVibrateEnabled());
        pushCheckBox.setChecked(MatchNoticeManager.isMatchPushEnabled());
        // Only the numerator comes from the stored setting; each denominator is a fixed literal.
        // For example, three selected Dota options show "3/4", and LoL uses "/6" for match counts
        // but "/7" for notification counts.
        dota2MatchCount.setText(MatchNoticeManager.getDotaSetting(false).getSelectedCount() + "/4");
        lolMatchCount.setText(MatchNoticeManager.getLolSetting(false).getSelectedCount() + "/6");
        csgoMatchCount.setText(MatchNoticeManager.getCsSetting(false).getSelectedCount() + "/4");
        kogMatchCount.setText(MatchNoticeManager.getKogSetting(false).getSelectedCount() + "/6");
        dota2NotifText.setText(MatchNoticeManager.getDotaSetting(true).getNotifySelectedCount() + "/5");
        lolNotifText.setText(MatchNoticeManager.getLolSetting(true).getNotifySelectedCount() + "/7");
        csgoNotifText.setText(MatchNoticeManager.getCsSetting(true).getNotifySelectedCount() + "/5");
        kogNotifText.setText(MatchNoticeManager.getKogSetting(true).getNotifySelectedCount() + "/7");
        eventPushCountText.setText(MatchNoticeManager.getEventPushCount() + "/2");
        notifScopeText.setText(MatchNoticeManager.getNotifScopeText(MatchNoticeManager.getNotifScope()));
        // Uses the same true/false-to-label mapping as updateLanguageLabel, so both paths always
        // show the same text for the same setting.
        languageText.setText(MatchNoticeManager.isVerticalTypesetting() ? "专业竖版" : "传统横版");
    }

    @Override
    protected void initView() {
        titleBar = (CommonTitleBar) findView(R.id.commtitleBar);

        dota2MatchCount = (TextView) findView(R.id.tv_match_dota2);
        lolMatchCount = (TextView) findView(R.id.tv_match_lol);
        csgoMatchCount = (TextView) findView(R.id.tv_match_csgo);
        kogMatchCount = (TextView) findView(R.id.tv_match_kog);
        languageText = (TextView) findView(R.id.tv_language);

        dota2Layout = (RelativeLayout) findView(R.id.rl_dota2);
        lolLayout = (RelativeLayout) findView(R.id.rl_lol);
        csgoLayout = (RelativeLayout) findView(R.id.rl_csgo);
        kogLayout = (RelativeLayout) findView(R.id.rl_kog);

        notifScopeText = (TextView) findView(R.id.tv_notif_scope);
        dota2NotifText = (TextView) findView(R.id.tv_dota2_notif);
        lolNotifText = (TextView) findView(R.id.tv_lol_notif);
        csgoNotifText = (TextView) findView(R.id.tv_csgo_notif);
        kogNotifText = (TextView) findView(R.id.tv_kog_notif);
        eventPushCountText = (TextView) findView(R.id.tv_event_push_count);

        muteCheckBox = (CheckBox) findView(R.id.rb_match_mute);
        vibrateCheckBox = (CheckBox) findView(R.id.rb_match_vibrate);
        pushCheckBox = (CheckBox) findView(R.id.rb_match_push);

        //赛事推送
        dota2ScoreDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.DOTA.code, false);
        lolScoreDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.LOL.code, false);
        csgoScoreDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.CS.code, false);
        kogScoreDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.KOG.code, false);

        //赛事结束通知
        dota2NotifDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.DOTA.code, true);
        lolNotifDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.LOL.code, true);
        csgoNotifDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.CS.code, true);
        kogNotifDialog = new ScoreESportSetPushDialog(getContext(), MatchEnum.KOG.code, true);

        // Must follow the layout lookups above, because it calls setVisibility on dota2Layout,
        // lolLayout, csgoLayout and kogLayout.
        updateGameVisibility();
    }

    @Override
    protected void bindViewEvents() {
        titleBar.setListener((v, action, text) -> onTitleBarAction(v, action, text));

        muteCheckBox.setOnClickListener(view -> setMuteEnabled(view));
        vibrateCheckBox.setOnClickListener(view -> setVibrateEnabled(view));
        pushCheckBox.setOnClickListener(view -> setMatchPushEnabled(view));

        // Each listener rebuilds the counter from the dialog's own getSelectedCountText, not from
        // MatchNoticeManager, so the label matches whatever the dialog reports on close.
        dota2ScoreDialog.setOnDismissListener(dialog -> refreshDota2MatchCount(dialog));
        csgoScoreDialog.setOnDismissListener(dialog -> refreshCsgoMatchCount(dialog));
        lolScoreDialog.setOnDismissListener(dialog -> refreshLolMatchCount(dialog));
        kogScoreDialog.setOnDismissListener(dialog -> refreshKogMatchCount(dialog));
        dota2NotifDialog.setOnDismissListener(dialog -> refreshDota2NotifCount(dialog));
        lolNotifDialog.setOnDismissListener(dialog -> refreshLolNotifCount(dialog));
        csgoNotifDialog.setOnDismissListener(dialog -> refreshCsgoNotifCount(dialog));
        kogNotifDialog.setOnDismissListener(dialog -> refreshKogNotifCount(dialog));

        findViewById(R.id.ll_Language_switch).setOnClickListener(v -> showTypeSettingDialog(v));
        findViewById(R.id.ll_match_dota2).setOnClickListener(v -> showDota2ScoreDialog(v));
        findViewById(R.id.ll_match_lol).setOnClickListener(v -> showLolScoreDialog(v));
        findViewById(R.id.ll_match_csgo).setOnClickListener(v -> showCsgoScoreDialog(v));
        findViewById(R.id.ll_match_kog).setOnClickListener(v -> showKogScoreDialog(v));

        findViewById(R.id.ll_dota2_notif).setOnClickListener(v -> showDota2NotifDialog(v));
        findViewById(R.id.ll_lol_notif).setOnClickListener(v -> showLolNotifDialog(v));
        findViewById(R.id.ll_csgo_notif).setOnClickListener(v -> showCsgoNotifDialog(v));
        findViewById(R.id.ll_kog_notif).setOnClickListener(v -> showKogNotifDialog(v));

        findViewById(R.id.ll_notif_scope).setOnClickListener(v -> showNotifScopeDialog(v));
        findViewById(R.id.ll_match_push).setOnClickListener(v -> showPushDialog(v));

        findViewById(R.id.tipsInApp).setOnClickListener(v -> openFootballTipsOne(v));
        findViewById(R.id.tipsOutApp).setOnClickListener(v -> openFootballTipsTwo(v));

        findViewById(R.id.ll_tips_match_info).setOnClickListener(v -> openMatchTips(v));
        // The three toggles are also handed to the shared VibratorManager instance, in addition to
        // their click listeners.
        VibratorManager.INSTANCE.attachFeedback(muteCheckBox, vibrateCheckBox, pushCheckBox);
    }

    /**
     * Only action code 2 (the back button) finishes the screen; every other action is ignored.
     */
    private void onTitleBarAction(View view, int action, String actionName) {
        // 2: 标题栏左侧返回按钮
        if (action == 2) {
            finish();
        }
    }

    private void setNotifScopeText(String text) {
        notifScopeText.setText(text);
    }

    /**
     * The event value is auto-unboxed for the if test, so a null posted on the bus would throw a
     * NullPointerException here.
     */
    private void updateLanguageLabel(Boolean change) {
        if (change) {
            languageText.setText("专业竖版");
        } else {
            languageText.setText("传统横版");
        }
    }

    private void showDota2ScoreDialog(View view) {
        dota2ScoreDialog.show();
    }

    private void showLolScoreDialog(View view) {
        lolScoreDialog.show();
    }

    private void showCsgoScoreDialog(View view) {
        csgoScoreDialog.show();
    }

    private void showKogScoreDialog(View view) {
        kogScoreDialog.show();
    }

    private void showDota2NotifDialog(View view) {
        dota2NotifDialog.show();
    }

    private void showLolNotifDialog(View view) {
        lolNotifDialog.show();
    }

    private void showCsgoNotifDialog(View view) {
        csgoNotifDialog.show();
    }

    private void showKogNotifDialog(View view) {
        kogNotifDialog.show();
    }

    /**
     * A new dialog is created on each tap and no listener is attached; the label changes only when
     * the dialog posts the typesetting event observed in observeEvent.
     */
    private void showTypeSettingDialog(View view) {
        new ScoreESportSetTypeSettingDialog(mContext).show();
    }

    /**
     * The listener passes the chosen scope text straight to the label, without reformatting it
     * through MatchNoticeManager.getNotifScopeText as initData does.
     */
    private void showNotifScopeDialog(View view) {
        remainDialog = new ScoreEsportSetMatchRemainDialog(this);
        remainDialog.setListener(text -> setNotifScopeText(text));
        remainDialog.show();
    }

    /**
     * The dismiss listener is attached to this fresh instance, and refreshEventPushCount reads
     * from the pushDialog field, which at that point refers to the same instance.
     */
    private void showPushDialog(View view) {
        pushDialog = new ScoreEsportPushDialog(this);
        pushDialog.setOnDismissListener(dialog -> refreshEventPushCount(dialog));
        pushDialog.show();
    }

    /**
     * A CheckBox toggles its own state before calling the click listener, so isChecked already
     * holds the new value being saved.
     */
    private void setMuteEnabled(View view) {
        MatchNoticeManager.setMuteEnabled(muteCheckBox.isChecked());
    }

    private void setVibrateEnabled(View view) {
        MatchNoticeManager.setVibrateEnabled(vibrateCheckBox.isChecked());
    }

    private void setMatchPushEnabled(View view) {
        MatchNoticeManager.setMatchPushEnabled(pushCheckBox.isChecked());
    }

    /**
     * Both tips rows open the same activity and differ only by the "type" extra: 1 for the
     * tipsInApp row and 2 for the tipsOutApp row.
     */
    private void openFootballTipsOne(View view) {
        startActivity(new Intent(mContext, ScoreFootballTipsActivity.class).putExtra("type", 1));
    }

    private void openFootballTipsTwo(View view) {
        startActivity(new Intent(mContext, ScoreFootballTipsActivity.class).putExtra("type", 2));
    }

    private void openMatchTips(View view) {
        startActivity(new Intent(mContext, MatchTipsActivity.class));
    }

    /**
     * The DialogInterface argument is ignored; the text is read from the field that holds the
     * dialog being dismissed.
     */
    private void refreshDota2MatchCount(DialogInterface v) {
        dota2MatchCount.setText(dota2ScoreDialog.getSelectedCountText());
    }

    private void refreshLolMatchCount(DialogInterface v) {
        lolMatchCount.setText(lolScoreDialog.getSelectedCountText());
    }

    private void refreshCsgoMatchCount(DialogInterface v) {
        csgoMatchCount.setText(csgoScoreDialog.getSelectedCountText());
    }

    private void refreshKogMatchCount(DialogInterface v) {
        kogMatchCount.setText(kogScoreDialog.getSelectedCountText());
    }

    private void refreshDota2NotifCount(DialogInterface v) {
        dota2NotifText.setText(dota2NotifDialog.getSelectedCountText());
    }

    private void refreshLolNotifCount(DialogInterface v) {
        lolNotifText.setText(lolNotifDialog.getSelectedCountText());
    }

    private void refreshCsgoNotifCount(DialogInterface v) {
        csgoNotifText.setText(csgoNotifDialog.getSelectedCountText());
    }

    private void refreshKogNotifCount(DialogInterface v) {
        kogNotifText.setText(kogNotifDialog.getSelectedCountText());
    }

    /**
     * The toast appears on every dismissal of the push dialog, whether or not the selection
     * changed.
     */
    private void refreshEventPushCount(DialogInterface v) {
        eventPushCountText.setText(pushDialog.getPushCountText());
        ToastUtils.show("设置成功");
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void observeEvent() {
        // Observed with this activity as the lifecycle owner, so updates arrive only while the
        // screen is active, and each posted value sets the label again.
        LiveEventBus.get(
                "KEY_change_esport_Typesetting",
                Boolean.class
        ).observe(this, change -> updateLanguageLabel(change));
    }

    /**
     * A null context returns silently, without starting anything.
     */
    public static void start(Activity context) {
        if (context == null) return;
        context.startActivity(new Intent(context, MatchNoticeConfigESportsActivity.class));
    }

    /**
     * Each disabled game hides both its notification row and its match row (rl_match_*); the
     * dialogs for that game are still built and bound, but no visible row can open them.
     */
    private void updateGameVisibility() {
        if (!MatchESportConfig.isESportDota2Enabled()) {
            dota2Layout.setVisibility(View.GONE);
            findView(R.id.rl_match_dota2).setVisibility(View.GONE);
        }
        if (!MatchESportConfig.isESportLolEnabled()) {
            lolLayout.setVisibility(View.GONE);
            findView(R.id.rl_match_lol).setVisibility(View.GONE);
        }
        if (!MatchESportConfig.isESportCsEnabled()) {
            csgoLayout.setVisibility(View.GONE);
            findView(R.id.rl_match_csgo).setVisibility(View.GONE);
        }
        if (!MatchESportConfig.isESportKogEnabled()) {
            kogLayout.setVisibility(View.GONE);
            findView(R.id.rl_match_kog).setVisibility(View.GONE);
        }
    }
}
