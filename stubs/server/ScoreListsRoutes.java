package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The score lists' routes of the backend stand-in (data in data/score_lists/): today's schedule grouped into
 * going / upcoming / finished, and followed matches (follow and unfollow by user or device id).
 * A match's "startOffsetMinutes" is answered as "matchTime" (milliseconds) counted from now.
 */
public class ScoreListsRoutes implements Routes {
    /** user or device id -> followed match ids */
    private final Map<String, Set<String>> follows = new HashMap<>();

    @Override
    public void register(BackendServer s) {
        s.any("-score/v13/recoup/queryAllByStatus", r -> schedule(s, r));
        s.any("-score/v10/queryAllByStatus", r -> schedule(s, r));
        s.post("-score/user/match/followed/add", r -> {
            follows.computeIfAbsent(r.param("userId"), k -> new HashSet<>()).add(r.param("matchId"));
            return "";
        });
        s.post("-score/user/match/followed/cancel", r -> {
            follows.getOrDefault(r.param("userId"), new HashSet<>()).remove(r.param("matchId"));
            return "";
        });
        s.get("-score/v9/match/att", r -> {
            Set<String> ids = follows.getOrDefault(r.param("userId"), new HashSet<>());
            JsonArray list = new JsonArray();
            for (JsonElement m : matches(s, r.param("sportType"), r.param("userId"))) {
                if (ids.contains(m.getAsJsonObject().get("matchId").getAsString())) list.add(m);
            }
            return list;
        });
        // the lists' static info, extends, odds and periods: nothing beyond the schedule
        for (String path : new String[]{"-score/v1/app/match/list/info", "-score/v1/app/match/list/extends",
                "-score/v1/app/match/list/o", "-score/v1/app/match/list/period", "-score/v1/app/match/follow/events"}) {
            s.any(path, r -> new JsonArray());
        }
    }

    /** The matches of a sport (all when sport is null), with matchTime from now and focus for the follower. */
    private JsonArray matches(BackendServer s, String sport, String follower) {
        Set<String> ids = follows.getOrDefault(follower, new HashSet<>());
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.filter(s.array("score_lists", "matches"), "sportType", sport)) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("matchTime", System.currentTimeMillis() + m.remove("startOffsetMinutes").getAsLong() * 60_000);
            m.addProperty("focus", ids.contains(m.get("matchId").getAsString()) ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    private JsonObject schedule(BackendServer s, Request r) {
        JsonObject going = group(), upcoming = group(), finished = group();
        JsonArray matchIds = new JsonArray();
        for (JsonElement e : matches(s, r.param("sportType", "sportId"), r.param("userId"))) {
            JsonObject m = e.getAsJsonObject();
            int status = m.get("status").getAsInt();
            JsonObject g = status == 1 ? upcoming : status == 2 ? going : finished;
            g.getAsJsonArray("matches").add(m);
            g.addProperty("count", g.get("count").getAsInt() + 1);
            matchIds.add(m.get("matchId"));
        }
        JsonObject o = new JsonObject();
        o.add("going", going);
        o.add("uncoming", upcoming);
        o.add("finished", finished);
        o.add("matchIds", matchIds);
        return o;
    }

    private static JsonObject group() {
        JsonObject g = new JsonObject();
        g.addProperty("count", 0);
        g.add("matches", new JsonArray());
        return g;
    }
}
