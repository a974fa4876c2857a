/*
 * ARouter service contract for user work: it takes a lifecycle owner, starts screens for a result
 * from a Fragment or an Activity, logs out, loads a user or user info by worker id with string
 * results, and accepts a list of user maps.
 */
package com.fennovik.android1.routerApi;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.fennovik.android1.common.callback.LifecycleCallback;

import java.util.HashMap;
import java.util.List;

public interface IUserProvider extends IProvider {

    void setLifecycleOwner(LifecycleOwner owner);

    /**
     * 启动Activity并获取返回的结果
     *
     * @param fragment    当前的Fragment
     */
    void startFragmentForResult(Fragment fragment, Intent intent, int requestCode);

    void startActivityForResult(Activity activity, Intent intent, int requestCode);

    void logout();

    void loadUser(String workerId, LifecycleCallback<String> callback);

    void loadUserInfo(String workerId, LifecycleCallback<String> callback);

    void setUserList(List<HashMap<String, Object>> mUserList);
}
