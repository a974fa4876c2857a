/*
 * Lists a user's news items that are still under review and formats their creation dates for
 * display. load passes the id given to setUserId and the paging params to
 * PersonalHttpApi.loadAuditNews. markShowDates stamps each item with a label from formatShowDate,
 * which uses fixed Chinese text for today and the weekday names instead of string resources.
 */
package com.fennovik.android1.information.ui.personal.vm.info;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.data.InfoNews;
import com.app.android1.information.http.PersonalHttpApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 个人-审核中
 */
public class InfoAuditVM extends LoadMoreVM<InfoNews> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();
    private int pageIndex = 1;
    private String userId;

    public InfoAuditVM(@NonNull Application application) {
        super(application);
    }


    //判断指定日期的星期
    private String formatShowDate(String createdDate){
        // Empty input gives an empty label, and a string of ten characters or fewer is returned as
        // is.
        if (TextUtils.isEmpty(createdDate))
            return "";

        if (createdDate.length() <= 10)
            return createdDate;

        // The date part is the first ten characters, trimmed; only that part is compared with
        // today.
        String today = createdDate.substring(0, 10).trim();
        if (isToday(today))
            return today + " / 今天";

        // Stays empty if getWeekday throws, so the result ends in " / " with no weekday.
        String xing = "";
        try{
            int dateOfWeek = getWeekday(createdDate);
            switch (dateOfWeek){
                case  1 :
                    xing="星期一";
                    break;
                case  2 :
                    xing="星期二";
                    break;
                case  3 :
                    xing="星期三";
                    break;
                case  4 :
                    xing="星期四";
                    break;
                case  5 :
                    xing="星期五";
                    break;
                case  6 :
                    xing="星期六";
                    break;
                case  7 :
                    xing="星期日";
                    break;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return today + " / " + xing;
    }

    private boolean isToday(String data){
        Date date = new Date();
        // Uses the device's default time zone, so near midnight the answer depends on where the
        // device is.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
        if (data .equals(today)){
            return true;
        }
        return false;
    }

    //获取星期
    public int getWeekday(String dateTime) throws Exception{
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();
        // Parsing reads only the leading yyyy-MM-dd part and ignores any time text after it.
        cal.setTime(sdf.parse(dateTime));
        if(cal.get(Calendar.DAY_OF_WEEK)==1){  //判断是否是星期日
            return 7;
        }
        // Turns Calendar's Sunday=1 to Saturday=7 into Monday=1 to Sunday=7; for example Wednesday
        // (4) becomes 3.
        return cal.get(Calendar.DAY_OF_WEEK)-1;  //国外的星期是从星期日开始算的
    }

    /**
     * Returns a new list with the same item objects in the same order. Because each item is
     * changed in place by setShowDate, the caller's list sees the labels too.
     */
    public List<InfoNews> markShowDates(List<InfoNews> list){
        List<InfoNews> showDataList = new ArrayList<>();
        List<String> scoresCity = new ArrayList<> ();
        for (InfoNews infoNews : list){
            String showDate = formatShowDate(infoNews.getCreatedDate());
            if (!scoresCity.contains(showDate) && !TextUtils.isEmpty(showDate)) {
                scoresCity.add(showDate);
            }

            infoNews.setShowDate(showDate);
            showDataList.add(infoNews);
        }
        return showDataList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void load() {
        // If setUserId was never called, userId is still null when it is passed here.
        httpApi.loadAuditNews(userId, getParams(), getScopeCallback());
    }
}
