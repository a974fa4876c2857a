/*
 * Cleans a list of hot schedules as an RxJava function. It drops entries with an empty id or name
 * and moves entries whose uneditable flag is 1 to the front, keeping their order. It then prepends
 * a fixed entry with id "0" and returns the same list it was given. Null input gives an empty list
 * without that entry.
 */
package com.fennovik.android1.baselib.api;

import android.text.TextUtils;

import com.fennovik.android1.baselib.api.entity.HotSchedule;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HotScheduleFilter implements Function<List<HotSchedule>,List<HotSchedule>> {
    @Override
    public List<HotSchedule> apply(List<HotSchedule> hotSchedules) throws Exception {
        if(hotSchedules==null)
            return new ArrayList<>();
        List<HotSchedule> fixedList=new ArrayList<>();
        // The walk runs backwards so that remove(i) never shifts indices still to be visited. As a
        // result fixedList fills in reverse order, which the reverse below undoes.
        for (int i = hotSchedules.size()-1; i >=0; i--) {
            HotSchedule hotSchedule = hotSchedules.get(i);
            if(TextUtils.isEmpty(hotSchedule.getId())||TextUtils.isEmpty(hotSchedule.getName())){
                hotSchedules.remove(i);
                continue;
            }
            if(hotSchedule.getUnEditableFlag()==1){
                fixedList.add(hotSchedule);
                hotSchedules.remove(i);
            }
        }
        Collections.reverse(fixedList);
        hotSchedules.addAll(0,fixedList);
        hotSchedules.add(0,new HotSchedule("0","全部热门", -1,1,1));
        return hotSchedules;
    }
}
