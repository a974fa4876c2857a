/*
 * Paged list view model for community posts. load hands LoadMoreVM's current params and scope
 * callback to InfoHttpApi.loadPosts, so the paging state lives in the base class. It also builds
 * date labels, turning a timestamp into its date plus either a today marker or a Chinese weekday
 * name. loadByDate passes a content id and listener to InforMationHttpApi.removePostFavorite.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.data.CommunityPost;
import com.app.android1.information.http.InfoHttpApi;
import com.app.android1.information.http.InforMationHttpApi;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PostIndexCollectionVM extends LoadMoreVM<CommunityPost> {
    private InfoHttpApi infoHttpApi = new InfoHttpApi();
    private InforMationHttpApi httpApi = new InforMationHttpApi();

    public PostIndexCollectionVM(@NonNull Application application) {
        super(application);
    }

    @Override
    public void load() {
        infoHttpApi.loadPosts(getParams(), getScopeCallback());
    }

    // Monday is 1, Sunday is 7
    public static int getWeekDay(String date) throws Exception {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.setTime(sdf.parse(date));
        if (cal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            return cal.get(Calendar.DAY_OF_WEEK) - 1;
        } else {
            return 7;
        }
    }

    /**
     * Compares against today's date in the device's default time zone, so time must be exactly
     * yyyy-MM-dd text; a null time throws.
     */
    private static boolean isToday(String time) {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = formatter.format(date);

        if (time.equals(currentTime)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns an empty string for empty input and for any exception not caught further in.
     */
    public String formatDateLabel(String time) {
        try {
            String dateStr;
            if (TextUtils.isEmpty(time)) {
                dateStr = "";
            } else {
                // Strings of ten characters or fewer are returned unchanged with no weekday, so a
                // bare yyyy-MM-dd date gets no suffix.
                if (time.length() <= 10) {
                    dateStr = time;
                } else {
                    // For a value shaped like yyyy-MM-dd HH:mm, the first ten characters are the
                    // date part used for the today check.
                    dateStr = time.substring(0, 10).trim();
                    if (isToday(dateStr)) {
                        return dateStr + " / 今天";
                    }
                    String week = "";
                    try {
                        // The full time string is parsed, which works because only its leading
                        // date is read. If parsing fails, week stays empty and the label ends in a
                        // bare slash separator.
                        int weekDay = getWeekDay(time);
                        switch (weekDay) {
                            case 1:
                                week = "星期一";
                                break;
                            case 2:
                                week = "星期二";
                                break;
                            case 3:
                                week = "星期三";
                                break;
                            case 4:
                                week = "星期四";
                                break;
                            case 5:
                                week = "星期五";
                                break;
                            case 6:
                                week = "星期六";
                                break;
                            case 7:
                                week = "星期日";
                                break;

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dateStr += " / " + week;
                }
            }
            return dateStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void loadByDate(String contentId, LifecycleCallback<String> listener) {
        // The content id and listener go straight to removePostFavorite, and the result reaches
        // the caller only through the listener.
        httpApi.removePostFavorite(contentId, listener);
    }
}
