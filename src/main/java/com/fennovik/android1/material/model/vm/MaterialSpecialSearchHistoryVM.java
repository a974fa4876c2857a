/*
 * Keeps the special-material search history as a JSON list in SpUtil, fetches a hot list from
 * MaterialApi, and publishes each through its own LiveData. getHistory and updateHistory read the
 * stored JSON on a worker thread through RxScheduler and post the result to historyData on the
 * main thread. clearHistory empties the store and posts to historyData directly. updateHistory
 * moves the given entry to the front, drops older entries with the same nickname and keeps at most
 * ten. getHot goes to the network and writes only hotData.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.baserx.OnRxSubListener;
import com.fennovik.android1.common.baserx.RxScheduler;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MaterialSpecialSearch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MaterialSpecialSearchHistoryVM extends BaseViewModel {

    /**
     * SpUtil key shared by getLocalHistory, clearHistory and updateHistory; all three read or
     * write the same JSON string under it.
     */
    private static final String KEY_SEARCH_MATERIAL_SPECIAL_HISTORY = "KEY_SEARCH_MATERIAL_SPECIAL_HISTORY";

    private MaterialApi api = new MaterialApi();

    public MutableLiveData<LiveDataResult<List<MaterialSpecialSearch>>> historyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MaterialSpecialSearch>>> hotData = new MutableLiveData<>();

    public MaterialSpecialSearchHistoryVM(@NonNull Application application) {
        super(application);
    }


    /**
     * 获取本地存放的历史纪录
     */
    private List<MaterialSpecialSearch> getLocalHistory() {
        // A new ArrayList is returned in every case, including empty storage and JSON that fails
        // to parse, so callers such as updateHistory can remove and insert freely.
        ArrayList<MaterialSpecialSearch> list = new ArrayList<>();
        String historyStr = SpUtil.getString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, "");
        if (!TextUtils.isEmpty(historyStr)) {
            try {
                // A malformed stored string throws here and is caught below, leaving the list
                // empty rather than failing the caller.
                List<MaterialSpecialSearch> array = new Gson().fromJson(historyStr, new TypeToken<List<MaterialSpecialSearch>>() {}.getType());
                if (array != null) {
                    list.addAll(array);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public void clearHistory() {
        // The empty string written here is what getLocalHistory treats as "no history", so the
        // next read returns an empty list.
        SpUtil.putString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, "");
        LiveDataResult<List<MaterialSpecialSearch>> result = new LiveDataResult<>();
        // Cleared history is reported as an error result with code -1 and no message, the same
        // shape updateHistory uses for an empty list, so observers see one "no data" state.
        result.setError(-1, "");
        historyData.setValue(result);
    }

    public void getHistory() {
        RxScheduler.execute(new OnRxSubListener<List<MaterialSpecialSearch>>() {
            @Override
            public List<MaterialSpecialSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<MaterialSpecialSearch>>() {
            @Override
            public void onMainThread(@NonNull List<MaterialSpecialSearch> list) {
                LiveDataResult<List<MaterialSpecialSearch>> result = new LiveDataResult<>();
                // An empty stored list is delivered as an error result with code -1, not as empty
                // data.
                if (list != null && !list.isEmpty()) {
                    result.setData(list);
                } else {
                    result.setError(-1, "网络异常,请稍后再试");
                }
                historyData.setValue(result);
            }
        });
    }

    public void getHot() {
        onScopeStart(api.getMaterialHotSpecial(new ApiCallback<List<MaterialSpecialSearch>>() {
            @Override
            public void onFailed(int type, String msg) {
                LiveDataResult<List<MaterialSpecialSearch>> result = new LiveDataResult<>();
                // The server's error type is kept, and the fallback text is used only when the
                // message is empty.
                result.setError(type, TextUtils.isEmpty(msg)? "网络出小差，连接失败～" : msg);
                hotData.setValue(result);
            }

            @Override
            public void onSuccess(List<MaterialSpecialSearch> data) {
                LiveDataResult<List<MaterialSpecialSearch>> result = new LiveDataResult<>();
                if (data != null) {
                    result.setData(data);
                    hotData.setValue(result);
                } else {
                    // A null body is routed through onFailed with an empty message, so it gets the
                    // fallback text and code -1.
                    onFailed(-1, "");
                }
            }
        }));
    }

    public void updateHistory(MaterialSpecialSearch updateData) {
        // The nickname is the de-duplication key, so entries without one are ignored and nothing
        // is saved or posted.
        if (updateData == null || TextUtils.isEmpty(updateData.getNickname())) {
            return;
        }

        RxScheduler.execute(new OnRxSubListener<List<MaterialSpecialSearch>>() {
            @Override
            public List<MaterialSpecialSearch> onSubThread() {
                List<MaterialSpecialSearch> localHistory = getLocalHistory();
                try {
                    // Every stored entry with the same nickname is removed before insertion, so
                    // the nickname appears once: history [A, B, C] updated with B becomes [B, A,
                    // C].
                    Iterator<MaterialSpecialSearch> iterator = localHistory.iterator();
                    while (iterator.hasNext()) {
                        MaterialSpecialSearch specialSearch = iterator.next();
                        if (specialSearch != null && updateData.getNickname().equals(specialSearch.getNickname())) {
                            iterator.remove();
                        }
                    }

                    localHistory.add(0, updateData);
                    // With eleven entries after the insert, subList(0, 10) drops the last, oldest
                    // one before saving.
                    if (localHistory.size() > 10) {
                        localHistory = localHistory.subList(0, 10);
                    }
                    SpUtil.putString(KEY_SEARCH_MATERIAL_SPECIAL_HISTORY, new Gson().toJson(localHistory));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return localHistory;
            }
        }, new OnRxMainListener<List<MaterialSpecialSearch>>() {
            @Override
            public void onMainThread(@NonNull List<MaterialSpecialSearch> list) {
                LiveDataResult<List<MaterialSpecialSearch>> result = new LiveDataResult<>();
                if (list != null && !list.isEmpty()) {
                    result.setData(list);
                } else {
                    result.setError(-1, "");
                }
                historyData.setValue(result);
            }
        });
    }
}
