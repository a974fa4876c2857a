/*
 * Parses a JSON array of goal entries and publishes it to viewModel.goalList, reporting a null
 * parse result as a failure with the R.string.x_x message.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.api.entity.GoalInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.List;

class GoalListCallback extends ScopeCallback<String> {

    /**
     * Must be assigned before a response arrives, because both callbacks dereference it.
     */
    FBProAnaVM viewModel;

    @Override
    public void onSuccess(String data) {
        // For a List type, Gson builds an ArrayList, which is what makes this cast hold.
        ArrayList<GoalInfo> list = (ArrayList<GoalInfo>) new Gson().fromJson(data, new TypeToken<List<GoalInfo>>(){}.getType());
        if (list == null) {
            onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.x_x));
            return;
        }
        viewModel.goalList.setSuccess(list);
    }

    @Override
    public void onFailed(int code, String reason) {
        viewModel.goalList.setError(code, TextUtils.isEmpty(reason) ? AppUtils.getString(R.string.x_x) : reason);
    }

    protected GoalListCallback() {
        super(null);
    }
}
