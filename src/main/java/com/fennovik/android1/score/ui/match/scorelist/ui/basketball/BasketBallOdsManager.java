/*
 * Tracks the last odds pushed for each match, turns a new push into highlight colors for three
 * odds columns, and flashes those colors on TextViews before reverting them. computeTrendColors
 * reads the cache and updateOdds overwrites it. For one push the comparison has to run before the
 * update: reversed, the cached and new values are equal and every color comes back 0.
 * flashTextColor and resetTextColor share state through the TextView tag, which holds the pending
 * revert Runnable.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball;

import android.widget.TextView;

import com.fennovik.android1.baselib.data.match.MatchOdsTag;
import com.fennovik.android1.baselib.utils.StringParser;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.Map;

/**
 * 盘口管理类
 */
public class BasketBallOdsManager {

    /**
     * Keyed by the match id as a decimal string, so 1024 becomes "1024". There is one entry per
     * match, which updateOdds reuses and overwrites, and nothing in this class removes entries.
     */
    private Map<String, MatchOdsTag> oddsTagMap=new HashMap<>();

    public BasketBallOdsManager() {
    }

    /**
     * A textColor of 0 means no change. A nonzero color is applied at once, and a revert to the
     * default color is scheduled 5000 ms later. A zero color sets the default only when the view
     * carries no tag, so it does not cut short a flash that is still pending.
     */
    public void flashTextColor(TextView textView,  int textColor) {
        if(textView!=null && textColor!=0){
            textView.setTextColor(textColor);
            Runnable runnable=new Runnable() {
                @Override
                public void run() {
                    if(textView!=null){
                        textView.setTextColor(0xfffe9100);
                    }
                }
            };
            // Cancelling the earlier revert keeps it from resetting the color early, so a second
            // flash 3 s into the first stays visible for a full 5 s.
            Object previous=textView.getTag();
            if(previous instanceof Runnable){
                textView.removeCallbacks((Runnable)previous);
            }
            textView.postDelayed(runnable,5000);
            textView.setTag(runnable);
        }else if(textView!=null && textColor==0 && textView.getTag()==null){
            textView.setTextColor(0xfffe9100);
        }
    }

    /**
     * 比较缓存的盘口值与新值，返回三项的变色色值，0 表示不变
     * @param matchId 比赛ID
     * @param oddType 盘口类型
     * @param valueForType2 对应值
     * @param value 对应值
     * @param valueForType1 对应值
     * @return 三项的变色色值
     */
    public int[] computeTrendColors(int matchId,int oddType,String valueForType2,String value,String valueForType1){
        // Slot 0 is the type-2 value, slot 1 the plain value and slot 2 the type-1 value; 0 in a
        // slot means no highlight.
        int[] result={0,0,0};
        MatchOdsTag matchOdsTag=oddsTagMap.get(matchId+"");
        // Without a cached entry, or when the odd type has changed since it was cached, all three
        // slots stay 0, so the first push for a match never highlights.
        if(matchOdsTag!=null && matchOdsTag.getOddType()==oddType){
            if(oddType==1){
                // Double.MIN_VALUE is the parse-failure fallback, so if either side fails to parse
                // the slot is left at 0.
                double v0 = StringParser.parseDouble(matchOdsTag.getValue(), Double.MIN_VALUE);
                double v1 = StringParser.parseDouble(value, Double.MIN_VALUE);
                if (v0 != Double.MIN_VALUE && v1 != Double.MIN_VALUE && v0 != v1) {
                    // Type 1 compares the other way round from types 2 and 3. Cached 1.90 and new
                    // 1.85 give v0-v1 = 0.05 > 0, so 0xfff26161; a rise gives 0xff16a854.
                    result[1]= (v0-v1)>0?0xfff26161:0xff16a854;
                    Logan.debug("0xmatchhPush2", "v0="+v0+"/v1="+v1);
                }
            }else if(oddType==2){
                double v0 = StringParser.parseDouble(matchOdsTag.getValueForType2(), Double.MIN_VALUE);
                double v1 = StringParser.parseDouble(valueForType2, Double.MIN_VALUE);
                if (v0 != Double.MIN_VALUE && v1 != Double.MIN_VALUE && v0 != v1) {
                    // Here a rise picks 0xfff26161: cached 2.5 and new 3.0 give v1-v0 = 0.5 > 0.
                    result[0] = (v1-v0)>0?0xfff26161:0xff16a854;
                }
                double vv0 = StringParser.parseDouble(matchOdsTag.getValueForType1(), Double.MIN_VALUE);
                double vv1 = StringParser.parseDouble(valueForType1, Double.MIN_VALUE);
                if (vv0 != Double.MIN_VALUE && vv1 != Double.MIN_VALUE && vv0 != vv1) {
                    result[2] = (vv1-vv0)>0?0xfff26161:0xff16a854;
                }
                // Logged on every type-2 comparison, whether or not a slot changed.
                Logan.debug("0xmatchhPush2", "v0="+v0+"/v1="+v1+"/vv0="+vv0+"/vv1="+vv1);
            }else if(oddType==3){
                double v0 = StringParser.parseDouble(matchOdsTag.getValue(), Double.MIN_VALUE);
                double v1 = StringParser.parseDouble(value, Double.MIN_VALUE);
                if (v0 != Double.MIN_VALUE && v1 != Double.MIN_VALUE && v0 != v1) {
                    result[1]= (v1-v0)>0?0xfff26161:0xff16a854;
                    Logan.debug("0xmatchhPush2", "v0="+v0+"/v1="+v1);
                }
            }
        }
        return result;
    }

    /**
     * All five fields are written, including those the given oddType does not compare, so the
     * entry mirrors the latest push in full.
     */
    public void updateOdds(int matchId,int oddType,String valueForType2,String value,String valueForType1){
        // 缓存比赛ODS
        MatchOdsTag matchOdsTag=oddsTagMap.get(matchId+"");
        if(matchOdsTag==null){
            matchOdsTag=new MatchOdsTag();
            oddsTagMap.put(matchId+"", matchOdsTag);
        }
        matchOdsTag.setMatchId(matchId+"");
        matchOdsTag.setOddType(oddType);
        matchOdsTag.setValueForType2(valueForType2);
        matchOdsTag.setValueForType1(valueForType1);
        matchOdsTag.setValue(value);
    }

    /**
     * Cancels any pending revert and clears the tag, which lets a later flashTextColor with 0
     * apply the default again. The default color is set whether or not a flash was pending.
     */
    public void resetTextColor(TextView textView){
        if(textView!=null){
            Object tag=textView.getTag();
            if(tag!=null && tag instanceof Runnable){
                try{
                    textView.removeCallbacks((Runnable)tag);
                    textView.setTag(null);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            textView.setTextColor(0xfffe9100);
        }
    }
}
