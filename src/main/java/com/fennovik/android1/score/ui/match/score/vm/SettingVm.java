/*
 * Sends one sport's push-notification settings to the server through MatchHttpApi, and only after
 * the request succeeds stores them locally for that sport and publishes them on settingsLiveData.
 * A failed request publishes an error instead and stores nothing. The request is handed to
 * onScopeStart, with a ScopeCallback bound to this view model.
 */
package com.fennovik.android1.score.ui.match.score.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.SimpleArrayMap;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.data.SettingData;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.utils.ScoreSettingHelper;

public class SettingVm extends BaseViewModel {
    private MatchHttpApi httpApi = new MatchHttpApi();

    /**
     * Observers get either the saved settings map on success or an error code and message on
     * failure.
     */
    public LiveDataWrap<SimpleArrayMap<String, SettingData>> settingsLiveData = new LiveDataWrap<>();

    public SettingVm(@NonNull Application application) {
        super(application);
    }

    /**
     * type picks the sport, as in the comment inside onSuccess; the same settings map is sent to
     * the server and, on success, saved and published.
     */
    public void saveSettings(int type, SimpleArrayMap<String, SettingData> settings, boolean cache) {
        onScopeStart(httpApi.setMatchPush(type, settings, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String err) {
                // TextUtils.isEmpty treats null and "" alike, so any blank server message is
                // replaced by a fixed save-failed text.
                settingsLiveData.setError(code, TextUtils.isEmpty(err) ? "保存失败" : err);
            }

            @Override
            public void onSuccess(String s) {
                // 1 足球, 2 篮球, 5 网球, 3 棒球
                if (type == 1) {
                    ScoreSettingHelper.saveFootballSettings(settings);
                } else if (type == 2) {
                    ScoreSettingHelper.saveBasketballSettings(settings);
                } else if (type == 5) {
                    ScoreSettingHelper.saveTennisSettings(settings);
                } else if (type == 3) {
                    ScoreSettingHelper.saveBaseballSettings(settings);
                }

                // Reached even when type matches none of the four sport codes, in which case
                // success is published but nothing is stored locally.
                settingsLiveData.setSuccess(settings);
            }
        }));
    }
}
