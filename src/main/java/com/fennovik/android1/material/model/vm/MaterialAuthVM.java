/*
 * Runs the expert-certification form: it loads an existing record, requests a phone verification
 * code, uploads photos and submits the form. Results go to three LiveDataWrap fields: phoneCode,
 * authGet and autSubmit. On submit, submitAuthFormData uploads the ID photo first when the bean
 * has no idUrl. upFiles then uploads the remaining images and joins their URLs into imgUrl. Only
 * then does the bean go to saveMaterialAuth or updateMaterialAuth, depending on whether submitType
 * is "save". The upload callbacks share the count field, so overlapping submissions interfere with
 * each other's progress.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.information.ui.auth.data.PhoneCodeGetEvent;
import com.fennovik.android1.information.ui.auth.data.SpecialAuthSubmitBean;
import com.fennovik.android1.information.ui.auth.data.SpecialReviewBean;
import com.fennovik.android1.information.ui.home.bean.FileDataBean;
import com.fennovik.android1.information.ui.profile.http.ProfileHttp;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class MaterialAuthVM extends BaseViewModel {

    /**
     * http is used only for file uploads; materialApi serves the certification endpoints.
     */
    ProfileHttp http = new ProfileHttp();
    MaterialApi materialApi = new MaterialApi();

    /**
     * phoneCode is always set through setSuccess, even when the request fails, so observers must
     * check the event's status (0 or -1).
     */
    public LiveDataWrap<PhoneCodeGetEvent> phoneCode = new LiveDataWrap<>();
    public LiveDataWrap<SpecialReviewBean> authGet = new LiveDataWrap<>();
    /**
     * autSubmit carries every submission outcome, including photo upload errors from before the
     * form is sent.
     */
    public LiveDataWrap<SpecialAuthSubmitBean> autSubmit = new LiveDataWrap<>();

    public MaterialAuthVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts the bean to the save endpoint. The call succeeds only when the response JSON has code
     * 200; any other code is reported with the server's code and msg. An empty body or a parse
     * exception is reported as -1.
     */
    private void saveMaterialAuth(SpecialReviewBean postData){
        onScopeStart(materialApi.saveMaterialAuth(postData, new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                autSubmit.setError(errCode, TextUtils.isEmpty(errMsg)?"有料专家认证提交，服务器异常":errMsg);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    if(TextUtils.isEmpty(s)){
                        autSubmit.setError(-1, "有料专家认证提交，服务器异常");
                    }else {
                        JSONObject obj = new JSONObject(s);
                        // optInt returns 0 when "code" is missing, so such a body falls into the
                        // error branch with code 0.
                        if(200 == obj.optInt("code")){
                            autSubmit.setSuccess(new SpecialAuthSubmitBean(0, "有料专家认证提交成功"));
                        }else {
                            autSubmit.setError(obj.optInt("code"), obj.optString("msg"));
                        }
                    }
                }  catch (Exception e){
                    autSubmit.setError(-1, "有料专家认证提交，数据解析异常");
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Same response handling as saveMaterialAuth against the update endpoint. It is chosen
     * whenever submitType is not exactly "save", including when it is null.
     */
    private void updateMaterialAuth(SpecialReviewBean postData){
        onScopeStart(materialApi.updateMaterialAuth(postData, new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                autSubmit.setError(errCode, TextUtils.isEmpty(errMsg)?"有料专家认证提交，服务器异常":errMsg);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    if(TextUtils.isEmpty(s)){
                        autSubmit.setError(-1, "有料专家认证提交，服务器异常");
                    }else {
                        JSONObject obj = new JSONObject(s);
                        if(200 == obj.optInt("code")){
                            autSubmit.setSuccess(new SpecialAuthSubmitBean(0, "有料专家认证提交成功"));
                        }else {
                            autSubmit.setError(obj.optInt("code"), obj.optString("msg"));
                        }
                    }
                }  catch (Exception e){
                    autSubmit.setError(-1, "有料专家认证提交，数据解析异常");
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Counts successful uploads within one upFiles call. It is reset to 0 at the start, after the
     * final submit and on any upload failure.
     */
    private int count = 0;

    // Uploads every file; once all have succeeded the joined urls are submitted
    private void upFiles(List<File> files, String fileType, SpecialReviewBean postData){
        count = 0;
        StringBuilder urls = new StringBuilder();
        // An existing imgUrl is kept at the front with a separator, so new URLs are appended after
        // it: "a" plus uploads b and c gives "a,b,c".
        if(!TextUtils.isEmpty(postData.getImgUrl())){
            urls.append(postData.getImgUrl()).append(",");
        }
        // size is captured so each callback can tell whether it completes the batch.
        int size = files.size();
        for (File f : files) {
            // All uploads start at once, so URLs are appended in the order the callbacks arrive,
            // not in list order.
            onScopeStart(http.uploadFile(f, fileType, new ApiCallback<FileDataBean>() {
                @Override
                public void onFailed(int errCode, String errMsg) {
                    autSubmit.setError(-1, TextUtils.isEmpty(errMsg)?"图片上传请求服务器失败":errMsg);
                    count = 0;
                }

                @Override
                public void onSuccess(FileDataBean fileDataBean) {
                    if(fileDataBean != null){
                        String url = fileDataBean.getImgUrl();
                        if(!TextUtils.isEmpty(url)){
                            // Example with 3 files: the first two successes append their URL plus
                            // a comma (count 1, then 2). The third success makes count 3 >= 3, so
                            // it triggers the submit, and the joined string has no trailing comma.
                            count++;
                            urls.append(url);
                            if(count >= size){
                                // The joined URLs replace imgUrl on the bean before it is
                                // submitted, so the bean now holds the full list.
                                postData.setImgUrl(urls.toString());
                                if("save".equals(postData.getSubmitType())){
                                    saveMaterialAuth(postData);
                                }else {
                                    updateMaterialAuth(postData);
                                }
                                count = 0;
                            }else {
                                urls.append(",");
                            }
                        }else {
                            autSubmit.setError(-1, "图片上传失败");
                            count = 0;
                        }
                    }else {
                        autSubmit.setError(-1, "图片上传失败");
                        count = 0;
                    }
                }
            }));
        }

    }

    /**
     * Requests a code for the given phone and nickname with the fixed type argument "4". A failure
     * is wrapped in an event with status -1 that carries the server's errCode and errMsg; a
     * success carries status 0.
     */
    public void sendAuthCode(String authPhone, String nickname) {
        onScopeStart(materialApi.getAuthCode(authPhone, nickname, "4", new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                PhoneCodeGetEvent event = new PhoneCodeGetEvent(-1);
                event.setErrCode(errCode);
                event.setErrMsg(errMsg);
                phoneCode.setSuccess(event);
            }

            @Override
            public void onSuccess(String s) {
                phoneCode.setSuccess(new PhoneCodeGetEvent(0));
            }
        }));
    }

    /**
     * Loads the certification record for specialId. On code 200 the "data" string is parsed with
     * Gson on a background thread by RxAsyncTask, and the parsed bean is posted to authGet on the
     * UI thread. A non-200 code, an empty body or an exception becomes an error.
     */
    public void getMaterialAuth(int specialId) {
        onScopeStart(materialApi.getMaterialAuth(specialId, new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                authGet.setError(errCode, TextUtils.isEmpty(errMsg)?"有料专家认证查询":errMsg);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    if(TextUtils.isEmpty(s)){
                        authGet.setError(-1, "有料专家认证查询异常");
                    }else {
                        JSONObject obj = new JSONObject(s);
                        if(200 == obj.optInt("code")){
                            String data = obj.optString("data");
                            if(data != null){
                                RxJavaUtils.execute(new RxAsyncTask<String, SpecialReviewBean>(data) {
                                    @Override
                                    public SpecialReviewBean doInThread(String s) {
                                        SpecialReviewBean bean = new Gson().fromJson(data, SpecialReviewBean.class);
                                        return bean;
                                    }

                                    @Override
                                    public void doInUIThread(SpecialReviewBean specialReviewBean) {
                                        // The bean is posted from doInUIThread so LiveData
                                        // observers are updated on the main thread.
                                        authGet.setSuccess(specialReviewBean);
                                    }
                                });
                            }else {
                                authGet.setSuccess(null);
                            }
                        }else {
                            authGet.setError(obj.optInt("code"), obj.optString("msg"));
                        }
                    }
                }  catch (Exception e){
                    authGet.setError(-1, "有料专家认证查询异常");
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Has two paths. If idUrl is already set, every file in fileList is an extra image, and an
     * empty list submits straight away. Otherwise the first file must be the ID photo, and an
     * empty or null list fails with -1 before any request is made.
     */
    public void submitAuthFormData(List<File> fileList, SpecialReviewBean postData) {
        if(!TextUtils.isEmpty(postData.getIdUrl())){
            if(fileList.isEmpty()){
                if("save".equals(postData.getSubmitType())){
                    saveMaterialAuth(postData);
                }else {
                    updateMaterialAuth(postData);
                }
            }else {
                upFiles(fileList, "image", postData);
            }
        }else {
            if(fileList == null || fileList.size() == 0){
                autSubmit.setError(-1, "未找到认证照片");
                return;
            }
            // The first file is the ID photo, the rest are extra images
            File f = fileList.remove(0);
            onScopeStart(http.uploadFile(f, "image", new ApiCallback<FileDataBean>() {
                @Override
                public void onFailed(int errCode, String errMsg) {
                    autSubmit.setError(errCode, TextUtils.isEmpty(errMsg)?"照片上传请求服务器失败":errMsg);
                }

                @Override
                public void onSuccess(FileDataBean fileDataBean) {
                    if(fileDataBean != null){
                        String imgUrl = fileDataBean.getImgUrl();
                        if(!TextUtils.isEmpty(imgUrl)){
                            // The ID photo URL is stored on the bean before the extra images are
                            // uploaded, so it is included in the final save or update.
                            postData.setIdUrl(imgUrl);
                            if(fileList.isEmpty()){
                                if("save".equals(postData.getSubmitType())){
                                    saveMaterialAuth(postData);
                                }else {
                                    updateMaterialAuth(postData);
                                }
                            }else {
                                upFiles(fileList, "image", postData);
                            }
                        }else {
                            autSubmit.setError(-1, "照片上传失败");
                        }
                    }else {
                        autSubmit.setError(-1, "照片上传失败");
                    }
                }
            }));
        }
    }
}
