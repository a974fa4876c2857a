/*
 * Sends user text to the material inspection endpoint and turns the JSON reply into either a set
 * of matched entries or an error for the caller. Both public methods show a loading dialog, call
 * MaterialApi.inspection with the content type and text, and dismiss the dialog first in every
 * success and failure callback. A reply whose code is not 200 is stopped with a toast, unless the
 * type is one of three exempt post or comment types; those go on to read the data field like a
 * passing reply. The comma-separated data field is split into an array. inspectWithHighlight turns
 * that array into a colored SpannableString for InsCallBack, while inspectSingle hands the raw
 * array to InsSingleCallBack.
 */
package com.fennovik.android1.information.utils;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.fennovik.android1.baselib.widget.dialog.BFDialogLoading;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.bean.InspectionType;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.player.util.ToastUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 审核工具类
 */
public class CheckInspectionManager {

    /**
     * Created lazily on the first getInstance call and then reused, so the single MaterialApi
     * below is shared by every caller.
     */
    private static CheckInspectionManager instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private CheckInspectionManager() {
    }

    public static CheckInspectionManager getInstance() {
        if (instance == null) {
            instance = new CheckInspectionManager();
        }
        return instance;
    }

    /**
     * One API client per manager instance, used by both inspection methods.
     */
    private MaterialApi materialApi = new MaterialApi();


    /**
     * @param type    内容类型
     * @param content 需要评论的内容
     */

    public void inspectWithHighlight(int containsNumType, String type, String content, AppCompatActivity appCompatActivity, InsCallBack insCallBack) {
        // containsNumType picks the toast shown when entries come back: 1 shows string b_h, and
        // any other value shows b_c. The dialog is shown before the request, and both callbacks
        // dismiss it as their first step.
        BFDialogLoading fragmentdialog = new BFDialogLoading(appCompatActivity);
        fragmentdialog.show();
        materialApi.inspection(
                type
                , content
                , new LifecycleCallback<String>(appCompatActivity) {
                    @Override
                    public void onSuccess(String resultStr) {
                        fragmentdialog.dismiss();
                        // An empty or null reply body is reported as onError(200), not as a
                        // success.
                        if (!TextUtils.isEmpty(resultStr)) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                // A reply without a code key skips the gate and goes straight to
                                // reading data.
                                if (jsonObject.has("code")) {
                                    //code不等于200
                                    int code = jsonObject.getInt("code");
                                    // For CMS_POST, HEADLINE_POST and MATERIAL_COMMENT, a non-200
                                    // code falls through to data parsing, so their entries still
                                    // reach onSuccess2; every other type stops in the else branch.
                                    if (code != 200) {
                                        // 这几种类型不拦截，继续处理返回数据
                                        if (InspectionType.CMS_POST.equals(type)
                                                || InspectionType.HEADLINE_POST.equals(type)
                                                || InspectionType.MATERIAL_COMMENT.equals(type)) {
                                        } else {
                                            // The server msg is preferred; a missing or empty msg
                                            // falls back to the fixed advertising warning.
                                            if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                                                ToastUtils.f(jsonObject.getString("msg"));
                                            } else {
                                                ToastUtils.f("发布的内容涉嫌广告嫌疑,请修改后重试");
                                            }


                                            // Returns without calling insCallBack, so for
                                            // non-exempt types the caller sees only the toast and
                                            // gets neither onSuccess2 nor onError.
                                            return;

                                        }


                                    }
                                }
                                // get throws JSONException when data is absent, which lands in the
                                // catch block and becomes onError(200); a JSON null turns into the
                                // text "null", which the next check rejects.
                                String data = jsonObject.get("data").toString();
                                if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {

                                    // The data string is split on commas by CommondUtil, then
                                    // copied element by element into an array for the highlighter.
                                    List<String> list = CommondUtil.toList(CommondUtil.splitString(data, ","));
                                    String[] arrays = new String[list.size()];
                                    for (int i = 0; i < list.size(); i++) {
                                        arrays[i] = list.get(i);
                                    }


                                    // TextHighLightUtil compiles each entry as a regular
                                    // expression and colors every match with the color_ff0000
                                    // resource.
                                    SpannableString searchContent = TextHighLightUtil.highlight(appCompatActivity.getResources().getColor(R.color.color_ff0000), type, arrays);

                                    Log.e("===z", "searchContent = " + searchContent);

                                    // The toast is shown before onSuccess2 runs.
                                    ToastUtils.f(containsNumType == 1 ? appCompatActivity.getResources().getString(R.string.b_h) : appCompatActivity.getResources().getString(R.string.b_c));
                                    insCallBack.onSuccess2(searchContent);


                                } else {
                                    // An empty or "null" data field is reported as onError(200),
                                    // the same code used for parse failures.
                                    insCallBack.onError(200);
                                }

                            } catch (Exception e) {
                                // Because of the nested try, the inner catch calls onError(200) a
                                // second time only if the first call throws.
                                try {
                                    e.printStackTrace();
                                    insCallBack.onError(200);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                    insCallBack.onError(200);
                                }
                            }


                        } else {
                            insCallBack.onError(200);
                        }
                    }

                    @Override
                    public void onFailed(int resultCode, String errMsg) {
                        fragmentdialog.dismiss();
                        // The network result code goes to the caller unchanged, and the error
                        // message is shown as a toast.
                        insCallBack.onError(resultCode);
                        ToastUtils.f(errMsg);
                    }
                });
    }

    /**
     * Makes the same request and applies the same gating as inspectWithHighlight, but returns the
     * split entries as a plain array and always shows string b_c.
     */
    public void inspectSingle(String type, String content, AppCompatActivity appCompatActivity, InsSingleCallBack insSingleCallBack) {
        BFDialogLoading fragmentdialog = new BFDialogLoading(appCompatActivity);
        fragmentdialog.show();
        materialApi.inspection(
                type
                , content
                , new LifecycleCallback<String>(appCompatActivity) {
                    @Override
                    public void onSuccess(String resultStr) {
                        fragmentdialog.dismiss();
                        if (!TextUtils.isEmpty(resultStr)) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultStr);
                                if (jsonObject.has("code")) {
                                    //code不等于200
                                    int code = jsonObject.getInt("code");
                                    if (code != 200) {
                                        // 这几种类型不拦截，继续处理返回数据
                                        if (InspectionType.CMS_POST.equals(type)
                                                || InspectionType.HEADLINE_POST.equals(type)
                                                || InspectionType.MATERIAL_COMMENT.equals(type)) {
                                        } else {
                                            if (jsonObject.has("msg") && !TextUtils.isEmpty(jsonObject.getString("msg"))) {
                                                ToastUtils.f(jsonObject.getString("msg"));
                                            } else {
                                                ToastUtils.f("发布的内容涉嫌广告嫌疑,请修改后重试");
                                            }


                                            // As in inspectWithHighlight, a non-exempt type
                                            // returns here with only a toast and no callback.
                                            return;

                                        }


                                    }
                                }
                                String data = jsonObject.get("data").toString();
                                if (!TextUtils.isEmpty(data) && !"null".equalsIgnoreCase(data)) {

                                    List<String> list = CommondUtil.toList(CommondUtil.splitString(data, ","));
                                    String[] arrays = new String[list.size()];
                                    for (int i = 0; i < list.size(); i++) {
                                        arrays[i] = list.get(i);
                                    }


                                    // The toast goes out before onSuccess3 receives the split
                                    // entries, which carry no span styling.
                                    ToastUtils.f(appCompatActivity.getResources().getString(R.string.b_c));
                                    insSingleCallBack.onSuccess3(arrays);


                                } else {
                                    insSingleCallBack.onError(200);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any parse failure, including a missing data key, is reported as
                                // onError(200).
                                insSingleCallBack.onError(200);

                            }


                        } else {
                            insSingleCallBack.onError(200);
                        }
                    }

                    @Override
                    public void onFailed(int resultCode, String errMsg) {
                        fragmentdialog.dismiss();
                        insSingleCallBack.onError(resultCode);
                        ToastUtils.f(errMsg);
                    }
                });
    }

    /**
     * Result channel for inspectWithHighlight. onError carries 200 for an empty reply, empty data
     * or a parse failure, and the request's result code when the request itself fails.
     */
    public interface InsCallBack {
        void onSuccess2(SpannableString spannableString);

        void onError(int code);
    }

    /**
     * Result channel for inspectSingle, with the same onError codes as InsCallBack.
     */
    public interface InsSingleCallBack {
        void onSuccess3(String[] strings);

        void onError(int code);
    }

}
