/*
 * Loads a user's collected posts one page at a time and offers static helpers that turn a
 * timestamp into a display label. formatShowDate keeps the first ten characters as the date. It
 * appends a today suffix when isToday matches the device's current date; otherwise it appends " /
 * " and a localized weekday name from getWeekday. load sends the user id from the ZoneParams given
 * to setZoneParams, or 0 when none was set.
 */
package com.fennovik.android1.information.ui.personal.vm.community;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.ZoneParams;
import com.app.android1.information.http.PersonalHttpApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 个人收藏的viewModel
 */
public class PostPersonalCollectionPresenter extends LoadMoreVM<CommunityPost> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();
    private ZoneParams zoneParams;

    public PostPersonalCollectionPresenter(@NonNull Application application) {
        super(application);
    }

    //获取星期
    public static int getWeekday(String dateTime) throws Exception{
        // Only the yyyy-MM-dd prefix is used: DateFormat.parse(String) stops once the pattern is
        // filled and ignores trailing text such as a time part. Unparseable input throws
        // ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal=Calendar.getInstance();
        cal.setTime(sdf.parse(dateTime));
        if(cal.get(Calendar.DAY_OF_WEEK)==1){  //判断是否是星期日
            return 7;
        }
        // Converts Calendar's Sunday-first numbering to Monday-first: Monday (2) becomes 1 and
        // Saturday (7) becomes 6, while Sunday (1) was already mapped to 7 above.
        return cal.get(Calendar.DAY_OF_WEEK)-1;  //国外的星期是从星期日开始算的
    }

    /**
     * Returns an empty string for empty input and the input unchanged when it is ten characters or
     * fewer. Otherwise it returns the date plus either the today suffix or " / " and a weekday
     * name.
     */
    public static String formatShowDate(String createdDate){
        try {
            if (TextUtils.isEmpty(createdDate))
                return "";

            if (createdDate.length() <= 10)
                return createdDate;

            // The first ten characters hold the date part. trim removes any spaces caught inside
            // those ten characters.
            String today = createdDate.substring(0, 10).trim();
            // The comparison is on exact text, so a date written without zero padding never counts
            // as today.
            if (isToday(today))
                return today + AppUtils.getString(R.string.today_suffix);

            String xing = "";
            // If the weekday lookup fails, xing stays empty and the label ends in " / " with no
            // name.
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
        catch (Exception e){
            // Any other failure, such as a resource lookup error, ends in the empty string
            // returned below.
            e.printStackTrace();
        }

        return "";
    }

    private int userIdValue() {
        if (zoneParams == null)
            return 0;

        return StringParser.toInt(zoneParams.getUserId());
    }

    /**
     * Formats the current date in the device's default time zone with the same yyyy-MM-dd pattern
     * and compares it as a string.
     */
    private static boolean isToday(String data){
        Date date = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(date);
        if (data .equals(today)){
            return true;
        }
        return false;
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    @Override
    protected void load() {
        // The user id is read on every page load, so a later setZoneParams affects the next page.
        onScopeStart(httpApi.loadPostCollections(userIdValue(), getParams(), getScopeCallback()));
    }
}
