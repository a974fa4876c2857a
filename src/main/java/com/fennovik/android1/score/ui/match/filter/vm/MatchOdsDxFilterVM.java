/*
 * Manages the 大小 odds filter. loadData fetches all odds for the set date, period and sport and
 * posts them to liveData. buildFilterList turns the dx rate list into one group of selectable
 * options, and the select, toggle and update methods change which options are on. selectMap keeps
 * each option's state by key across rebuilds, while totalCount and selectedCount add up item
 * sizes. buildMatchFilterConfig then packs the chosen keys and their match ids into a
 * MatchFilterConfig.
 */
package com.fennovik.android1.score.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.data.FilterOdsAllBean;
import com.fennovik.android1.score.data.FilterOdsBean;
import com.fennovik.android1.score.data.MatchFilterOdsTitleListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @describe: 赔率-大小筛选VM
 */
public class MatchOdsDxFilterVM extends BaseViewModel {
    //接口
    private MatchHttpApi matchApi;
    //筛选
    private int sportId, periodType, selectedCount, totalCount, rateType = -1;
    /**
     * date feeds both the request and MatchFilterConstants; encryptKey is set once in the
     * constructor and is read only when building the config.
     */
    private String date, encryptKey;
    /**
     * Keys from a saved filter, reloaded on every buildFilterList; an empty list means no saved
     * filter.
     */
    private ArrayList<String> selectedKeys;
    /**
     * In-memory state per select key; it survives reloads, so its entries take priority over
     * selectedKeys.
     */
    private HashMap<String, Boolean> selectMap;
    //数据
    public LiveDataWrap<FilterOdsAllBean> liveData = new LiveDataWrap<>();

    public MatchOdsDxFilterVM(@NonNull Application application) {
        super(application);
        this.encryptKey = StringChartEncrypt.p_kou;
        this.matchApi = new MatchHttpApi();
        this.selectedKeys = new ArrayList<>();
        this.selectMap = new HashMap<>();
    }

    /**
     * A null or empty saved list means nothing is filtered, so every option starts selected;
     * otherwise only saved keys start selected.
     */
    private boolean isKeySelected(String key) {
        return selectedKeys == null || selectedKeys.isEmpty() || selectedKeys.contains(key);
    }

    private void loadSelectedKeys() {
        selectedKeys.clear();
        // The trailing 4 is the same code passed to createConfig in buildMatchFilterConfig; keep
        // the two in step.
        selectedKeys.addAll(MatchFilterConstants.getFilterIds(sportId, periodType, date, rateType, 4));
    }

    private void buildFilterGroup(String key, List<FilterOdsBean> list, List<MatchFilterOdsTitleListBean> result) {
        if (list == null || list.isEmpty())
            return;
        // Each item adds its size to totalCount, and adds it to selectedCount if it ends up
        // selected. The counts only grow here, so they rely on loadData having zeroed them.
        for (FilterOdsBean item : list) {
            addTotalCount(item.getSize());
            // The select key is prefix + "_" + oValue; with the empty prefix used here, an oValue
            // of 2.5 gives "_2.5".
            item.setSelectKey(key + "_" + item.getoValue());
            // Saved keys set the default, which applyBeanSelection may then override from
            // selectMap.
            item.setSelected(isKeySelected(item.getSelectKey()));
            applyBeanSelection(key, item);
        }
        result.add(new MatchFilterOdsTitleListBean(key, list));
    }

    public void putSelection(String key, boolean isSelect) {
        selectMap.put(key, isSelect);
    }

    public void selectAll(List<MatchFilterOdsTitleListBean> filterList) {
        if (filterList == null || filterList.isEmpty())
            return;
        for (MatchFilterOdsTitleListBean listBean : filterList) {
            List<FilterOdsBean> beanList = listBean.getResultList();
            if (beanList == null || beanList.isEmpty())
                continue;
            for (FilterOdsBean item : beanList) {
                item.setSelected(true);
                putSelection(item.getSelectKey(), item.isSelected());
            }
        }
        // The count is set from totalCount rather than summed, so it matches the size total built
        // in buildFilterGroup.
        setSelectedCount(getTotalCount());
    }

    public void toggleAll(List<MatchFilterOdsTitleListBean> filterList) {
        if (filterList == null || filterList.isEmpty())
            return;
        for (MatchFilterOdsTitleListBean listBean : filterList) {
            List<FilterOdsBean> beanList = listBean.getResultList();
            if (beanList == null || beanList.isEmpty())
                continue;
            for (FilterOdsBean item : beanList) {
                item.setSelected(!item.isSelected());
                putSelection(item.getSelectKey(), item.isSelected());
            }
        }
        // Inverting every item also inverts the weighted count: with a total of 20 and 8 selected,
        // 12 end up selected.
        setSelectedCount(getTotalCount() - getSelectedCount());
    }

    public String getDate() {
        return date;
    }

    public int getSportId() {
        return sportId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public int getPeriodType() {
        return periodType;
    }

    /**
     * Zero or less means every option is selected, which buildMatchFilterConfig passes on as a
     * flag.
     */
    public int getRemainingCount() {
        return getTotalCount() - getSelectedCount();
    }

    public void addTotalCount(int count) {
        totalCount += count;
    }

    public void addSelectedCount(int count) {
        selectedCount += count;
    }

    public void setSelectedCount(int count) {
        selectedCount = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MatchOdsDxFilterVM setSportId(int sportId) {
        this.sportId = sportId;
        return this;
    }

    public MatchOdsDxFilterVM setPeriodType(int periodType) {
        this.periodType = periodType;
        return this;
    }

    /**
     * 加载数据
     *
     * @param refresh 是否是刷新
     */
    public void loadData(boolean refresh) {
        onScopeStart(matchApi.getFilterOdsAll(getDate(), getPeriodType(), getSportId(), new ScopeCallback<FilterOdsAllBean>(this) {
            @Override
            public void onSuccess(FilterOdsAllBean result) {
                // Both counters are cleared before posting because buildFilterGroup only adds to
                // them; without this, rebuilding from a new result would stack the totals.
                totalCount = 0;
                setSelectedCount(0);
                liveData.setSuccessWithTag(result, refresh);
            }

            @Override
            public void onFailed(int tipsId, String error) {
                // selectedCount is cleared only on a refresh and totalCount keeps its value; the
                // error carries the refresh tag, as success does.
                if (refresh) {
                    setSelectedCount(0);
                }
                liveData.setErrorWithTag(tipsId, error, refresh);
            }
        }));
    }

    /**
     * 构建筛选分组集合
     *
     * @param result 接口返回
     * @return 构建好的分组集合
     */
    public ArrayList<MatchFilterOdsTitleListBean> buildFilterList(FilterOdsAllBean result) {
        // Saved keys are reloaded first so that isKeySelected matches the current sport, period
        // and date.
        loadSelectedKeys();
        ArrayList<MatchFilterOdsTitleListBean> filterList = new ArrayList<>();
        //大小盘口
        buildFilterGroup("", result.getDxRate(), filterList);
        return filterList;
    }

    /**
     * 应用存储的筛选状态
     *
     * @param prefix 分组前缀
     * @param item   筛选项
     */
    public void applyBeanSelection(String prefix, FilterOdsBean item) {
        // A stored state beats the saved-key default, and a null stored value keeps the current
        // state; in either branch a selected item adds its size to selectedCount.
        if (selectMap.containsKey(item.getSelectKey())) {
            Boolean isSelect = selectMap.get(item.getSelectKey());
            item.setSelected(isSelect == null ? item.isSelected() : isSelect);
            if (item.isSelected()) {
                addSelectedCount(item.getSize());
            }
        } else {
            // The first sight of a key records its default, so that updateSelection later compares
            // against it.
            putSelection(item.getSelectKey(), item.isSelected());
            if (item.isSelected()) {
                addSelectedCount(item.getSize());
            }
        }
    }

    /**
     * 构建筛选配置
     *
     * @param filterList 筛选分组集合
     * @return 筛选配置
     */
    public MatchFilterConfig buildMatchFilterConfig(List<MatchFilterOdsTitleListBean> filterList) {
        if (filterList == null || filterList.isEmpty())
            return null;
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        for (MatchFilterOdsTitleListBean listBean : filterList) {
            List<FilterOdsBean> beanList = listBean.getResultList();
            if (beanList == null || beanList.isEmpty())
                continue;
            for (FilterOdsBean item : beanList) {
                if (item.isSelected()) {
                    keys.add(item.getSelectKey());
                    ids.addAll(item.toMatchIds());
                }
            }
        }
        // remaining <= 0 marks all options as selected; an empty filterList already returned null
        // above.
        return MatchFilterConstants.createConfig(getSportId(), getPeriodType(), getDate(), rateType, getEncryptKey(), getRemainingCount() <= 0, keys, ids, 4);
    }

    /**
     * 更新选中状态
     *
     * @param isSelect    是否选中
     * @param key         标识
     * @param optionCount 选项数量
     */
    public void updateSelection(boolean isSelect, String key, int optionCount) {
        // The count moves only on a real change: with the key stored as true, a call with false
        // and optionCount 3 turns 10 into 7, and repeating that call leaves 7.
        Boolean selectState = selectMap.get(key);
        if (selectState != null) {
            if (selectState != isSelect) {
                addSelectedCount(isSelect ? optionCount : -optionCount);
                putSelection(key, isSelect);
            }
        } else {
            // An unseen key counts as a change, so the count shifts by optionCount in either
            // direction.
            addSelectedCount(isSelect ? optionCount : -optionCount);
            putSelection(key, isSelect);
        }
    }
}
