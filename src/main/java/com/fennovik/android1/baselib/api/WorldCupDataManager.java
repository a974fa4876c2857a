/*
 * Keeps one process-wide instance that caches two lists of WorldCupBean, each stored as JSON in
 * SpUtil under its own key. The getters parse from storage on first use, and the setters replace
 * the in-memory list and write it back. If the stored text is empty or fails to parse, the field
 * stays null, so every later get reads storage again and returns null.
 */
package com.fennovik.android1.baselib.api;

import android.text.TextUtils;

import com.fennovik.android1.baselib.api.data.WorldCupBean;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.List;

public class WorldCupDataManager {
    private static WorldCupDataManager instance = new WorldCupDataManager();
    private List<WorldCupBean> datas;
    private List<WorldCupBean> materials;

    private WorldCupDataManager() {
    }

    public static WorldCupDataManager getInstance() {
        return instance;
    }

    /**
     * Searches only the in-memory list and never reads storage, so getDatas or setDatas must run
     * first; every entry needs a non-null league name for equals to be called on it.
     */
    public WorldCupBean findByLeagueName(String leagueName) {
        List<WorldCupBean> list = this.datas;
        if (list != null) {
            for (WorldCupBean worldCupBean : list) {
                if (worldCupBean.getLeagueName().equals(leagueName)) {
                    return worldCupBean;
                }
            }
        }
        return null;
    }

    public List<WorldCupBean> getMaterials() {
        // Parses only while the cache is null; after a successful parse, later changes to stored
        // text are not seen until a setter runs.
        if (this.materials == null) {
            String json = SpUtil.getString("WorldCupDataMaterials");
            try {
                if (!TextUtils.isEmpty(json)) {
                    this.materials = JsonUtil.parseList(json, WorldCupBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.materials;
    }

    public List<WorldCupBean> getDatas() {
        if (this.datas == null) {
            String json = SpUtil.getString("WorldCupDatas");
            try {
                if (!TextUtils.isEmpty(json)) {
                    this.datas = JsonUtil.parseList(json, WorldCupBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.datas;
    }

    public void setDatas(List<WorldCupBean> list) {
        // Memory is updated before saving, so a failed save still leaves the new list in use for
        // this process.
        this.datas = list;
        try {
            SpUtil.putString("WorldCupDatas", JsonUtil.toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMaterials(List<WorldCupBean> list) {
        // As with setDatas, the cache changes even if serialising or saving fails.
        this.materials = list;
        try {
            SpUtil.putString("WorldCupDataMaterials", JsonUtil.toJson(list));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
