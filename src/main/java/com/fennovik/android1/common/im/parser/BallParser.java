/*
 * Concrete parser that keeps only pushes whose sportId fits the sport given to setSportType. It
 * posts the results on LiveEventBus, using each ParserConfig's send key as the channel. Item keys
 * become objects built from JSON, and PsBean results are stamped with the push header. List keys
 * post the raw push text unchanged.
 */
package com.fennovik.android1.common.im.parser;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.JsonUtils;
import com.fennovik.android1.common.im.entity.PsBean;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class BallParser extends AbsParser {

    /**
     * Stays 0 until setSportType is called. No SportType constant is 0, so pushes carrying any of
     * those sport ids are rejected until then.
     */
    private int sportType;

    /**
     * Example: with sport type ESPORT (6), pushes with sportId 6 or 101 to 104 pass. With FOOTBALL
     * (1), only sportId 1 passes.
     */
    private boolean isSportMatched() {
        boolean isMatched = true;
        //电竞子类型 101~104 归属电竞分类
        if (getSportType() == Constants.SportType.ESPORT
                && (getSportId() == 101 || getSportId() == 102
                || getSportId() == 103 || getSportId() == 104)) {
            isMatched = true;
        } else if (getSportId() != getSportType()) {
            isMatched = false;
        }
        return isMatched;
    }

    @Override
    public void parseItem(String key, JSONObject pushContents) {
        // Unlike parseList, this uses strict equality, so an ESPORT parser drops items whose
        // sportId is 101 to 104.
        boolean canParse = !TextUtils.isEmpty(key) && pushContents != null && (getSportId() == getSportType()) && pushContents.length() > 0;
        if (canParse) {
            ParserConfig config = getConfig(key);
            Class<?> clas = config.getClazz();
            try {
                DateFormat fmt = new SimpleDateFormat(BaseCommonConstant.k);
                if (clas != null) {
                    //实体类不为空，matchId为0的阻止不了
                    if (config.getMatchId() <= 0 || config.getMatchId() == getMatchId()) {
                        Object object = JsonUtils.fromJson(pushContents.toString(), clas);
                        if (object instanceof PsBean) {
                            PsBean bean = (PsBean) object;
                            // These values come from the latest header stored by AbsParser, not
                            // from the item JSON.
                            bean.setMatchId(getMatchId());
                            bean.setSportId(getSportId());
                            bean.ts = getTimestamp();
                            bean.setUpdateTimestamp(getUpdateTimestamp());
                            bean.setMessageId(getMessageId());
                            bean.serverId = getServerId();
                            bean.dataTime = fmt.format(new Date());
                        }
                        Log.d("robin3", "config.getSendKey():" + config.getSendKey() + " clas.getSimpleName():" + clas.getSimpleName());
                        postEvent(config.getSendKey(), object);
                    }
                }

            } catch (Exception e) {

                Log.e("PARSER", "parserItem: push", e);
            }
        }
    }

    @Override
    public void parseList(String key, String info) {
        boolean canParse = !TextUtils.isEmpty(key) && !TextUtils.isEmpty(info) && isSportMatched();
        if (!canParse) return;
        ParserConfig parserConfig = getConfig(key);
        // The whole push string is posted, not just the value under key.
        postEvent(parserConfig.getSendKey(), info);
        Logan.b("PARSER电竞", parserConfig.getSendKey() + "-:-" + info);
    }

    @Override
    public int registerConfig(String key, Config config) {

        // A config that is not a ParserConfig gets 1, the same code as a duplicate key, so callers
        // cannot tell the two cases apart.
        return config instanceof ParserConfig ? super.registerConfig(key, config) : 1;
    }

    @Override
    public ParserConfig getConfig(String key) {
        return (ParserConfig) super.getConfig(key);
    }

    public int getSportType() {
        return sportType;
    }

    protected void postEvent(String key, Object data) {
        LiveEventBus.get(key).postOrderly(data);
        Logan.b("PARSER", key + "-:-" + data);
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

}
