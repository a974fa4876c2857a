/*
 * Loads the user's browsing footprints one page at a time and labels each item for display.
 * markShowDates labels items by their footprint date, not their creation date, as the date plus a
 * today suffix or " / " plus a weekday name. loadFootprints requests data for a single id and
 * passes the result straight to the caller's callback.
 */
package com.fennovik.android1.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.app.android1.information.http.PersonalHttpApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人的新闻足迹的viewModel
 */
public class InfoZoneFootprintPresenter extends LoadMoreVM<InfoNews> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    public InfoZoneFootprintPresenter(@NonNull Application application) {
        super(application);
    }

    //获取星期
    private int getWeekday(String dateTime) throws Exception{
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();
        // Only the leading yyyy-MM-dd is parsed, and bad text throws; formatShowDate catches that
        // and leaves the weekday blank.
        cal.setTime(sdf.parse(dateTime));
        if(cal.get(Calendar.DAY_OF_WEEK)==1){  //判断是否是星期日
            return 7;
        }
        // Converts Calendar's numbering to Monday=1 through Sunday=7; for example Friday (6)
        // becomes 5.
        return cal.get(Calendar.DAY_OF_WEEK)-1;  //国外的星期是从星期日开始算的
    }

    private String formatShowDate(String createdDate){
        if (TextUtils.isEmpty(createdDate))
            return "";

        // Input of ten characters or fewer comes back unchanged, so no weekday is added to a bare
        // date.
        if (createdDate.length() <= 10)
            return createdDate;

        // The first ten characters, trimmed, are both the displayed date and the value checked
        // against today.
        String today = createdDate.substring(0, 10).trim();
        if (isToday(today))
            return today + AppUtils.getString(R.string.today_suffix);

        // Left empty when getWeekday throws, so the label then ends in " / ".
        String xing = "";
        try {
            int dateOfWeek = getWeekday(createdDate);
            switch (dateOfWeek) {
                case 1:
                    xing = AppUtils.getString(R.string.monday);
                    break;
                case 2:
                    xing = AppUtils.getString(R.string.tuesday);
                    break;
                case 3:
                    xing = AppUtils.getString(R.string.wednesday);
                    break;
                case 4:
                    xing = AppUtils.getString(R.string.thursday);
                    break;
                case 5:
                    xing = AppUtils.getString(R.string.friday);
                    break;
                case 6:
                    xing = AppUtils.getString(R.string.saturday);
                    break;
                case 7:
                    xing = AppUtils.getString(R.string.sunday);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return today + " / " + xing;
    }

    //判断是否今天
    private boolean isToday(String data){
        Date date = new Date();
        // Today is formatted in the device's default time zone and compared as exact text.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
        if (data .equals(today)){
            return true;
        }
        return false;
    }

    public void loadFootprints(String id, OnUICallback callback){
        // The result goes to the callback given here, not to the paged list's scope callback.
        onScopeStart(httpApi.loadFootprints(id, callback));
    }

    public List<InfoNews> markShowDates(List<InfoNews> list){
        List<InfoNews> showDataList = new ArrayList<>();
        List<String> scoresCity = new ArrayList<> ();
        for (InfoNews infoNews : list){
            // The footprint date decides the label, so the same news item can show a different
            // date here than on other lists.
            String showDate = formatShowDate(infoNews.getFootprintDate());
            if (!scoresCity.contains(showDate) && !TextUtils.isEmpty(showDate)) {
                scoresCity.add(showDate);
            }

            // Items are labelled in place and returned in a new list in the original order.
            infoNews.setShowDate(showDate);
            showDataList.add(infoNews);
        }
        return showDataList;
    }

    @Override
    protected void load() {
        // No user id is sent; the request carries only the paging params.
        onScopeStart(httpApi.loadFootprintList(getParams(), getScopeCallback()));
    }
}
