/*
 * Downloads the menu visibility list, stores each entry as JSON in a per-channel, per-version MMKV
 * file through NewConfigFile, and answers whether a menu key is visible. init must run first, on
 * the main thread because it calls setValue; it selects the file and then fetches. loadState is -1
 * while fetching, 1 once a response is stored or for the F0 channel, and 2 on failure. Lookups use
 * a static map of weak references and fall back to the stored JSON; they return true for every key
 * whenever ChannelApkManager.isMenuVisible() is true.
 */
package com.fennovik.android1.config.api;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.config.ConfigId;
import com.scorenet.sncomponent.loglib.Logan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuConfigHelper {
    /**
     * Set with setValue on init's thread and with postValue from the request callback, whose
     * thread is not fixed here.
     */
    public final MutableLiveData<Integer> loadState = new MutableLiveData<>();
    /**
     * Evaluated once at class load, so this name and loadSuccessKey capture the channel and
     * version at that moment; a new version gets a fresh file and an unset flag.
     */
    private static final String menuFileName = "file_name_01_" + AppUtils.getChannelCode() + "_" + AppUtils.getVersionName();
    private final Gson gson = new Gson();
    private final MenuConfigApi menuConfigApi = new MenuConfigApi();
    private static final String loadSuccessKey = "sp_key_new_has_load_success" + AppUtils.getChannelCode() + "_" + AppUtils.getVersionName();
    /**
     * Entries can vanish under garbage collection, after which a lookup re-reads the JSON from the
     * file and caches it again.
     */
    private static Map<String, WeakReference<Menu>> menuCache = new HashMap<>();
    public static MenuConfigHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Once any response has been handled, including an empty one, this stays true across launches
     * for the same channel and version; ChannelApkManager checks it before showing its dialog.
     */
    public boolean hasLoadedSuccessfully() {
        return AndroidSpUtils.get(loadSuccessKey, Boolean.FALSE);
    }

    private static final class InstanceHolder {
        static final MenuConfigHelper INSTANCE = new MenuConfigHelper();
    }

    private MenuConfigHelper() {
    }

    public void init() {
        // F0 reports the load as done without fetching and without touching the file or the
        // success flag.
        if ("F0".equals(AppUtils.getChannelCode())) {
            loadState.setValue(1);
            return;
        }
        try {
            Boolean hasInited = AndroidSpUtils.get("init_thirdsdk_key", Boolean.FALSE);
            // Returns with loadState unchanged until init_thirdsdk_key is stored as true.
            if (!hasInited) return;
            loadState.setValue(-1);
            Logan.f("menuConfig", "init");
            // The file must be selected before fetching; otherwise NewConfigFile has no prefs and
            // every read and write does nothing.
            NewConfigFile.getInstance().switchFile(menuFileName);
            fetchMenuConfig();
        } catch (Exception e) {
            Log.e("menuConfig", "init: ", e);
            loadState.postValue(2);
        }
    }

    public boolean isMenuItemVisible(String menuKey) {
        return isMenuItemVisibleOr(menuKey, true);
    }

    public boolean isMenuItemVisibleOr(String menuKey, boolean defaultValue) {
        boolean menuVisible = ChannelApkManager.getInstance().isMenuVisible();
        // Checked before the key, the cache and the file, so it wins over every stored value.
        if (menuVisible) return true;
        if (TextUtils.isEmpty(menuKey)) {
            return defaultValue;
        }
        Menu menu = null;
        if (menuCache != null) {
            WeakReference<Menu> wr = menuCache.get(menuKey);
            if (wr != null) {
                menu = wr.get();
            }
        }
        // On a cache miss or a collected reference the stored JSON is parsed and cached;
        // unparsable JSON is logged and defaultValue is returned.
        if (menu == null) {
            String jsonStr = NewConfigFile.getInstance().getString(menuKey);
            try {
                if (!TextUtils.isEmpty(jsonStr)) {
                    menu = gson.fromJson(jsonStr, Menu.class);
                    if (menu != null) {
                        if (menuCache == null) {
                            menuCache = new HashMap<>();
                        }
                        menuCache.put(menuKey, new WeakReference<>(menu));
                    }
                }
            } catch (Exception e) {
                Log.e("menuConfig", "isShow: ", e);
            }
        }
        if (menu != null) {
            // For example a stored {"id":"x","isView":"0"} returns false even when defaultValue is
            // true.
            return "1".equals(menu.getIsView());
        } else {
            return defaultValue;
        }
    }


    private void fetchMenuConfig() {
        menuConfigApi.fetchMenuList(new ApiCallback<String>() {
            @Override
            public void onSuccess(String response) {
                handleConfigResponse(response);
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed fetch leaves the earlier file contents and success flag in place.
                loadState.postValue(2);
            }
        });
    }

    private void handleConfigResponse(String response) {
        try {
            NewConfigFile fileUtil = NewConfigFile.getInstance();
            List<Menu> menuList = new ArrayList<>();
            // An empty body or "{}" clears the whole file, yet loadState still becomes 1 and the
            // load is recorded as successful.
            if (!TextUtils.isEmpty(response) && !"{}".equals(response)) {
                MenuConfig config = gson.fromJson(response, MenuConfig.class);
                if (config != null) {
                    // isViewPicture 作为一个菜单项保存
                    String isViewPicture = config.getIsViewPicture();
                    if (!TextUtils.isEmpty(isViewPicture)) {
                        Menu menu = new Menu();
                        // Stored as an ordinary Menu under ConfigId.viewPicture(), so
                        // isMenuItemVisible checks it like any other key.
                        menu.setId(ConfigId.viewPicture());
                        menu.setIsView(isViewPicture);
                        menuList.add(menu);
                    }
                    List<Menu> list = config.getList();
                    if (list != null && !list.isEmpty()) {
                        menuList.addAll(list);
                    }
                    if (!menuList.isEmpty()) {
                        if (menuCache == null) {
                            menuCache = new HashMap<>();
                        }
                        for (Menu menu : menuList) {
                            if (menu == null) continue;
                            menuCache.put(menu.getId(), new WeakReference<>(menu));
                        }
                    }
                }
            } else {
                fileUtil.clearAll();
            }
            loadState.postValue(1);
            if (!menuList.isEmpty()) {
                for (Menu menu : menuList) {
                    if (menu == null) continue;
                    // Each entry overwrites the value under its id; ids missing from this response
                    // keep their earlier stored entries.
                    fileUtil.putString(menu.getId(), gson.toJson(menu));
                }
            }
            // Any exception while parsing or writing skips this flag and posts 2 instead.
            AndroidSpUtils.put(loadSuccessKey, Boolean.TRUE);
        } catch (Exception e) {
            Log.e("menuConfig", "handleOnSuccess: ", e);
            loadState.postValue(2);
        }
    }
}
