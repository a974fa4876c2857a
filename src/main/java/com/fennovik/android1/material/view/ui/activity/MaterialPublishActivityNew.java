/*
 * Runs a screen for publishing a paid or free post about one or two matches. It loads match
 * details for the match ids in the launch params and fetches the publish rule that configures the
 * price selector. It then validates the selected odds, title, content and price, and runs title
 * and then content through text inspection before posting through the presenter. Results come back
 * through LiveData observers bound in bindEvent, which update the match views, the placeholder
 * page, toasts and the success flow. bindEvent and initData both call the presenter, so initVM
 * must have set it before either runs. matchIds is filled in initData and reused by the retry
 * listener and the match-change reload.
 */
package com.fennovik.android1.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.SimpleTextWatcher;
import com.fennovik.android1.baselib.utils.SoftInputUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.data.bean.InspectionType;
import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.utils.ClickQuitUtil;
import com.fennovik.android1.information.ui.home.widget.ComInfoDialog;
import com.fennovik.android1.information.utils.CheckInspectionManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.material.model.entity.MatchInfoBean;
import com.fennovik.android1.material.model.entity.MaterialOddViewModel;
import com.fennovik.android1.material.model.entity.MaterialPublishMatch;
import com.fennovik.android1.material.model.entity.MaterialPublishMatchViewModel;
import com.fennovik.android1.material.model.entity.MaterialPublishParams;
import com.fennovik.android1.material.model.entity.MaterialPublishReqBody;
import com.fennovik.android1.material.model.entity.MaterialPublishReqMatch;
import com.fennovik.android1.material.model.entity.MaterialPublishReqMatchOdd;
import com.fennovik.android1.material.model.entity.MaterialPublishRule;
import com.fennovik.android1.material.model.entity.MaterialPublishSuccessEvent;
import com.fennovik.android1.material.model.entity.OddInfoBean;
import com.fennovik.android1.material.model.vm.MaterialPublishPresenterVM;
import com.fennovik.android1.material.view.ui.dialog.MaterialToastDialog;
import com.fennovik.android1.material.view.widget.MaterialPriceSelectorView;
import com.fennovik.android1.material.view.widget.MaterialPublishMatchView;
import com.player.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新发布料页面
 */
public class MaterialPublishActivityNew extends BaseRefreshActivity {

    /**
     * Bound in initView and returned by getPlaceholderView; bindEvent attaches the retry listener
     * to it, so initView must run before bindEvent.
     */
    private PlaceholderView placeholderView;
    private ImageView backButton;
    private TextView publishButton;
    /**
     * matchView1 shows the first returned match and matchView2 the second; collectAndPublish reads
     * only the views that are visible.
     */
    private MaterialPublishMatchView matchView1;
    private MaterialPublishMatchView matchView2;
    private View matchDivider;
    private EditText titleInput;
    private EditText contentInput;
    private MaterialPriceSelectorView priceSelector;

    /**
     * Read from the "params" extra in initView and left null when that extra is missing or of
     * another type, in which case initData loads no matches. Also supplies the team ranks in
     * findReqMatch and the flag passed to the success page.
     */
    private MaterialPublishParams params;
    private MaterialPublishPresenterVM presenter;
    /**
     * Ids of the non-null entries in the params match list, in list order. Filled in initData and
     * reused for the retry and for reloadMatchChanges.
     */
    private List<String> matchIds = new ArrayList<>();

    /**
     * When true, checkAndSubmit sends the body through title and content inspection; when false it
     * publishes directly.
     */
    private boolean checkInspection = true;
    /**
     * Written by the title inspection callback: true when the title came back highlighted, false
     * on the onError path. Read by the content inspection callback to hold back publishing.
     */
    private boolean titleFlagged = false;

    /**
     * Passes params as the serializable "params" extra that initView reads back. A Fragment owner
     * uses its host activity as the Intent context. A null owner, or an owner that is neither a
     * Fragment nor an Activity, launches nothing.
     */
    public static void start(LifecycleOwner owner, MaterialPublishParams params) {
        if (owner == null) {return;}
        if (owner instanceof Fragment) {
            Fragment fragment = (Fragment) owner;
            Intent intent = new Intent(fragment.getActivity(), MaterialPublishActivityNew.class);
            intent.putExtra("params", params);
            fragment.startActivity(intent);
        } else if (owner instanceof Activity) {
            Activity activity = (Activity) owner;
            Intent intent = new Intent(activity, MaterialPublishActivityNew.class);
            intent.putExtra("params", params);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_material_publish_new;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .H();
    }

    @Override
    protected boolean isTouchHideSoftInput() {
        return false;
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        initTitleBar();
        setTitleBarVisible(false);
        setStatusBarVisible(false);
        backButton = (ImageView) findView(R.id.iv_back);
        publishButton = (TextView) findView(R.id.tv_publish);
        matchView1 = (MaterialPublishMatchView) findView(R.id.material_match_1);
        matchView2 = (MaterialPublishMatchView) findView(R.id.material_match_2);
        matchDivider = findView(R.id.v_divider_match2);
        titleInput = (EditText) findView(R.id.et_input_title);
        contentInput = (EditText) findView(R.id.et_input_content);
        priceSelector = (MaterialPriceSelectorView) findView(R.id.selector_price);

        Intent intent = getIntent();
        if (intent != null) {
            // The instanceof check leaves params null rather than throwing when the extra is
            // absent or has another type.
            Serializable parcelableExtra = intent.getSerializableExtra("params");
            if (parcelableExtra instanceof MaterialPublishParams) {
                this.params = (MaterialPublishParams) parcelableExtra;
            }
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        presenter = getViewModel(MaterialPublishPresenterVM.class);
    }

    @Override
    protected void bindEvent() {

        // Retry re-requests only when initData collected at least one id; otherwise the error page
        // stays. The loading state shown here is cleared by the matchInfoData observer.
        getPlaceholderView().setPageErrorRetryListener(v -> {
            if (matchIds == null || matchIds.isEmpty()) {
                return;
            }
            showPageLoading();
            presenter.getMatchInfo(matchIds);
        });

        backButton.setOnClickListener(v -> {
            closePage();
        });

        publishButton.setOnClickListener(v -> {
            // Taps that isFastClick reports as too quick are dropped, which keeps one tap from
            // starting two submissions.
            if (ClickQuitUtil.isFastClick()) {
                return;
            }
            collectAndPublish();
        });

        VibratorManager.INSTANCE.attachFeedback(publishButton);

        // Both watchers recompute the button from the trimmed text of both fields. For example, a
        // title of "   " with content "abc" trims to an empty title and leaves the button
        // disabled.
        titleInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String title = s.toString().trim();
                    String content = contentInput.getText().toString().trim();
                    updatePublishButton(title, content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        contentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    String title = titleInput.getText().toString().trim();
                    String content = s.toString().trim();
                    updatePublishButton(title, content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Observers are registered with this activity as owner, so they stop delivering once it is
        // destroyed.
        bindObservers();


    }

    @Override
    protected void initData() {
        // Only non-null match entries contribute ids, and the match request is sent only when at
        // least one id was collected. The publish rule is requested in every case, even when
        // params is null.
        if (null != params) {
            List<MaterialPublishMatch> matchList = params.getMatchList();
            if (matchList != null && !matchList.isEmpty()) {
                int size = matchList.size();
                for (int i = 0; i < size; i++) {
                    MaterialPublishMatch match = matchList.get(i);
                    if (match != null) {
                        matchIds.add(match.getMatchId());
                    }
                }
                if (!matchIds.isEmpty()) {
                    showPageLoading();
                    presenter.getMatchInfo(matchIds);
                }
            }
        }

        // 请求发布规则
        presenter.getPublishRule();
    }

    @Override
    public void onBackPressed() {
        closePage();
        super.onBackPressed();
    }

    private void closePage() {
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. The
        // event is always passed to super, so the touch still reaches the views underneath.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isOutsideEditText(getCurrentFocus(), ev)) {//判断触摸点位置是否在 EditText外
                SoftInputUtils.hideSoftInput(getContext());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在 EditText 外
     *
     * @param v     焦点
     * @param event 当前事件
     * @return 是否在 EditText 外
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        // The bounds test is strict, so a touch exactly on an edge counts as outside. For example,
        // a field at left 20 with width 100 treats x = 50 as inside and x = 120 as outside. When
        // the focus is not an EditText, this returns false and the keyboard stays up.
        if (v != null && (v instanceof EditText)) {//如果焦点是 EditText
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];// x 轴位置
            int top = location[1];// y 轴位置
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            //left 和 top 为 左上角位置，bottom 和 right 为右下角位置
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private String getSelectedPrice() {
        return priceSelector.getPrice();
    }


    private void bindObservers() {
        // Clears the page loading state. A non-empty list shows the publish button and binds the
        // match views. An empty list or a null result shows the error page, with the server
        // message or the default text, and hides the publish button so nothing can be published
        // without matches.
        presenter.matchInfoData.observe(this, new Observer<LiveDataResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialPublishMatchViewModel>> result) {
                hidePageLoading();
                if (result != null) {
                    List<MaterialPublishMatchViewModel> list = result.getData();
                    if (list != null && !list.isEmpty()) {
                        publishButton.setVisibility(View.VISIBLE);
                        bindMatchData(list);
                    } else {
                        String errMsg = result.getErrorMsg();
                        showPageError(TextUtils.isEmpty(errMsg) ? getString(R.string.request_failed) : errMsg);
                        publishButton.setVisibility(View.GONE);
                    }
                } else {
                    showPageError(getString(R.string.request_failed));
                    publishButton.setVisibility(View.GONE);
                }
            }
        });
        // Delivered after reloadMatchChanges. It refreshes the existing views in place, and on
        // failure it only shows a toast, leaving the current data on screen.
        presenter.matchInfoChangeData.observe(this, new Observer<LiveDataResult<List<MaterialPublishMatchViewModel>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MaterialPublishMatchViewModel>> result) {
                if (result != null) {
                    List<MaterialPublishMatchViewModel> list = result.getData();
                    if (list != null && !list.isEmpty()) {
                        updateMatchData(list);
                    } else {
                        String errMsg = result.getErrorMsg();
                        ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.request_failed) : errMsg);
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.request_failed));
                }
            }
        });
        // On success, posts a MaterialPublishSuccessEvent on the "KEY_MATERIAL_PUBLISH_SUCCESS"
        // bus key, opens PubSuccessActivity with the returned data and the fromMatchSelect flag,
        // and then finishes this screen.
        presenter.publishResponse.observe(this, new Observer<LiveDataResult<String>>() {
            @Override
            public void onChanged(LiveDataResult<String> result) {
                hideDialogLoading();
                if (result != null) {
                    if (result.isSuccessed()) {
                        // 发布成功
                        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class).post(new MaterialPublishSuccessEvent());
                        PubSuccessActivity.start(MaterialPublishActivityNew.this, result.getData(), params.isFromMatchSelect());
                        finish();
                    } else {
                        // 发布失败
                        String errMsg = result.getErrorMsg();
                        // Error code 80037, or a message equal to info_play_have_change, triggers
                        // a reload of the same match ids through matchInfoChangeData, and a toast
                        // with that string is shown. Any other failure shows the server message,
                        // or the default text when it is empty.
                        if (80037 == result.getErrorCode() ||
                                StringChartEncrypt.info_play_have_change.equals(errMsg)) {
                            reloadMatchChanges();
                            ToastUtils.showToast(StringChartEncrypt.info_play_have_change);
                        } else {
                            ToastUtils.showToast(TextUtils.isEmpty(errMsg) ? getString(R.string.request_failed) : errMsg);
                        }
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.request_failed));
                }
            }
        });
        presenter.publishRuleResponse.observe(this, new Observer<LiveDataResult<MaterialPublishRule>>() {
            @Override
            public void onChanged(LiveDataResult<MaterialPublishRule> result) {
                // Also clears the dialog loading state. Only a successful result with a non-null
                // rule reaches the price selector; failures are silent, so the selector keeps
                // whatever state it had.
                hideDialogLoading();
                if (result != null) {
                    if (result.isSuccessed()) {
                        // 发布规则
                        MaterialPublishRule rule = result.getData();
                        if (null != rule) {
                            priceSelector.setPublishRule(rule);
                        }
                    }
                }
            }
        });
    }

    /**
     * 绑定比赛赛事信息
     *
     * @param list 赛事数据
     */
    private void bindMatchData(List<MaterialPublishMatchViewModel> list) {
        // isSingle is true when two or more matches came back, and only the first two are shown.
        // Team ranks come from the request entry with the same match id, because the responses
        // arrive in any order and failed matches are left out.
        boolean isSingle = (list.size() > 1);

        // list.get(0) cannot fail here, because the matchInfoData observer calls this method only
        // with a non-empty list.
        MaterialPublishMatchViewModel matchInfo = list.get(0);
        MaterialPublishMatch reqMatch = findReqMatch(matchInfo);
        String hostRank = reqMatch.getHostTeamRank();
        String guestRank = reqMatch.getGuestTeamRank();
        matchView1.setData(matchInfo, isSingle, hostRank, guestRank);
        if (isSingle) {
            MaterialPublishMatchViewModel matchInfo2 = list.get(1);
            MaterialPublishMatch reqMatch2 = findReqMatch(matchInfo2);
            String hostRank2 = reqMatch2.getHostTeamRank();
            String guestRank2 = reqMatch2.getGuestTeamRank();
            matchView2.setData(matchInfo2, isSingle, hostRank2, guestRank2);
            // The second view and its divider are always shown or hidden together. That visibility
            // later decides whether collectAndPublish sends one match or two.
            matchView2.setVisibility(View.VISIBLE);
            matchDivider.setVisibility(View.VISIBLE);
        } else {
            matchView2.setVisibility(View.GONE);
            matchDivider.setVisibility(View.GONE);
        }
    }

    /**
     * The request entry for this match, or an empty one (no ranks) when none has its id.
     */
    private MaterialPublishMatch findReqMatch(MaterialPublishMatchViewModel matchInfo) {
        // Scans the launch params in order and returns the first entry whose id equals the bound
        // match id; TextUtils.equals also treats two null ids as equal.
        for (MaterialPublishMatch m : params.getMatchList()) {
            if (m != null && matchInfo.getMatch() != null && TextUtils.equals(m.getMatchId(), matchInfo.getMatch().getMatchId())) {
                return m;
            }
        }
        return new MaterialPublishMatch();
    }

    /**
     * Refreshes only the data. The visibility and ranks set by bindMatchData are left as they are,
     * and a second entry is read only when the list has at least two items.
     */
    private void updateMatchData(List<MaterialPublishMatchViewModel> list) {
        boolean isSingle = (list.size() > 1);

        MaterialPublishMatchViewModel matchInfo = list.get(0);
        matchView1.updateData(matchInfo, isSingle);
        if (isSingle) {
            MaterialPublishMatchViewModel matchInfo2 = list.get(1);
            matchView2.updateData(matchInfo2, isSingle);
        }
    }

    private void updatePublishButton(String title, String content) {
        // The button checks only for non-empty trimmed text; the length limits are enforced later
        // in collectAndPublish.
        publishButton.setEnabled(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content));
        publishButton.setSelected(!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content));
    }

    private void showToastDialog(String msg) {
        final MaterialToastDialog toastDialog = new MaterialToastDialog(this, msg, false);
        toastDialog.show();
        // Both buttons leave the user on the form: sure dismisses the dialog, and cancel does
        // nothing.
        toastDialog.setSureOrCancelListener(new ComInfoDialog.SureOrCancelListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void sure() {
                toastDialog.dismiss();
            }
        });
    }

    /**
     * 收集信息并发布
     */
    private void collectAndPublish() {
        // Validates in this order: matches, then title, then content, then price. The first
        // failure shows a dialog and returns without submitting. A visible match view with null
        // data is skipped. A visible view whose selected-odd list is null or empty stops the whole
        // publish.
        final MaterialPublishReqBody reqBody = new MaterialPublishReqBody();
        List<MaterialPublishReqMatch> matchList = new ArrayList<>();
        // 收集赛事信息
        {
            if (matchView1.getVisibility() == View.VISIBLE) {
                MaterialPublishMatchViewModel matchData = matchView1.getData();
                if (null != matchData) {
                    if (matchData.getSelectOdd() == null || matchData.getSelectOdd().isEmpty()) {
                        showToastDialog(StringChartEncrypt.mtl_publish_toast_choice_play);
                        return;
                    }
                    MaterialPublishReqMatch match = buildMatchRequest(matchData);
                    matchList.add(match);
                }
            }
            if (matchView2.getVisibility() == View.VISIBLE) {
                MaterialPublishMatchViewModel matchData = matchView2.getData();
                if (null != matchData) {
                    if (matchData.getSelectOdd() == null || matchData.getSelectOdd().isEmpty()) {
                        showToastDialog(StringChartEncrypt.mtl_publish_toast_choice_play);
                        return;
                    }
                    MaterialPublishReqMatch match = buildMatchRequest(matchData);
                    matchList.add(match);
                }
            }
            // The level label is always sent empty. The author name comes from the logged-in user,
            // or is empty when there is no user info.
            reqBody.setLevelLabel("");
            UserInfo userInfo = LoginManager.getUserInfo();
            String nickName = userInfo != null ? userInfo.getNickName() : "";
            reqBody.setAuthorName(nickName);
            // Also covers the case where both views were hidden or had no data, so a body with
            // zero matches is never submitted.
            if (matchList.isEmpty()) {
                showToastDialog(StringChartEncrypt.mtl_publish_toast_choice_play);
                return;
            }
            reqBody.setMatchList(matchList);
        }

        // 收集标题
        {
            // Trimmed title length must be between 10 and 50 inclusive: 9 characters is too short,
            // 50 passes, 51 is too long.
            String title = titleInput.getText().toString().trim();
            if (TextUtils.isEmpty(title)) {
                showToastDialog(getString(R.string.material_title_empty));
                return;
            } else if (title.length() < 10) {
                showToastDialog(getString(R.string.material_title_too_short));
                return;
            } else if (title.length() > 50) {
                showToastDialog(getString(R.string.material_title_too_long));
                return;
            }
            reqBody.setTitle(title);
        }

        // 收集内容
        {
            // Trimmed content length must be between 30 and 1000 inclusive, for example 29 is too
            // short and 1000 passes.
            String content = contentInput.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToastDialog(getString(R.string.material_content_empty));
                return;
            } else if (content.length() < 30) {
                showToastDialog(getString(R.string.material_content_too_short));
                return;
            } else if (content.length() > 1000) {
                showToastDialog(getString(R.string.material_content_too_long));
                return;
            }
            reqBody.setReason(content);
        }

        // 收集价格
        {
            // An empty price opens a confirmation dialog and returns at once; only confirming sets
            // price and pay type to "0" and submits, from inside the dialog callback. A price of
            // "0" is treated as free without asking, and the selector's pay type is ignored. Any
            // other price is sent with the selector's pay type.
            String price = getSelectedPrice();
            String payType = priceSelector.getPayType();
            if (TextUtils.isEmpty(price)) {
                // 价格为空认为是免费
                final CommonDialog dialog = new CommonDialog(this, getString(R.string.material_free_dialog_title), getString(R.string.material_free_dialog_content));
                dialog.show();
                dialog.setSureText(getString(R.string.material_free_dialog_sure));
                dialog.setSureOrCancelListener(new CommonDialog.SureOrCancelListener() {
                    @Override
                    public void sure() {
                        dialog.dismiss();
                        // 设置免费
                        reqBody.setPrice("0");
                        reqBody.setPayType("0");
                        // 检测内容并提交
                        checkAndSubmit(reqBody);
                    }

                    @Override
                    public void cancel() {
                        dialog.dismiss();
                    }
                });
                return;
            } else if (!"0".equals(price)) {
                reqBody.setPrice(price);
                reqBody.setPayType(payType);
            } else {
                reqBody.setPrice("0");
                reqBody.setPayType("0");
            }
        }

        // 检测内容并提交
        checkAndSubmit(reqBody);
    }

    /**
     * The single entry into submission for both the direct path and the free-price dialog, so both
     * honour checkInspection.
     */
    private void checkAndSubmit(MaterialPublishReqBody reqBody) {
        if (checkInspection) {
            checkTitleInspection(reqBody);
        } else {
            doPublish(reqBody);
        }
    }

    private void doPublish(MaterialPublishReqBody reqBody) {
        // 发布
        showDialogLoading();
        presenter.postPublish(reqBody);
    }

    private void reloadMatchChanges() {
        // Results arrive in the matchInfoChangeData observer, not matchInfoData, so the page
        // loading state and button visibility are not touched.
        presenter.getMatchInfoChange(matchIds);
    }

    /**
     * collectAndPublish guarantees selectOdd is non-empty before calling. The first selected odd
     * fills ods and ptResult, the second fills bothOds and bothPtResult, and any further ones are
     * ignored. ptResult needs the sport type, so it is skipped when the match info is null, in
     * which case only the odds are filled.
     */
    private MaterialPublishReqMatch buildMatchRequest(MaterialPublishMatchViewModel data) {
        MaterialPublishReqMatch match = new MaterialPublishReqMatch();
        List<MaterialOddViewModel> selectOdd = data.getSelectOdd();
        MatchInfoBean matchInfo = data.getMatch();
        MaterialOddViewModel materialOdd = selectOdd.get(0);
        if (materialOdd != null) {
            match.setOds(materialOdd.getValue());
            if (matchInfo != null) {
                match.setPtResult(materialOdd.getPtsResult(matchInfo.getSportType()));
            }
        }
        if (selectOdd.size() > 1) {
            MaterialOddViewModel materialOdd2 = selectOdd.get(1);
            if (materialOdd2 != null) {
                match.setBothOds(materialOdd2.getValue());
                if (matchInfo != null) {
                    match.setBothPtResult(materialOdd2.getPtsResult(matchInfo.getSportType()));
                }
            }
        }
        if (matchInfo != null) {
            String type = data.getPlayType();
            match.setGuestTeamName(matchInfo.getGuestTeamName());
            match.setHostTeamName(matchInfo.getHostTeamName());
            match.setLabels(matchInfo.getLabels());
            match.setLeagueId(matchInfo.getLeagueId());
            match.setLeagueName(matchInfo.getLeagueName());
            match.setMatchId(matchInfo.getMatchId());
            match.setMatchStatus(matchInfo.getStatus());
            // The match time string is parsed to a long and re-sent formatted as "yyyy-MM-dd
            // HH:mm:ss".
            match.setMatchTime(TimeUtil.formatTime(StringParser.toLong(matchInfo.getMatchTime()), "yyyy-MM-dd HH:mm:ss"));
            match.setPlayType(type);
            match.setSportId(matchInfo.getSportType());
            OddInfoBean playOdd = data.getPlayOdd();
            // Without a play odd, the request leaves out the handicap value and the matchOdd
            // block.
            if (null == playOdd) {
                return match;
            }

            // Play types "1", "3" and "5" send getOvalueNum as the handicap, both on the match and
            // on its odd block; other types send an empty string. The draw field depends on the
            // type: "2" and "5" use getValueForTypeX, "1" uses getOvalue, "3" uses getOvalueNum,
            // and any other type falls back to getOvalue. So type "3" sends the same getOvalueNum
            // value as both handicap and draw.
            boolean hasHandicap = "1".equals(type) || "3".equals(type) || "5".equals(type);
            match.setHp(hasHandicap ? playOdd.getOvalueNum() : "");

            MaterialPublishReqMatchOdd reqOdd = new MaterialPublishReqMatchOdd();
            reqOdd.setWin(playOdd.getValueForType1());
            if ("2".equals(type) || "5".equals(type)) {
                reqOdd.setDraw(playOdd.getValueForTypeX());
            } else if ("1".equals(type)) {
                reqOdd.setDraw(playOdd.getOvalue());
            } else if ("3".equals(type)) {
                reqOdd.setDraw(playOdd.getOvalueNum());
            } else {
                // 默认值
                reqOdd.setDraw(playOdd.getOvalue());
            }
            reqOdd.setLose(playOdd.getValueForType2());
            reqOdd.setPlayType(playOdd.getTypeId());
            reqOdd.setHp(hasHandicap ? playOdd.getOvalueNum() : "");
            match.setMatchOdd(reqOdd);
        }
        return match;
    }

    private void checkTitleInspection(MaterialPublishReqBody reqBody) {
        // Inspects the title with 1 as the first argument, and the content step passes 2. Only an
        // onError code of 200 moves on to content; any other code shows a toast and stops.
        String title = reqBody.getTitle();
        CheckInspectionManager.getInstance().inspectWithHighlight(
                1,
                title,
                InspectionType.MATERIAL_COMMENT,
                this,
                new CheckInspectionManager.InsCallBack() {
                    @Override
                    public void onError(int code) {
                        titleFlagged = false;
                        if (code == 200) {
                            checkContentInspection(reqBody);
                        } else {
                            ToastUtils.showToast("您发布的内容有广告嫌疑，请重新编辑");
                        }
                    }

                    @Override
                    public void onSuccess2(SpannableString dealContent) {
                        setTextSafely(titleInput, dealContent);
                        titleFlagged = true;
                        checkContentInspection(reqBody);
                    }
                });
    }

    private void checkContentInspection(MaterialPublishReqBody reqBody) {
        // Runs only after the title step, which has just set titleFlagged for this attempt.
        String reason = reqBody.getReason();
        CheckInspectionManager.getInstance().inspectWithHighlight(
                2,
                reason,
                InspectionType.MATERIAL_COMMENT,
                this,
                new CheckInspectionManager.InsCallBack() {
                    @Override
                    public void onError(int code) {
                        // Publishes only when the code is 200 and the title was not flagged in this
                        // attempt. A highlighted content result (onSuccess2) never publishes, so
                        // the user must edit and tap publish again.
                        if (code != 200) {
                            ToastUtils.showToast("您发布的内容有广告嫌疑，请重新编辑");
                        } else if (!titleFlagged) {
                            doPublish(reqBody);
                        }
                    }

                    @Override
                    public void onSuccess2(SpannableString dealContent) {
                        // Replaces the content with the highlighted text. Nothing is posted from
                        // here.
                        setTextSafely(contentInput, dealContent);
                    }
                });
    }

    /**
     * Passing the SpannableString keeps its highlight spans in the field. A null view is ignored,
     * and any exception from setText is printed and swallowed, so a failed highlight does not
     * interrupt the inspection flow.
     */
    private void setTextSafely(EditText inputView, SpannableString text) {
        if (inputView != null) {
            try {
                inputView.setText(text);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
