/*
 * Keeps per-sport score settings in ScoreSettingHelper current, exposed through ISettingProvider
 * at the ARouter path "/MATCH/setting". setSettingValue reads a per-sport SpUtil flag: when true
 * it fetches that sport's settings for the current user and saves them on the main thread via
 * applySettings, otherwise it saves the values already held in the local setting map. Request
 * failures reach SettingErrorHandler, which calls the public static onSettingError.
 */
package com.fennovik.android1.score.component.provider;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.data.SettingData;
import com.fennovik.android1.baselib.provider.ISettingProvider;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.utils.ScoreSettingHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

@Route(path = "/MATCH/setting")
public class SettingProviderImpl implements ISettingProvider {
    /**
     * Built once in the constructor and used only by setSettingValue.
     */
    MatchHttpApi matchApi;
    public SettingProviderImpl() {
        matchApi = new MatchHttpApi();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void setSettingValue(int sportId) {
        String gameType = "";
        // Each of the four sport ids selects its own SpUtil key; for any other id, both
        // applySettings and the local branch below match no sport, so nothing is saved.
        if (sportId == Constants.SportType.FOOTBALL)
            gameType = "f_attMatchPush";
        else if (sportId == Constants.SportType.BASKETBALL)
            gameType = "b_attMatchPush_basket";
        else if (sportId == Constants.SportType.TENNIS)
            gameType = "t_attMatchPush_tenis";
        else if (sportId == Constants.SportType.BASEBALL)
            gameType = "base_t_attMatchPush_Base";
        // An unset key reads as true, so the server fetch is the default path.
        if (SpUtil.getBoolean(gameType, true)) {
            matchApi.getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + MatchHttpApi.matchPushSetListUrl))
                    .a("sportId", sportId)
                    .a("userId", LoginManager.isLoggedIn() ? Long.valueOf(LoginManager.getUid2()) : AppUtils.getGuestUserId())
                    .r(SettingData.class)
                    .subscribeOn(SchedulersUtils.getScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(settingList -> applySettings(sportId, settingList), new SettingErrorHandler());
        } else {
            // Local path: copy every value of the sport's setting map, in the map's index order,
            // into a new list and save that list; a map of three entries gives indices 0, 1 and 2
            // and a list of three.
            List<SettingData> settings = new ArrayList<>();
            if (sportId == Constants.SportType.FOOTBALL) {
                SimpleArrayMap<String, SettingData> map = ScoreSettingHelper.getFootballSettingMap();
                int numMaps = map.size();
                for (int i = 0; i < numMaps; i++) {
                    // Keys in the map are unique, so looking up keyAt(i) yields the i-th value and
                    // the list ends with exactly numMaps items.
                    settings.add(map.get(map.keyAt(i)));
                }
                ScoreSettingHelper.saveFootballSettings(settings);
            } else if (sportId == Constants.SportType.BASKETBALL) {
                SimpleArrayMap<String, SettingData> map = ScoreSettingHelper.getBasketballSettingMap();
                int numMaps = map.size();
                for (int i = 0; i < numMaps; i++) {
                    settings.add(map.get(map.keyAt(i)));
                }
                ScoreSettingHelper.saveBasketballSettings(settings);
            } else if (sportId == Constants.SportType.TENNIS) {
                SimpleArrayMap<String, SettingData> map = ScoreSettingHelper.getTennisSettingMap();
                int numMaps = map.size();
                for (int i = 0; i < numMaps; i++) {
                    settings.add(map.get(map.keyAt(i)));
                }
                ScoreSettingHelper.saveTennisSettings(settings);
            } else if (sportId == Constants.SportType.BASEBALL) {
                SimpleArrayMap<String, SettingData> map = ScoreSettingHelper.getBaseballSettingMap();
                int numMaps = map.size();
                for (int i = 0; i < numMaps; i++) {
                    settings.add(map.get(map.keyAt(i)));
                }
                ScoreSettingHelper.saveBaseballSettings(settings);
            }
        }
    }

    private static void handleSettingError(ErrorInfo errorInfo) throws Exception {

    }

    /**
     * Lets SettingErrorHandler call the checked handleSettingError from a method with no throws
     * clause; any throwable passes through rethrow unchanged.
     */
    public static void onSettingError(ErrorInfo errorInfo) {
        try {
            handleSettingError(errorInfo);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Chooses the save method by sportId; the list is raw, so its element type is not checked
     * here, and an unknown sport id is ignored.
     */
    private static void applySettings(final int sportId, List settingDataList) throws Exception {
        if (sportId == Constants.SportType.FOOTBALL)
            ScoreSettingHelper.saveFootballSettings(settingDataList);
        else if (sportId == Constants.SportType.BASKETBALL)
            ScoreSettingHelper.saveBasketballSettings(settingDataList);
        else if (sportId == Constants.SportType.TENNIS)
            ScoreSettingHelper.saveTennisSettings(settingDataList);
        else if (sportId == Constants.SportType.BASEBALL)
            ScoreSettingHelper.saveBaseballSettings(settingDataList);
    }

    // Rethrows the throwable as is, without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so a checked
        // throwable leaves unchanged.
        throw (T) thrown;
    }

}
