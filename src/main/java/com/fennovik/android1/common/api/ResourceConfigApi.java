/*
 * Fetches three settings from the support service: the resource config, the server time and the
 * signing key data. Each is stored in memory and in preferences, so later reads survive restarts.
 * Each fetch returns an Rx Disposable. On failure, the config fetch is retried after ten minutes
 * and the sign key fetch after two, on the main thread, while a failed time fetch is dropped. The
 * server clock is kept as a synced server time paired with a boot-clock reading, from which
 * getServerTimeOffset projects the current server time.
 */
package com.fennovik.android1.common.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.im.ImHttpApi;
import com.fennovik.android1.common.utils.SpUtil;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.disposables.Disposable;

import java.util.List;

import rxhttp.RxHttp;

public class ResourceConfigApi extends BaseHttpApi {

	private static final String domainConfigUrl = StringChartEncrypt.url_qiu + "-support/domain/config";

	private static final String currentTimeUrl = StringChartEncrypt.url_qiu + "-support/current/time";

	//获取签名公钥信息
	private static final String signKeyUrl = StringChartEncrypt.url_qiu + "-support/get/sign/public/config/key";

	/**
	 * Memory cache shared by storeResourceConfig and getResourceConfig; both synchronize on the
	 * class.
	 */
	private static ResourceConfig resourceConfig = null;

	/**
	 * Server time at the last sync, paired with the boot-clock reading taken at that moment in
	 * localElapsedRealtime; 0 means it has not been loaded yet.
	 */
	private static long serverTimeMillis = 0;

	private static long localElapsedRealtime = 0;

	private ImHttpApi imHttpApi = new ImHttpApi();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	// 服务器时间加上本地开机时长自同步以来的增量
	public static long getServerTimeOffset() {
		if (serverTimeMillis > 0) {
			// For example, a sync that stored 1,000,000 at boot-clock 5,000 yields 1,003,000 when
			// the boot clock reads 8,000.
			return serverTimeMillis + SystemClock.elapsedRealtime() - localElapsedRealtime;
		}
		// The defaults are the current wall and boot clocks, so when nothing has been stored the
		// result equals the device time.
		serverTimeMillis = SpUtil.getLong("SERVER_TIME", System.currentTimeMillis());
		localElapsedRealtime = SpUtil.getLong("LOCAL_CURRENT_TIME", SystemClock.elapsedRealtime());
		// Stored elapsed values are only meaningful within the same boot; never fall behind the device clock.
		if (serverTimeMillis + SystemClock.elapsedRealtime() - localElapsedRealtime < System.currentTimeMillis()) {
			serverTimeMillis = System.currentTimeMillis();
			localElapsedRealtime = SystemClock.elapsedRealtime();
		}
		return serverTimeMillis + SystemClock.elapsedRealtime() - localElapsedRealtime;
	}

	private static void applyServerTime(String response) throws Exception {
		storeServerTime(response);
	}

	private static void applyResourceConfig(ResourceConfig resourceConfig) throws Exception {
		Logan.debug("ResourceConfigApi", "resourceConfig:" + resourceConfig);
		storeResourceConfig(resourceConfig);
	}

	private static void applySignKey(SignKeyData data) throws Exception {
		Logan.debug("getSignKey", "getSignKey:" + data);
		if (data != null) {
			SignKeyHelper.getInstance().setSignKeyData(data);
			SignKeyHelper.getInstance().setSignKeyAppId(data.getAppId());
			SignKeyHelper.getInstance().setImType(data.getImType());
			SignKeyHelper.getInstance().setJuggleAppId(data.getJuggleAppId());
		}
	}

	private static synchronized void storeResourceConfig(ResourceConfig resourceConfig) {
		// A null config is ignored and the previous one stays in effect.
		if (resourceConfig != null) {
			try {
				// The video referer is saved under the key that
				// HttpApiConstant.getVideoLiveReferer reads, before the whole config is
				// serialized.
				SpUtil.putString("KEY_VIDEO_LIVE_REFERER_", resourceConfig.getVideoDomain());
				Gson gson = new Gson();
				String config = gson.toJson(resourceConfig);
				SpUtil.putString("DOMAIN_CONFIG", config);
				ResourceConfigApi.resourceConfig = resourceConfig;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static synchronized ResourceConfig getResourceConfig() {
		if (resourceConfig != null) {
			return resourceConfig;
		}
		ResourceConfig mConfig = null;
		String config = SpUtil.getString("DOMAIN_CONFIG", "");
		if (!TextUtils.isEmpty(config)) {
			try {
				Gson gson = new Gson();
				mConfig = gson.fromJson(config, ResourceConfig.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// When nothing is stored or parsing fails, a default is built and cached like a fetched
		// config, so it is returned until storeResourceConfig replaces it.
		if (mConfig == null) {
			mConfig = new ResourceConfig();
			mConfig.setNo2VideoAppkey("");
			mConfig.setNo2VideoRequestAddress("");
			mConfig.setNewsShareDomain(getShareAnchorRoomUrl());
			mConfig.setLiveContractQq(AppContext.getContext().getString(R.string.t_k));
			mConfig.setOnlineCustomerServiceQq(AppContext.getContext().getString(R.string.t_u));
		}
		resourceConfig = mConfig;
		return mConfig;
	}

	private static void storeServerTime(String response) {
		try {
			// A response that is not a plain number throws here, before any field changes, so the
			// previous sync stays intact.
			serverTimeMillis = Long.parseLong(response);
			// The stored time is never earlier than the device clock at sync, so the server time
			// can only move the clock ahead.
			if (serverTimeMillis < System.currentTimeMillis()) {
				serverTimeMillis = System.currentTimeMillis();
			}
			localElapsedRealtime = SystemClock.elapsedRealtime();
			SpUtil.putLong("SERVER_TIME", serverTimeMillis);
			SpUtil.putLong("LOCAL_CURRENT_TIME", localElapsedRealtime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Failures go to a handler that does nothing, so a failed time fetch is not retried.
	 */
	public Disposable fetchServerTime() {
		return getApi(RxHttp.u(getBaseUrl() + currentTimeUrl))
				.q(String.class)
				.subscribe(response -> applyServerTime(response), new ResourceConfigDefaultErrorHandler());
	}

	public Disposable fetchSignKey() {
		return getApi(RxHttp.u(getBaseUrl() + signKeyUrl))
				.q(SignKeyData.class)
				.subscribe(data -> applySignKey(data), new ResourceConfigFailureHandler(this));
	}

	/**
	 * A failure leaves the juggle domains already held by SignKeyHelper unchanged.
	 */
	public void refreshJuggleServers() {
		imHttpApi.getJuggleDomains(new OnUICallback<List<String>>() {
			@Override
			public void onUISuccess(List<String> strings) {
				Logan.debug("JuggleClient", "changeServerUrlsAndReconnect onUISuccess=" + strings);
				SignKeyHelper.getInstance().setJuggleDomains(strings);
			}

			@Override
			public void onUIFailed(int code, String message) {
			}
		});
	}

	public Disposable fetchResourceConfig() {
		return getApi(RxHttp.u(getBaseUrl() + domainConfigUrl))
				.q(ResourceConfig.class)
				.subscribe(resourceConfig -> applyResourceConfig(resourceConfig), new ResourceConfigErrorHandler(this));
	}

	private void onResourceConfigFailed(ErrorInfo errorInfo) throws Exception {
		Logan.debug("ResourceConfigApi", "ErrorCode:" + errorInfo.getErrorCode() + ", ErrorMsg:" + errorInfo.getErrorMsg());
		// Retries after 600,000 ms (ten minutes). The delayed task runs on the main looper and
		// keeps this instance alive until then.
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				fetchResourceConfig();
			}
		}, 10 * 60 * 1000);
	}

	private void onSignKeyFailed(ErrorInfo errorInfo) throws Exception {
		Logan.debug("getSignKey", "ErrorCode:" + errorInfo.getErrorCode() + ", ErrorMsg:" + errorInfo.getErrorMsg());
		// Retries after 120,000 ms (two minutes), and repeats on every further failure.
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				fetchSignKey();
			}
		}, 2 * 60 * 1000);
	}

	private static void onDefaultError(ErrorInfo errorInfo) throws Exception {

	}

	/**
	 * fetchSignKey passes this handler, so it schedules the sign key retry.
	 */
	static class ResourceConfigFailureHandler implements OnError {
		private ResourceConfigApi resourceConfigApi;

		public ResourceConfigFailureHandler(ResourceConfigApi resourceConfigApi) {
			this.resourceConfigApi = resourceConfigApi;
		}

		@Override
		public void accept(Throwable t) throws Exception {
			handleError(new ErrorInfo(t));
		}

		@Override
		public void handleError(ErrorInfo errorInfo) throws Exception {
			resourceConfigApi.onSignKeyFailed(errorInfo);
		}
	}

	/**
	 * fetchResourceConfig passes this handler, so it schedules the resource config retry.
	 */
	static class ResourceConfigErrorHandler implements OnError {
		private ResourceConfigApi resourceConfigApi;

		public ResourceConfigErrorHandler(ResourceConfigApi resourceConfigApi) {
			this.resourceConfigApi = resourceConfigApi;
		}

		@Override
		public void accept(Throwable t) throws Exception {
			handleError(new ErrorInfo(t));
		}

		@Override
		public void handleError(ErrorInfo errorInfo) throws Exception {
			resourceConfigApi.onResourceConfigFailed(errorInfo);
		}
	}

	static class ResourceConfigDefaultErrorHandler implements OnError {
		@Override
		public void accept(Throwable t) throws Exception {
			handleError(new ErrorInfo(t));
		}

		@Override
		public void handleError(ErrorInfo errorInfo) throws Exception {
			onDefaultError(errorInfo);
		}
	}

	/** The share domain used until the server's resource config arrives: the H5 server. */
	private static String getShareAnchorRoomUrl() {
		return BaseHttpApi.getH5url();
	}
}
