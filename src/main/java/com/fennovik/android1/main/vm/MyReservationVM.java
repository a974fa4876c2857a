/*
 * Pages through the user's match appointments with LoadMoreVM: load passes getParams() and
 * getScopeCallback() from the base class to the appointments request. It also books or cancels an
 * appointment for an anchor and picks the anchor with the highest hot value from a list.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.utils.StringParser;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.presenter.LoadMoreVM;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyReservationVM extends LoadMoreVM<MatchInfo> {

    private LiveHttpApi api = new LiveHttpApi();

    public MyReservationVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        api.getMatchAppointments(getParams(), getScopeCallback());
    }

    /**
     * isDelete selects cancelAppointment, otherwise bookAppointment; the caller's callback gets
     * the result directly.
     */
    public void updateAttention(boolean isDelete, String anchorId, LifecycleCallback<String> callback){
        if(isDelete){
            api.cancelAppointment(anchorId, callback);
        } else {
            api.bookAppointment(anchorId, callback);
        }
    }

    private Comparator anchorHotComparator = new Comparator<AnchorInfo2>() {
        @Override
        public int compare(AnchorInfo2 anchor1, AnchorInfo2 anchor2) {
            return compareAnchorHot(anchor1, anchor2);
        }
    };

    /**
     * Sorts the caller's list in place, highest hot first, and returns the first anchor's id; an
     * empty list makes get(0) throw IndexOutOfBoundsException.
     */
    public String pickTopAnchorId(List<AnchorInfo2> anchors){
        Collections.sort(anchors, anchorHotComparator);
        AnchorInfo2 anchor = anchors.get(0);
        return anchor.getAnchorId();
    }

    /**
     * Orders by descending parsed hot value: hot 30 against 10 gives -1, so 30 comes first; equal
     * values give 0.
     */
    private static int compareAnchorHot(AnchorInfo2 anchor1, AnchorInfo2 anchor2) {
        long hot1 = StringParser.parseLong(anchor1.getAnchorHot());
        long hot2 = StringParser.parseLong(anchor2.getAnchorHot());
        long compareResult = hot1 - hot2;
        if(compareResult > 0){
            return -1;
        } else if(compareResult < 0){
            return 1;
        }
        return 0;
    }
}
