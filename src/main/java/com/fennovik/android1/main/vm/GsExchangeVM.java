/*
 * Loads exchange limits and submits coin exchanges, exposing the outcomes in exchangeLimit,
 * exchangeRate and exchangeResult. exchangeRate is a plain string. A successful limit load sets
 * it, and a failed exchange with code 6038 can replace it with a rate read from the error message.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.data.ExchangeLimit;

public class GsExchangeVM extends BaseViewModel {
    private final LiveHttpApi api = new LiveHttpApi();

    public LiveDataWrap<String> exchangeResult = new LiveDataWrap<>();
    public MutableLiveData<String> exchangeRate = new MutableLiveData<>();
    public LiveDataWrap<ExchangeLimit> exchangeLimit = new LiveDataWrap<>();

    public GsExchangeVM(@NonNull Application application) {
        super(application);
    }

    public void loadExchangeLimit() {
        onScopeStart(api.getExchangeLimit(new LifecycleCallback<ExchangeLimit>(getOwner()) {
            @Override
            public void onSuccess(ExchangeLimit data) {
                // The rate is published on its own observable before the full limit object, so a
                // view can show the rate without reading ExchangeLimit.
                exchangeRate.setValue(data.getExchangeRate());
                exchangeLimit.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                exchangeLimit.setError(code, errorMsg);
            }
        }));
    }

    public void exchange(String amount, String optPassword) {
        onScopeStart(api.exchangeCoins(amount, optPassword, new LifecycleCallback<Object>(getOwner()) {
            @Override
            public void onSuccess(Object data) {
                exchangeResult.setSuccess("兑换成功");
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // For code 6038, the rate is the text after the last colon with trailing non-digit
                // characters trimmed off. For example, "rate:7.2元" gives "7.2". Any space right
                // after the colon is kept in the result.
                if (code == 6038) {
                    // 从错误信息最后一个冒号之后截取汇率
                    String rate = null;
                    int idx = errorMsg.lastIndexOf(":");
                    if (idx != -1) {
                        idx++;
                        int edix = errorMsg.length();
                        while (edix > idx) {
                            char ch = errorMsg.charAt(edix - 1);
                            if (Character.isDigit(ch)) {
                                break;
                            }
                            edix--;
                        }
                        // If no digit follows the colon, edix falls to idx and rate stays null,
                        // which leaves exchangeRate unchanged.
                        if (idx < edix) {
                            rate = errorMsg.substring(idx, edix);
                        }
                    }
                    if (rate != null) {
                        exchangeRate.setValue(rate); // 修改汇率
                    }
                }
                // Every failure is reported here, including code 6038, and that happens after any
                // rate update.
                exchangeResult.postError(code, errorMsg);
            }
        }));
    }
}
