/*
 * Keeps the app-wide floating-window entries in memory, keyed by each entry's key, and mirrors
 * them to shared preferences as one JSON list under a fixed key. loadData replaces the map with
 * what is stored. addData and removeData change the map, rewrite the whole stored list and post
 * true on the bus channel that SuspensionWindow observes to redraw. The map is a plain HashMap
 * with no locking, and getDataMap returns the live map itself, not a copy.
 */
package com.fennovik.android1.common.manager.levitation.suspension;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.entity.BaseBehavior;
import com.fennovik.android1.baselib.entity.BehaviorEntity;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.manager.BehaviorReportManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuspensionManager {
    private static final SuspensionManager instance = new SuspensionManager();
    private final Map<String, SuspensionData> suspensionDataMap = new HashMap<>();

    private SuspensionManager() {
    }

    public static SuspensionManager getInstance() {
        return instance;
    }

    public boolean contains(String key) {
        return suspensionDataMap.containsKey(key);
    }

    public Map<String, SuspensionData> getDataMap() {
        return suspensionDataMap;
    }

    public int getCount() {
        return suspensionDataMap.size();
    }

    public void loadData() {
        // Cleared first, so a missing or empty stored value leaves an empty map instead of stale
        // entries.
        suspensionDataMap.clear();
        String json = SpUtil.getString("SUSPENSION_DATA");
        if (!TextUtils.isEmpty(json)) {
            List<SuspensionData> dataList = JsonUtil.parseList(json, SuspensionData.class);
            if (suspensionDataMap != null && dataList != null) {
                for (SuspensionData data : dataList) {
                    // A later entry with a duplicate key overwrites the earlier one.
                    suspensionDataMap.put(data.key, data);
                }
            }
        }
    }

    public void removeData(String key) {
        suspensionDataMap.remove(key);

        // The close is reported only for a logged-in user, with the removed key in the first
        // reserved field. Removal, saving and the bus post happen either way.
        if (LoginManager.isLoggedIn()) {
            BehaviorEntity report = new BehaviorEntity();
            report.setUserId(LoginManager.getUid2() + "");
            report.setReservedField1(key);
            report.setBehaviorType(BaseBehavior.BehaviorType.FLOAT_WINDOW_CLOSE.getType());
            BehaviorReportManger.getInstance().report(report);
        }

        // The stored list follows HashMap iteration order, not the order entries were added.
        List<SuspensionData> dataList = new ArrayList<>();
        for (Map.Entry<String, SuspensionData> pair : suspensionDataMap.entrySet()) {
            dataList.add(pair.getValue());
        }
        SpUtil.putString("SUSPENSION_DATA", JsonUtil.toJson(dataList));

        LiveEventBus.get("key_suspension_window_data", Boolean.class).post(true);
    }

    public void addData(SuspensionData data) {
        suspensionDataMap.put(data.key, data);

        List<SuspensionData> dataList = new ArrayList<>();
        for (Map.Entry<String, SuspensionData> pair : suspensionDataMap.entrySet()) {
            dataList.add(pair.getValue());
        }
        SpUtil.putString("SUSPENSION_DATA", JsonUtil.toJson(dataList));

        LiveEventBus.get("key_suspension_window_data", Boolean.class).post(true);
    }
}
