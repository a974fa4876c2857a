package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import android.text.TextUtils;

import com.fennovik.android1.baselib.api.data.DataTrackingBean;
import com.fennovik.android1.baselib.api.data.DataTrackingFilterBean;
import com.fennovik.android1.baselib.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The football data-tracking choices of the settings page (which match events the lists follow):
 * saved as JSON in the preferences; the defaults, all open and all chosen, when nothing is saved.
 */
public final class DataTrackingProvider {
    public static final DataTrackingProvider INSTANCE = new DataTrackingProvider();

    static final String KEY = "score_football_data_tracking";

    private DataTrackingProvider() {
    }

    /** The saved choices, or the defaults. A saved text that cannot be read gives the defaults. */
    public List<DataTrackingBean> getSaveData() {
        String json = SpUtil.getString(KEY, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                List<DataTrackingBean> saved = new Gson().fromJson(json, new TypeToken<List<DataTrackingBean>>() {
                }.getType());
                if (saved != null && !saved.isEmpty()) {
                    return saved;
                }
            } catch (RuntimeException ignored) {
                // fall back to the defaults
            }
        }
        return defaults();
    }

    public void saveData(List<DataTrackingBean> list) {
        SpUtil.putString(KEY, new Gson().toJson(list == null ? new ArrayList<>() : list));
    }

    static List<DataTrackingBean> defaults() {
        List<DataTrackingBean> list = new ArrayList<>();
        list.add(group(1, "进球", "进球", "点球", "乌龙球"));
        list.add(group(2, "红黄牌", "红牌", "黄牌"));
        list.add(group(3, "其他", "角球", "换人"));
        return list;
    }

    private static DataTrackingBean group(int type, String title, String... items) {
        DataTrackingBean bean = new DataTrackingBean();
        bean.setFilterType(type);
        bean.setFilterTitle(title);
        bean.setOpen(true);
        for (String item : items) {
            bean.addItem(new DataTrackingFilterBean(true, item));
        }
        return bean;
    }
}
