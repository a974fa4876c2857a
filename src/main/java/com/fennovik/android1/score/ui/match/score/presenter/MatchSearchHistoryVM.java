/*
 * Keeps a recent-search list in SpUtil as one JSON string under KEY_SEARCH_MATCH_HISTORY__ and
 * fetches a hot list from the server. Reads and writes of the stored list run in RxScheduler's
 * sub-thread callback, and the result is posted to historyResult from its main-thread callback;
 * hot terms reach hotResult through a ScopeCallback. An empty history is reported as an error with
 * code -1 and the fallback message, so observers of historyResult must treat that error as the
 * empty case.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.HotSearch;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.baserx.OnRxSubListener;
import com.fennovik.android1.common.baserx.RxScheduler;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MatchSearchHistoryVM extends BaseViewModel {


    private MatchHttpApi api = new MatchHttpApi();
    public MutableLiveData<LiveDataResult<List<HotSearch>>> historyResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<HotSearch>>> hotResult = new MutableLiveData<>();

    public MatchSearchHistoryVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns a fresh mutable list that callers may edit without touching storage. It is empty
     * when nothing is stored or when the JSON cannot be parsed, because parse exceptions are
     * caught and only logged.
     */
    private List<HotSearch> getLocalHistory() {
        List<HotSearch> result = new ArrayList<>();
        String history = SpUtil.getString("KEY_SEARCH_MATCH_HISTORY__", "");
        if (!TextUtils.isEmpty(history)) {
            try {
                Gson gson = new Gson();
                List<HotSearch> temp = gson.fromJson(history, new TypeToken<List<HotSearch>>() {}.getType());
                if (temp != null) {
                    result.addAll(temp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Writes an empty string instead of removing the key, which getLocalHistory reads as no
     * history. The published result matches getHistory's empty case, code -1, so views need only
     * one path for both.
     */
    public void clearHistory() {
        SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", "");
        LiveDataResult<List<HotSearch>> res = new LiveDataResult<>();
        res.setError(-1, "网络异常,请稍后再试");
        historyResult.setValue(res);
    }

    /**
     * Null items and blank names are ignored before any thread work starts.
     */
    public void addToHistory(HotSearch item) {
        if (item == null || TextUtils.isEmpty(item.getName())) {
            return;
        }

        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                List<HotSearch> hotSearches = getLocalHistory();
                try {
                    // Removes every entry with the same name, skipping null entries, so the new
                    // item appears only once. For example, stored [A, B, C] plus B gives [A, C],
                    // then [B, A, C] after the insert at index 0.
                    Iterator<HotSearch> iterator = hotSearches.iterator();
                    while (iterator.hasNext()) {
                        HotSearch it = iterator.next();
                       if (it != null && item.getName().equals(it.getName())) {
                           iterator.remove();
                       }
                    }
                    hotSearches.add(0, item);
                    // Caps the list at ten, newest first: an 11-entry list keeps indexes 0 to 9
                    // and drops the oldest before saving.
                    if (hotSearches.size() > 10) {
                        hotSearches = hotSearches.subList(0, 10);
                    }
                    Gson gson = new Gson();
                    SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", gson.toJson(hotSearches));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return hotSearches;
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> it) {
                LiveDataResult<List<HotSearch>> res = new LiveDataResult<>();
                // Applies the same empty-as-error rule as getHistory.
                if (it == null || it.isEmpty()) {
                    res.setError(-1, "网络异常,请稍后再试");
                } else {
                    res.setData(it);
                }
                historyResult.setValue(res);
            }
        });

    }

    public void getHistory() {
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> it) {
                LiveDataResult<List<HotSearch>> res = new LiveDataResult<>();
                if (it == null || it.isEmpty()) {
                    res.setError(-1, "网络异常,请稍后再试");
                } else {
                    res.setData(it);
                }
                historyResult.setValue(res);
            }
        });
    }

    public void getHot() {
        // hotResult is set with setValue, which LiveData allows only on the main thread.
        api.getHotTournaments(new ScopeCallback<List<String>>(this) {
            @Override
            public void onFailed(int retCode, String msg) {
                // The server's retCode is replaced by -1, and an empty message is replaced by the
                // fallback text.
                LiveDataResult<List<HotSearch>> res = new LiveDataResult<>();
                if (TextUtils.isEmpty(msg)) {
                   msg = "网络异常,请稍后再试";
                };
                res.setError(-1, msg);
                hotResult.setValue(res);
            }

            @Override
            public void onSuccess(List<String> data) {
                LiveDataResult<List<HotSearch>> res = new LiveDataResult<>();
                if (data == null) {
                    // A null list goes through onFailed and gets code -1 with the fallback
                    // message. An empty list counts as success with no items, unlike the history
                    // path.
                    onFailed(-1, "");
                    return;
                } else if (data.isEmpty()) {
                    res.setData(new ArrayList<>());
                } else {
                    List<HotSearch> temp = new ArrayList<>();
                    for (String it: data) {
                        // Blank strings are skipped, so the result can be shorter than data; for
                        // example, ["X", "", "Y"] yields two HotSearch items.
                        if (!TextUtils.isEmpty(it)) {
                            HotSearch item = new HotSearch(it);
                            temp.add(item);
                        }
                    }
                    res.setData(temp);
                }
                hotResult.setValue(res);
            }
        });
    }

}
