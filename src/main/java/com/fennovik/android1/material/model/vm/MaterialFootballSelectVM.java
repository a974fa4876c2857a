/*
 * Loads the paged match list used for match selection and the league filters offered for it. load
 * sends the current SelectorFilter's play type and league ids, together with sportType, and
 * delivers the list through the base LoadMoreVM callback. getMatchFilter turns the server's league
 * list into a MaterialFilterGroup with an all list and separate jc, hot and five lists. fixData
 * adds a display date hint to each loaded match.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.utils.DateUtil;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.material.entity.MaterialMatch;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MaterialFilter;
import com.fennovik.android1.material.model.entity.MaterialFilterGroup;
import com.fennovik.android1.material.model.entity.SelectorFilter;
import com.fennovik.android1.material.model.entity.TempFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MaterialFootballSelectVM extends LoadMoreVM<MaterialMatch> {

    private MaterialApi materialApi = new MaterialApi();

    private String sportType;
    private SelectorFilter filter;

    /**
     * Mutates each non-null match in place. The date hint is the date formatted "MM月dd日", a slash,
     * then the weekday from TimeUtils, with "今天" replacing the weekday when the match is today. A
     * null or empty list is ignored.
     */
    public void fixData(List<MaterialMatch> datas){
        if(datas != null && !datas.isEmpty()){
            for (MaterialMatch data : datas) {
                if(data != null){
                    String hint = TimeUtils.getWeekDay(data.getMatchTime());
                    if(DateUtil.isToday(data.getMatchTime())){
                        hint = "今天";
                    }
                    data.setDateHint(DefaultV.orEmpty(DateUtil.formatDate(data.getMatchTime(), "MM月dd日")) + "/" + DefaultV.orEmpty(hint));
                }
            }
        }
    }

    @Override
    protected void load() {
        // The local variable named filter shadows the field, so the field is read as this.filter.
        // The play type goes under the "filter" key and the league ids under "leagueIds". Without
        // a SelectorFilter, both are sent as empty strings.
        Map<String, String> params = getParams();
        String playType = "";
        String filter = "";
        if(this.filter != null){
            playType = this.filter.getPlayType();
            filter = this.filter.getFilters();
        }
        params.put("filter", playType);
        params.put("leagueIds", filter);
        params.put("sportType", sportType);
        onScopeStart(materialApi.getSelectMatchList3(params, getScopeCallback()));
    }

    public MutableLiveData<LiveDataResult<MaterialFilterGroup>> filterData = new MutableLiveData<>();

    /**
     * The date string is converted with StringParser.toInt before it is sent. Success and failure
     * are both published to filterData as a LiveDataResult.
     */
    public void getMatchFilter(String date){
        onScopeStart(materialApi.getMaterialMatchFilter(StringParser.toInt(date), new ApiCallback<List<TempFilter>>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                result.setError(errCode, errMsg);
                filterData.setValue(result);
            }

            @Override
            public void onSuccess(List<TempFilter> filters) {
                if(filters != null){
                    // Each non-null league goes into the all list. A league whose IsJc, IsHot or
                    // IsFive flag is "1" also gets its own copy in the matching list, so selection
                    // changes in one group do not touch the others.
                    List<MaterialFilter> the = new ArrayList<>();
                    List<MaterialFilter> jcThe = new ArrayList<>();
                    List<MaterialFilter> hotThe = new ArrayList<>();
                    List<MaterialFilter> fiveThe = new ArrayList<>();
                    for (TempFilter tmp : filters) {
                        if(tmp != null){
                            MaterialFilter f = new MaterialFilter(tmp.getCnAlias());
                            f.setLeagueId(tmp.getId());
                            // Every league starts out both selected and lastSelected.
                            f.setLastSelected(true);
                            f.setSelected(true);
                            the.add(f);

                            if("1".equals(tmp.getIsJc())){
                                // The qualifier is needed because, inside the anonymous callback,
                                // a bare clone would resolve to Object's no-argument clone and not
                                // compile.
                                jcThe.add(MaterialFootballSelectVM.this.clone(f));
                            }

                            if("1".equals(tmp.getIsHot())){
                                hotThe.add(MaterialFootballSelectVM.this.clone(f));
                            }

                            if("1".equals(tmp.getIsFive())){
                                fiveThe.add(MaterialFootballSelectVM.this.clone(f));
                            }
                        }
                    }

                    MaterialFilterGroup group = new MaterialFilterGroup();
                    group.setAll(the);
                    group.setJc(jcThe);
                    group.setHot(hotThe);
                    group.setFive(fiveThe);
                    LiveDataResult<MaterialFilterGroup> result = new LiveDataResult<>();
                    result.setData(group);
                    filterData.setValue(result);
                }else {
                    // A null list is reported through the same path as a network failure, with
                    // code -1 and an empty message.
                    onFailed(-1, "");
                }
            }
        }));
    }

    /**
     * Copies the league id, name and sport type into a new filter, but always sets both selection
     * flags to true rather than copying them from the source.
     */
    private MaterialFilter clone(MaterialFilter or){
        MaterialFilter f = new MaterialFilter(or.getLeagueName());
        f.setLeagueId(or.getLeagueId());
        f.setLastSelected(true);
        f.setSelected(true);
        f.setLeagueName(or.getLeagueName());
        f.setSportType(or.getSportType());
        return f;
    }

    public MaterialFootballSelectVM(@NonNull Application application) {
        super(application);
    }

    /**
     * load reads sportType and filter each time it runs, so a change affects only the next load.
     */
    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setFilter(SelectorFilter filter) {
        this.filter = filter;
    }
}
