/*
 * Serves user actions to other modules through an ARouter route. These are H5 follow and unfollow
 * requests, logout, and opening the login screen for callers who are not logged in.
 * setLifecycleOwner must be called before logout, which does nothing without an owner.
 */
package com.fennovik.android1.user.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.routerApi.IUserProvider;
import com.fennovik.android1.user.data.DeviceEntity;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.ui.login.UserLoginActivity;

import java.util.HashMap;
import java.util.List;

@Route(path = "/USER/info_http_api_provider")
public class UserProvider implements IUserProvider {

    private UserHttpApi userApi = new UserHttpApi();

    private Context context;
    private LifecycleOwner lifecycleOwner;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void setUserList(List<HashMap<String, Object>> rawList) {
        // The raw maps are converted and the result is only logged; nothing is sent from here.
        DeviceEntity sendData = DeviceEntity.toEntity(rawList);
        Log.e("devtag","sendDeviceReport:"+sendData.toString());
    }

    /**
     * 取消关注H5接口
     * @param  userId 是取消关注的用户ID
     */
    @Override
    public void loadUserInfo(String userId, LifecycleCallback<String> callback) {
        // Sends the H5 unfollow request for userId and reports the result through the given
        // callback.
        userApi.unFollow4H5(userId,callback);
    }

    @Override
    public void loadUser(String userId, LifecycleCallback<String> callback) {
        // Sends the H5 follow request for userId and reports the result through the given
        // callback.
        userApi.follow4H5(userId,callback);
    }

    @Override
    public void logout() {
        // A logged-out state returns at once, so a second call after logout stops here.
        if(!LoginManager.isLoggedIn()){
            return;
        }
        // With no lifecycle owner set, nothing is cleared and no event is posted, even for a
        // logged-in user.
        if(lifecycleOwner != null){
            // The server logout is only fired off: both callbacks are empty, and local state is
            // cleared below without waiting for the reply.
            userApi.appLoginOut(new LifecycleCallback<UserInfo>(lifecycleOwner) {
                @Override
                public void onSuccess(UserInfo value) {
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });
            // A uid of 0 skips clearing the followed cache, which is keyed by the uid as a string.
            if(LoginManager.getUid2() != 0L){
                FollowedRepository.clear(LoginManager.getUid2()+"");
            }
            LoginManager.logout();
            // Posted after LoginManager.logout, so listeners on KEY_LogoutEvent already see the
            // logged-out state.
            LiveEventBus
                    .get("KEY_LogoutEvent")
                    .post(new LogoutEvent());
        }
    }

    @Override
    public void startFragmentForResult(Fragment fragment, Intent intent, int requestCode) {
        // Logged-in users are not sent to the login screen, so no result arrives for requestCode.
        if(LoginManager.isLoggedIn()){
            return;
        }
        if(fragment == null){
            return;
        }
        if(intent == null){
            intent = new Intent();
        }
        // setClass replaces any target already set on the intent but keeps its extras, so the
        // login screen is the activity that opens.
        intent.setClass(fragment.getActivity(), UserLoginActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        if(LoginManager.isLoggedIn()){
            return;
        }
        if(activity == null){
            return;
        }
        if(intent == null){
            intent = new Intent();
        }
        intent.setClass(activity, UserLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

}
