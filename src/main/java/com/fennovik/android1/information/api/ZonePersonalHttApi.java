/*
 * Requests an author's personal page as PersonalInfo from one of two endpoints: one built from a
 * fixed prefix and path, the other from getLiveBaseUrl(). Each call passes callback::onSuccess and
 * an error handler that wraps the same callback. The static helpers pass an ErrorInfo's code and
 * message to callback.onFailed and rethrow anything that call throws, without wrapping it.
 */
package com.fennovik.android1.information.api;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.information.data.PersonalInfo;
import com.rxjava.rxlife.RxLife;

import information.errors.ZonePersonalErrorForwarder;
import information.errors.ZonePersonalErrorNotifier;

import io.reactivex.disposables.Disposable;

import rxhttp.RxHttp;

/**
 * 作者个人主页相关 HttApi。
 * <p>
 * 包含以下两个接口：
 * <ol>
 *   <li>{@link #fetchPersonalInfo} ：拉取作者个人主页信息；</li>
 *   <li>{@link #fetchLivePersonalInfo} ：通过直播接口地址拉取作者个人主页信息。</li>
 * </ol>
 */
public class ZonePersonalHttApi extends BaseHttpApi {

    /** 查询作者个人主页的 base-url。 */
    private static final String authorSpaceUrl = StringChartEncrypt.url_qiu + "-news/app/post/author/space/";

    /**
     * 通过直播接口地址拉取作者个人主页信息。
     * <pre>
     * 请求地址：{@code {liveBase}/post/author/space/{downId}}
     * liveBase 由 {@link BaseHttpApi#getLiveBaseUrl()} 动态获取。
     * </pre>
     *
     * @param downId    作者 ID
     * @param callback  生命周期绑定的回调
     * @return Disposable
     */
    public Disposable fetchLivePersonalInfo(String downId, LifecycleCallback<PersonalInfo> callback) {
        // The live base is read on every call, unlike authorSpaceUrl. Failures go to
        // ZonePersonalErrorNotifier, whereas fetchPersonalInfo uses ZonePersonalErrorForwarder.
        return getApi(RxHttp.u(getLiveBaseUrl() + "/post/author/space/" + downId))
                .q(PersonalInfo.class)
                .as(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess, new ZonePersonalErrorNotifier(callback));
    }

    /**
     * 拉取作者个人主页信息
     * <pre>
     * 请求地址：{@code {qiuBase}-news/app/post/author/space/{downId}}
     * </pre>
     *
     * @param downId    作者 ID
     * @param callback  生命周期绑定的回调
     * @return Disposable
     */
    public Disposable fetchPersonalInfo(String downId, LifecycleCallback<PersonalInfo> callback) {
        // The fixed prefix plus downId forms the URL, and the callback's owner is handed to the
        // request chain.
        return getApi(RxHttp.u(authorSpaceUrl + downId))
                .q(PersonalInfo.class)
                .as(RxLife.d(callback.getOwner()))
                .b(callback::onSuccess, new ZonePersonalErrorForwarder(callback));
    }

    private static void notifyFailedInternal(LifecycleCallback callback, ErrorInfo e) throws Exception {
        // Code and message are read from ErrorInfo and passed to onFailed. The raw
        // LifecycleCallback type accepts a callback of any result type.
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void notifyFailedChecked(LifecycleCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    public static void notifyFailedSafely(LifecycleCallback callback, ErrorInfo e) {
        // Every Throwable is caught and rethrown unchanged, so callers see the exception onFailed
        // threw without declaring a throws clause.
        try {
            notifyFailedChecked(callback, e);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void notifyFailedQuietly(LifecycleCallback callback, ErrorInfo e) {
        try {
            notifyFailedInternal(callback, e);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /** 将受检异常原样抛出，不做包装。 */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown unchanged. T is inferred as RuntimeException at the call sites, which is why they
        // need no throws clause, and the declared return value is never produced.
        throw (T) throwable;
    }
}
