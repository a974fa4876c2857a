/*
 * Builds, once in the singleton's constructor, a table of BallParser objects keyed by sport and
 * page kind. Each parser is configured with the push keys it reads, the class each key's data is
 * read into, and the send key that Constants.resolveKey picks from the sport, the key and the
 * detail flag. parse then hands the raw message and its id to the parsers in table order.
 */
package com.fennovik.android1.common.im.parser;

import com.fennovik.android1.common.im.entity.BaseballAllScore;
import com.fennovik.android1.common.im.entity.BaseballScore;
import com.fennovik.android1.common.im.entity.PsScore;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.common.im.entity.SingleNodeBean;
import com.fennovik.android1.common.im.iminterface.PushUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The score push parsers: one BallParser per sport for the lists and one per sport for the match
 * detail pages (the "_single" keys). Every push goes to all of them; each takes the parts of its
 * sport whose keys are registered and posts them under the keys Constants gives.
 */
public class PushParsers implements PushUtils.ListRoomJoinListener, PushUtils.DetailRoomJoinListener {

    private static volatile PushParsers instance;
    /**
     * LinkedHashMap keeps insertion order, so parse visits the parsers in the order they were
     * created: the list parsers for football, basketball, tennis, baseball and e-sports, then the
     * detail parsers.
     */
    private final Map<String, BallParser> parsers = new LinkedHashMap<>();

    private PushParsers() {
        register(Constants.SportType.FOOTBALL, false, Constants.Football.score, PsScore.class);
        register(Constants.SportType.FOOTBALL, false, Constants.Football.status, PsStatus.class);
        register(Constants.SportType.BASKETBALL, false, Constants.Basketball.score, PsScore.class);
        register(Constants.SportType.BASKETBALL, false, Constants.Basketball.status, PsStatus.class);
        register(Constants.SportType.TENNISBALL, false, Constants.Tennisball.status, PsStatus.class);
        register(Constants.SportType.BASEBALL, false, Constants.Baseball.score, BaseballScore.class);
        register(Constants.SportType.BASEBALL, false, Constants.Baseball.status, PsStatus.class);
        register(Constants.SportType.BASEBALL, false, Constants.Baseball.statusCode, SingleNodeBean.class);
        // E-sport events are kept as raw strings instead of being read into an entity class.
        register(Constants.SportType.ESPORT, false, Constants.ESport.events, String.class);
        // The football detail parser registers only status, not score, while the basketball one
        // takes both; the baseball detail parser reads the whole-match score class.
        register(Constants.SportType.FOOTBALL, true, Constants.Football.status, PsStatus.class);
        register(Constants.SportType.BASKETBALL, true, Constants.Basketball.score, PsScore.class);
        register(Constants.SportType.BASKETBALL, true, Constants.Basketball.status, PsStatus.class);
        register(Constants.SportType.TENNISBALL, true, Constants.Tennisball.status, PsStatus.class);
        register(Constants.SportType.BASEBALL, true, Constants.Baseball.status, PsStatus.class);
        register(Constants.SportType.BASEBALL, true, Constants.Baseball.matchScoreBaseball, BaseballAllScore.class);
    }

    public static PushParsers getInstance() {
        if (instance == null) {
            synchronized (PushParsers.class) {
                if (instance == null) {
                    instance = new PushParsers();
                }
            }
        }
        return instance;
    }

    private void register(int sport, boolean single, String key, Class<?> clazz) {
        // Concatenation turns the int sport into text: sport n gets key "n" for lists and
        // "n_single" for detail pages, so each sport has at most two parsers.
        BallParser parser = parsers.get(sport + (single ? "_single" : ""));
        if (parser == null) {
            parser = new BallParser();
            parser.setSportType(sport);
            parsers.put(sport + (single ? "_single" : ""), parser);
        }
        // The key serves as both the config name and the lookup key; the single flag goes to
        // resolveKey, so list and detail results of one sport can be sent under different keys.
        parser.registerConfig(key, ParserConfig.create().withClazz(clazz).withName(key)
                .withSendKey(Constants.resolveKey(sport, key, single)));
    }

    /** serverId: the id of the message that carried the push. */
    public void parse(String serverId, String message) {
        // Every parser gets the same serverId and raw message, in map order; nothing here filters
        // by sport.
        for (BallParser parser : parsers.values()) {
            parser.parsePush(serverId, message);
        }
    }

    /** The parsers take every push, whichever rooms are joined. */
    @Override
    public void onListRoomJoined(int status) {
    }

    @Override
    public void onDetailRoomJoined(int liveStatus, int roundNo, int roundSubStatus, boolean channelState) {
    }
}
