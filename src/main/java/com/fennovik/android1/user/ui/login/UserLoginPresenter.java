/*
 * Runs the user account requests of the login flow through a shared UserHttpApi and publishes each
 * outcome to its own LiveData field, which screens observe. Each request, except the agent-code
 * upload, is handed to onScopeStart from BaseViewModel. The callbacks turn a success into data and
 * a failure into a code and a message. Failed logins also attach a tag map of the inputs they
 * used. The third-party check adds the auth info and the platform name to the server's data before
 * posting it.
 */
package com.fennovik.android1.user.ui.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.thirdparty.thirdAuth.AuthInfo;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.information.data.LoginParams;
import com.fennovik.android1.user.data.ThirdLoginData;
import com.fennovik.android1.user.data.UserHttpApi;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

public class UserLoginPresenter extends BaseViewModel {

    /**
     * One API instance serves every request this presenter starts. Each call's return value,
     * except upAgentCode's, is passed to onScopeStart.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();

    /**
     * Only third-party check results use this plain MutableLiveData. Each outcome is wrapped in a
     * new LiveDataResult, while the other fields use the LiveDataWrap success and error setters.
     */
    public MutableLiveData<LiveDataResult<ThirdLoginData>> thirdLoginResult = new MutableLiveData<>();
    public LiveDataWrap<String> authCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> authCodeLoginResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> loginResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> userInfoResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> bindThirdResult = new LiveDataWrap<>();

    /**
     * Map keys for the error tag that failed logins attach, so an observer can read back the
     * inputs of the attempt that failed. Auth-code logins use keyPhoneNum and keyLoginParams,
     * password logins use keyUsername, and both use keyPassword and keyAreaNo.
     */
    public final String keyPhoneNum = "KEY_PHONE_NUM";
    public final String keyPassword = "KEY_PASSWORD";
    public final String keyAreaNo = "KEY_AREA_NO";
    public final String keyLoginParams = "KEY_LOGIN_PARAMS";
    public final String keyUsername = "KEY_USERNAME";

    public UserLoginPresenter(@NonNull Application application) {
        super(application);
    }

    public void bindThirdAccount(ThirdLoginData thirdLoginData) {
        // The three leading arguments are always empty strings, so only the third-party data
        // varies between calls. The outcome lands in bindThirdResult.
        onScopeStart(userHttpApi.bindThirdAccount("", "", "", thirdLoginData, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                bindThirdResult.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                bindThirdResult.setError(code, message);
            }
        }));
    }

    public void fetchUserInfo() {
        onScopeStart(userHttpApi.getUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                userInfoResult.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                userInfoResult.setError(code, message);
            }
        }));
    }

    public void uploadChannelNum(String pidCode, String agentCode){

        // No callback is passed, so no LiveData receives the outcome. The device id is read from
        // shared preferences under SP_DEVICE_ID at the moment of the call.
        onScopeStart(userHttpApi.postChannelNum(pidCode,agentCode, SpUtil.getString("SP_DEVICE_ID")));
    }

    /**
     * 授权码登录
     */
    protected void loginWithAuthCode(String phoneNum, String password, String areaNo, LoginParams loginParams, String accessToken) {
        // A plain auth-code login is the isUpgrade = false case of doAuthCodeLogin.
        doAuthCodeLogin(phoneNum, password, areaNo, loginParams, false, accessToken);
    }

    /**
     * 授权码登录
     */
    protected void doAuthCodeLogin(String phoneNum, String password, String areaNo, LoginParams loginParams, boolean isUpgrade, String accessToken) {
        onScopeStart(this.userHttpApi.appAuthCodeLogin(phoneNum, password, areaNo, loginParams, isUpgrade, accessToken, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                authCodeLoginResult.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                // A new map is built per failure from the captured arguments. accessToken is not
                // put in the tag.
                Map<String, Object> errorTag = new HashMap<>();
                errorTag.put(keyPhoneNum, phoneNum);
                errorTag.put(keyPassword, password);
                errorTag.put(keyAreaNo, areaNo);
                errorTag.put(keyLoginParams, loginParams);
                authCodeLoginResult.setErrorWithTag(code, message, errorTag);
            }
        }));
    }

    /**
     * App用户名密码登录
     */
    public void login(String username, String password, String areaNo) {
        // A plain password login is the isUpgrade = false case of doLogin.
        doLogin(username, password, areaNo, false);
    }

    /**
     * App用户名密码登录
     */
    public void doLogin(String username, String password, String areaNo, boolean isUpgrade) {
        onScopeStart(this.userHttpApi.appLogin(username, password, areaNo, isUpgrade, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                loginResult.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                Map<String, Object> errorTag = new HashMap<>();
                errorTag.put(keyUsername, username);
                errorTag.put(keyPassword, password);
                errorTag.put(keyAreaNo, areaNo);
                loginResult.setErrorWithTag(code, message, errorTag);
            }
        }));
    }

    public void uploadAgentCode() {
        // Called directly, without onScopeStart and without a callback, so no field here receives
        // its result.
        userHttpApi.upAgentCode();
    }

    public void checkThirdLogin(AuthInfo authInfo, int platform) {
        // Without auth info nothing is requested and thirdLoginResult keeps its previous value.
        if (authInfo == null) {
            return;
        }
        // Resolved once so the same name is sent to the server and stored on the returned data.
        // For example, platform 8 gives "QQ" and an unlisted platform gives an empty string.
        String thirdType = getThirdTypeName(platform);
        onScopeStart(this.userHttpApi.checkThirdCode(authInfo.getCode(), authInfo.getToken(), thirdType, new ApiCallback<ThirdLoginData>() {
            @Override
            public void onSuccess(ThirdLoginData data) {
                Logan.k("0xAuth/hw", "验证授权成功");
                // A null body is handled as a failure with code -1 and an empty message, which
                // onFailed replaces with its fallback text.
                if (data != null) {
                    // Non-empty auth-info values override what the server returned. The uid is
                    // written into the head image field.
                    if (!TextUtils.isEmpty(authInfo.getUid())) {
                        data.setHeadImg(authInfo.getUid());
                    }
                    if (!TextUtils.isEmpty(authInfo.getNickname())) {
                        data.setNickName(authInfo.getNickname());
                    }
                    data.setPlatform(platform);
                    data.setThirdType(thirdType);
                    LiveDataResult<ThirdLoginData> dataResult = new LiveDataResult<>();
                    dataResult.setData(data);
                    thirdLoginResult.setValue(dataResult);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                Logan.k("0xAuth/hw", "验证授权失败");
                LiveDataResult<ThirdLoginData> dataResult = new LiveDataResult<>();
                // An empty message is swapped for a fixed fallback text, so observers always get a
                // non-empty error message.
                dataResult.setError(code, TextUtils.isEmpty(message) ? "登录失败" : message);
                thirdLoginResult.setValue(dataResult);
            }
        }));
    }

    public void sendAuthCode(String phone, String stateCode) {
        // The third argument is fixed at "1" for every code request made here.
        onScopeStart(this.userHttpApi.getAuthCode(phone, stateCode, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                authCodeResult.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String message) {
                authCodeResult.setError(code, message);
            }
        }));
    }

    private String getThirdTypeName(int platform) {
        // Maps platform ints 7 to 10 to type names. For example, 9 gives "HUAWEI" and 10 gives
        // "WB", and any other value yields an empty string.
        return platform == 9 ? "HUAWEI"
                : platform == 8 ? "QQ"
                : platform == 7 ? "WX"
                : platform == 10 ? "WB"
                : "";
    }

}
