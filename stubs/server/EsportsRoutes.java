package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;

/**
 * The e-sports routes of the backend stand-in (data in data/esports/): the schedule lists by game,
 * league and day (a match's "day" is counted from today), the league filter, followed matches, one
 * match's info, odds and per-game details (CS rounds, maps, logs, players; MOBA drafts, totals,
 * players, gold / XP curve, lineups), the teams' histories and records, league tables, teams,
 * rankings, the team / player pages, the anchors showing a match, and the data tab's library of
 * leagues with the leagues a user follows. Figures of a match, game, team or player are worked out
 * from its id, so each id answers its own figures.
 */
public class EsportsRoutes implements Routes {
    private static final String P = "-esport-score/app/v1/";
    private static final String[] MAPS = {"Inferno", "Mirage", "Nuke", "Ancient"};
    private static final String[] HEROES = {"Sven", "Lina", "Axe", "Rubick", "Tiny", "Zeus", "Mirana"};

    private BackendServer s;
    private final java.util.Map<String, JsonElement> followedLeagues = new java.util.HashMap<>();

    @Override
    public void register(BackendServer server) {
        s = server;
        s.any(P + "match/list", this::schedule);
        s.any(P + "league/match/list", this::schedule);
        s.any(P + "match/list/all/status", r -> groups(r, true));
        s.any(P + "match/filter", this::filters);
        s.any("-score/score/match/info", r -> {
            JsonObject base = BackendServer.find(s.array("esports", "matches"), "matchId", r.param("matchId"));
            if (base == null) throw new BackendServer.Reply(404, "no such match", null);
            return match(base);
        });
        s.any(P + "match/odds", r -> odds(r.param("matchId")));
        s.any(P + "match/odds/log", r -> oddsLog(r.param("matchId"), r.param("companyId")));
        // CS
        s.any(P + "csgo/maps", r -> csMaps(r.param("matchId")));
        s.any(P + "csgo/logs", r -> csLogs(r.param("matchId")));
        s.any(P + "csgo/outs/match", r -> csOutsMatch(r.param("battleId")));
        s.any(P + "csgo/outs/players", r -> teamsOf(r.param("matchId"), (team, i) -> o("teamId", team, "players", csOutsPlayers(team))));
        s.any(P + "csgo/player/res", r -> {
            JsonObject m = base(r.param("matchId"));
            return o("hostPlayers", csPlayers(m.get("hostId").getAsInt()), "awayPlayers", csPlayers(m.get("awayId").getAsInt()));
        });
        s.any(P + "csgo/history/battle", r -> csBattles(r.param("matchId"), true));
        s.any(P + "csgo/recent/battle", r -> csBattles(r.param("matchId"), false));
        // MOBA games
        s.any(P + "dota2/ban/pick", r -> teamsOf(r.param("matchId"), (team, i) -> o("teamId", team,
                "picks", heroes(5), "bans", heroes(4))));
        s.any(P + "dota2/outs/statistic", r -> o("host", totals(r.param("battleId"), 1), "away", totals(r.param("battleId"), 2)));
        s.any(P + "dota2/outs", r -> teamsOf(r.param("matchId"), (team, i) -> o("teamId", team, "camp", i + 1,
                "win", (hash(r.param("battleId")) + i) % 2 == 0, "mobaBattlePlayers", mobaPlayers(team))));
        s.any(P + "dota2/economic/xp", r -> curve(r.param("battleId")));
        s.any(P + "dota2/battle", r -> teamsOf(r.param("matchId"), (team, i) -> o("teamId", team, "mobaMatchLineupVO", lineup(team))));
        s.any(P + "dota2/players", r -> dotaPlayers(r));
        s.any(P + "lol/player/list", r -> lolPlayers(r));
        s.any(P + "dota2/history/battle", r -> teamGames(r.param("teamId")));
        s.any(P + "dota2/recent/match", r -> teamMatches(r.param("teamId")));
        s.any(P + "kog/history", r -> kogHistory(r.param("hostId"), r.param("awayId")));
        for (String game : new String[]{"csgo", "dota2", "lol", "kog"}) {
            s.any(P + game + "/league", r -> leagueTable(r.param("tournamentId")));
        }
        // leagues
        s.any(P + "match/data", r -> league(r.param("id")));
        s.any(P + "tournament/match/list", r -> tournamentMatches(r.param("id")));
        s.any(P + "tournament/integral", r -> standings(r.param("tournamentId")));
        s.any(P + "team/members", r -> teamsOfLeague(r.param("id")));
        for (String path : new String[]{"team/ranking", "dota2/team/ranking", "csgo/team/ranking", "lol/team/ranking"}) {
            s.any(P + path, r -> teamRanking(r.param("id")));
        }
        for (String path : new String[]{"dota2/player/ranking", "csgo/player/ranking", "lol/player/ranking", "other/player/ranking"}) {
            s.any(P + path, r -> playerRanking(r.param("id")));
        }
        for (String path : new String[]{"dota2/hero/ranking", "lol/hero/ranking", "other/hero/ranking"}) {
            s.any(P + path, r -> heroRanking(r.param("id")));
        }
        s.any(P + "map/ranking", r -> mapRanking(r.param("id")));
        s.any(P + "score/ranking/types", r -> rankingTypes());
        s.any(P + "honor/ranking/types", r -> rankingTypes());
        s.any(P + "score/world/ranking", this::worldRanking);
        s.any(P + "honor/world/ranking", this::worldRanking);
        // teams and players
        for (String path : new String[]{"team/data", "csgo/team/data", "kog/team/data"}) {
            s.any(P + path, r -> teamData(r.param("teamId"), r.param("sportId")));
        }
        s.any(P + "team/tournaments", r -> teamTournaments(r.param("teamId")));
        s.any(P + "team/info/page", r -> pageOf(r, honours(r.param("teamId"))));
        s.any(P + "team/info/typed/page", r -> pageOf(r, transfers(r.param("teamId"), r.intParam("type", 0))));
        s.any(P + "team/honor/statistics", r -> o("firstCount", "2", "secondCount", "1", "thirdCount", "3"));
        s.any(P + "team/schedule/list", r -> pageOf(r, teamSchedule(r.param("teamId"), false)));
        s.any(P + "team/result/list", r -> pageOf(r, teamSchedule(r.param("teamId"), true)));
        s.any(P + "player/info", r -> player(r.param("playerId")));
        s.any(P + "csgo/player/info", r -> player(r.param("playerId")));
        // the anchors showing a match, and those showing the other matches
        s.any("anonymous/app/esport/match/live", r -> anchors(r.param("matchId")));
        // the data tab's library: the leagues of a game (0: of every game); a user's followed leagues, kept as sent
        s.any("-esport-score/data/api/v1/game/tournament/data/list", r -> libraryGroups(r.intParam("sportId", 0), followedLeagues.get(r.userId())));
        s.post("-score/v10/followTournament/set", r -> {
            followedLeagues.put(r.param("userId"), r.body().getAsJsonObject().get("list"));
            return "";
        });
        s.any("-score/data/bank/soccer/team/teamFollow", r -> "");
        s.any("-score/data/bank/soccer/team/teamUnFollow", r -> "");
        s.any("-score/data/bank/player/follow", r -> "");
        s.any("-score/data/bank/player/unFollow", r -> "");
    }

    // --- schedule

    /** The matches of the day asked for (or of the day range), of the game and leagues asked for. */
    private JsonObject schedule(Request r) {
        LocalDate from = day(r.param("queryStartDate", "date"));
        LocalDate to = r.param("queryEndDate") != null ? day(r.param("queryEndDate")) : from;
        JsonArray leagues = r.body() != null && r.body().isJsonObject() && r.body().getAsJsonObject().has("leagueId")
                ? r.body().getAsJsonObject().getAsJsonArray("leagueId") : null;
        JsonObject res = o("going", new JsonArray(), "uncoming", new JsonArray(), "finish", new JsonArray());
        int game = r.intParam("game", -2);
        for (JsonElement e : s.array("esports", "matches")) {
            JsonObject m = e.getAsJsonObject();
            LocalDate day = LocalDate.now().plusDays(m.get("day").getAsInt());
            if (game != -2 && m.get("matchType").getAsInt() != game) continue;
            if (day.isBefore(from) || day.isAfter(to)) continue;
            if (leagues != null && leagues.size() > 0 && !leagues.contains(new com.google.gson.JsonPrimitive(m.get("leagueId").getAsString()))) {
                continue;
            }
            section(res, m).add(match(m));
        }
        return res;
    }

    /** The user's followed matches of the game, by state. */
    private JsonObject groups(Request r, boolean followedOnly) {
        JsonObject res = o("going", new JsonArray(), "uncoming", new JsonArray(), "finish", new JsonArray());
        int game = r.intParam("game", -2);
        for (JsonElement e : s.array("esports", "matches")) {
            JsonObject m = e.getAsJsonObject();
            if (game != -2 && m.get("matchType").getAsInt() != game) continue;
            if (followedOnly && !m.get("followed").getAsBoolean()) continue;
            section(res, m).add(match(m));
        }
        return res;
    }

    private static JsonArray section(JsonObject res, JsonObject m) {
        int status = m.get("status").getAsInt();
        return res.getAsJsonArray(status == 1 ? "going" : status == 2 ? "finish" : "uncoming");
    }

    /** The game's leagues with their numbers of matches; entries the data gives with no name stay as they are. */
    private JsonArray filters(Request r) {
        JsonElement list = s.object("esports", "filters").get(String.valueOf(r.intParam("game", 0)));
        JsonArray out = new JsonArray();
        if (list == null) return out;
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            int count = BackendServer.filter(s.array("esports", "matches"), "leagueId", f.get("leagueId").getAsString()).size();
            if (count > 0) f.addProperty("number", count);
            out.add(f);
        }
        return out;
    }

    // --- one match

    private JsonObject base(String matchId) {
        JsonObject m = BackendServer.find(s.array("esports", "matches"), "matchId", matchId);
        if (m == null) throw new BackendServer.Reply(404, "no such match", null);
        return m;
    }

    /** A match with its league and teams filled in and its time in milliseconds. */
    private JsonObject match(JsonObject base) {
        JsonObject m = base.deepCopy();
        JsonObject league = BackendServer.find(s.array("esports", "leagues"), "id", m.get("leagueId").getAsString());
        JsonObject host = team(m.get("hostId").getAsString());
        JsonObject away = team(m.get("awayId").getAsString());
        LocalDateTime at = LocalDate.now().plusDays(m.get("day").getAsInt()).atTime(LocalTime.parse(m.get("time").getAsString()));
        m.addProperty("matchTime", at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        m.addProperty("leagueId", m.get("leagueId").getAsString());
        m.addProperty("leagueName", league.get("cnName").getAsString());
        m.addProperty("tournamentLogo", league.get("logoUrl").getAsString());
        m.addProperty("hostName", host.get("teamName").getAsString());
        m.addProperty("hostLogo", host.get("teamLogo").getAsString());
        m.addProperty("awayName", away.get("teamName").getAsString());
        m.addProperty("awayLogo", away.get("teamLogo").getAsString());
        m.addProperty("hasFollow", m.get("followed").getAsBoolean() ? 1 : 0);
        return m;
    }

    private JsonObject team(String id) {
        JsonObject t = BackendServer.find(s.array("esports", "teams"), "id", id);
        if (t == null) throw new BackendServer.Reply(404, "no such team", null);
        return t;
    }

    private interface PerTeam {
        JsonObject of(int teamId, int index);
    }

    /** One entry per team of the match, host first. */
    private JsonArray teamsOf(String matchId, PerTeam per) {
        JsonObject m = base(matchId);
        return a(per.of(m.get("hostId").getAsInt(), 0), per.of(m.get("awayId").getAsInt(), 1));
    }

    /** Whole match first (battleId 0), then each game, two companies each. */
    private JsonArray odds(String matchId) {
        JsonObject m = base(matchId);
        JsonArray tabs = new JsonArray();
        for (int battle = 0; battle <= m.getAsJsonArray("battleIds").size(); battle++) {
            JsonArray tab = new JsonArray();
            for (int company = 1; company <= 2; company++) {
                int h = hash(matchId) + battle * 7 + company * 3;
                tab.add(o("battleId", battle, "companyId", String.valueOf(company), "companyName", "Book " + (char) ('A' + company - 1),
                        "hostOdds", price(h), "awayOdds", price(h + 5)));
            }
            tabs.add(tab);
        }
        return tabs;
    }

    private JsonArray oddsLog(String matchId, String companyId) {
        JsonArray log = new JsonArray();
        for (int i = 0; i < 3; i++) {
            int h = hash(matchId) + hash(companyId) + i;
            log.add(o("changeTime", String.format("%02d:%02d", 9 + i, (h * 7) % 60), "hostOdds", price(h), "awayOdds", price(h + 5)));
        }
        return log;
    }

    /** matchStatus as the live tab reads it: "2" under way, "3" over, "1" to come. */
    private JsonObject anchors(String matchId) {
        int status = base(matchId).get("status").getAsInt();
        String matchStatus = status == 1 ? "2" : status == 2 ? "3" : "1";
        JsonArray own = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement e : s.array("esports", "anchors")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (a.get("matchId").getAsString().equals(matchId)) {
                a.addProperty("matchStatus", matchStatus);
                own.add(a);
            } else {
                a.add("id", a.get("anchorId"));
                a.add("title", a.get("liveTitle"));
                a.addProperty("anchorHot", a.get("liveCount").getAsString());
                a.addProperty("status", "1");
                others.add(a);
            }
        }
        return o("matchStatus", matchStatus, "matchList", own, "otherMatchList", others);
    }

    /** followed: the logged-in user's followed leagues as last sent, or null. */
    private JsonArray libraryGroups(int game, JsonElement followed) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("esports", "leagues")) {
            JsonObject l = e.getAsJsonObject();
            if (game != 0 && l.get("sportId").getAsInt() != game) continue;
            boolean follows = followed != null && BackendServer.find(followed.getAsJsonArray(), "tournamentId", l.get("id").getAsInt()) != null;
            out.add(o("id", l.get("id").getAsInt(), "sportId", l.get("sportId").getAsString(), "cnName", l.get("cnName").getAsString(),
                    "isFollow", follows ? 1 : 0, "list", new JsonArray()));
        }
        return out;
    }

    // --- CS

    private JsonArray csMaps(String matchId) {
        JsonArray maps = new JsonArray();
        JsonArray battles = base(matchId).getAsJsonArray("battleIds");
        for (int i = 0; i < battles.size(); i++) {
            int h = hash(battles.get(i).getAsString());
            maps.add(o("mapName", MAPS[h % MAPS.length], "mapLogo", "", "hostScore", String.valueOf(16), "awayScore", String.valueOf(8 + h % 7)));
        }
        return maps;
    }

    /** The log of the match; events of types 3 and 4 are in it too (the app leaves them out). */
    private JsonArray csLogs(String matchId) {
        JsonObject m = match(base(matchId));
        String[] texts = {"回合开始", m.get("hostName").getAsString() + " 击杀", "炸弹已安放", "炸弹已拆除",
                m.get("awayName").getAsString() + " 击杀", "回合结束"};
        int[] types = {1, 2, 3, 4, 2, 1};
        JsonArray logs = new JsonArray();
        for (int i = 0; i < texts.length; i++) {
            logs.add(o("typeId", types[i], "logTime", String.format("00:%02d", 10 + i * 7), "content", texts[i]));
        }
        return logs;
    }

    /** Two halves of a game: 15 rounds, then the rest; each round won by a team, for one of four reasons. */
    private JsonObject csOutsMatch(String battleId) {
        JsonObject game = battleOwner(battleId);
        String host = game.get("hostId").getAsString();
        String away = game.get("awayId").getAsString();
        int h = hash(battleId);
        JsonArray halves = new JsonArray();
        for (int half = 1; half <= 2; half++) {
            JsonArray rounds = new JsonArray();
            int hostWins = 0;
            int count = half == 1 ? 15 : 13;
            for (int i = 0; i < count; i++) {
                boolean hostWon = (h + i * half) % 3 != 0;
                hostWins += hostWon ? 1 : 0;
                rounds.add(o("winTeamId", hostWon ? host : away, "winReason", 1 + (h + i) % 4));
            }
            halves.add(o("half", half, "hostCamp", half, "awayCamp", 3 - half, "hostScore", String.valueOf(hostWins),
                    "awayScore", String.valueOf(count - hostWins), "rounds", rounds));
        }
        return o("halfList", halves, "awayAchieveList", new JsonArray());
    }

    private JsonObject battleOwner(String battleId) {
        for (JsonElement e : s.array("esports", "matches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.getAsJsonArray("battleIds").contains(new com.google.gson.JsonPrimitive(battleId))) return m;
        }
        throw new BackendServer.Reply(404, "no such game", null);
    }

    private JsonArray csOutsPlayers(int teamId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.filter(s.array("esports", "players"), "teamId", teamId)) {
            JsonObject p = e.getAsJsonObject();
            int h = p.get("id").getAsInt();
            out.add(o("playerCnName", p.get("playerName").getAsString(), "playerPicUrl", "", "kills", String.valueOf(10 + h % 12),
                    "headshot", String.valueOf(h % 8), "deaths", String.valueOf(8 + h % 9), "assists", String.valueOf(h % 6),
                    "assistsFlash", String.valueOf(h % 3), "kast", (60 + h % 30) + "%", "kdDiff", String.valueOf(h % 7 - 3),
                    "adr", String.valueOf(60 + h % 40), "fkDiff", String.valueOf(h % 5 - 2), "rating20", "1." + (h % 50 + 10)));
        }
        return out;
    }

    private JsonArray csPlayers(int teamId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.filter(s.array("esports", "players"), "teamId", teamId)) {
            JsonObject p = e.getAsJsonObject();
            int h = p.get("id").getAsInt();
            out.add(o("playerName", p.get("playerName").getAsString(), "playerPicUrl", "", "rating", "1." + (h % 40 + 5),
                    "kpr", "0." + (60 + h % 30), "dpr", "0." + (55 + h % 20), "kast", String.valueOf(65 + h % 20),
                    "impact", "1." + h % 30, "adr", String.valueOf(70 + h % 25)));
        }
        return out;
    }

    /** The head-to-head games of the two teams (history), or each team's recent games. */
    private JsonObject csBattles(String matchId, boolean headToHead) {
        JsonObject m = match(base(matchId));
        return o("hostBattleList", csGames(m, m.get("hostId").getAsInt(), headToHead),
                "awayBattleList", csGames(m, m.get("awayId").getAsInt(), headToHead));
    }

    private JsonArray csGames(JsonObject m, int teamId, boolean headToHead) {
        JsonArray out = new JsonArray();
        JsonObject team = team(String.valueOf(teamId));
        JsonObject other = team(String.valueOf(teamId == m.get("hostId").getAsInt() ? m.get("awayId").getAsInt() : m.get("hostId").getAsInt()));
        for (int i = 1; i <= 3; i++) {
            int h = teamId + i * 13;
            String opponent = headToHead ? other.get("teamName").getAsString() : "Rival " + i;
            out.add(o("hostTeamId", String.valueOf(teamId), "hostName", team.get("teamName").getAsString(), "hostLogo", "",
                    "awayName", opponent, "awayLogo", "", "hostScore", String.valueOf(16 - h % 3), "awayScore", String.valueOf(9 + h % 7),
                    "leagueName", m.get("leagueName").getAsString(), "mapName", MAPS[h % MAPS.length],
                    "matchTime", String.valueOf(System.currentTimeMillis() - i * 86_400_000L),
                    "isWinner", h % 3 == 0 ? 0 : 1, "r1", h % 2, "r16", h % 3 == 0 ? 0 : 1, "win5", (h + 1) % 2, "win10", h % 2));
        }
        return out;
    }

    // --- MOBA games

    /** count hero slots (no pictures in the data). */
    private static JsonArray heroes(int count) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < count; i++) out.add("");
        return out;
    }

    private JsonObject totals(String battleId, int camp) {
        int h = hash(battleId) + camp * 11;
        return o("camp", camp, "goldLead", String.valueOf(camp == 1 ? 3000 + h * 37 % 5000 : 0), "xpPer", String.valueOf(2000 + h * 13 % 4000),
                "towers", String.valueOf(h % 9), "barracks", String.valueOf(h % 4), "drakes", String.valueOf(h % 5), "nashors", String.valueOf(h % 3));
    }

    private JsonArray mobaPlayers(int teamId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.filter(s.array("esports", "players"), "teamId", teamId)) {
            JsonObject p = e.getAsJsonObject();
            int h = p.get("id").getAsInt();
            JsonArray items = new JsonArray();
            for (int i = 0; i < 4; i++) items.add("");
            out.add(o("playerCnName", p.get("playerName").getAsString(), "playerEnName", p.get("playerName").getAsString(), "heroImg", "",
                    "statLevel", String.valueOf(15 + h % 10), "statKill", String.valueOf(h % 11), "statDeath", String.valueOf(h % 6),
                    "statAssists", String.valueOf(h % 13), "statGold", String.valueOf(9000 + h * 31 % 6000), "kda", String.valueOf(2 + h % 5),
                    "statKillSoldier", String.valueOf(150 + h % 120), "statKillSelfSoldier", String.valueOf(h % 20),
                    "participationRate", String.valueOf(40 + h % 50), "statXpPerMin", String.valueOf(400 + h % 300),
                    "statGoldPerMin", String.valueOf(350 + h % 300), "statHeroDamage", String.valueOf(12000 + h * 17 % 9000),
                    "bear", String.valueOf(8000 + h * 7 % 9000), "equipmentImgList", items, "playerRuneList", new JsonArray(),
                    "summonerSpellsOneImg", "", "summonerSpellsTwoImg", ""));
        }
        return out;
    }

    private JsonArray curve(String battleId) {
        JsonArray out = new JsonArray();
        int h = hash(battleId);
        int gold = 0;
        int xp = 0;
        for (int minute = 0; minute <= 20; minute += 2) {
            gold += ((h + minute) % 5 - 2) * 400;
            xp += ((h + minute * 3) % 5 - 2) * 300;
            out.add(o("minute", minute, "goldDiff", gold, "xpDiff", xp));
        }
        return out;
    }

    private JsonArray lineup(int teamId) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < 5; i++) {
            int h = teamId + i * 7;
            out.add(o("heroName", HEROES[(teamId + i) % HEROES.length], "heroImg", "", "wRate", String.valueOf(45 + h % 20), "oneBloodRate", String.valueOf(h % 60),
                    "oneTowerRate", String.valueOf(h % 55), "fiveKillRate", String.valueOf(h % 10), "tenKillRate", String.valueOf(h % 40)));
        }
        return out;
    }

    /** Positions 1 to 4: the data has no fifth position (the app fills it in as empty). */
    private JsonArray dotaPlayers(Request r) {
        JsonArray out = new JsonArray();
        for (int position = 1; position <= 4; position++) {
            JsonArray pair = new JsonArray();
            int side = 1;
            for (String team : new String[]{r.param("hostId"), r.param("awayId")}) {
                int h = hash(team) + position * 17;
                pair.add(o("side", side++, "playerName", "P" + position + "-" + team, "playerPicUrl", "", "damageScore", String.valueOf(h % 100),
                        "warRate", String.valueOf(40 + h % 50), "activeNum", String.valueOf(h % 12), "teamBearDamageRate", String.valueOf(h % 30),
                        "battleDamage", String.valueOf(1000 + h * 13 % 4000), "jungleNum", String.valueOf(h % 9), "prop", String.valueOf(h % 6),
                        "clearEyes", String.valueOf(h % 15)));
            }
            out.add(o("position", position, "players", pair));
        }
        return out;
    }

    /** Positions 1 to 5; position 1 lists three home players (the app keeps two). */
    private JsonArray lolPlayers(Request r) {
        JsonArray out = new JsonArray();
        for (int position = 1; position <= 5; position++) {
            JsonArray home = new JsonArray();
            JsonArray away = new JsonArray();
            for (int i = 0; i < (position == 1 ? 3 : 1); i++) {
                home.add(lolPlayer(r.param("hostId"), position, i));
            }
            away.add(lolPlayer(r.param("awayId"), position, 0));
            out.add(o("position", position, "home", home, "away", away));
        }
        return out;
    }

    private JsonObject lolPlayer(String team, int position, int index) {
        int h = hash(team) + position * 5 + index;
        return o("playerId", h, "status", index, "playerName", "L" + position + (char) ('a' + index) + "-" + team, "playerPicUrl", "",
                "kda", String.valueOf(2 + h % 6), "warRate", (50 + h % 40) + "%");
    }

    /** A team's past games with the figures the data tab shows. */
    private JsonArray teamGames(String teamId) {
        JsonArray out = new JsonArray();
        JsonObject team = team(teamId);
        for (int i = 1; i <= 3; i++) {
            int h = hash(teamId) + i * 11;
            boolean hostSide = i % 2 == 1;
            out.add(o("hostTeamId", hostSide ? teamId : "9" + i, "hostName", hostSide ? team.get("teamName").getAsString() : "Rival " + i, "hostLogo", "",
                    "awayName", hostSide ? "Rival " + i : team.get("teamName").getAsString(), "awayLogo", "",
                    "hostScore", String.valueOf(h % 30), "awayScore", String.valueOf((h + 7) % 30), "winTeamId", h % 2 == 0 ? teamId : "0",
                    "leagueName", "Cup " + i, "durationStr", (30 + h % 20) + ":00",
                    "matchTime", String.valueOf(System.currentTimeMillis() - i * 86_400_000L),
                    "firstBloodTeamId", h % 3 == 0 ? teamId : "", "firstTowerTeamId", h % 2 == 0 ? teamId : "", "fiveKillTeamId", "",
                    "tenKillTeamId", h % 4 == 0 ? teamId : "", "smallDragonTeamId", "", "bigDragonTeamId", h % 5 == 0 ? teamId : ""));
        }
        return out;
    }

    /** A team's recent matches, with odds. */
    private JsonArray teamMatches(String teamId) {
        JsonArray out = new JsonArray();
        JsonObject team = team(teamId);
        for (int i = 1; i <= 3; i++) {
            int h = hash(teamId) + i * 19;
            out.add(o("homeTeamId", teamId, "homeTeamName", team.get("teamName").getAsString(), "homeTeamLogo", "",
                    "awayTeamName", "Rival " + i, "awayTeamLogo", "", "homeTeamScore", String.valueOf(h % 3), "awayTeamScore", String.valueOf((h + 1) % 3),
                    "homeValue", price(h), "awayValue", price(h + 3), "bo", "3", "leagueName", i == 3 ? "Cup B" : "Cup A", "leagueLogo", "",
                    "matchTime", String.valueOf(System.currentTimeMillis() - i * 86_400_000L)));
        }
        return out;
    }

    private JsonObject kogHistory(String hostId, String awayId) {
        return o("hostAwayHis", kogRecord(hostId, awayId), "hostHis", kogRecord(hostId, null), "awayHis", kogRecord(awayId, null));
    }

    private JsonObject kogRecord(String teamId, String opponentId) {
        JsonArray games = new JsonArray();
        JsonObject team = team(teamId);
        String opponent = opponentId == null ? "Rival" : team(opponentId).get("teamName").getAsString();
        int wins = 0;
        for (int i = 1; i <= 3; i++) {
            int h = hash(teamId) + i * 7;
            int own = h % 4;
            int other = (h + 2) % 4;
            wins += own > other ? 1 : 0;
            games.add(o("matchId", "500" + (7 + i % 2), "homeTeamName", team.get("teamName").getAsString(), "homeTeamLogo", "",
                    "awayTeamName", opponent, "awayTeamLogo", "", "homeTeamScore", String.valueOf(own), "awayTeamScore", String.valueOf(other),
                    "leagueName", "KOG League", "leagueLogo", "", "leagueId", "14", "bo", "5",
                    "matchTime", LocalDate.now().minusDays(i).toString() + " 19:00:00"));
        }
        return o("winCount", String.valueOf(wins), "loseCount", String.valueOf(3 - wins), "avgCount", "0",
                "wRate", (wins * 100 / 3) + "%", "hisData", games);
    }

    /** A league's table: its teams by stage and group, ranked by score. */
    private JsonArray leagueTable(String tournamentId) {
        JsonArray out = new JsonArray();
        int rank = 1;
        for (JsonElement e : teamsOfLeague(tournamentId)) {
            JsonObject t = e.getAsJsonObject();
            int h = t.get("teamId").getAsInt();
            out.add(o("stageId", "1", "stageName", "常规赛", "groupId", "A", "groupName", "A组", "partStageId", "1", "partStageName", "第一轮",
                    "teamId", String.valueOf(h), "teamName", t.get("teamName").getAsString(), "teamLogo", "", "rank", String.valueOf(rank++),
                    "winCount", String.valueOf(h % 7), "loseCount", String.valueOf(h % 3), "avgCount", "0", "score", String.valueOf(h % 7 * 3),
                    "totalScore", String.valueOf(h % 7 * 3)));
        }
        return out;
    }

    // --- leagues

    private JsonObject league(String id) {
        JsonObject l = BackendServer.find(s.array("esports", "leagues"), "id", id);
        if (l == null) throw new BackendServer.Reply(404, "no such league", null);
        JsonObject out = l.deepCopy();
        out.addProperty("id", String.valueOf(l.get("id").getAsInt()));
        out.addProperty("isFollow", 0);
        return out;
    }

    private JsonArray tournamentMatches(String leagueId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendServer.filter(s.array("esports", "matches"), "leagueId", leagueId)) {
            JsonObject m = match(e.getAsJsonObject());
            LocalDate day = LocalDate.now().plusDays(e.getAsJsonObject().get("day").getAsInt());
            out.add(o("id", m.get("matchId").getAsString(), "sportId", m.get("matchType").getAsInt(), "stageName", "常规赛",
                    "status", m.get("status").getAsInt(), "statusCode", m.get("statusCode").getAsString(), "bo", m.get("bo").getAsString(),
                    "homeTeamId", m.get("hostId").getAsString(), "homeTeamName", m.get("hostName").getAsString(), "homeTeamLogo", "",
                    "homeTeamScore", m.get("hostScore").getAsString(), "awayTeamId", m.get("awayId").getAsString(),
                    "awayTeamName", m.get("awayName").getAsString(), "awayTeamLogo", "", "awayTeamScore", m.get("awayScore").getAsString(),
                    "matchTime", day + " " + e.getAsJsonObject().get("time").getAsString() + ":00", "hasLive", m.get("hasLive").getAsInt(),
                    "hasFollow", m.get("hasFollow").getAsInt(), "tournamentId", leagueId, "tournamentName", m.get("leagueName").getAsString()));
        }
        return out;
    }

    private JsonArray standings(String leagueId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : leagueTable(leagueId)) {
            JsonObject t = e.getAsJsonObject();
            out.add(o("showStageName", "常规赛 A组", "rank", t.get("rank").getAsString(), "teamName", t.get("teamName").getAsString(),
                    "teamLogo", "", "winCount", t.get("winCount").getAsString(), "avgCount", "0", "loseCount", t.get("loseCount").getAsString(),
                    "roundDif", "0", "score", t.get("score").getAsString(), "totalScore", t.get("totalScore").getAsString()));
        }
        return out;
    }

    /** The teams that play the league's matches. */
    private JsonArray teamsOfLeague(String leagueId) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (JsonElement e : BackendServer.filter(s.array("esports", "matches"), "leagueId", leagueId)) {
            seen.add(e.getAsJsonObject().get("hostId").getAsString());
            seen.add(e.getAsJsonObject().get("awayId").getAsString());
        }
        for (String id : seen) {
            JsonObject t = team(id);
            out.add(o("teamId", t.get("id").getAsInt(), "teamName", t.get("teamName").getAsString(), "logoUrl", ""));
        }
        return out;
    }

    private JsonArray teamRanking(String leagueId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : teamsOfLeague(leagueId)) {
            JsonObject t = e.getAsJsonObject();
            int h = t.get("teamId").getAsInt();
            out.add(o("teamId", String.valueOf(h), "teamName", t.get("teamName").getAsString(), "teamLogo", "", "matchCount", 5 + h % 9,
                    "kda", 2 + h % 30 / 10f, "adWR", 40 + h % 50, "firstBloodRate", 30 + h % 60, "firstTowerRate", 35 + h % 55,
                    "fiveKillRate", h % 20, "tenKillRate", h % 45, "ptime", 30 + h % 10, "ptowers", 5 + h % 6, "pbreakLine", h % 3,
                    "adWRFive", 40 + h % 40, "adWRTen", 35 + h % 45, "drakesControlRate", 30 + h % 50, "pnashors", h % 3, "nashorsControlRate", 40 + h % 40));
        }
        return out;
    }

    private JsonArray playerRanking(String leagueId) {
        JsonArray out = new JsonArray();
        for (JsonElement team : teamsOfLeague(leagueId)) {
            for (JsonElement e : BackendServer.filter(s.array("esports", "players"), "teamId", team.getAsJsonObject().get("teamId").getAsInt())) {
                JsonObject p = e.getAsJsonObject();
                int h = p.get("id").getAsInt();
                out.add(o("playerId", String.valueOf(h), "teamId", p.get("teamId").getAsString(), "playerName", p.get("playerName").getAsString(),
                        "playerLogo", "", "position", p.get("position").getAsInt(), "kills", String.valueOf(h % 9), "deaths", String.valueOf(h % 5),
                        "assists", String.valueOf(h % 11), "matchCount", 5 + h % 7, "kda", 2 + h % 40 / 10f, "warRate", 50 + h % 40,
                        "kpr", 0.6f + h % 30 / 100f, "apr", 0.2f + h % 20 / 100f, "dpr", 0.5f + h % 25 / 100f, "gpm", 350 + h % 250,
                        "pminHarm", 400 + h % 300, "xpm", 420 + h % 260, "killSoldier", 5 + h % 5, "pfrontKillSoldier", 60 + h % 20,
                        "poppoSiteKillSoldier", h % 15, "kast", 65 + h % 20));
            }
        }
        return out;
    }

    private JsonArray heroRanking(String leagueId) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < HEROES.length; i++) {
            out.add(o("heroName", HEROES[i], "heroLogo", "", "matchCount", 3 + (hash(leagueId) + i) % 9, "winRate", 40 + (hash(leagueId) * i) % 50));
        }
        return out;
    }

    private JsonArray mapRanking(String leagueId) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < MAPS.length; i++) {
            int h = hash(leagueId) + i * 9;
            out.add(o("mapName", MAPS[i], "mapLogoUrl", "", "matchCount", 2 + h % 8, "adWRCt", 40 + h % 20, "adWRT", 60 - h % 20));
        }
        return out;
    }

    private JsonArray rankingTypes() {
        return a(o("id", 0, "value", "全部赛区"), o("id", 1, "value", "中国"), o("id", 2, "value", "欧洲"));
    }

    /** Every team of the game, ranked by world rank, 15 a page. */
    private JsonObject worldRanking(Request r) {
        JsonArray all = new JsonArray();
        for (JsonElement e : BackendServer.filter(s.array("esports", "teams"), "sportId", r.param("sportId"))) {
            JsonObject t = e.getAsJsonObject();
            all.add(o("rank", t.get("worldRank").getAsInt(), "teamName", t.get("teamName").getAsString(), "teamLogo", "",
                    "regionName", t.get("region").getAsString(), "score", String.valueOf(1000 - t.get("worldRank").getAsInt() * 40)));
        }
        return pageOf(r, all);
    }

    // --- teams and players

    private JsonObject teamData(String teamId, String sportId) {
        JsonObject t = team(teamId);
        JsonArray players = new JsonArray();
        for (JsonElement e : BackendServer.filter(s.array("esports", "players"), "teamId", teamId)) {
            JsonObject p = e.getAsJsonObject();
            players.add(o("id", p.get("id").getAsInt(), "teamId", p.get("teamId").getAsInt(), "picUrl", "",
                    "playerName", p.get("playerName").getAsString(), "position", p.get("position").getAsInt()));
        }
        int h = hash(teamId);
        JsonArray ability = new JsonArray();
        String[] names = {"首轮胜率", "手枪局胜率", "先胜五轮", "场均回合", "CT胜率", "T胜率"};
        for (int i = 0; i < names.length; i++) {
            ability.add(o("firstValue", names[i], "secondValue", String.valueOf(i == 3 ? 20 + h % 8 : 40 + (h + i) % 40),
                    "thirdValue", String.valueOf(i == 3 ? 22 + h % 6 : 45 + (h * i) % 40)));
        }
        JsonArray maps = new JsonArray();
        for (int i = 0; i < 2; i++) {
            maps.add(o("mapName", MAPS[(h + i) % MAPS.length], "mapLogo", "", "adMapWR", String.valueOf(45 + (h + i) % 40), "mapUseCount", 3 + i,
                    "recentRecords", "0,1,0", "detail", o("pround", "26", "pistolWR", "55", "win5Rate", "60", "ctRate", 52 + i, "trate", 48 - i)));
        }
        JsonArray figures = a(o("firstValue", "场次", "secondValue", String.valueOf(10 + h % 20)), o("firstValue", "胜率", "secondValue", (45 + h % 40) + "%"),
                o("firstValue", "场均击杀", "secondValue", String.valueOf(12 + h % 10), "thirdValue", String.valueOf(9 + h % 8)));
        JsonObject out = o("id", t.get("id").getAsInt(), "isFollow", 0, "teamName", t.get("teamName").getAsString(), "logoUrl", "",
                "countryName", t.get("countryName").getAsString(), "establishDate", t.get("establishDate").getAsString(),
                "playerAge", t.get("playerAge").getAsString(), "region", t.get("region").getAsString(),
                "totalEarnings", t.get("totalEarnings").getAsString(), "tournamentRank", t.get("tournamentRank").getAsInt(),
                "worldRank", t.get("worldRank").getAsInt(), "players", players, "dataList", figures);
        if ("3".equals(sportId)) {
            out.add("abilityList", ability);
            out.add("mapList", maps);
        }
        return out;
    }

    private JsonArray teamTournaments(String teamId) {
        JsonArray out = new JsonArray();
        java.util.Set<String> seen = new java.util.LinkedHashSet<>();
        for (JsonElement e : s.array("esports", "matches")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("hostId").getAsString().equals(teamId) || m.get("awayId").getAsString().equals(teamId)) {
                seen.add(m.get("leagueId").getAsString());
            }
        }
        for (String id : seen) {
            JsonObject l = league(id);
            out.add(o("tournamentId", Integer.parseInt(id), "tournamentName", l.get("cnName").getAsString()));
        }
        return out;
    }

    private JsonArray honours(String teamId) {
        JsonArray out = new JsonArray();
        String[] places = {"冠军", "亚军", "季军"};
        for (int i = 0; i < 3; i++) {
            out.add(o("titleType", 2, "ranking", places[(hash(teamId) + i) % 3], "middleText", "Cup " + (2021 + i),
                    "honorTime", (2021 + i) + "-06-0" + (i + 1) + " 00:00:00", "playerLogo", ""));
        }
        return out;
    }

    /** Transfers in (type 0) or out (1). */
    private JsonArray transfers(String teamId, int type) {
        JsonArray out = new JsonArray();
        String name = team(teamId).get("teamName").getAsString();
        for (int i = 0; i < 2; i++) {
            out.add(o("titleType", 4, "playerLogo", "", "postion", String.valueOf(i + 1), "transfer", type,
                    "fromTeamName", type == 0 ? "Rival " + i : name, "toTeamName", type == 0 ? name : "Rival " + i,
                    "joinTime", "2023-0" + (i + 1) + "-10 12:00:00", "leaveTime", "2023-1" + i + "-01 12:00:00"));
        }
        return out;
    }

    /** The team's matches still to come, or (results) those played. */
    private JsonArray teamSchedule(String teamId, boolean results) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array("esports", "matches")) {
            JsonObject base = e.getAsJsonObject();
            if (!base.get("hostId").getAsString().equals(teamId) && !base.get("awayId").getAsString().equals(teamId)) continue;
            if ((base.get("status").getAsInt() == 2) != results) continue;
            JsonObject m = match(base);
            LocalDate day = LocalDate.now().plusDays(base.get("day").getAsInt());
            out.add(o("matchId", m.get("matchId").getAsString(), "matchTime", day + " " + base.get("time").getAsString() + ":00",
                    "tournamentName", m.get("leagueName").getAsString(), "homeTeamName", m.get("hostName").getAsString(), "homeTeamLogo", "",
                    "homeTeamScore", m.get("hostScore").getAsString(), "awayTeamName", m.get("awayName").getAsString(), "awayTeamLogo", "",
                    "awayTeamScore", m.get("awayScore").getAsString(), "status", m.get("status").getAsInt(), "hasFollow", m.get("hasFollow").getAsInt()));
        }
        return out;
    }

    private JsonObject player(String playerId) {
        JsonObject p = BackendServer.find(s.array("esports", "players"), "id", playerId);
        if (p == null) throw new BackendServer.Reply(404, "no such player", null);
        JsonObject t = team(p.get("teamId").getAsString());
        int h = p.get("id").getAsInt();
        return o("playerId", playerId, "playerName", p.get("playerName").getAsString(), "playerPicUrl", "",
                "position", String.valueOf(p.get("position").getAsInt()), "fullNameTeam", t.get("teamName").getAsString(), "aliasTeam", "",
                "teamLogo", "", "country", t.get("countryName").getAsString(), "countryLogo", "", "isFollow", 0,
                "games", String.valueOf(20 + h % 30), "win", String.valueOf(12 + h % 10), "lose", String.valueOf(8 + h % 9), "kda", String.valueOf(3 + h % 4),
                "kpr", "0.7" + h % 10, "dpr", "0.6" + h % 10, "apr", "0.2" + h % 10, "kast", String.valueOf(70 + h % 10), "warRate", (60 + h % 30) + "%",
                "goldPerAvg", String.valueOf(400 + h % 200), "damageAvg", String.valueOf(500 + h % 300),
                "heroList", new JsonArray(), "weaponList", new JsonArray(), "matchRecord", new JsonArray());
    }

    // --- helpers

    /** list as a page: "list", "pageNum" and "totalPage" for the page and size asked for. */
    private static JsonObject pageOf(Request r, JsonArray list) {
        return o("list", r.page(list), "pageNum", r.page(), "totalPage", Math.max(1, (list.size() + r.pageSize() - 1) / r.pageSize()));
    }

    private static LocalDate day(String text) {
        return text == null || text.isEmpty() ? LocalDate.now() : LocalDate.parse(text.substring(0, 10));
    }

    private static int hash(String text) {
        return text == null ? 0 : Math.abs(text.hashCode() % 997);
    }

    private static String price(int seed) {
        return String.format("%.2f", 1.2 + (seed % 20) / 10.0);
    }

    private static JsonArray a(JsonObject... items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) out.add(item);
        return out;
    }

    private static JsonObject o(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.add((String) keysAndValues[i], BackendServer.GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return o;
    }
}
