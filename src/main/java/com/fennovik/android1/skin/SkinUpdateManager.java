package com.fennovik.android1.skin;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.github.zalsabex.support.SkinCompatManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.baseapp.AppFrontBack;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;

import java.io.File;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import rxhttp.RxHttp;

/**
 * The app's skins: the day / night / system mode, the skin in use (a built-in one, named by its
 * resources' suffix, or one downloaded from the server, named by its file), the list the server
 * offers, and applying a skin through skin-support. A night skin's show name contains "黑夜".
 */
public class SkinUpdateManager {

    private static final String SKIN_LIST_URL = StringChartEncrypt.url_qiu + "-support/v1/skin/list";
    private static final String NIGHT = "黑夜";
    private static final SkinUpdateManager INSTANCE = new SkinUpdateManager();
    private final LiveDataWrap<List<SkinInfo>> skinListLiveData = new LiveDataWrap<>();
    private boolean observing;

    public static SkinUpdateManager getInstance() {
        return INSTANCE;
    }

    /** The skin in use, or null for the default one. */
    public SkinInfo getSkinInfo() {
        String json = SpUtil.getString("SP_CURRENT_SKIN", "");
        return TextUtils.isEmpty(json) ? null : JsonUtil.fromJson(json, SkinInfo.class);
    }

    public SkinInfo getCurrentSkin() {
        return getSkinInfo();
    }

    public boolean isDarkSkin() {
        SkinInfo skin = getSkinInfo();
        return skin != null && skin.showName != null && skin.showName.contains(NIGHT);
    }

    public boolean isNightMode() {
        return isDarkSkin();
    }

    public boolean isDarkMode() {
        return isDarkSkin();
    }

    /** A skin other than the default one is in use. */
    public boolean isCustomSkin() {
        SkinInfo skin = getSkinInfo();
        return skin != null && !TextUtils.isEmpty(skin.name);
    }

    public boolean isDefaultSkin() {
        return !isCustomSkin();
    }

    public boolean isSkinApplied() {
        return isCustomSkin();
    }

    public boolean isSkinLoaded() {
        return isCustomSkin();
    }

    public boolean isSkinActive() {
        return isCustomSkin();
    }

    public boolean isSpecialSkin() {
        return isCustomSkin();
    }

    /** The user's skin switch in the settings; on until turned off. */
    public boolean isSkinEnabled() {
        return SpUtil.getBoolean("SP_SKIN_ENABLED", true);
    }

    public void setSkinEnabled(boolean enabled) {
        SpUtil.putBoolean("SP_SKIN_ENABLED", enabled);
    }

    public SkinModeType getSkinMode() {
        return SkinModeType.valueOf(SpUtil.getString("SP_SKIN_MODE", SkinModeType.DAY.name()));
    }

    public SkinModeType getSkinModeType() {
        return getSkinMode();
    }

    public void setSkinMode(SkinModeType mode) {
        SpUtil.putString("SP_SKIN_MODE", mode.name());
    }

    public boolean isSystemNightMode(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The built-in night skin (resources suffixed "_night"). */
    public SkinInfo getDefaultNightSkin() {
        SkinInfo skin = new SkinInfo();
        skin.name = "night";
        skin.showName = NIGHT;
        skin.path = "";
        return skin;
    }

    /** The default day skin: no skin. */
    public SkinInfo getDefaultDaySkin() {
        return null;
    }

    public LiveDataWrap<List<SkinInfo>> getSkinListLiveData() {
        return skinListLiveData;
    }

    /** Loads the skins the server offers into getSkinListLiveData(). */
    public void loadSkinList() {
        new BaseHttpApi().getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + SKIN_LIST_URL))
                .r(SkinInfo.class)
                .subscribeOn(Schedulers.io())
                .subscribe(skinListLiveData::postSuccess, throwable -> {
                    ErrorInfo errorInfo = new ErrorInfo(throwable);
                    skinListLiveData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
                });
    }

    /** Choosing a skin turns the skin switch on. */
    public void prepareSkinChange() {
        setSkinEnabled(true);
    }

    /** Applies the skin that fits mode, from the skin in use: its night or its day variant. */
    public void applySkin(Context context, SkinModeType mode, boolean notify) {
        boolean night = mode == SkinModeType.NIGHT || (mode == SkinModeType.SYSTEM && isSystemNightMode(context));
        if (night == isDarkSkin()) {
            return;
        }
        updateSkin(night ? findVariant(true) : findVariant(false), notify);
    }

    private SkinInfo findVariant(boolean night) {
        SkinInfo current = getSkinInfo();
        String dayName = current == null || current.showName == null ? "" : current.showName.replace(NIGHT, "");
        List<SkinInfo> list = skinListLiveData.getData();
        if (list != null && !dayName.isEmpty()) {
            for (SkinInfo skin : list) {
                if (skin.showName != null && skin.showName.replace(NIGHT, "").equals(dayName)
                        && skin.showName.contains(NIGHT) == night) {
                    return skin;
                }
            }
        }
        return night ? getDefaultNightSkin() : getDefaultDaySkin();
    }

    /** Puts skin in use (null: the default one) and, with notify, tells the screens. */
    public void updateSkin(SkinInfo skin, boolean notify) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (skin == null || TextUtils.isEmpty(skin.name)) {
            SpUtil.putString("SP_CURRENT_SKIN", "");
            manager.restoreDefaultTheme();
        } else {
            SpUtil.putString("SP_CURRENT_SKIN", JsonUtil.toJson(skin));
            if (TextUtils.isEmpty(skin.path)) {
                manager.loadSkin(skin.name, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
            } else {
                manager.loadSkin(skin.path, CustomSDCardLoader.SKIN_LOADER_STRATEGY_SDCARD);
            }
        }
        if (notify) {
            LiveEventBus.get("KEY_SKIN_CHANGE").post("");
        }
    }

    public void resetSkin() {
        updateSkin(null, true);
    }

    /** Puts the saved skin back in use at start; a downloaded skin whose file is gone falls back. */
    public void checkSkin(Context context, SkinInfo skin, boolean notify) {
        if (skin != null && !TextUtils.isEmpty(skin.path) && !new File(skin.path).exists()) {
            skin = null;
        }
        updateSkin(skin, notify);
        applySkin(context, getSkinMode(), notify);
    }

    /** In system mode the skin follows the device's night mode. */
    public void checkSkinUpdate() {
        if (getSkinMode() == SkinModeType.SYSTEM && isSkinEnabled()) {
            applySkin(AppContext.getContext(), SkinModeType.SYSTEM, true);
        }
    }

    /** Checks the skin each time the app comes back to the front. */
    public void observeSkinEvent() {
        if (observing) {
            return;
        }
        observing = true;
        LiveEventBus.get("key_app_front_or_back", AppFrontBack.class).observeForever(event -> {
            if (event.isFront()) {
                checkSkinUpdate();
            }
        });
    }
}
