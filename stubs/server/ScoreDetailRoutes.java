package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The match detail pages' routes of the backend stand-in (data in data/score_detail/): a match's
 * detail (the schedule's match with its detail fields), and per match what its tabs read (odds,
 * live text, tips, line-ups, analysis, prediction, anchors...), the odds history pages, the user's own
 * odds companies, team squads and transfers, football players' pages, the standings screen and prediction records.
 */
public class ScoreDetailRoutes implements Routes {

    /** user or device id -> the chosen odds companies, in the user's order */
    private final Map<String, JsonArray> books = new HashMap<>();

    /** The team pages' paths under -score/data/bank/{soccer,basketball}/team/, answered from teams.json. */
    private static final String[] TEAM_PAGES = {"baseInfo", "timeSelect", "survey/schedule", "tabSelect",
            "schedule/detail", "data/stat", "lineup/coach", "lineup/player", "player/data/stat",
            "addendum/playerTransfer/select", "addendum/playerTransfer"};

    @Override
    public void register(BackendServer s) {
        // match library: a team's pages (teams.json: team id -> page -> answer)
        for (String sport : new String[]{"soccer", "basketball"}) {
            for (String page : TEAM_PAGES) {
                s.any("-score/data/bank/" + sport + "/team/" + page, r -> {
                    JsonObject teams = s.object("score_detail", "teams");
                    String teamId = r.param("teamId");
                    if (teamId == null || !teams.has(teamId)) throw new BackendServer.Reply(100200, "球队不存在", null);
                    JsonObject team = teams.getAsJsonObject(teamId);
                    if (!team.has(page)) return JsonNull.INSTANCE;
                    // the team's matches: all (hostGuestType 1), at home (2) or away (3)
                    String side = "2".equals(r.param("hostGuestType")) ? "hostTeamId" : "3".equals(r.param("hostGuestType")) ? "guestTeamId" : null;
                    return page.equals("schedule/detail") && side != null
                            ? BackendServer.filter(team.getAsJsonArray(page), side, teamId) : team.get(page);
                });
            }
        }
        // a football player's page: career, ability, transfers, seasons, and the matches of the seasons asked
        // for (players.json: player id -> page -> answer)
        for (String page : new String[]{"career/stat", "ability", "transfer", "recent/match/timeSelect", "recent/match"}) {
            s.get("-score/app/data/bank/soccer/player/" + page, r -> {
                JsonElement player = byKey(s, "players", r.param("playerId"));
                if (player.isJsonNull()) throw new BackendServer.Reply(100200, "球员不存在", null);
                JsonElement answer = player.getAsJsonObject().get(page);
                if (!page.equals("recent/match")) return answer;
                List<String> seasons = Arrays.asList(String.valueOf(r.param("seasonIdArray")).split(","));
                JsonArray matches = new JsonArray();
                for (JsonElement match : answer.getAsJsonArray()) {
                    if (seasons.contains(match.getAsJsonObject().get("seasonId").getAsString())) matches.add(match);
                }
                return matches;
            });
        }
        // match library: a league season's standings (leagues.json: season id -> table)
        s.any("-score/v4/league/teamRank", r -> {
            JsonObject leagues = s.object("score_detail", "leagues");
            String seasonId = r.param("seasonId");
            return seasonId != null && leagues.has(seasonId) ? leagues.getAsJsonObject(seasonId).get("table") : new JsonArray();
        });
        // match library: a league's info (score_lists' leagues.json), a league season's rounds, the matches of a round, its rules and update time, and the
        // teams' numbers of a statistic, all or at home or away (leagues.json: season id -> rounds, schedule,
        // extend, stats); the statistics a sport offers (data_types.json: sport -> statistics)
        s.get("-score/v9/league/info", r -> {
            JsonObject league = BackendServer.find(s.array("score_lists", "leagues"), "id", r.param("leagueId"));
            if (league == null) throw new BackendServer.Reply(100200, "赛事不存在", null);
            return league;
        });
        s.any("-score/data/bank/soccer/schedule/round/select", r -> season(s, r).get("rounds"));
        s.any("-score/data/bank/soccer/schedule/round/detail", r -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("currGroupId", r.param("groupId"));
            answer.addProperty("currRound", r.param("round"));
            JsonElement all = season(s, r).get("schedule");
            answer.add("matches", BackendServer.filter(all == null ? new JsonArray() : all.getAsJsonArray(), "round", r.param("round")));
            return answer;
        });
        s.any("-score/data/bank/soccer/season/extend", r -> season(s, r).get("extend"));
        s.any("-score/data/bank/soccer/data/type", r -> byKey(s, "data_types", r.param("sportType")));
        s.any("-score/data/bank/soccer/data/stat", r -> {
            JsonElement byType = season(s, r).get("stats");
            JsonElement rows = byType == null ? null : byType.getAsJsonObject().get(r.param("statType"));
            String side = "2".equals(r.param("hostGuestType")) ? "home" : "3".equals(r.param("hostGuestType")) ? "away" : "total";
            JsonArray answer = new JsonArray();
            for (JsonElement row : rows == null ? new JsonArray() : rows.getAsJsonArray()) {
                JsonObject team = row.getAsJsonObject().deepCopy();
                team.add("total", team.get(side));
                answer.add(team);
            }
            return answer;
        });
        // a team's players of a season with their season numbers (team_stats.json: team id -> squad)
        s.get("-score/v9/queryTeamSeasonStat4List", r -> byKey(s, "team_stats", r.param("teamId")));
        // the league standings screen (ranks.json: league id -> tables)
        s.get("-score/web/index/soccer/integralRank", r -> byKey(s, "ranks", r.param("leagueId")));
        // anchors streaming a match and others live now (anchors.json: match id -> group)
        s.get("anonymous/app/query/match/live", r -> {
            JsonElement group = byKey(s, "anchors", r.param("matchId"));
            return group.isJsonNull() ? BackendServer.GSON.fromJson(
                    "{\"matchStatus\":\"1\",\"matchList\":[],\"otherMatchList\":[]}", JsonObject.class) : group;
        });
        // past match predictions of a sport (pt_records.json: sport id -> records), a page at a time
        s.get("-score/openai/matches/user/record", r -> {
            JsonElement all = byKey(s, "pt_records", r.param("sportId"));
            JsonArray rows = all.isJsonNull() ? new JsonArray() : all.getAsJsonArray();
            JsonObject page = new JsonObject();
            page.add("list", r.page(rows));
            page.addProperty("totalPage", (rows.size() + r.pageSize() - 1) / r.pageSize());
            page.addProperty("totalCount", rows.size());
            return page;
        });
        // a match's prediction read by the user: nothing to answer
        s.post("-score/openai/matches/{id}/read", r -> "");
        s.get("-score/v5/match/match", r -> detail(s, r.param("id", "matchId")));
        // one answer per match, taken from by_match.json: path -> match id -> data
        JsonObject byMatch = s.object("score_detail", "by_match");
        for (String path : byMatch.keySet()) {
            s.any(path, r -> perMatch(byMatch.getAsJsonObject(path), r));
        }
        // odds of a match by index type, or (with a company and type) the changes of one company's odds
        s.get("-score/v5", r -> {
            JsonObject odds = s.object("score_detail", "odds");
            String matchId = r.param("matchId");
            if (r.param("bookId") == null) {
                return odds.has(matchId) ? odds.get(matchId) : new JsonObject();
            }
            JsonArray log = new JsonArray();
            JsonObject byType = odds.has(matchId) ? odds.getAsJsonObject(matchId) : new JsonObject();
            String key = String.format("%03d", Integer.parseInt(r.param("typeId")));
            JsonObject row = byType.has(key) ? BackendServer.find(byType.getAsJsonArray(key), "bookId", r.param("bookId")) : null;
            if (row != null) {
                log.add(row);
                JsonObject first = row.deepCopy();
                first.add("valueForType1", row.get("value0ForType1"));
                first.add("valueForType2", row.get("value0ForType2"));
                first.add("valueForTypeX", row.get("value0ForTypeX"));
                first.add("ovalueSlash", row.get("ovalue0Slash"));
                log.add(first);
            }
            return log;
        });
        // past matches with the same odds at one company, a page at a time
        s.get("-score/v10/historySameOdd", r -> {
            JsonArray rows = BackendServer.filter(s.array("score_detail", "same_odds"), "type", r.param("type"));
            JsonObject page = s.object("score_detail", "same_odds_head").deepCopy();
            page.add("list", r.page(rows));
            page.addProperty("totalPage", (rows.size() + r.pageSize() - 1) / r.pageSize());
            page.addProperty("totalCount", rows.size());
            return page;
        });
        // odds companies: all of them, the user's own (stored per user or device), reset, save
        s.get("-score/query/my/book", r -> s.object("score_detail", "books"));
        s.get("-score/query/user/book", r -> books.computeIfAbsent(owner(r), k -> defaultBooks(s)));
        s.any("-score/reset/user/book", r -> {
            books.put(owner(r), defaultBooks(s));
            return books.get(owner(r));
        });
        s.any("-score/update/user/book", r -> {
            JsonArray chosen = new JsonArray();
            JsonElement list = r.body() == null ? null : r.body().getAsJsonObject().get("list");
            if (list == null) throw new BackendServer.Reply(400, "no companies chosen", null);
            for (JsonElement item : list.getAsJsonArray()) {
                JsonObject book = BackendServer.find(allBooks(s), "bookId", item.getAsJsonObject().get("bookId").getAsString());
                if (book != null) chosen.add(book);
            }
            books.put(owner(r), chosen);
            return "";
        });
    }

    private static String owner(Request r) {
        String user = r.userId();
        return user != null ? user : String.valueOf(r.header("deviceId"));
    }

    private static JsonArray allBooks(BackendServer s) {
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonElement> letter : s.object("score_detail", "books").entrySet()) {
            if (letter.getValue().isJsonArray()) all.addAll(letter.getValue().getAsJsonArray());
        }
        return all;
    }

    private static JsonArray defaultBooks(BackendServer s) {
        return BackendServer.filter(allBooks(s), "isDefault", 1).deepCopy();
    }

    private static JsonElement byKey(BackendServer s, String name, String key) {
        JsonObject all = s.object("score_detail", name);
        return key != null && all.has(key) ? all.get(key) : JsonNull.INSTANCE;
    }

    /** The league season the request's seasonId names (empty when unknown). */
    private static JsonObject season(BackendServer s, Request r) {
        JsonElement season = byKey(s, "leagues", r.param("seasonId"));
        return season.isJsonNull() ? new JsonObject() : season.getAsJsonObject();
    }

    /** The schedule's match (score_lists) with its detail fields; an unknown id is answered 100200. */
    private static JsonObject detail(BackendServer s, String matchId) {
        JsonObject match = BackendServer.find(s.array("score_lists", "matches"), "matchId", matchId);
        if (match == null) throw new BackendServer.Reply(100200, "比赛不存在", null);
        JsonObject o = match.deepCopy();
        o.addProperty("matchTime", System.currentTimeMillis() + o.remove("startOffsetMinutes").getAsLong() * 60_000);
        o.add("sportId", o.get("sportType"));
        o.add("matchStatus", o.get("status"));
        o.add("matchStatusCode", o.get("statusCode"));
        JsonObject extra = s.object("score_detail", "details");
        if (extra.has(matchId)) {
            for (Map.Entry<String, JsonElement> e : extra.getAsJsonObject(matchId).entrySet()) o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /** The match's answer; one given "byTeam" is chosen by the request's teamId. */
    private static JsonElement perMatch(JsonObject answers, Request r) {
        String matchId = r.param("matchId", "id", "mid");
        JsonElement answer = answers.has(matchId) ? answers.get(matchId) : JsonNull.INSTANCE;
        if (answer.isJsonObject() && answer.getAsJsonObject().has("byTeam")) {
            JsonObject byTeam = answer.getAsJsonObject().getAsJsonObject("byTeam");
            String teamId = r.param("teamId");
            answer = teamId != null && byTeam.has(teamId) ? byTeam.get(teamId) : JsonNull.INSTANCE;
        }
        return answer;
    }
}
