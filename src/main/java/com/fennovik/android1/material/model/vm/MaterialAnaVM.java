/*
 * Fetches two analysis views for the material screen and publishes each as a LiveDataResult.
 * getAnalysisData forwards the space analysis bean and maps any failure or null bean to an error
 * with code -1. getRecentResult tallies recent prophecy results into win, push and loss counts,
 * then turns them into one tinted SpannableStringBuilder through toResult and setMatchchReuslt. A
 * failed or empty trend request still publishes data: a summary with every count at zero.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MaterialTrend;
import com.fennovik.android1.material.model.entity.SpaceAnalysisBean;

import java.util.List;

public class MaterialAnaVM extends BaseViewModel {
    private MaterialApi api = new MaterialApi();
    public MutableLiveData<LiveDataResult<SpaceAnalysisBean>> analysisData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<SpannableStringBuilder>> trendData = new MutableLiveData<>();

    public MaterialAnaVM(@NonNull Application application) {
        super(application);
    }

    public void getAnalysisData(String time, String type) {
        onScopeStart(this.api.spaceAnalysis(time, type, new ApiCallback<SpaceAnalysisBean>() {
            public void onFailed(int code, String message) {
                LiveDataResult<SpaceAnalysisBean> res = new LiveDataResult<>();
                // The server code is dropped and replaced by -1, so observers can rely only on the
                // message.
                res.setError(-1, message);
                MaterialAnaVM.this.analysisData.setValue(res);
            }

            public void onSuccess(SpaceAnalysisBean bean) {
                if (bean == null) {
                    // A null bean goes through onFailed, giving an error with code -1 and an empty
                    // message.
                    onFailed(-1, "");
                    return;
                }
                LiveDataResult<SpaceAnalysisBean> res = new LiveDataResult<>();
                res.setData(bean);
                MaterialAnaVM.this.analysisData.setValue(res);
            }
        }));
    }

    public void getRecentResult(String materique) {
        onScopeStart(this.api.getMaterialTrend(materique, new ApiCallback<List<MaterialTrend>>() {
            // A failure is published as data, not as an error: the empty strings become zeros in
            // setMatchchReuslt.
            public void onFailed(int code, String message) {
                LiveDataResult<SpannableStringBuilder> res = new LiveDataResult<>();
                res.setData(MaterialAnaVM.this.setMatchchReuslt("", "", ""));
                MaterialAnaVM.this.trendData.setValue(res);
            }

            public void onSuccess(List<MaterialTrend> list) {
                int linose = 0;
                int reping = 0;
                int wins = 0;
                // A null or empty list reuses the failure path, so it shows the same all-zero
                // summary.
                if (list == null || list.isEmpty()) {
                    onFailed(-1, "");
                    return;
                }
                for (MaterialTrend materialTrend : list) {
                    // Null entries are skipped. StringParser.parseInt falls back to -1 for
                    // unparsable text, which lands in the default branch and is not counted. For
                    // example, results 1, 5, 3 and one unparsable value give 1 win, 1 push and 1
                    // loss.
                    if (materialTrend != null) {
                        // 1/2 count as wins, 5 as push, 3/4/7 as losses; other values are ignored
                        switch (StringParser.parseInt(materialTrend.getProphecyResult(), -1)) {
                            case 1:
                            case 2:
                                wins++;
                                break;
                            case 5:
                                reping++;
                                break;
                            case 3:
                            case 4:
                            case 7:
                                linose++;
                                break;
                            default:
                                break;
                        }
                    }
                }
                LiveDataResult<SpannableStringBuilder> res = new LiveDataResult<>();
                res.setData(MaterialAnaVM.this.setMatchchReuslt(MaterialAnaVM.this.toResult(wins), MaterialAnaVM.this.toResult(reping), MaterialAnaVM.this.toResult(linose)));
                MaterialAnaVM.this.trendData.setValue(res);
            }
        }));
    }

    /**
     * Returns the count as text only when it is positive; 0 or less gives an empty string, which
     * setMatchchReuslt turns back into 0.
     */
    private String toResult(int value) {
        if (value > 0) {
            return value + "";
        }
        return "";
    }

    /**
     * Appends three tinted segments in the order win, push, loss, joined by three spaces, each a
     * count followed by its label; a null or empty count is shown as 0. The colors are parsed from
     * fixed hex strings on every call.
     */
    public SpannableStringBuilder setMatchchReuslt(String wins, String push, String lose) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(wins)) {
            wins = "0";
        }
        builder.append(TextTinter.tint(wins + "赢", Color.parseColor("#e82d2d")));
        builder.append("   ");
        if (TextUtils.isEmpty(push)) {
            push = "0";
        }
        builder.append(TextTinter.tint(push + "走", Color.parseColor("#b6bccb")));
        builder.append("   ");
        if (TextUtils.isEmpty(lose)) {
            lose = "0";
        }
        builder.append(TextTinter.tint(lose + "输", Color.parseColor("#43d06b")));
        return builder;
    }
}
