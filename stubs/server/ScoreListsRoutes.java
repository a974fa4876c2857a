package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The score lists' routes of the backend stand-in (data in data/score_lists/): today's schedule grouped into
 * going / upcoming / finished (narrowed to the leagues a filter chose), followed matches (follow and unfollow
 * by user or device id), the filter screen's tabs, leagues, countries and odds lines, match search and hot
 * tournaments, bookmakers, special leagues, and each user's push settings.
 * A match's "startOffsetMinutes" is answered as "matchTime" (milliseconds) counted from now.
 */
public class ScoreListsRoutes implements Routes {
    /** user or device id -> followed match ids */
    private final Map<String, Set<String>> follows = new HashMap<>();
    /** user or device id + sport -> push settings as last set */
    private final Map<String, JsonArray> pushSettings = new HashMap<>();

    @Override
    public void register(BackendServer s) {
        s.any("-score/v13/recoup/queryAllByStatus", r -> schedule(s, r));
        s.any("-score/v10/queryAllByStatus", r -> schedule(s, r));
        s.post("-score/user/match/followed/add", r -> {
            follows.computeIfAbsent(r.param("userId"), k -> new HashSet<>()).add(r.param("matchId"));
            return new JsonArray(); // the followed match's events (the lists' event route has none)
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
        s.any("-score/v9/filter", r -> {
            JsonElement list = s.object("score_lists", "filters").get(r.param("type"));
            return list == null ? new JsonArray() : list;
        });
        s.any("-score/v9/tournamentMatch/getAll", r -> groups(s, r.param("sportType"), "letter", "cnAlias", true));
        s.any("-score/v2/queryCountryLeft", r -> {
            JsonObject o = new JsonObject();
            o.add("countryLetter", groups(s, r.param("sportType"), "countryLetter", "country", false));
            return o;
        });
        s.any("-score/v2//filter/search", r -> s.object("score_lists", "odds"));
        s.any("-score/v10/followTournament/hot", r -> {
            JsonArray names = new JsonArray();
            for (JsonElement e : s.array("score_lists", "leagues")) {
                if (e.getAsJsonObject().get("hot").getAsBoolean()) names.add(e.getAsJsonObject().get("cnAlias"));
            }
            return names;
        });
        s.any("-score/v10/followTournament/key", r -> {
            String key = r.param("key") == null ? "" : r.param("key");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.array("score_lists", "leagues")) {
                JsonObject league = e.getAsJsonObject();
                if (!key.isEmpty() && league.get("cnAlias").getAsString().contains(key)) {
                    JsonObject item = new JsonObject();
                    item.add("tournamentId", league.get("id"));
                    item.add("sportId", league.get("sportType"));
                    item.add("cnName", league.get("cnAlias"));
                    item.addProperty("seasonId", "");
                    found.add(item);
                }
            }
            return found;
        });
        s.any("-score/v9/", r -> s.array("score_lists", "books"));
        // the special leagues by type (1 the score tab's, 2 the tips')
        s.get("-score/lable/matchLableList", r -> {
            JsonElement list = s.object("score_lists", "special_leagues").get(r.param("type"));
            return list == null ? new JsonArray() : list;
        });
        s.any("-score/v1/match/push/set/list", r -> {
            JsonArray sets = pushSettings.get(r.param("userId") + "/" + r.param("sportId"));
            return sets == null ? new JsonArray() : sets;
        });
        s.post("-score/v1/set/match/push", r -> {
            JsonObject body = r.body().getAsJsonObject();
            pushSettings.put(body.get("userId").getAsString() + "/" + body.get("sportId").getAsString(), body.getAsJsonArray("sets"));
            return "";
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
        // sport type -1 (the hot list) asks for every sport
        for (JsonElement e : BackendServer.filter(s.array("score_lists", "matches"), "sportType", "-1".equals(sport) ? null : sport)) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("matchTime", System.currentTimeMillis() + (long) (m.remove("startOffsetMinutes").getAsDouble() * 60_000));
            m.addProperty("focus", ids.contains(m.get("matchId").getAsString()) ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    private JsonObject schedule(BackendServer s, Request r) {
        JsonObject going = group(), upcoming = group(), finished = group();
        JsonArray matchIds = new JsonArray();
        // "101,102", or a JSON array (the hot list's chosen league)
        JsonElement ids = r.body() != null && r.body().isJsonObject() ? r.body().getAsJsonObject().get("leagueIds") : null;
        String leagues = ids != null && ids.isJsonArray() ? ids.toString().replaceAll("[\\[\\]\"]", "") : r.param("leagueIds");
        List<String> chosen = leagues == null || leagues.isEmpty() ? null : java.util.Arrays.asList(leagues.split(","));
        for (JsonElement e : matches(s, r.param("sportType", "sportId"), r.param("userId"))) {
            JsonObject m = e.getAsJsonObject();
            if (chosen != null && !chosen.contains(m.get("leagueId").getAsString())) continue;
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

    /**
     * The filter groups of a sport's leagues: "热门" (hot leagues, when asked) and one group per letter, each
     * league (or country) with the number of the day's matches it has.
     */
    private JsonObject groups(BackendServer s, String sport, String letterKey, String nameKey, boolean withHot) {
        Map<String, JsonArray> byTitle = new LinkedHashMap<>();
        if (withHot) byTitle.put("热门", new JsonArray());
        for (JsonElement e : BackendServer.filter(s.array("score_lists", "leagues"), "sportType", sport)) {
            JsonObject league = e.getAsJsonObject();
            int count = 0;
            for (JsonElement m : BackendServer.filter(s.array("score_lists", "matches"), "leagueId", league.get("id").getAsString())) {
                count++;
            }
            JsonObject item = new JsonObject();
            item.add("id", league.get("id"));
            item.add("cnAlias", league.get(nameKey));
            item.add("country", league.get("country"));
            item.add("categoryId", league.get("id"));
            item.addProperty("matchCount", count);
            if (withHot && league.get("hot").getAsBoolean()) byTitle.get("热门").add(item);
            byTitle.computeIfAbsent(league.get(letterKey).getAsString(), k -> new JsonArray()).add(item);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byTitle.entrySet()) {
            if (entry.getValue().size() == 0) continue;
            JsonObject group = new JsonObject();
            group.addProperty("title", entry.getKey());
            group.add("resultList", entry.getValue());
            list.add(group);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    private static JsonObject group() {
        JsonObject g = new JsonObject();
        g.addProperty("count", 0);
        g.add("matches", new JsonArray());
        return g;
    }
}
