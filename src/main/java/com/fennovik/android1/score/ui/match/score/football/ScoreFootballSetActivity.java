/*
 * Builds the football score settings screen. Most options are check switches: each is restored
 * from SpUtil, and when toggled it updates the matching Constants.ScoreSetConstant value, saves
 * the boolean and posts its key on the "key_setting_event_football" bus. Other options open
 * dialogs; when an event with a known key arrives on that bus, the page rereads SpUtil and
 * refreshes the matching label. The odds company list is fetched once through MatchHttpApi, cached
 * in oddCompanies and reused for the picker dialog, and the chosen name is saved under keys picked
 * by oddType. Closing the push dialog saves through SettingVm, and its LiveData hides the loading
 * view and refreshes the push count.
 */
package com.fennovik.android1.score.ui.match.score.football;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.callback.Action2;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.ui.activity.ScoreFootballTipsActivity;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.data.QueryOdsBookBeen;
import com.fennovik.android1.score.ui.match.score.vm.SettingVm;
import com.fennovik.android1.score.ui.match.score.widget.ScoreFootballSetGetScoreVoiceDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreFootballSetIndexDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreFootballSetLanguageDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreFootballSetMatchRemainDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreFootballSetOddCompanyDialog;
import com.fennovik.android1.score.ui.match.score.widget.ScoreFootballSetPushDialog;
import com.fennovik.android1.score.ui.match.scorelist.ui.anima.AnimationViewUtils;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.ScoreSettingHelper;
import com.player.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class ScoreFootballSetActivity extends SystemBarActivity {

  private CommonTitleBar titleBar;

  private TextView pushCountText;
  private TextView languageText;
  private TextView goalVoiceText;
  private CheckBox goalVibrationCheck;
  private CheckBox dataTrackingCheck;
  private CheckBox redVibrationCheck;
  private CheckBox redVoiceCheck;
  private CheckBox notificationPushCheck;
  private LinearLayout goalVoiceContainer;
  private ViewGroup eventPushLayout;
  private TextView matchRemainText;

  private SettingVm settingVm;
  /**
   * Created once in initView and reused, so the push settings a user edits carry over between
   * openings; its dismiss listener starts the save.
   */
  private ScoreFootballSetPushDialog pushDialog;
  /**
   * Given to each odds company request and cleared in onDestroy.
   */
  protected CompositeDisposable disposables = new CompositeDisposable();

  /**
   * 玩法
   */
  private String oddType;

  /**
   * 赔率公司
   */
  List<QueryOdsBookBeen> oddCompanies;
  /**
   * Used only by loadOddCompanies to fetch the odds company list.
   */
  MatchHttpApi matchHttpApi = new MatchHttpApi();

  /**
   * Shared by every switch bound in bindEvent; the id of the toggled view decides which setting
   * changes.
   */
  CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
      onSwitchCheckedChanged(compoundButton, isCheck);
    }
  };

  /**
   * 选中的赔率公司下标
   */
  private int selectedCompanyIndex = -1;
  /**
   * 选择公司回调方法
   */

  Action2<String, Integer> companyPickCallback = new Action2<String, Integer>() {
    // t1 is the picked company name, shown and saved at once; t2 is its list index, kept so the
    // next picker dialog opens with that row selected.
    @Override
    public void call(String t1, Integer t2) {
      // 选中的赔率公司
      ((TextView) findView(R.id.tv_dds_company)).setText(t1);
      saveOddCompanyName(t1);
      selectedCompanyIndex = t2;
    }
  };

  @Override
  public int getLayoutId() {
    return R.layout.activity_score_football_set;
  }

  

  @Override
  protected void initView() {

    // Created here because initData calls setPushSetting on it and bindEvent sets its dismiss
    // listener.
    pushDialog = new ScoreFootballSetPushDialog(this);
    titleBar = findViewById(R.id.commonTitleBar);
    ((TextView) findView(R.id.tv_zh_sh)).setText(StringChartEncrypt.zh_sh + "显示");
    pushCountText = (TextView) findView(R.id.tv_score_event_push_count);
    notificationPushCheck = (CheckBox) findView(R.id.notificationPushSwitch);
    languageText = (TextView) findView(R.id.tv_language);
    // The stored language code defaults to 1, and languageName turns it into a label.
    languageText.setText(languageName(SpUtil.getInt("f_language", 1)));

    goalVoiceContainer = (LinearLayout) findView(R.id.ll_goal_voice_container);
    goalVoiceText = (TextView) findView(R.id.tv_goal_voice);

    // Defaults to "Voice_Silence"; a stored value that voiceTypeLabel does not know gives an empty
    // label.
    String goal_score_voice = SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Silence");
    goalVoiceText.setText(voiceTypeLabel(goal_score_voice));

    // With no stored value, the default comes from the current Constants.ScoreSetConstant value
    // rather than a fixed literal.
    boolean isGoalVibrationOpen = SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION", Constants.ScoreSetConstant.Companion.isGoalVibrationOn());
    goalVibrationCheck = (CheckBox) findView(R.id.cb_goal_vibration);
    goalVibrationCheck.setChecked(isGoalVibrationOpen);

    boolean isDataTrackingOpen = SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true);
    dataTrackingCheck = (CheckBox) findView(R.id.data_tracking_cb);
    dataTrackingCheck.setChecked(isDataTrackingOpen);

    boolean isRedVoiceOpen = SpUtil.getBoolean("FOOTBALL_RED_VOICE", Constants.ScoreSetConstant.Companion.getRedVoice());
    boolean isRedVibrationOpen = SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", Constants.ScoreSetConstant.Companion.getRedVibration());

    redVoiceCheck = (CheckBox) findView(R.id.cb_red_voice);
    redVibrationCheck = (CheckBox) findView(R.id.cb_red_vibration);

    redVoiceCheck.setChecked(isRedVoiceOpen);
    redVibrationCheck.setChecked(isRedVibrationOpen);

    ((CompoundButton) findView(R.id.cornerkick_warn_Switch)).setChecked(SpUtil.getBoolean("f_cornerkick_warn", false));
    ((CompoundButton) findView(R.id.yellow_warn_switch)).setChecked(SpUtil.getBoolean("f_yellow_card_warn", false));
    ((CompoundButton) findView(R.id.rankSwitch)).setChecked(SpUtil.getBoolean("f_matchRankShow", false));
    ((CompoundButton) findView(R.id.redYellowSwitch)).setChecked(SpUtil.getBoolean("f_matchRedYellowShow", true));
    ((CompoundButton) findView(R.id.timeAxisSwitch)).setChecked(SpUtil.getBoolean("f_Axis", true));

    // Match push defaults to on when nothing is stored.
    notificationPushCheck.setChecked(SpUtil.getBoolean("f_attMatchPush", true));

    ((TextView) findView(R.id.tv_index_type)).setText(formatIndexType(SpUtil.getString("f_index_type", "1")));

    matchRemainText = (TextView) findView(R.id.tv_match_remain);

    // The stored remind value defaults to 3. A value of 2 hides the event push section, and the
    // bus observer in bindEvent applies the same rule after a change.
    int remain = SpUtil.getInt("f_football_match_remind", 3);
    matchRemainText.setText(matchRemindName(remain));

    eventPushLayout = (ViewGroup) findView(R.id.layout_event_push);
    eventPushLayout.setVisibility(2 == remain ? View.GONE : View.VISIBLE);

    // Across all four combinations of these flags, rlOdd and dividerOdd always end up hidden.
    // rlIndex is hidden only when index content is not hidden, and the dp_8 top margin on rlOdd is
    // set only when push content alone is hidden.
    boolean isHideIndexContent = MatchFootballConfig.isIndexContentHidden();
    boolean isHidePushContent = MatchFootballConfig.isPushContentHidden();
    // 隐藏指数与推送
    View rlIndex = (RelativeLayout) findView(R.id.rlIndex);
    View rlOdd = (RelativeLayout) findView(R.id.rlOdd);
    // The cast requires rlOdd's parent to be a LinearLayout. Changing topMargin on this object
    // edits rlOdd's own layout params.
    LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) rlOdd.getLayoutParams();
    View dividerOdd = findView(R.id.dividerOdd);
    if (isHideIndexContent && isHidePushContent) {
      rlOdd.setVisibility(View.GONE);
      dividerOdd.setVisibility(View.GONE);
    } else {
      if (isHideIndexContent) {
        rlOdd.setVisibility(View.GONE);
        dividerOdd.setVisibility(View.GONE);
      } else {
        if (isHidePushContent) {
          rlIndex.setVisibility(View.GONE);
          rlOdd.setVisibility(View.GONE);
          dividerOdd.setVisibility(View.GONE);
          lp2.topMargin = (int) getResources().getDimension(R.dimen.dp_8);
        } else {
          rlIndex.setVisibility(View.GONE);
          rlOdd.setVisibility(View.GONE);
          dividerOdd.setVisibility(View.GONE);
        }
      }
    }


  }

  @Override
  protected void initData() {

    Intent intent = getIntent();
    boolean setOdd = false;
    if (intent != null) {
      // A null or empty extra becomes "f_odd_company_name_all", which saveOddCompanyName treats as
      // a request to write both the rq and dx name keys.
      oddType = intent.getStringExtra("oddType");
      if (oddType == null || TextUtils.isEmpty(oddType)) {
        oddType = "f_odd_company_name_all";
      }
      // setOdd defaults to false, so a plain launch fetches the company list only to fill the
      // label, without showing the picker.
      setOdd = intent.getBooleanExtra("setOdd", false);
    }
    loadOddCompanies(setOdd);

    // Loads the stored push setting into the dialog before the user can open it. The count text
    // defaults to "4/7" when nothing is stored.
    pushDialog.setPushSetting(ScoreSettingHelper.getFootballPushSetting());
    pushCountText.setText(SpUtil.getString("f_attPushSwitchNum", "4/7"));

  }

  @Override
  protected void initVM() {
    // bindEvent observes this view model, and onPushDialogDismissed calls it, so it has to be set
    // before either runs.
    settingVm = getViewModel(SettingVm.class);
  }


  @Override
  protected void bindEvent() {

    // Only action 2 does anything (it closes the page); see onTitleBarAction.
    titleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));

    goalVibrationCheck.setOnCheckedChangeListener(checkedListener);
    redVoiceCheck.setOnCheckedChangeListener(checkedListener);
    redVibrationCheck.setOnCheckedChangeListener(checkedListener);
    dataTrackingCheck.setOnCheckedChangeListener(checkedListener);
    ((CompoundButton) findView(R.id.cornerkick_warn_Switch)).setOnCheckedChangeListener(checkedListener);
    ((CompoundButton) findView(R.id.yellow_warn_switch)).setOnCheckedChangeListener(checkedListener);
    ((CompoundButton) findView(R.id.rankSwitch)).setOnCheckedChangeListener(checkedListener);
    ((CompoundButton) findView(R.id.redYellowSwitch)).setOnCheckedChangeListener(checkedListener);
    ((CompoundButton) findView(R.id.timeAxisSwitch)).setOnCheckedChangeListener(checkedListener);
    notificationPushCheck.setOnCheckedChangeListener(checkedListener);

    // Attaches feedback from VibratorManager to the same switches that checkedListener watches.
    VibratorManager.INSTANCE.attachFeedback(goalVibrationCheck, redVoiceCheck,
        redVibrationCheck, dataTrackingCheck,
        findView(R.id.cornerkick_warn_Switch),
        findView(R.id.yellow_warn_switch),
        findView(R.id.rankSwitch),
        findView(R.id.rankSwitch),
        findView(R.id.redYellowSwitch),
        findView(R.id.timeAxisSwitch),
        notificationPushCheck
    );



    // Each view id registered here has a matching branch in processClick.
    findView(R.id.linear_index_type).setOnClickListener(this);
    findView(R.id.linear_ods_company).setOnClickListener(this);
    findView(R.id.ll_Language_switch).setOnClickListener(this);
    findView(R.id.ll_match_remain).setOnClickListener(this);
    findView(R.id.ll_match_push).setOnClickListener(this);
    findView(R.id.tipsOutApp).setOnClickListener(this);
    findView(R.id.tipsInApp).setOnClickListener(this);
    findView(R.id.ll_goal_voice_container).setOnClickListener(this);

    // Two observers watch the same bus key, and both run for every event. This one handles the
    // index type key and the goal voice keys. The second handles the language and match remind
    // keys. Keys posted by the switches match neither observer, so they change no label here.
    LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
        .observe(this, matchSettingsEvent -> handleSettingEvent(matchSettingsEvent));

    LiveEventBus.get("key_setting_event_football", MatchSettingEvent.class)
        .observe(this, new Observer<MatchSettingEvent>() {
          @Override
          public void onChanged(MatchSettingEvent matchSettingsEvent) {
            // Unlike handleSettingEvent, this observer ignores a null event.
            if (matchSettingsEvent == null) {
              return;
            }
            String key = matchSettingsEvent.getKey();

            if ("f_language".equals(key)) {
              languageText.setText(languageName(SpUtil.getInt("f_language", 1)));
            } else if ("f_football_match_remind".equals(key)) {
              int remindId = SpUtil.getInt("f_football_match_remind", 3);
              matchRemainText.setText(matchRemindName(remindId));
              eventPushLayout.setVisibility(2 == remindId ? View.GONE : View.VISIBLE);

            }
          }
        });

    // Any dismissal of the push dialog, even with nothing changed, shows the loading view and
    // sends a save request.
    pushDialog.setOnDismissListener(dialogInterface -> onPushDialogDismissed(dialogInterface));

    settingVm.settingsLiveData.observe(this,
        matchSettingNetworkState -> {

          // Hides the loading view that onPushDialogDismissed showed.
          hideDialogLoading();
          if (matchSettingNetworkState.isSuccessed()) {
            // On success, the count text is reread from SpUtil rather than taken from the
            // response.
            pushCountText.setText(SpUtil.getString("f_attPushSwitchNum", "4/7"));
            ToastUtils.showText("设置成功");
          } else {
            ToastUtils.showText(matchSettingNetworkState.getErrorMsg());
          }
          // The dialog is reloaded from ScoreSettingHelper whether or not the save worked, so on
          // its next opening it shows what the helper returns at that point.
          pushDialog.setPushSetting(ScoreSettingHelper.getFootballPushSetting());
          pushDialog.refresh();
        });

    findView(R.id.tx_sjgz).setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Opens TrackingSettingActivity with the "flag" extra set to true.
            AppUtils.startActivity(ScoreFootballSetActivity.this, new Intent(ScoreFootballSetActivity.this, TrackingSettingActivity.class).putExtra("flag", true));
          }
        }
    );
  }

  /**
   * 推送弹窗关闭
   *
   * @param dialogInterface
   */
  private void onPushDialogDismissed(DialogInterface dialogInterface) {

    showDialogLoading();
    // Sends the dialog's current setting to the view model with the arguments 1 and false; the
    // result comes back through settingsLiveData.
    settingVm.saveSettings(1, pushDialog.getPushSetting(), false);

  }




  private void onSwitchCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

    // key stays null for an id not listed below, and then nothing is saved or posted.
    String key = null;

    int switchId = compoundButton.getId();

    if (switchId == R.id.cb_goal_voice) {
      Constants.ScoreSetConstant.Companion.setGoalVoice(isCheck);

      key = "FOOTBALL_GOAL_VOICE";
    } else if (switchId == R.id.cb_goal_vibration) {
      Constants.ScoreSetConstant.Companion.setGoalVibration(isCheck);

      key = "FOOTBALL_GOAL_VIBRATION";
    } else if (switchId == R.id.cb_red_voice) {
      Constants.ScoreSetConstant.Companion.setRedVoice(isCheck);

      key = "FOOTBALL_RED_VOICE";
    } else if (switchId == R.id.cb_red_vibration) {
      Constants.ScoreSetConstant.Companion.setRedVibration(isCheck);

      key = "FOOTBALL_RED_VIBRATION";
    } else if (switchId == R.id.cornerkick_warn_Switch) {
      Constants.ScoreSetConstant.Companion.setCornerkickWarn(isCheck);

      key = "f_cornerkick_warn";
    } else if (switchId == R.id.yellow_warn_switch) {
      Constants.ScoreSetConstant.Companion.setYellowCardWarn(isCheck);

      key = "f_yellow_card_warn";
    } else if (switchId == R.id.rankSwitch) {
      Constants.ScoreSetConstant.Companion.setMatchRankShow(isCheck);

      key = "f_matchRankShow";
    } else if (switchId == R.id.redYellowSwitch) {
      Constants.ScoreSetConstant.Companion.setMatchRedYellowShow(isCheck);

      key = "f_matchRedYellowShow";
    } else if (switchId == R.id.timeAxisSwitch) {
      Constants.ScoreSetConstant.Companion.setTimeAxis(isCheck);

      key = "f_Axis";
    } else if (switchId == R.id.notificationPushSwitch) {
      Constants.ScoreSetConstant.Companion.setMatchPush(isCheck);

      key = "f_attMatchPush";
    } else if (switchId == R.id.data_tracking_cb) {
      Constants.ScoreSetConstant.Companion.setDataTracking(isCheck);

      key = "FOOTBALL_DATA_TRACKING";
    }



    // Only a recognised switch gets a toast and a saved value. The event it posts carries the
    // switch's own key and the number 1.
    if (!TextUtils.isEmpty(key)) {
      ToastUtils.showResource(R.string.toast_setting_changed);

      SpUtil.putBoolean(key, isCheck);

      LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent(key, 1));
    }

  }

  @Override
  protected void onDestroy() {
    // Clearing disposes any odds company request still running before the activity is torn down.
    disposables.clear();

    super.onDestroy();
  }

  @Override
  protected void processClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.linear_index_type) {
      new ScoreFootballSetIndexDialog(this).show();
    } else if (viewId == R.id.linear_ods_company) {
      loadOddCompanies(true);
    } else if (viewId == R.id.ll_Language_switch) {
      new ScoreFootballSetLanguageDialog(this).show();
    } else if (viewId == R.id.ll_match_remain) {
      new ScoreFootballSetMatchRemainDialog(this).show();
    } else if (viewId == R.id.ll_match_push) {
      pushDialog.show();
    } else if (viewId == R.id.tipsInApp) {
      startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 1));
    } else if (viewId == R.id.tipsOutApp) {
      startActivity(new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2));
    } else if (viewId == R.id.ll_goal_voice_container) {
      new ScoreFootballSetGetScoreVoiceDialog(this).show();
    }
  }

  /**
   * 标题栏点击事件
   */

  private void onTitleBarAction(View view, int action, String extra) {
    // Action 2 closes the page; every other action is ignored.
    if (action == 2) {
      finish();
      return;
    }
  }

  /**
   * 事件处理
   */

  private void handleSettingEvent(MatchSettingEvent matchSettingsEvent) {
    // No null check is made here, unlike the second observer in bindEvent.
    String key = matchSettingsEvent.getKey();


    // An index type event makes the page reread the stored type (default "1") and relabel it.
    if ("f_index_type".equals(key)) {
      ((TextView) findView(R.id.tv_index_type)).setText(formatIndexType(SpUtil.getString("f_index_type", "1")));
    } else if ("Voice_Silence".equals(key)
        || "Voice_Default".equals(key)
        || "Voice_Whistle".equals(key)
        || "Voice_Tum".equals(key)
        || "Voice_Broadcast".equals(key)
        || "Voice_Horn".equals(key)
        || "Voice_Win".equals(key)
    ) {

      // For a voice event, the key itself names the voice, so the sound is played and the label is
      // set from the key without reading SpUtil.
      AnimationViewUtils.playSound(AnimationViewUtils.getVoiceResId(key));
      goalVoiceText.setText(voiceTypeLabel(key));
    }
  }

  private String voiceTypeLabel(String key) {

    // A key not in the switch returns this empty label.
    String label = "";

    switch (key) {
      case "Voice_Silence":
        label = "静音";
        break;
      case "Voice_Default":
        label = "默认";
        break;
      case "Voice_Whistle":
        label = "哨子";
        break;
      case "Voice_Tum":
        label = "鼓声";
        break;
      case "Voice_Broadcast":
        label = "广播";
        break;
      case "Voice_Horn":
        label = "号角";
        break;
      case "Voice_Win":
        label = "胜利";
        break;
    }

    return label;
  }

  @Override
  public CommonTitleBar getCommonTitleBar() {
    return titleBar;
  }

  public String formatIndexType(String index) {
    // The starting value equals the "1" case, so "1" and any unknown index give the same label.
    String ret = StringChartEncrypt.rang_q + StringChartEncrypt.zh_sh;
    switch (index) {
      case "1":
        ret = StringChartEncrypt.rang_q + StringChartEncrypt.zh_sh;
        break;
      case "2":
        ret = "欧洲" + StringChartEncrypt.zh_sh;
        break;
      case "3":
        ret = StringChartEncrypt.da_x + StringChartEncrypt.zh_sh;
        break;
    }
    return ret;
  }


  /**
   * 加载赔率公司列表
   */
  public void applyOddCompanies(List<QueryOdsBookBeen> result, boolean setOdd) {

    ScoreFootballSetOddCompanyDialog dialog;

    // The list is cached so that later picker openings skip the request. Worked example: with
    // stored id 31 (the default) and a list with ids 3, 31 and 8, the loop stops at index 1 and
    // shows that company's name.
    oddCompanies = result;
    int oddCompanyId = SpUtil.getInt("f_odd_company_id", 31);
    for (int i = 0; i < result.size(); ++i) {
      if (oddCompanyId == result.get(i).getId()) {
        // 选中的赔率公司
        ((TextView) findView(R.id.tv_dds_company)).setText(result.get(i).getName());
        saveOddCompanyName(result.get(i).getName());
        selectedCompanyIndex = i;
        break;
      }
    }
    // If no id matched and selectedCompanyIndex is still negative, the first company is chosen and
    // saved. An empty list leaves the label and the index as they were.
    if (selectedCompanyIndex < 0 && result.size() > 0) {
      // 选中的赔率公司
      selectedCompanyIndex = 0;
      ((TextView) findView(R.id.tv_dds_company)).setText(result.get(0).getName());
      saveOddCompanyName(result.get(0).getName());
    }
    // When setOdd is false, only the label and the saved name change; no dialog opens.
    if (!setOdd) {
      return;
    }

    dialog = new ScoreFootballSetOddCompanyDialog(ScoreFootballSetActivity.this, oddCompanies, companyPickCallback, selectedCompanyIndex);

    // 显示
    dialog.show();

    // Hides the loading view that loadOddCompanies showed when setOdd was true.
    hideDialogLoading();


  }


  /**
   * 加载投注公司列表
   */
  public void loadOddCompanies(boolean setOdd) {

    ScoreFootballSetOddCompanyDialog dialog;
    // A cached non-empty list opens the picker at once, with no request, whatever setOdd is.
    if (oddCompanies != null && oddCompanies.size() > 0) {
      dialog = new ScoreFootballSetOddCompanyDialog(ScoreFootballSetActivity.this, oddCompanies,
          companyPickCallback, selectedCompanyIndex);
      // 显示
      dialog.show();
      return;
    }
    // The loading view is shown only when the user asked for the picker; the silent load at
    // startup shows none.
    if (setOdd) {
      showDialogLoading();
    }

    // Both onSuccess and the third argument hand the list to applyOddCompanies with the same
    // setOdd.
    matchHttpApi.loadBookCompanyList(disposables, new LifecycleCallback<List<QueryOdsBookBeen>>(this) {
      @Override
      public void onSuccess(List<QueryOdsBookBeen> result) {
        applyOddCompanies(result, setOdd);
      }

      @Override
      public void onFailed(int i, String s) {
        // Errors are shown only for a user-started load; a failed silent load leaves the label
        // unchanged.
        if (setOdd) {
          hideDialogLoading();
          ToastUtils.showText(s);
        }
      }
    }, result -> applyOddCompanies(result, setOdd));


  }

  /**
   * 保持选择的赔率公司
   *
   * @param name
   */
  private void saveOddCompanyName(String name) {

    // For the "all" type, the name is written under both the rq and dx keys; for any other
    // oddType, the oddType string itself is used as the preference key.
    if (oddType.equals("f_odd_company_name_all") || TextUtils.isEmpty(oddType)) {
      SpUtil.putString("f_odd_company_name_rq", name);
      SpUtil.putString("f_odd_company_name_dx", name);
    } else {
      SpUtil.putString(oddType, name);
    }

  }

  /**
   * 显示语言
   */

  public String languageName(int type) {
    // Codes 1, 2 and 3 have labels; any other code falls back to the same label as 1.
    String ret = "中文简体";
    switch (type) {
      case 1:
        ret = "中文简体";
        break;
      case 2:
        ret = "中文繁体";
        break;
      case 3:
        ret = "English";
        break;
    }
    return ret;
  }

  public String matchRemindName(int type) {
    // Codes 0 to 4 have labels, and 3 and any unknown code give the same label. Code 2 is also the
    // value that hides the event push section elsewhere on this page.
    String ret = "默认";
    switch (type) {
      case 0:
        ret = "全部比赛";
        break;
      case 1:
        ret = "仅收藏";
        break;
      case 2:
        ret = "关闭";
        break;
      case 3:
        ret = "默认";
        break;
      case 4:
        ret = "仅热门";
        break;
    }
    return ret;
  }
}
