/*
 * Backs the live search screen with two lists: the search history kept in SpUtil as a JSON array
 * of strings, and the popular searches fetched from the server. getHistory reads and converts the
 * stored words and sets them on historyData, clearHistory empties both the LiveData and the stored
 * string, and getHot sets the server's answer or its error on hotData.
 */
package com.fennovik.android1.main.search.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchPopular;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.baserx.RxScheduler;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchVM extends BaseViewModel {
    private LiveHttpApi httpApi = new LiveHttpApi();

    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> historyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<LiveSearchPopular>>> hotData = new MutableLiveData<>();

    public LiveSearchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Turns each stored word into a LiveSearchPopular carrying it as content, so ["a","b"] gives
     * two items; an empty string, a failed parse or an empty array all give an empty list, never
     * null.
     */
    private List loadHistory() throws Exception {
        String historyStr = SpUtil.getString("key_live_search_history", "");
        List<String> historyWords = null;
        if (!TextUtils.isEmpty(historyStr)) {
            try {
                historyWords = new Gson().fromJson(historyStr, new TypeToken<List<String>>(){}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (historyWords != null && historyWords.size() > 0) {
                List<LiveSearchPopular> historys = new ArrayList<>();
                int wordSize = historyWords.size();
                for (int i = 0; i < wordSize; i++) {
                    LiveSearchPopular history = new LiveSearchPopular();
                    history.setContent(historyWords.get(i));
                    historys.add(history);
                }
                return historys;
            }
        }
        return new ArrayList<>();
    }
    private void publishHistory(List data){
        LiveDataResult<List<LiveSearchPopular>> resultLiveData = new LiveDataResult<>();
        resultLiveData.setData(data);
        historyData.setValue(resultLiveData);
    }

    /**
     * The empty list is set before the stored string is blanked, and loadHistory later reads that
     * blank value as no history.
     */
    public void clearHistory() {
        LiveDataResult<List<LiveSearchPopular>> resultLiveData = new LiveDataResult<>();
        resultLiveData.setData(new ArrayList<>());
        historyData.setValue(resultLiveData);
        SpUtil.putString("key_live_search_history", "");
    }

    public void getHistory() {
        // loadHistory runs as the first lambda and the list it returns is handed to
        // publishHistory, which sets it on historyData.
        RxScheduler.execute(() -> loadHistory(), (data) -> publishHistory(data));
    }

    public void getHot() {
        onScopeStart(httpApi.getPopularSearch(new ScopeCallback<List<LiveSearchPopular>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<LiveSearchPopular>> resultLiveData = new LiveDataResult<>();
                resultLiveData.setError(code, msg);
                hotData.setValue(resultLiveData);
            }
            @Override
            public void onSuccess(List<LiveSearchPopular> data) {
                LiveDataResult<List<LiveSearchPopular>> resultLiveData = new LiveDataResult<>();
                resultLiveData.setData(data);
                hotData.setValue(resultLiveData);
            }
        }));
    }
}
