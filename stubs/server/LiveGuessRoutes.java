/*
 * Registers live-room guessing routes that read and change the server's in-memory JSON data. Match
 * detail is built from the schedule's matches, and odds are looked up by match id. A bet is
 * checked against the user's diamonds or tickets, charged through pay and appended to the records.
 * Records are listed per user and status with a page count, and an unsettled record can be
 * cancelled, which refunds its stake. Tickets exchange for diamonds at the limit's rate while its
 * remaining times last. The bet, cancel and exchange routes all start from user, which answers
 * 9527 when no known user is logged in.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The live room's guessing routes of the backend stand-in (data in data/live/guess_*.json, exchange_limit.json;
 * registered by LiveRoutes): a match's live detail (from the schedule's matches), its odds, bets placed (kept
 * as the user's records, paid from the user's diamonds or tickets), the records by settled state, cancelling
 * an unsettled bet, the ticket-to-diamond exchange limits and the exchange itself.
 * The bet, record and cancel paths carry hidden names, so they arrive as "-score/v1" (POST bet, GET records)
 * and "-score/v1/{order number}" (cancel).
 */
public class LiveGuessRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        s.get("-score/score/match/detail/lite", r -> detail(s, r.param("id")));
        s.get("-score/v8/queryO", r -> {
            JsonObject odds = s.object("live", "guess_odds");
            String matchId = r.param("matchId");
            return odds.has(matchId) ? odds.get(matchId) : new JsonArray();
        });
        s.post("-score/v1", r -> bet(s, r));
        s.get("-score/v1", r -> {
            JsonArray mine = new JsonArray();
            for (JsonElement e : s.array("live", "guess_records")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("uid").getAsString().equals(r.userId()) && b.get("st").getAsString().equals(r.param("Status"))) {
                    mine.add(b);
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", r.page(mine));
            page.addProperty("pages", (mine.size() + r.pageSize() - 1) / r.pageSize());
            return page;
        });
        s.get("-score/v1/{bttingNo}", r -> {
            JsonArray records = s.array("live", "guess_records");
            JsonObject b = BackendServer.find(records, "bttingNo", r.param("bttingNo"));
            if (b == null || !b.get("uid").getAsString().equals(r.userId())) {
                throw new BackendServer.Reply(404, "no such order", null);
            }
            if (!"1".equals(b.get("st").getAsString())) {
                throw new BackendServer.Reply(500, "order already settled", null);
            }
            refund(user(s, r), b);
            records.remove(b);
            return "";
        });
        s.get("-integral/integral/exchange/privilege/detail/get", r -> s.object("live", "exchange_limit"));
        s.any("-integral/integral/exchange", r -> exchange(s, r));
    }

    /** The schedule's match as the live room's match detail (MatchItemBean names). */
    private static JsonObject detail(BackendServer s, String id) {
        JsonObject m = BackendServer.find(s.array("score_lists", "matches"), "matchId", id);
        if (m == null) throw new BackendServer.Reply(404, "no match " + id, null);
        JsonObject d = new JsonObject();
        d.add("matchId", m.get("matchId"));
        d.add("sportId", m.get("sportType"));
        d.add("matchStatus", m.get("status"));
        d.addProperty("matchTime", System.currentTimeMillis() + m.get("startOffsetMinutes").getAsLong() * 60_000);
        d.add("leagueId", m.get("leagueId"));
        d.add("leagueName", m.get("leagueName"));
        for (String side : new String[]{"host", "guest"}) {
            d.add(side + "TeamName", m.get(side + "TeamName"));
            d.add(side + "TeamFullName", m.get(side + "TeamName"));
            d.add(side + "TeamLogo", m.get(side + "TeamLogo"));
            d.add(side + "TeamScore", m.get(side + "TeamScore"));
        }
        return d;
    }

    /** Places a bet: type 1 pays diamonds (the amount is sent times 100), type 2 tickets. */
    private static Object bet(BackendServer s, Request r) {
        JsonObject user = user(s, r);
        JsonObject body = r.body().getAsJsonObject();
        int type = body.get("bttingType").getAsInt();
        BigDecimal amount = new BigDecimal(body.get("bttingAmount").getAsString());
        BigDecimal stake = type == 1 ? amount.divide(BigDecimal.valueOf(100)) : amount;
        String field = type == 1 ? "balance" : "integralAmount";
        BigDecimal left = user.get(field).getAsBigDecimal().subtract(stake);
        if (left.signum() < 0) throw new BackendServer.Reply(500, "余额不足", null);
        pay(user, type, left);
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject match = detail(s, body.get("matchId").getAsString());
        JsonObject m = new JsonObject();
        m.add("homeTeamName", match.get("hostTeamFullName"));
        m.add("homeTeamLogo", match.get("hostTeamLogo"));
        m.addProperty("homeTeamScore", match.get("hostTeamScore").getAsString());
        m.add("awayTeamName", match.get("guestTeamFullName"));
        m.add("awayTeamLogo", match.get("guestTeamLogo"));
        m.addProperty("awayTeamScore", match.get("guestTeamScore").getAsString());
        m.addProperty("matchTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(match.get("matchTime").getAsLong())));
        JsonObject tournament = new JsonObject();
        tournament.add("cnName", match.get("leagueName"));
        m.add("tournament", tournament);
        JsonArray records = s.array("live", "guess_records");
        JsonObject b = new JsonObject();
        b.add("uid", user.get("uid"));
        b.addProperty("bttingNo", "GS" + (2000 + records.size()));
        b.add("sportId", match.get("sportId"));
        b.add("typeId", body.get("typeId"));
        b.add("bttingItem", body.get("bttingItem"));
        b.add("odsIndex", body.get("odIndex"));
        b.add("od", body.get("od"));
        b.addProperty("bttingAmount", stake.toPlainString());
        b.addProperty("bttingAmountString", stake.toPlainString() + (type == 1 ? "球钻" : "球票"));
        b.addProperty("bttingType", type);
        b.addProperty("st", "1");
        b.addProperty("stAmount", 0);
        b.addProperty("bttingScore", match.get("hostTeamScore").getAsString() + "-" + match.get("guestTeamScore").getAsString());
        b.addProperty("bttingTime", now);
        b.add("match", m);
        records.add(b);
        return "";
    }

    private static void refund(JsonObject user, JsonObject bet) {
        int type = bet.get("bttingType").getAsInt();
        String field = type == 1 ? "balance" : "integralAmount";
        pay(user, type, user.get(field).getAsBigDecimal().add(bet.get("bttingAmount").getAsBigDecimal()));
    }

    /**
     * What is left after a payment: diamonds (type 1) or tickets. A user's diamonds are "balance"; "validBalance" is
     * their value in hundreds of diamonds, which the app's user readers multiply by 100 (GsVM: the bet slip shows it).
     */
    static void pay(JsonObject user, int type, BigDecimal left) {
        if (type == 1) {
            user.addProperty("validBalance", left.movePointLeft(2).stripTrailingZeros().toPlainString());
            user.addProperty("balance", left.toPlainString());
        } else {
            user.addProperty("integralAmount", left.intValue());
        }
    }

    /** Tickets to diamonds at the limit's rate (tickets per diamond); a stale rate answers 6038 with the rate. */
    private static Object exchange(BackendServer s, Request r) {
        JsonObject user = user(s, r);
        JsonObject limit = s.object("live", "exchange_limit");
        String rate = limit.get("exchangeRate").getAsString();
        if (!rate.equals(r.param("exchangeRate"))) throw new BackendServer.Reply(6038, "汇率已变更:" + rate, null);
        int tickets = new BigDecimal(r.param("exchangeAmount")).intValue();
        int remainTimes = limit.get("remainTimes").getAsInt();
        if (tickets <= 0 || tickets > user.get("integralAmount").getAsInt()) throw new BackendServer.Reply(500, "球票不足", null);
        if (remainTimes <= 0) throw new BackendServer.Reply(500, "兑换次数已用完", null);
        BigDecimal coins = BigDecimal.valueOf(tickets).divide(new BigDecimal(rate), 2, BigDecimal.ROUND_DOWN);
        user.addProperty("integralAmount", user.get("integralAmount").getAsInt() - tickets);
        pay(user, 1, user.get("balance").getAsBigDecimal().add(coins));
        limit.addProperty("remainTimes", String.valueOf(remainTimes - 1));
        limit.addProperty("remainAmount", new BigDecimal(limit.get("remainAmount").getAsString()).subtract(coins).toPlainString());
        return "";
    }

    static JsonObject user(BackendServer s, Request r) {
        JsonObject user = r.userId() == null ? null : BackendServer.find(s.array("user", "users"), "uid", r.userId());
        if (user == null) throw new BackendServer.Reply(9527, "请先登录", null);
        return user;
    }
}
