/*
 * Publishes a fan ranking in rankData, padded to ten rows. RankListCallback routes each API
 * result: a non-empty list goes to fillRankList, while an empty or null list, or a failure,
 * becomes an error in rankData with a default message when none is given.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorRankBean;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

public class FansBaseRankVM extends BaseViewModel {
    private LiveHttpApi api = new LiveHttpApi();
    public LiveDataWrap<List<AnchorRankBean>> rankData = new LiveDataWrap<>();

    public FansBaseRankVM(@NonNull Application application) {
        super(application);
    }

    public void fillRankList(List<AnchorRankBean> list) {
        List<AnchorRankBean> rankList =  list  == null? new ArrayList<>() : list;
        int size = 10;  // 目前最多只有前10名都增加
        // di is the number of rows missing up to ten. For example, 6 entries give 4 placeholders
        // and an empty list gets 10. With more than ten entries di is negative, so the loop adds
        // nothing and the list passes unchanged.
        int di = size - (rankList.isEmpty() ? 0 : rankList.size());
        if (di != 0) {
            for (int i = 0; i < di; i++) {  // 填充虚位
                // Placeholder rows are added to the given list in place, so a non-null list passed
                // in must be modifiable.
                AnchorRankBean rankBean = new AnchorRankBean("虚位以待", "-100");
                rankList.add(rankBean);
            }
        }
        rankData.setSuccess(rankList);
    }

    static class RankListCallback extends ScopeCallback<List<AnchorRankBean>> {
        FansBaseRankVM vm;

        @Override
        public void onSuccess(List<AnchorRankBean> list) {
            if (list != null && !list.isEmpty()) {
                vm.fillRankList(list);
            } else {
                // An empty success is turned into a failure with code -1 and an empty message, so
                // onFailed substitutes its default text.
                onFailed(-1, "");
            }
        }

        @Override
        public void onFailed(int code, String errorMsg) {
            vm.rankData.setError(code, TextUtils.isEmpty(errorMsg) ? "网络出了小差，连接失败~" : errorMsg);
        }

        protected RankListCallback() {
            super(null);
        }
    }
}
