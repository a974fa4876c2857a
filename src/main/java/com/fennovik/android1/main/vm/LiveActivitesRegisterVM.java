/*
 * Backs an activity sign-up screen: loadGifts fetches the gift list for the banner's link and
 * claims are sent by submitRegister, each published as a LiveDataResult carrying a tag that
 * identifies the request. The two helpers scan a gift list for unclaimed entries and preload their
 * images through Glide. The banner must be set before loadGifts, which reads its link.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.itemdata.LoginGift;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;

import java.util.List;

public class LiveActivitesRegisterVM extends BaseViewModel {
   private LiveHttpApi httpApi=new LiveHttpApi();
   public MutableLiveData<LiveDataResult<List<LoginGift>>> registerGiftsResult=new MutableLiveData<>();
   public MutableLiveData<LiveDataResult<String>> registerResult=new MutableLiveData<>();
   /**
    * Starts as an empty CommonBannerInfo, so requests made before setBannerInfo use that object's
    * link.
    */
   private CommonBannerInfo bannerInfo=new CommonBannerInfo();
    public LiveActivitesRegisterVM(@NonNull Application application) {
        super(application);
    }

    public void submitRegister(String activityId, final String token) {
        httpApi.claimActivityReward(activityId, token, new ScopeCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> result=new LiveDataResult<>();
                result.setData(data);
                // The token is attached as the tag on success and failure alike, so an observer
                // can match the result to the claim it made.
                result.setTag(token);
                registerResult.setValue(result);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<String> result=new LiveDataResult<>();
                result.setTag(token);
                // An empty server message is replaced by a fixed fallback text so the user always
                // sees something.
                result.setError(code,TextUtils.isEmpty(errorMsg)?"网络异常,请稍后再试":errorMsg);
                registerResult.setValue(result);
            }
        });
    }

    public void loadGifts(final RegisterTag registerTag) {
        httpApi.getLoginGiftsByActivity(bannerInfo.getLink(), new ScopeCallback<List<LoginGift>>(this) {
            @Override
            public void onSuccess(List<LoginGift> data) {
                if (data==null|| data.isEmpty()){
                    // A null or empty gift list is reported as failure code -1 with an empty
                    // message, so observers see an error rather than an empty success.
                    onFailed(-1,"");
                }else{
                    LiveDataResult<List<LoginGift>> result=new LiveDataResult<>();
                    result.setData(data);
                    result.setTag(registerTag);
                    registerGiftsResult.setValue(result);
                }
            }
            @Override
            public void onFailed(int code, String errorMsg) {
                LiveDataResult<List<LoginGift>> result=new LiveDataResult<>();
                result.setError(code,errorMsg);
                result.setTag(registerTag);
                registerGiftsResult.setValue(result);
            }
        });
    }

    public boolean hasUnclaimedGift(List<LoginGift> data) {
       if (data!=null&& !data.isEmpty()){
           for (LoginGift gift:data){
               try {
                   String url= gift.getAppOpenImg();
                   // Images ending in svga or svg are skipped, and any Glide exception is printed
                   // without stopping the scan.
                   if (!TextUtils.isEmpty(url) && !url.endsWith(".svga") && !url.endsWith("svg")&&getApplication()!=null){
                           Glide.with(getApplication())
                                   .asDrawable()
                                   .load(url)
                                   .preload();
                   }
               }catch (Exception e){
                   e.printStackTrace();
               }
              // Returns at the first gift with status 0, so images of gifts after it are not
              // preloaded by this call.
              if (gift.getStatus()==0){
                  return true;
              }
           }
       }
        return false;
    }

    public void preloadGiftImages(List<LoginGift> data) {
        if (data!=null){
            for (LoginGift gift:data){
                try {
                    String url=gift.getAppOpenImg();
                    // Unlike hasUnclaimedGift, only gifts with status 0 are preloaded, and the
                    // whole list is walked.
                    if (gift.getStatus()==0&&!TextUtils.isEmpty(url) && !url.endsWith(".svga") && !url.endsWith("svg")&&getApplication()!=null){
                        Glide.with(getApplication())
                                .asDrawable()
                                .load(url)
                                .preload();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean isLogin() {
        return LoginManager.getUserInfo()!=null;
    }

    public void setBannerInfo(CommonBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }

    /**
     * Sent through loadGifts and returned as the result's tag; refreshRequired is never set here
     * and stays false unless a caller sets it.
     */
    public static class RegisterTag {
       public boolean refreshRequired;
       public boolean loginRequired;

        public RegisterTag(boolean loginRequired) {
            this.loginRequired = loginRequired;
        }
    }
}
