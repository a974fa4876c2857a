package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The material (有料) routes of the backend stand-in (data in data/material/): material lists with
 * filters and order, materials of a match, detail with the reader's unlock state, like, buy (a
 * payment stand-in: always answers unpaid), publishing, the experts' ranks and search, upcoming
 * matches with experts, the topic chat rooms. Follows are the ones the data tab's routes keep
 * (data/information/state.json "follows").
 */
public class MaterialRoutes implements Routes {

    private static final String P = "material";
    private static final String URL = "-news/app/material/";

    @Override
    public void register(BackendServer s) {
        s.get(URL + "material", r -> page(r, filtered(s, r)));
        s.get(URL + "match/material", r -> page(r, views(s, r, materialsOfMatch(s, r.param("matchId")))));
        s.get(URL + "anchor/match/material", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement m : materialsOfMatch(s, r.param("matchId"))) {
                if (m.getAsJsonObject().get("userId").getAsString().equals(r.param("anchorUserId"))) list.add(m);
            }
            return page(r, views(s, r, list));
        });
        // materials of the experts the zone's user (or the reader) follows
        s.get(URL + "subscribe/material", r -> {
            String uid = r.param("focusUserId") == null || r.param("focusUserId").isEmpty() ? r.userId() : r.param("focusUserId");
            JsonArray follows = follows(s, uid);
            JsonArray list = new JsonArray();
            for (JsonElement m : s.array(P, "materials")) {
                if (follows.contains(m.getAsJsonObject().get("userId"))) list.add(m);
            }
            return page(r, views(s, r, list));
        });
        s.get(URL + "consume/material", r -> {
            JsonArray bought = mine(s, "purchases", login(r));
            JsonArray list = new JsonArray();
            for (JsonElement m : s.array(P, "materials")) {
                if (bought.contains(m.getAsJsonObject().get("id"))) list.add(m);
            }
            return page(r, views(s, r, list));
        });
        s.get(URL + "publish/material", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : BackendServer.filter(s.array(P, "materials"), "userId", r.param("focusUserId"))) {
                JsonObject m = e.getAsJsonObject();
                if (matches(m, "playType", r.param("playType")) && matches(sportOf(s, m), "sportType", r.param("sportType"))) list.add(m);
            }
            return page(r, views(s, r, list));
        });
        s.get(URL + "material/detail", r -> detail(s, r, material(s, r.param("id"))));
        s.get(URL + "material/author/scheme/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement m : BackendServer.filter(s.array(P, "materials"), "userId", r.param("authorId"))) {
                if (!m.getAsJsonObject().get("id").getAsString().equals(r.param("id"))) list.add(m);
            }
            return page(r, views(s, r, list));
        });
        s.get(URL + "material/buy/list", r -> {
            JsonObject m = material(s, r.param("id"));
            if (!m.get("userId").getAsString().equals(login(r))) throw new BackendServer.Reply(403, "只有作者可以查看", null);
            JsonArray list = new JsonArray();
            for (java.util.Map.Entry<String, JsonElement> e : s.object(P, "state").getAsJsonObject("purchases").entrySet()) {
                if (e.getValue().getAsJsonArray().contains(m.get("id"))) {
                    JsonObject buyer = BackendServer.find(s.array("user", "users"), "uid", e.getKey());
                    JsonObject b = new JsonObject();
                    b.addProperty("userId", e.getKey());
                    b.add("nickname", buyer == null ? new JsonPrimitive(e.getKey()) : buyer.get("nickname"));
                    b.add("price", m.get("price"));
                    list.add(b);
                }
            }
            return page(r, list);
        });
        s.post(URL + "post/material/like", r -> {
            String uid = login(r);
            JsonObject m = material(s, r.param("id"));
            JsonArray liked = mine(s, "likes", uid);
            if (!liked.contains(m.get("id"))) {
                liked.add(m.get("id"));
                m.addProperty("likeCount", String.valueOf(Integer.parseInt(m.get("likeCount").getAsString()) + 1));
            }
            return m.get("likeCount");
        });
        // the payment stand-in: nothing is ever paid, so nothing is ever bought
        s.post(URL + "post/material/buy", r -> {
            login(r);
            material(s, r.param("id"));
            throw new BackendServer.Reply(80040, "支付未完成", null);
        });
        s.post(URL + "post/material/publish", r -> publish(s, r));
        s.post(URL + "inspection", r -> {
            JsonArray found = new JsonArray();
            String content = r.param("content") == null ? "" : r.param("content");
            for (JsonElement w : s.object(P, "rules").getAsJsonArray("bannedWords")) {
                if (content.contains(w.getAsString())) found.add(w);
            }
            StringBuilder words = new StringBuilder();
            for (JsonElement w : found) words.append(words.length() == 0 ? "" : ",").append(w.getAsString());
            return found.size() == 0 ? null : words.toString();
        });
        // ranks: WIN by hit rate, RESPONSE by returns, STREAK by streak; labelType 1: the platform's experts
        s.get(URL + "ranks", r -> {
            JsonArray list = ranked(s, r);
            JsonArray out = new JsonArray();
            for (int i = 0; i < list.size() && i < r.pageSize(); i++) out.add(list.get(i));
            return out;
        });
        s.get(URL + "prophecy/index/page", r -> page(r, ranked(s, r)));
        s.get(URL + "prophecy/focus", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : follows(s, login(r))) {
                JsonObject e = BackendServer.find(s.array(P, "experts"), "userId", id.getAsString());
                if (e != null) list.add(expert(s, e, r.userId()));
            }
            return page(r, list);
        });
        s.get(URL + "expert/attention/news/count", r -> {
            int count = 0;
            for (JsonElement id : follows(s, r.userId())) {
                JsonObject e = BackendServer.find(s.array(P, "experts"), "userId", id.getAsString());
                if (e != null) count += e.get("newCount").getAsInt();
            }
            return String.valueOf(count);
        });
        s.get(URL + "material/rank/rule", r -> s.object(P, "rules").get("rank"));
        s.get(URL + "material/hot/special", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement name : s.object(P, "state").getAsJsonArray("hotSearches")) {
                JsonObject e = BackendServer.find(s.array(P, "experts"), "nickname", name.getAsString());
                JsonObject o = new JsonObject();
                o.add("userId", e == null ? null : e.get("userId"));
                o.add("nickname", name);
                list.add(o);
            }
            return list;
        });
        s.get(URL + "material/special/search", r -> {
            String name = r.param("nickname") == null ? "" : r.param("nickname").trim().toLowerCase();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array(P, "experts")) {
                if (!name.isEmpty() && e.getAsJsonObject().get("nickname").getAsString().toLowerCase().contains(name)) {
                    list.add(expert(s, e.getAsJsonObject(), r.userId()));
                }
            }
            return list;
        });
        s.get(URL + "material/trend", r -> {
            JsonObject e = BackendServer.find(s.array(P, "experts"), "userId", r.param("userId"));
            JsonArray list = new JsonArray();
            for (JsonElement result : e == null ? new JsonArray() : e.getAsJsonArray("trend")) {
                JsonObject t = new JsonObject();
                t.add("prophecyResult", result);
                list.add(t);
            }
            return list;
        });
        // upcoming matches with the experts who wrote on them
        s.get(URL + "push/match", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array(P, "matches")) {
                JsonObject match = matchView(e.getAsJsonObject());
                JsonArray authors = new JsonArray();
                for (JsonElement m : materialsOfMatch(s, match.get("matchId").getAsString())) {
                    JsonObject x = BackendServer.find(s.array(P, "experts"), "userId", m.getAsJsonObject().get("userId").getAsString());
                    if (x != null && BackendServer.find(authors, "nickname", x.get("nickname").getAsString()) == null) {
                        JsonObject a = new JsonObject();
                        a.add("nickname", x.get("nickname"));
                        a.add("headUrl", x.get("headImgUrl"));
                        a.addProperty("sumCount", x.get("sumCount").getAsInt());
                        a.add("lastTenWin", x.get("lastTenWin"));
                        authors.add(a);
                    }
                }
                match.add("authors", authors);
                list.add(match);
            }
            return page(r, list).get("list");
        });
        s.get(URL + "top/chat/rooms", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : s.array(P, "rooms")) {
                for (JsonElement room : c.getAsJsonObject().getAsJsonArray("chatRooms")) {
                    if ("1".equals(room.getAsJsonObject().get("status").getAsString())) list.add(room);
                }
            }
            return list;
        });
        s.get(URL + "chat/room/conversation/list", r -> s.array(P, "rooms"));
        s.get(URL + "check/topic/chat/room/status", r -> {
            for (JsonElement c : s.array(P, "rooms")) {
                JsonObject room = BackendServer.find(c.getAsJsonObject().getAsJsonArray("chatRooms"), "id", r.param("id"));
                if (room != null) {
                    if (!"1".equals(room.get("status").getAsString())) throw new BackendServer.Reply(80050, "聊天室已关闭", null);
                    return room.get("id");
                }
            }
            throw new BackendServer.Reply(404, "聊天室不存在", null);
        });
        // publishing: the matches an author can write on, their odds, the price rule
        s.get(URL + "material/publish/rule", r -> s.object(P, "rules").get("publish"));
        s.get(URL + "material/match/filter", r -> s.object(P, "rules").get("leagues"));
        s.get(URL + "select/match/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : BackendServer.filter(s.array(P, "matches"), "sportType", r.param("sportType"))) {
                String leagues = r.param("leagueIds");
                if (leagues == null || leagues.isEmpty() || ("," + leagues + ",").contains("," + e.getAsJsonObject().get("leagueId").getAsString() + ",")) {
                    list.add(matchView(e.getAsJsonObject()));
                }
            }
            return page(r, list);
        });
        s.get(URL + "material/publish/match/info", r -> {
            JsonObject match = match(s, r.param("matchId"));
            JsonObject o = new JsonObject();
            o.add("match", matchView(match));
            o.add("adO", match.get("odds"));
            return o;
        });
        s.get(URL + "before/publish/get/detail", r -> {
            JsonObject match = match(s, r.param("matchId"));
            JsonObject o = new JsonObject();
            o.add("match", matchView(match));
            o.add("ods", match.get("odds"));
            o.add("prophecyList", views(s, r, materialsOfMatch(s, match.get("matchId").getAsString())));
            return o;
        });
        s.get(URL + "space/analysis", r -> {
            JsonObject e = BackendServer.find(s.array(P, "experts"), "userId", r.param("userId"));
            return e == null ? new JsonObject() : e;
        });
        // the author application: a code is "sent"; an application is kept as the whole body answers
        s.get(URL + "auth/code", r -> "");
        s.get(URL + "material/auth", r -> "");
        s.post(URL + "material/auth/save", r -> "");
        s.post(URL + "material/auth/update", r -> "");
    }

    // --- lists

    private static JsonObject page(Request r, JsonArray list) {
        JsonObject o = r.pageObject(list);
        o.addProperty("totalCount", list.size());
        o.addProperty("totalPage", o.get("pageCount").getAsInt());
        return o;
    }

    /** The material list: sport, play type and pay type select; order 2 is newest first, else best hit rate first. */
    private static JsonArray filtered(BackendServer s, Request r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array(P, "materials")) {
            JsonObject m = e.getAsJsonObject();
            if (matches(sportOf(s, m), "sportType", r.param("sportType")) && matches(m, "playType", r.param("playType"))
                    && matches(m, "payType", r.param("payType"))) {
                list.add(m);
            }
        }
        if ("2".equals(r.param("orderType"))) {
            list.sort(Comparator.comparingInt(m -> m.get("createdHoursAgo").getAsInt()));
        } else {
            list.sort(Comparator.comparingInt((JsonObject m) -> -hitRate(s, m)));
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : list) out.add(m);
        return views(s, r, out);
    }

    /**
     * Whether o's key has the value asked for; no value (or play type 0) takes all. The pay filter's
     * 0 means free: no price or price 0, whatever the pay type says.
     */
    private static boolean matches(JsonObject o, String key, String value) {
        if (value == null || value.isEmpty() || "playType".equals(key) && "0".equals(value)) return true;
        if ("payType".equals(key) && "0".equals(value)) {
            String price = o.get("price").getAsString();
            return price.isEmpty() || "0".equals(price);
        }
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value);
    }

    private static int hitRate(BackendServer s, JsonObject m) {
        JsonObject e = BackendServer.find(s.array(P, "experts"), "userId", m.get("userId").getAsString());
        return e == null ? 0 : Integer.parseInt(e.get("wRate").getAsString());
    }

    private static JsonObject sportOf(BackendServer s, JsonObject m) {
        JsonObject o = new JsonObject();
        JsonArray list = m.getAsJsonArray("matchList");
        o.add("sportType", list.size() == 0 ? null : match(s, list.get(0).getAsJsonObject().get("matchId").getAsString()).get("sportType"));
        return o;
    }

    private static JsonArray materialsOfMatch(BackendServer s, String matchId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.array(P, "materials")) {
            for (JsonElement match : e.getAsJsonObject().getAsJsonArray("matchList")) {
                if (match.getAsJsonObject().get("matchId").getAsString().equals(matchId)) {
                    out.add(e);
                    break;
                }
            }
        }
        return out;
    }

    /** The materials as the app reads them: author, matches with their teams and time, publish time. */
    private static JsonArray views(BackendServer s, Request r, JsonArray materials) {
        JsonArray out = new JsonArray();
        for (JsonElement e : materials) out.add(view(s, e.getAsJsonObject()));
        return out;
    }

    private static JsonObject view(BackendServer s, JsonObject m) {
        JsonObject v = m.deepCopy();
        JsonObject e = BackendServer.find(s.array(P, "experts"), "userId", m.get("userId").getAsString());
        JsonObject author = new JsonObject();
        author.add("userId", m.get("userId"));
        if (e != null) {
            author.add("nickname", e.get("nickname"));
            author.add("headUrl", e.get("headImgUrl"));
            author.addProperty("platformLabel", e.get("platformLabel").getAsString());
            author.addProperty("levelLabel", e.get("levelLabel").getAsString());
            author.add("weekNum", e.get("weekNum"));
            author.add("weekWinCount", e.get("weekWinCount"));
            author.addProperty("continuousRed", e.get("continuousRed").getAsString());
        }
        v.add("authorVo", author);
        JsonArray matchList = new JsonArray();
        for (JsonElement x : m.getAsJsonArray("matchList")) {
            JsonObject pick = x.getAsJsonObject().deepCopy();
            JsonObject match = match(s, pick.get("matchId").getAsString());
            pick.add("sportId", match.get("sportType"));
            pick.add("leagueName", match.get("leagueName"));
            pick.add("hostTeamName", match.get("hostTeamName"));
            pick.add("guestTeamName", match.get("guestTeamName"));
            pick.addProperty("matchTime", String.valueOf(startTime(match)));
            matchList.add(pick);
        }
        v.add("matchList", matchList);
        v.addProperty("createdDate", String.valueOf(System.currentTimeMillis() - m.get("createdHoursAgo").getAsLong() * 3_600_000L));
        v.addProperty("soldCount", String.valueOf(buyers(s, m)));
        return v;
    }

    // --- one material

    private static JsonObject material(BackendServer s, String id) {
        JsonObject m = BackendServer.find(s.array(P, "materials"), "id", id);
        if (m == null) throw new BackendServer.Reply(404, "有料不存在", null);
        return m;
    }

    /** The detail with the reader's state: following the author, liked, bought, and his wallet. */
    private static JsonObject detail(BackendServer s, Request r, JsonObject m) {
        JsonObject v = view(s, m);
        String uid = r.userId();
        v.addProperty("isAttention", follows(s, uid).contains(new JsonPrimitive(m.get("userId").getAsString())));
        v.addProperty("isLike", mine(s, "likes", uid).contains(m.get("id")));
        v.addProperty("isPurchase", mine(s, "purchases", uid).contains(m.get("id")));
        JsonObject wallet = uid == null ? null : s.object(P, "state").getAsJsonObject("wallets").getAsJsonObject(uid);
        JsonObject w = wallet == null ? new JsonObject() : wallet.deepCopy();
        w.addProperty("userId", uid);
        w.add("price", m.get("price"));
        w.add("actualPrice", m.get("price"));
        w.add("payType", m.get("payType"));
        v.add("resultProphecyWalletVO", w);
        return v;
    }

    private static int buyers(BackendServer s, JsonObject m) {
        int n = 0;
        for (java.util.Map.Entry<String, JsonElement> e : s.object(P, "state").getAsJsonObject("purchases").entrySet()) {
            if (e.getValue().getAsJsonArray().contains(m.get("id"))) n++;
        }
        return n;
    }

    /** A new material of the logged-in author from the publish body; answers its id. */
    private static JsonElement publish(BackendServer s, Request r) {
        String uid = login(r);
        JsonObject body = r.body().getAsJsonObject();
        JsonArray picks = body.has("matchList") ? body.getAsJsonArray("matchList") : new JsonArray();
        if (picks.size() == 0) throw new BackendServer.Reply(400, "请选择比赛", null);
        String title = body.has("title") ? body.get("title").getAsString() : "";
        if (title.length() < 10 || title.length() > 50) throw new BackendServer.Reply(400, "标题长度不符", null);
        JsonObject m = new JsonObject();
        m.addProperty("id", "m" + (s.array(P, "materials").size() + 1));
        m.addProperty("userId", uid);
        m.add("title", body.get("title"));
        m.add("reason", body.get("reason"));
        m.add("playType", picks.get(0).getAsJsonObject().get("playType"));
        m.add("payType", body.get("payType"));
        m.add("price", body.get("price"));
        m.addProperty("views", "0");
        m.addProperty("likeCount", "0");
        m.addProperty("prophecyResult", "0");
        m.addProperty("createdHoursAgo", 0);
        JsonArray matchList = new JsonArray();
        for (JsonElement p : picks) {
            JsonObject pick = new JsonObject();
            JsonObject q = p.getAsJsonObject();
            pick.add("matchId", q.get("matchId"));
            pick.add("playType", q.get("playType"));
            pick.add("ptResult", q.get("ptResult"));
            pick.add("ods", q.get("ods"));
            pick.add("hp", q.get("hp"));
            matchList.add(pick);
        }
        m.add("matchList", matchList);
        s.array(P, "materials").add(m);
        return m.get("id");
    }

    // --- matches and experts

    private static JsonObject match(BackendServer s, String matchId) {
        JsonObject match = BackendServer.find(s.array(P, "matches"), "matchId", matchId);
        if (match == null) throw new BackendServer.Reply(404, "比赛不存在", null);
        return match;
    }

    private static long startTime(JsonObject match) {
        long hour = 3_600_000L;
        return (System.currentTimeMillis() / hour + match.get("startsInHours").getAsLong()) * hour;
    }

    private static JsonObject matchView(JsonObject match) {
        JsonObject v = match.deepCopy();
        v.remove("odds");
        v.addProperty("matchTime", startTime(match));
        return v;
    }

    private static JsonArray ranked(BackendServer s, Request r) {
        String type = r.param("rankTypeEnum") == null ? "" : r.param("rankTypeEnum");
        String key = "RESPONSE".equals(type) ? "responseRate" : "STREAK".equals(type) ? "continuousRed" : "wRate";
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.array(P, "experts")) {
            JsonObject x = e.getAsJsonObject();
            if (!"1".equals(r.param("labelType")) || x.get("platformLabel").getAsInt() > 0 || x.get("levelLabel").getAsInt() >= 2) {
                JsonObject v = expert(s, x, r.userId());
                v.addProperty("type", type);
                list.add(v);
            }
        }
        list.sort(Comparator.comparingDouble((JsonObject x) -> -number(x.get(key))));
        JsonArray out = new JsonArray();
        for (JsonObject x : list) out.add(x);
        return out;
    }

    private static double number(JsonElement e) {
        String text = e == null || e.isJsonNull() ? "" : e.getAsString();
        return text.isEmpty() ? -1 : Double.parseDouble(text);
    }

    private static JsonObject expert(BackendServer s, JsonObject e, String uid) {
        JsonObject v = e.deepCopy();
        v.remove("trend");
        v.addProperty("isAttention", follows(s, uid).contains(new JsonPrimitive(e.get("userId").getAsString())));
        v.add("weekWin", e.get("weekWinCount"));
        return v;
    }

    // --- the reader

    private static String login(Request r) {
        String uid = r.userId();
        if (uid == null) throw new BackendServer.Reply(9527, "请先登录", null);
        return uid;
    }

    /** The ids the user follows, as the data tab's follow routes keep them. */
    private static JsonArray follows(BackendServer s, String uid) {
        if (uid == null) return new JsonArray();
        JsonObject map = s.object("information", "state").getAsJsonObject("follows");
        return map.has(uid) ? map.getAsJsonArray(uid) : new JsonArray();
    }

    private static JsonArray mine(BackendServer s, String key, String uid) {
        if (uid == null) return new JsonArray();
        JsonObject map = s.object(P, "state").getAsJsonObject(key);
        if (!map.has(uid)) map.add(uid, new JsonArray());
        return map.getAsJsonArray(uid);
    }
}
