/*
 * Reads the shared raw area resource into UserAreaCode entries and returns them sorted by a
 * pinyin-based key for the area list screen.
 */
package com.fennovik.android1.user.ui.areano;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.areacode.UserAreaCode;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AreaNoSource {

    /**
     * Reads the same raw resource as the area code screen. The sort keys a name starting with
     * Chinese by the first character's pinyin, otherwise by the whole name, and equal keys keep
     * their JSON order.
     */
    public static List<UserAreaCode> loadAreaCodes(Context context) {
        List<UserAreaCode> areaCodeList = new ArrayList<>();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(readRawResource(context)).getAsJsonArray();
        for (JsonElement element : jsonArray) {

            // Each array element becomes one entry, and a key missing from an element leaves that
            // field at its default, 0 or null.
            UserAreaCode areaNo = gson.fromJson(element, UserAreaCode.class);
            areaCodeList.add(areaNo);
        }

        Collections.sort(areaCodeList, new Comparator<UserAreaCode>() {
            @Override
            public int compare(UserAreaCode c1, UserAreaCode c2) {
                return sortKey(c1).compareTo(sortKey(c2));
            }
        });
        return areaCodeList;
    }

    /**
     * An empty name makes charAt(0) throw. Keys compare by String.compareTo, so code point order
     * decides between cases and scripts.
     */
    private static String sortKey(UserAreaCode code) {
        char first = code.getName().charAt(0);
        return Pinyin.isChinese(first) ? Pinyin.toPinyin(first) : code.getName();
    }

    /**
     * Matches the area code screen's reader: lines are joined without separators, and on an
     * IOException the error is printed and the text read so far is returned.
     */
    public static String readRawResource(Context context) {
        StringBuilder sb = new StringBuilder();
        try (InputStream inputStream = context.getResources().openRawResource(R.raw.area_no);
             BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
