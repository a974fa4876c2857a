/*
 * Orders area rows by the full pinyin of their names and builds letter header rows for the area
 * list. compareCodes puts names whose pinyin starts with A to Z ahead of all others, then compares
 * character by character, with a shorter prefix sorting first. addLetterHeaders relies on
 * extractLetters, which needs a source list already sorted so that equal letters are adjacent.
 */
package com.fennovik.android1.user.ui.areano;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.fennovik.android1.user.ui.areacode.UserAreaCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortListUtil {

    // Sorts the given list in place and returns an unsorted copy of it.
    public static List<UserAreaCode> sortByLetter(List<UserAreaCode> list) {
        List<UserAreaCode> targets = new ArrayList<>();
        targets.addAll(list);
        Collections.sort(list, new Comparator<UserAreaCode>() {

            @Override
            public int compare(UserAreaCode c1, UserAreaCode c2) {
                return compareCodes(c1, c2);
            }

        });
        return targets;
    }


    /**
     * toPinyin(name, "") joins each character's pinyin with no separator and leaves other
     * characters as they are. An empty name makes charAt(0) throw.
     */
    public static int compareCodes(UserAreaCode c1, UserAreaCode c2) {
        String s1 = Pinyin.toPinyin(c1.getName(), "");
        String s2 = Pinyin.toPinyin(c2.getName(), "");
        int len1 = s1.length();
        int len2 = s2.length();
        char first1 = s1.charAt(0);
        char first2 = s2.charAt(0);
        boolean letter1 = first1 <= 'Z' && first1 >= 'A';
        boolean letter2 = first2 <= 'Z' && first2 >= 'A';
        // names starting with A-Z come before all others
        if (letter1 && !letter2) {
            return -1;
        }
        if (!letter1 && letter2) {
            return 1;
        }
        // result only records which string ran out first, and it is returned when the loop ends
        // without finding a differing character. For AB against ABC, the second step sets result
        // to -1 because the first string has ended, so AB sorts first; equal strings give 0.
        int k = 0;
        int j = 0;
        int result = 0;
        while (k < len1 && j < len2) {
            char ch1 = s1.charAt(k);
            char ch2 = s2.charAt(j);
            if (ch1 < ch2) {
                return -1;
            }
            if (ch1 > ch2) {
                return 1;
            }
            k++;
            j++;
            if (j == len2 && k < len1) {
                result = 1;
            } else if (k == len1 && j < len2) {
                result = -1;
            } else {
                result = 0;
            }
        }
        return result;
    }


    public static List<UserAreaCode> addLetterHeaders(List<UserAreaCode> dest, List<UserAreaCode> source) {

        List<String> indexList;
        indexList = extractLetters(source);
        // Becomes 1 once a # header has been added, so at most one # header is produced.
        int hasSpecial = 0;
        for (int i = 1; i < indexList.size(); i++) {
            // Scans the source for the first name whose pinyin starts with this index letter, adds
            // a header named after that letter and stops. If a name starting outside A to Z is met
            // before the match, it adds the # header.
            for (int j = 0; j < source.size(); j++) {
                String pinyin = Pinyin.toPinyin(source.get(j).getName(), "");
                char c = pinyin.charAt(0);
                if (c == indexList.get(i).charAt(0)) {
                    UserAreaCode header = new UserAreaCode();
                    header.setName(String.valueOf(c));
                    header.setItemType(0);
                    dest.add(header);
                    break;
                }
                if ((c > 'Z' || c < 'A') && hasSpecial == 0) {
                    UserAreaCode header = new UserAreaCode();
                    header.setName("#");
                    header.setItemType(0);
                    dest.add(header);
                    hasSpecial = 1;
                }
            }
        }
        return dest;
    }

    /**
     * Uses the same letter rule as the area code screen: the first pinyin letter of a leading
     * Chinese character, otherwise the first character. Consecutive repeats are dropped.
     */
    public static List<String> extractLetters(@NonNull List<UserAreaCode> areaNos) {
        List<String> letterIndex = new ArrayList<>();

        String preLetter = null;
        for (int i = 0; i < areaNos.size(); i++) {
            UserAreaCode no = areaNos.get(i);
            String letter = null;
            if (Pinyin.isChinese(no.getName().charAt(0))) {
                letter = String.valueOf(Pinyin.toPinyin(no.getName().charAt(0)).charAt(0));

            }else{
                letter=no.getName().substring(0,1);
            }
            if (!TextUtils.equals(letter, preLetter)) {
                letterIndex.add(letter);
            }
            preLetter = letter;
        }
        return letterIndex;
    }
}
