/*
 * Loads area entries from a raw JSON resource and sorts them by a pinyin-based key. From the
 * sorted list it derives both the letter for each row and the distinct letter index. Callers
 * should pass the output of loadAreaNos to both builders, because each one compares a letter only
 * with the one before it and so needs equal letters to be adjacent.
 */
package com.fennovik.android1.user.ui.areacode;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.fennovik.android1.baselib.data.UserAreaNo;
import com.fennovik.android1.user.R;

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
     * A row's letter is the first pinyin letter of a leading Chinese character, otherwise the
     * name's first character. For letters A, A, B the flags come out true, false, true. An empty
     * name makes charAt(0) throw.
     */
    public static List<AreaCodeItem> buildIndexItems(
            @NonNull List<UserAreaNo> areaNos) {
        List<AreaCodeItem> indexItems = new ArrayList<>(areaNos.size());
        String preLetter = null;
        for (int i = 0; i < areaNos.size(); i++) {
            UserAreaNo no = areaNos.get(i);
            String letter = null;
            if (Pinyin.isChinese(no.getZhName().charAt(0))) {
                letter = String.valueOf(Pinyin.toPinyin(no.getZhName().charAt(0)).charAt(0));

            }else{
                letter=no.getZhName().substring(0,1);
            }
            boolean firstInGroup = !TextUtils.equals(letter, preLetter);
            preLetter = letter;
            indexItems.add(new AreaCodeItem(no, letter, firstInGroup));
        }
        return indexItems;
    }


    public static List<UserAreaNo> loadAreaNos(Context context) {
        List<UserAreaNo> areaNoList = new ArrayList<>();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(readAreaNoJson(context)).getAsJsonArray();
        for (JsonElement element : jsonArray) {

            UserAreaNo areaNo = gson.fromJson(element, UserAreaNo.class);
            areaNoList.add(areaNo);
        }
        // A name starting with a Chinese character is keyed by the first character's pinyin;
        // otherwise by the whole name. Collections.sort is stable, so equal keys keep their
        // JSON order.
        Collections.sort(areaNoList, new Comparator<UserAreaNo>() {
            @Override
            public int compare(UserAreaNo o1, UserAreaNo o2) {
                return sortKey(o1).compareTo(sortKey(o2));
            }
        });
        return areaNoList;
    }

    /**
     * String.compareTo orders by char value, so keys that differ in case or begin with digits or
     * symbols sort by code point, not by alphabet.
     */
    private static String sortKey(UserAreaNo no) {
        char first = no.getZhName().charAt(0);
        return Pinyin.isChinese(first) ? Pinyin.toPinyin(first) : no.getZhName();
    }



    /**
     * Uses the same letter rule as buildIndexItems but keeps a letter only when it differs from
     * the one before, so A, A, B, B, C yields A, B, C.
     */
    public static List<String> buildLetterIndex(@NonNull List<UserAreaNo> areaNos) {
        List<String> letterIndex = new ArrayList<>();

        String preLetter = null;
        for (int i = 0; i < areaNos.size(); i++) {
            UserAreaNo no = areaNos.get(i);
            String letter = null;
            if (Pinyin.isChinese(no.getZhName().charAt(0))) {
                letter = String.valueOf(Pinyin.toPinyin(no.getZhName().charAt(0)).charAt(0));

            }else{
                letter=no.getZhName().substring(0,1);
            }
            if (!TextUtils.equals(letter, preLetter)) {
                letterIndex.add(letter);
            }
            preLetter = letter;
        }
        return letterIndex;
    }

    /**
     * Lines are joined without separators, which JSON tolerates because line breaks outside
     * strings are whitespace. On an IOException the text read so far is returned.
     */
    public static String readAreaNoJson(Context context) {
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
