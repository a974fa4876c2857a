package com.fennovik.android1.information.ui.profile.http;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.information.ui.home.bean.FileDataBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;

/**
 * The profile pages' calls (club and player data) and picture uploads.
 */
public class ProfileHttp extends BaseHttpApi {
    public static final String PLAYER_INFO_URL = "-score/profile/player/info";
    public static final String CLUB_INFO_URL = "-score/profile/club/info";
    public static final String CLUB_SEASON_URL = "-score/profile/club/season";
    public static final String CLUB_PLAYERS_URL = "-score/profile/club/players";
    public static final String CLUB_SCHEDULE_URL = "-score/profile/club/schedule";
    public static final String PLAYER_SEASONS_URL = "-score/profile/player/seasons";

    /** A GET of url with params; the data as a list of cls goes to callback on the main thread. */
    public <T> Disposable getList(String url, Map<String, String> params, Class<T> cls, ApiCallback<List<T>> callback) {
        return getApi(RxHttp.u(url))
                .c(params)
                .r(cls)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }

    /** Uploads file (of type, e.g. "image"); the answer holds its address. */
    public Disposable uploadFile(File file, String type, ApiCallback<FileDataBean> callback) {
        return getUpApi(RxHttp.v(getUpBaseUrl()))
                .f("file", file)
                .a("type", type)
                .q(FileDataBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> callback.onFailed(new ErrorInfo(throwable).getErrorCode(), new ErrorInfo(throwable).getErrorMsg()));
    }
}
