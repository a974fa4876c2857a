/*
 * Exposes a set of LiveDataWrap results for shared app data and reports app-open completion to the
 * server. finishOpenApp sends a parameterless request on the background scheduler, receives on the
 * main thread, and only logs the outcome through Logan; it does not write to any of the fields.
 * The nested classes are concrete ResponseParser and ResponseListParser subclasses that fix each
 * response type.
 */
package com.fennovik.android1.common.vm;

import android.app.Application;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.data.bean.CheckAuthRes;
import com.fennovik.android1.common.data.bean.CheckRoomInfo;
import com.fennovik.android1.common.data.bean.CommonAdv;
import com.fennovik.android1.common.data.bean.IntegralBalance;
import com.fennovik.android1.common.data.bean.Marquee;
import com.fennovik.android1.common.data.bean.TabConfigRes;
import com.fennovik.android1.common.data.bean.ULResult;
import com.fennovik.android1.common.data.bean.VersionInfo;
import com.fennovik.android1.common.data.bean.WalletInfo;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;

public class CommonVM extends BaseViewModel {
    /**
     * Each field is observed by UI code and stays empty until something sets it; none of them is
     * written in this class.
     */
    public LiveDataWrap<List<CommonAdv>> advList = new LiveDataWrap<>();
    public LiveDataWrap<String> commitResult = new LiveDataWrap<>();
    public LiveDataWrap<WalletInfo> walletInfo = new LiveDataWrap<>();
    public LiveDataWrap<IntegralBalance> integralBalance = new LiveDataWrap<>();
    public LiveDataWrap<CheckAuthRes> checkAuthResult = new LiveDataWrap<>();
    public LiveDataWrap<String> openAppResult = new LiveDataWrap<>();
    public LiveDataWrap<ULResult> ulResult = new LiveDataWrap<>();
    public LiveDataWrap<VersionInfo> versionInfo = new LiveDataWrap<>();
    public LiveDataWrap<TabConfigRes> tabConfig = new LiveDataWrap<>();
    public LiveDataWrap<List<Marquee>> marqueeList = new LiveDataWrap<>();
    public LiveDataWrap<CheckRoomInfo> checkRoomInfo = new LiveDataWrap<>();

    public CommonVM(Application application) { super(application); }

    public void finishOpenApp(){
        // Success and failure are only logged; openAppResult is not updated by this call.
        onScopeStart(getRxHttp(RxHttp.u(BaseHttpApi.getBaseUrl() + "/uc/api/finish/open/app"))
                .p(new ResponseParser<String>() {})
                .subscribeOn(SchedulersUtils.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommonVM::commitAppStart, (OnError) CommonVM::commitAppStartError));
    }
    /**
     * Logan receives the raw response string or the ErrorInfo under the same commitAppStart key.
     */
    private static void commitAppStart(String data) throws Exception {Logan.log("commitAppStart",data);}
    static void commitAppStartError(ErrorInfo error) throws Exception {Logan.log("commitAppStart",error);}

    /**
     * Subclassing pins the generic type in the class declaration, where RxHttp's parser reads it
     * at runtime; it serves the same purpose as the anonymous new ResponseParser<String>() {} used
     * above.
     */
    static class CommonVMStringParserA extends ResponseParser<String> {
    }

    static class CommonVMCheckRoomInfoParser extends ResponseParser<CheckRoomInfo> {
    }

    /**
     * ResponseListParser subclasses yield a List of the element type, matching the List-typed
     * advList and marqueeList fields.
     */
    static class CommonVMCommonAdvListParser extends ResponseListParser<CommonAdv> {
    }

    static class CommonVMStringParserB extends ResponseParser<String> {
    }

    static class CommonVMWalletInfoParser extends ResponseParser<WalletInfo> {
    }

    static class CommonVMIntegralBalanceParser extends ResponseParser<IntegralBalance> {
    }

    static class CommonVMStringParserC extends ResponseParser<String> {
    }

    static class CommonVMCheckAuthResParser extends ResponseParser<CheckAuthRes> {
    }

    static class CommonVMMarqueeListParser extends ResponseListParser<Marquee> {
    }
}
