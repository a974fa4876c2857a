/*
 * Keeps one eagerly created list of label beans in memory and mirrors it as JSON in preferences
 * under a single key, loading it lazily on first read.
 */
package com.fennovik.android1.common.api;

import android.text.TextUtils;

import com.fennovik.android1.common.api.bean.NewLableBean;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.List;

public class NewLableDataManager {

    private static NewLableDataManager instance = new NewLableDataManager();

    public static NewLableDataManager getInstance() {
        return instance;
    }

    private NewLableDataManager() {

    }

    private List<NewLableBean> newLableBeans;

    public List<NewLableBean> getNewLableBeans() {
        // The field stays null when nothing is stored or parsing fails, so every later call tries
        // the preference again.
        if (newLableBeans == null) {
            String json = SpUtil.getString("NewLableBeans");
            try {
                if (!TextUtils.isEmpty(json))
                    newLableBeans = JsonUtil.parseList(json, NewLableBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return newLableBeans;
    }

    public void setNewLableBeans(List<NewLableBean> newLableBeans) {
        // The caller's list is kept by reference and then written out as JSON.
        this.newLableBeans = newLableBeans;
        try {
            SpUtil.putString("NewLableBeans", JsonUtil.toJson(newLableBeans));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
