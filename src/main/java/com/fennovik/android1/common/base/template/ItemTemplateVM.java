/*
 * Loads one bean for an ItemTemplateActivity. loadData runs the subclass's request and hands the
 * returned Disposable to onScopeStart. The callback either wraps the bean in a DataResultExt and
 * posts it as a success, or posts the error code and message, both on the same LiveDataWrap.
 */
package com.fennovik.android1.common.base.template;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.DataResultExt;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import io.reactivex.disposables.Disposable;

/**
 * 不带刷新
 * 单条数据
 *
 * @param <Bean>
 */
public abstract class ItemTemplateVM<Bean extends TemplateBean> extends BaseViewModel {
    private LiveDataWrap<DataResultExt<Bean>> data = new LiveDataWrap<>();

    public ItemTemplateVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<DataResultExt<Bean>> getLiveData() {
        return data;
    }

    public void loadData() {
        onScopeStart(request(new ApiCallback<Bean>() {
            @Override
            public void onSuccess(Bean data) {
                DataResultExt<Bean> dataResult = new DataResultExt<>(data);
                // ItemTemplateVM.this is needed because the callback parameter, also named data,
                // shadows the field.
                ItemTemplateVM.this.data.setSuccess(dataResult);
            }

            @Override
            public void onFailed(int code, String msg) {
                // In onFailed no parameter is named data, so this refers to the LiveDataWrap
                // field.
                data.setError(code, msg);
            }
        }));
    }

    /**
     * The subclass starts the call, reports through the callback, and returns the Disposable that
     * loadData passes to onScopeStart.
     */
    public abstract Disposable request(ApiCallback<Bean> callback);
}
