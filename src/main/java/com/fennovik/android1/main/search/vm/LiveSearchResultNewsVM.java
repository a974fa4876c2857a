package com.fennovik.android1.main.search.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.common.vm.LiveSearchNewsHandler;
import com.fennovik.android1.information.data.InfoNews;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**直播搜索 新闻搜索列表
 */
public class LiveSearchResultNewsVM extends LoadMoreVM<InfoNews> {
    private LiveHttpApi httpApi = new LiveHttpApi();
    /**
     * One handler instance is passed to every search this VM starts.
     */
    private LiveSearchNewsHandler newsHandler = new LiveSearchNewsHandler();

    private String searchKeyword;
    /** The search on its way, if any. */
    private Disposable search;

    public LiveSearchResultNewsVM(@NonNull Application application) {
        super(application);
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void requestNews() {
        // searchKeyword is read at call time, so set it first. Unlike the other result VMs, this
        // search passes a handler instead of null.
        // A new search cancels the one still on its way, whose answer would replace the new one.
        if (search != null) search.dispose();
        onScopeStart(search = httpApi.searchLives(searchKeyword,
                "5", newsHandler, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                // A null body publishes nothing, so observers keep their last value.
                if(data != null) {
                    List<InfoNews> news = data.getNewsList();
                    LiveDataResult<List<InfoNews>> newsLiveData = new LiveDataResult<>();
                    newsLiveData.setData(news);
                    refreshData.setValue(newsLiveData);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failures are wrapped in a result carrying the code and message, so the view can
                // tell them apart from data.
                LiveDataResult<List<InfoNews>> newsLiveData = new LiveDataResult<>();
                newsLiveData.setError(code, msg);
                refreshData.setValue(newsLiveData);
            }
        }));
    }

    @Override
    protected void load() {
        // Every load repeats the full search, because no page index is passed.
        requestNews();
    }
}
