/*
 * Backs the member screens: each public load or exchange method starts one network request, and
 * its outcome lands in one of the LiveDataWrap fields. Data arrives through a private handle
 * method, and errors arrive through the matching ErrorHandler class and static relay method.
 * Requests are subscribed on the RxJava io scheduler and observed on the Android main thread, so
 * the handle methods run on the main thread. getMemberMenuItems stands apart: it builds a menu
 * list from BaseConfig switches without any request.
 */
package com.fennovik.android1.user.ui.member.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.bean.MemberApplicationBean;
import com.fennovik.android1.user.ui.member.bean.MemberDoneTaskBean;
import com.fennovik.android1.user.ui.member.bean.MemberLevelBean;
import com.fennovik.android1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;
import com.fennovik.android1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanQuanyiBean;
import com.fennovik.android1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanResultiBean;
import com.fennovik.android1.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.fennovik.android1.user.ui.member.bean.MemberQuanYiBean;
import com.fennovik.android1.user.ui.member.bean.MemberUnDoneTaskBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class MemberVM extends BaseViewModel {

    /**
     * Within this class each LiveDataWrap field is written by one success handler and one error
     * path, so a field only reflects the outcome of its own request.
     */
    public LiveDataWrap<List<MemberDoneTaskBean>> doneTasks = new LiveDataWrap<>();
    public LiveDataWrap<MemberUnDoneTaskBean> unDoneTask = new LiveDataWrap<>();


    public LiveDataWrap<MemberLevelBean> level = new LiveDataWrap<>();
    public LiveDataWrap<MemberQuanYiBean> privilege = new LiveDataWrap<>();
    public LiveDataWrap<List<MemberQuanRuleAndShuomingBean>> privilegeRules = new LiveDataWrap<>();
    public LiveDataWrap<MemberQiupiaoChangeQiuzuanQuanyiBean> exchangePrivilege = new LiveDataWrap<>();
    public LiveDataWrap<MemberQiupiaoChangeQiuzuanResultiBean> exchangeResult = new LiveDataWrap<>();
    public LiveDataWrap<MemberQiupiaoChangeQiuzuanHistoryiBean> exchangeHistory = new LiveDataWrap<>();

    public MemberVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Despite its general name, this sets the error only on doneTasks; it is reached through
     * relayDoneTasksError, and every other field has its own error method.
     */
    private void handleError(ErrorInfo errorInfo) {
        doneTasks.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void handleDoneTasks(List<MemberDoneTaskBean> doneTaskBeans) {
        doneTasks.setSuccess(doneTaskBeans);
    }

    private void handleExchangeResultError(ErrorInfo errorInfo) {
        exchangeResult.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void handleLevel(MemberLevelBean memberLevelBean) {
        level.setSuccess(memberLevelBean);
    }

    private void handleLevelError(ErrorInfo errorInfo) {
        level.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void handlePrivilege(MemberQuanYiBean quanyiBean) {
        privilege.setSuccess(quanyiBean);
    }

    private void handlePrivilegeError(ErrorInfo errorInfo) {
        privilege.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void handlePrivilegeRules(List<MemberQuanRuleAndShuomingBean> qianruleshuomingBeans) {
        privilegeRules.setSuccess(qianruleshuomingBeans);
    }

    private void handleExchangePrivilegeError(ErrorInfo errorInfo) {
        exchangePrivilege.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void handleExchangePrivilege(MemberQiupiaoChangeQiuzuanQuanyiBean quanyiBean) {
        exchangePrivilege.setSuccess(quanyiBean);
    }

    private void handleUnDoneTaskError(ErrorInfo errorInfo) {
        unDoneTask.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void handleExchangeHistoryError(ErrorInfo errorInfo) {
        exchangeHistory.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void handleUnDoneTask(MemberUnDoneTaskBean memberUnDoneTaskBean) {
        unDoneTask.setSuccess(memberUnDoneTaskBean);
    }

    private void handlePrivilegeRulesError(ErrorInfo errorInfo) {
        privilegeRules.setError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void handleExchangeResult(MemberQiupiaoChangeQiuzuanResultiBean bean) {
        exchangeResult.setSuccess(bean);
    }

    private void handleExchangeHistory(MemberQiupiaoChangeQiuzuanHistoryiBean exchangeHistoryBean) {
        exchangeHistory.setSuccess(exchangeHistoryBean);
    }

    /**
     * Sends the exchange request with both ints as given; zero or negative amounts are not
     * rejected here. The parsed bean goes to exchangeResult through handleExchangeResult, and
     * failures reach exchangeResult's error through ExchangeResultErrorHandler.
     */
    public void exchangeQiuzuan(int exchangeAmount, int exchangeRate) {
        // The Disposable returned by subscribe is handed to onScopeStart, so the base class
        // receives every subscription this class starts.
        onScopeStart(getRxHttp(RxHttp.w(MemberConstant.buildUrl(MemberConstant.integralExchangeUrl)))
                .a("exchangeAmount", exchangeAmount)
                .a("exchangeRate", exchangeRate)
                .q(MemberQiupiaoChangeQiuzuanResultiBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleExchangeResult,
                        new ExchangeResultErrorHandler(this)));
    }

    /**
     * Calling this again while a request is pending starts a second request. Each completion calls
     * setSuccess or setError again, so the one that finishes last decides what observers see.
     */
    public void loadDoneTasks() {
        // The empty braces create an anonymous subclass, so MemberDoneTaskBean stays recorded in
        // its generic superclass and can be read at runtime; dropping them would erase the element
        // type.
        onScopeStart(getRxHttp(RxHttp.u(MemberConstant.buildUrl(MemberConstant.finishedTaskUrl)))
                .p(new ResponseListParser<MemberDoneTaskBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleDoneTasks,
                        new DoneTasksErrorHandler(this)));
    }

    public void loadLevel() {
        // With no login, the method returns before any request, so level keeps its current value
        // and receives neither data nor an error.
        if (!LoginManager.isLoggedIn()) {
            return;
        }
        onScopeStart(getRxHttp(RxHttp.u(MemberConstant.buildUrl(MemberConstant.levelUrl)))
                .p(new ResponseParser<MemberLevelBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleLevel,
                        new LevelErrorHandler(this)));
    }

    /**
     * Fetches a single MemberQuanYiBean into privilege; failures return through
     * PrivilegeErrorHandler to the same field.
     */
    public void loadPrivilege() {
        onScopeStart(getRxHttp(RxHttp.u(MemberConstant.buildUrl(MemberConstant.privilegeUrl)))
                .p(new ResponseParser<MemberQuanYiBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePrivilege,
                        new PrivilegeErrorHandler(this)));
    }

    /**
     * Unlike loadPrivilege, this parses with ResponseListParser, so privilegeRules receives a List
     * built from the description endpoint.
     */
    public void loadPrivilegeRules() {
        onScopeStart(getRxHttp(RxHttp.u(MemberConstant.buildUrl(MemberConstant.privilegeDescriptionUrl)))
                .p(new ResponseListParser<MemberQuanRuleAndShuomingBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handlePrivilegeRules,
                        new PrivilegeRulesErrorHandler(this)));
    }

    public void loadExchangePrivilegeDetail() {
        onScopeStart(getRxHttp(RxHttp.u(MemberConstant.buildUrl(MemberConstant.exchangePrivilegeDetailUrl)))
                .p(new ResponseParser<MemberQiupiaoChangeQiuzuanQuanyiBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleExchangePrivilege,
                        new ExchangePrivilegeErrorHandler(this)));
    }

    /**
     * The unfinished tasks arrive as one MemberUnDoneTaskBean rather than a list, which is why
     * ResponseParser is used here instead of ResponseListParser as in loadDoneTasks.
     */
    public void loadUnDoneTasks() {
        onScopeStart(getRxHttp(RxHttp.u(MemberConstant.buildUrl(MemberConstant.unfinishedTaskUrl)))
                .p(new ResponseParser<MemberUnDoneTaskBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleUnDoneTask,
                        new UnDoneTasksErrorHandler(this)));
    }

    /**
     * page is not validated here, so the caller owns the numbering base and its bounds, while the
     * size 20 is fixed. Nothing in this class keeps earlier pages; each page's bean is simply
     * passed to setSuccess.
     */
    public void loadExchangeHistory(int page) {
        onScopeStart(getRxHttp(RxHttp.u(MemberConstant.buildUrl(MemberConstant.exchangeHistoryUrl)))
                .a("pageNum", page)
                .a("pageSize", 20)
                .p(new ResponseParser<MemberQiupiaoChangeQiuzuanHistoryiBean>() {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleExchangeHistory,
                        new ExchangeHistoryErrorHandler(this)));
    }

    /**
     * Builds a new list on every call and adds an item only when its BaseConfig switch is on. With
     * every switch off the result is an empty list, never null. Items always keep the order
     * written below.
     */
    public List<MemberApplicationBean> getMemberMenuItems() {
        List<MemberApplicationBean> items = new ArrayList<>();
        // The leading numbers are not contiguous: 0, 4 and 6 through 11 appear, while 1 to 3 and 5
        // are absent. An item's number therefore differs from its list index; with all switches
        // on, the item numbered 4 sits at index 1.
        if (BaseConfig.isEnabled(ConfigId.myMember())) {
            items.add(new MemberApplicationBean(0, R.drawable.ic_member_vip, "我的会员"));
        }
        if (BaseConfig.isEnabled(ConfigId.activityCenter())) {
            items.add(new MemberApplicationBean(4, R.drawable.ic_member_activity_center, "活动中心"));
        }
        if (BaseConfig.isEnabled(ConfigId.hornHistory())) {
            items.add(new MemberApplicationBean(6, R.drawable.ic_member_horn_history, "喇叭历史"));
        }
        if (BaseConfig.isEnabled(ConfigId.wealthLevel())) {
            items.add(new MemberApplicationBean(7, R.drawable.ic_member_wealth_level, "财富等级"));
        }
        if (BaseConfig.isEnabled(ConfigId.commonProblem())) {
            items.add(new MemberApplicationBean(8, R.drawable.ic_member_faq, "常见问题"));
        }
        if (BaseConfig.isEnabled(ConfigId.myAnchor())) {
            items.add(new MemberApplicationBean(9, R.drawable.ic_member_anchor, "我的主播"));
        }
        if (BaseConfig.isEnabled(ConfigId.myAppointment())) {
            items.add(new MemberApplicationBean(10, R.drawable.ic_member_appointment, "我的预约"));
        }
        if (BaseConfig.isEnabled(ConfigId.myYouliao())) {
            items.add(new MemberApplicationBean(11, R.drawable.ic_member_youliao, "我的有料"));
        }

        return items;
    }

    // Entry points for the error handler classes, which cannot reach the private handlers.
    public static void relayDoneTasksError(MemberVM vm, ErrorInfo info) {
        // This relay is the only one that ends in the generally named handleError. A null vm
        // throws NullPointerException here because nothing checks it first.
        vm.handleError(info);
    }

    public static void relayExchangeResultError(MemberVM vm, ErrorInfo info) {
        vm.handleExchangeResultError(info);
    }

    public static void relayLevelError(MemberVM vm, ErrorInfo info) {
        vm.handleLevelError(info);
    }

    public static void relayPrivilegeError(MemberVM vm, ErrorInfo info) {
        vm.handlePrivilegeError(info);
    }

    public static void relayExchangePrivilegeError(MemberVM vm, ErrorInfo info) {
        vm.handleExchangePrivilegeError(info);
    }

    public static void relayExchangeHistoryError(MemberVM vm, ErrorInfo info) {
        vm.handleExchangeHistoryError(info);
    }

    public static void relayPrivilegeRulesError(MemberVM vm, ErrorInfo info) {
        vm.handlePrivilegeRulesError(info);
    }

    public static void relayUnDoneTaskError(MemberVM vm, ErrorInfo info) {
        vm.handleUnDoneTaskError(info);
    }

}
