/*
 * Loads pages of material entries through LoadMoreVM, adding the current SelectorFilter's order,
 * pay type, play type and sport type to the base parameter map from getParams. The filter's label
 * string is passed to the API separately, not through the map. Call setFilter before a load for it
 * to take effect. With no filter, all four keys are sent as empty strings.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.entity.SelectorFilter;

import java.util.Map;

public class MaterialListVM extends LoadMoreVM<MaterialData>{
    private SelectorFilter filter;
    private MaterialApi httpApi = new MaterialApi();

    public MaterialListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        String order = "";
        String type = "";
        String youhui = "";
        String label = "";
        String sportType = "";
        if (filter != null) {
            // Concatenating with "" turns orderBy into its string form. The same string is later
            // used as the callback tag.
            order = filter.getOrderBy() + "";
            type = filter.getPlayType();
            youhui = filter.getPayType();
            label = filter.getFilters();
            sportType = filter.getSportType();
        }

        Map<String, String> params = getParams();

        params.put("orderType", order);

        params.put("payType", youhui);

        params.put("playType", type);

        params.put("sportType", sportType);


        ScopeCallback callback = getScopeCallback();
        // Tags the shared scope callback with the order value sent in this request.
        callback.setTag(order);
        onScopeStart(httpApi.getMaterial(params, label, callback));
    }

    public void setFilter(SelectorFilter filter) {
        this.filter = filter;
    }

}
