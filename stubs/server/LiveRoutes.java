package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * The live tab's routes of the backend stand-in (data in data/live/): anchor home groups, banners by position,
 * popular searches, notices (read marks kept), anchors live for a tournament or a group, the recommended
 * anchors, specials, hot matches, the user's horns, the gift list, the room's anchor and fans rank boards.
 */
public class LiveRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        new LiveGuessRoutes().register(s);
        s.get("v2.0/live/multi/group", r -> s.data("live", "groups"));
        s.get("-news/banner/find/position", r -> banners(s, r));
        s.get("-news/v2/banner/find/position", r -> banners(s, r));
        s.get("popular/search/list", r -> s.data("live", "popular_search"));
        s.get("-sms/api/notice/bells/v1/list", r -> {
            JsonObject o = new JsonObject();
            o.add("list", r.page(s.array("live", "notifications")));
            return o;
        });
        s.get("-sms/api/notice/bells/v1/unread/count", r -> {
            int unread = 0;
            for (JsonElement n : s.array("live", "notifications")) {
                if (!n.getAsJsonObject().get("read").getAsBoolean()) unread++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("unreadCount", unread);
            return o;
        });
        // the body is a JSON array of notice ids
        s.post("-sms/api/notice/bells/v1/read", r -> {
            for (JsonElement id : r.body().getAsJsonArray()) {
                JsonObject n = BackendServer.find(s.array("live", "notifications"), "id", id.getAsString());
                if (n != null) n.addProperty("read", true);
            }
            return "";
        });
        // the matches of a tournament with the anchors showing them
        s.get("anonymous/match/lives", r -> {
            JsonArray items = new JsonArray();
            JsonArray anchors = BackendServer.filter(s.array("live", "anchors"), "leagueId", r.param("tournamentId"));
            for (JsonElement a : anchors) {
                String matchId = a.getAsJsonObject().get("matchId").getAsString();
                JsonObject item = BackendServer.find(items, "matchId", matchId);
                if (item == null) {
                    item = new JsonObject();
                    item.addProperty("matchId", matchId);
                    item.addProperty("tournamentId", a.getAsJsonObject().get("leagueId").getAsString());
                    item.addProperty("userIsAppointment", false);
                    item.add("anchorList", new JsonArray());
                    items.add(item);
                }
                item.getAsJsonArray("anchorList").add(a);
            }
            return items;
        });
        s.get("anonymous/new/app/live/recommendList", r -> r.pageObject(s.array("live", "anchors")));
        // the anchors the logged-in user follows (users.json "followingAnchors")
        s.get("anonymous/new/app/live/attentionList", r -> {
            JsonObject user = r.userId() == null ? null : BackendServer.find(s.array("user", "users"), "uid", r.userId());
            JsonArray list = new JsonArray();
            for (JsonElement id : user == null ? new JsonArray() : user.getAsJsonArray("followingAnchors")) {
                JsonObject anchor = BackendServer.find(s.array("live", "anchors"), "anchorId", id.getAsString());
                if (anchor != null) list.add(anchor);
            }
            return r.pageObject(list);
        });
        // the anchors live in a group (liveType is the group id): AnchorMatchFrament
        s.get("anonymous/v6/app/live/list", r -> BackendServer.filter(s.array("live", "anchors"), "liveType", r.param("liveType")));
        // the anchors of a tournament's page (AnchorLiveFragment), or all anchors without one, as a ResponseListBean
        s.get("anonymous/new/app/live/list", r -> {
            String tournamentId = r.param("tournamentId");
            JsonArray anchors = tournamentId == null ? s.array("live", "anchors") : BackendServer.filter(s.array("live", "anchors"), "leagueId", tournamentId);
            JsonObject o = r.pageObject(anchors);
            o.addProperty("totalCount", anchors.size());
            o.addProperty("totalPage", o.get("pageCount").getAsInt());
            return o;
        });
        // the recommended anchors of the "all" page, as a ResponseListBean (list, totalCount, totalPage)
        s.get("anonymous/new/app/live/list/v2", r -> {
            JsonObject o = r.pageObject(s.array("live", "anchors"));
            o.addProperty("totalCount", s.array("live", "anchors").size());
            o.addProperty("totalPage", o.get("pageCount").getAsInt());
            return o;
        });
        // the specials row of the live home head
        s.get("anonymous/v1/anchor/all/type/list", r -> {
            JsonObject o = new JsonObject();
            o.add("bannerList", s.array("live", "specials"));
            return o;
        });
        s.get("anonymous/v1/find/match/pool", r -> r.page(s.array("live", "hot_matches")));
        s.any("v1/rooms/addBrown", r -> "");
        // the horns the logged-in user used, newest first, as a page (list, totalCount)
        s.get("horn/my/page", r -> {
            JsonArray mine = r.userId() == null ? new JsonArray() : BackendServer.filter(s.array("live", "horns"), "uid", r.userId());
            JsonObject o = r.pageObject(mine);
            o.addProperty("totalCount", mine.size());
            return o;
        });
        // a live room's detail in three parts (data/live/rooms.json); the recommendation lists the other rooms on air
        s.get("anonymous/v1/room/basic/info", r -> room(s, r).get("basic"));
        s.get("anonymous/v1/room/pull/info", r -> room(s, r).get("pull"));
        s.get("anonymous/v2/room/recommend/info", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("live", "rooms")) {
                JsonObject room = e.getAsJsonObject();
                if (!room.get("anchorId").getAsString().equals(r.param("anchorId")) && room.getAsJsonObject("pull").has("playAddr")) {
                    JsonObject item = new JsonObject();
                    item.addProperty("anchorId", room.get("anchorId").getAsString());
                    item.add("nickname", room.getAsJsonObject("basic").getAsJsonObject("anchorDetail").get("nickname"));
                    item.add("liveTitle", room.getAsJsonObject("pull").get("liveTitle"));
                    list.add(item);
                }
            }
            return list;
        });
        // the anchors' ranking (LiveRankAnchorDataFragment): the rooms' anchors by heat, hottest first, those on air
        // marked isShow "1"; a room's heat is its present one, so each period (rankType) ranks the same
        s.get("live-product/anonymous/v1/rank/anchor/list", r -> {
            java.util.List<JsonElement> rooms = new java.util.ArrayList<>();
            s.array("live", "rooms").forEach(rooms::add);
            rooms.sort((x, y) -> Long.compare(hot(y), hot(x)));
            JsonArray list = new JsonArray();
            for (JsonElement e : rooms) {
                JsonObject room = e.getAsJsonObject();
                JsonObject anchor = room.getAsJsonObject("basic").getAsJsonObject("anchorDetail");
                JsonObject item = new JsonObject();
                item.addProperty("anchorId", room.get("anchorId").getAsString());
                item.add("userId", anchor.get("userId"));
                item.add("nickname", anchor.get("nickname"));
                item.add("headImageUrl", anchor.get("headImageUrl"));
                item.add("experience", room.getAsJsonObject("basic").get("hotCount"));
                item.add("levelLogo", anchor.get("levelImg"));
                item.add("fansType", anchor.get("fansType"));
                item.addProperty("isShow", room.getAsJsonObject("pull").has("playAddr") ? "1" : "0");
                list.add(item);
            }
            return list;
        });
        // the fans' ranking (LiveRankFansDataFragment): the users by the diamonds they gave as gifts (gifts_given.json,
        // in hundredths as the gifts' price) in the period of rankType (2 this week, 3 this month, 0 all), most first;
        // fansType "1" for a user the asking userId follows, a giver who has a room is marked as its anchor
        s.get("live-product/anonymous/v1/price/rank/anchor/list", r -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            int type = r.intParam("rankType", 0);
            int days = type == 2 ? today.getDayOfWeek().getValue() : type == 3 ? today.getDayOfMonth() : Integer.MAX_VALUE;
            java.util.Map<String, BigDecimal> given = new java.util.HashMap<>();
            for (JsonElement e : s.array("live", "gifts_given")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject gift = BackendServer.find(s.array("live", "gifts"), "id", g.get("giftId").getAsString());
                int daysAgo = g.has("daysAgo") ? g.get("daysAgo").getAsInt() : 0;
                if (gift == null || gift.get("type").getAsInt() != 2 || daysAgo >= days) continue;
                given.merge(g.get("uid").getAsString(), gift.get("price").getAsBigDecimal().multiply(g.get("count").getAsBigDecimal()), BigDecimal::add);
            }
            JsonObject asking = r.param("userId") == null ? null : BackendServer.find(s.array("user", "users"), "uid", r.param("userId"));
            java.util.List<String> givers = new java.util.ArrayList<>(given.keySet());
            givers.sort((x, y) -> given.get(y).compareTo(given.get(x)));
            JsonArray list = new JsonArray();
            for (String uid : givers) {
                JsonObject user = BackendServer.find(s.array("user", "users"), "uid", uid);
                if (user == null) continue;
                JsonObject room = null;
                for (JsonElement e : s.array("live", "rooms")) {
                    if (uid.equals(e.getAsJsonObject().getAsJsonObject("basic").getAsJsonObject("anchorDetail").get("userId").getAsString())) room = e.getAsJsonObject();
                }
                JsonObject item = new JsonObject();
                item.addProperty("userId", uid);
                item.add("nickname", user.get("nickName"));
                item.add("headImageUrl", user.get("img"));
                item.addProperty("price", given.get(uid).toPlainString());
                item.addProperty("anchorId", room == null ? "" : room.get("anchorId").getAsString());
                item.addProperty("isShow", room != null && room.getAsJsonObject("pull").has("playAddr") ? "1" : "0");
                item.addProperty("fansType", asking != null && asking.getAsJsonArray("follows").contains(user.get("uid")) ? "1" : "0");
                list.add(item);
            }
            return list;
        });
        // search (LiveSearchResult*): the anchors whose name, the rooms whose anchor or title, the teams, news and posts holding the keyword
        s.post("anonymous/v1/search", r -> {
            String keyword = r.param("keyword").toLowerCase();
            JsonArray anchors = new JsonArray();
            JsonArray rooms = new JsonArray();
            for (JsonElement e : s.array("live", "anchors")) {
                JsonObject a = e.getAsJsonObject();
                String name = a.get("nickName").getAsString();
                JsonObject item = a.deepCopy();
                item.addProperty("nickname", name);
                if (name.toLowerCase().contains(keyword)) anchors.add(item);
                if (name.toLowerCase().contains(keyword) || a.get("title").getAsString().toLowerCase().contains(keyword)) rooms.add(item);
            }
            JsonObject o = new JsonObject();
            o.add("anchors", anchors);
            o.add("liveRooms", rooms);
            o.add("matchList", new JsonArray());
            o.add("teamList", teams(s, keyword));
            // the published news whose title, the posts whose words hold the keyword; a news item carries its author, and is a
            // row of type 6 if a video, else 2
            JsonArray news = new JsonArray();
            for (JsonElement e : s.array("information", "news")) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                if (!"2".equals(n.get("reviewStatus").getAsString()) || !n.get("title").getAsString().toLowerCase().contains(keyword)) continue;
                n.addProperty("itemType", n.get("mediaType").getAsInt() == 1 ? 6 : 2);
                n.add("user", BackendServer.find(s.array("information", "authors"), "id", n.get("userId").getAsString()));
                news.add(n);
            }
            o.add("newsList", news);
            JsonArray posts = new JsonArray();
            for (JsonElement e : s.array("information", "posts")) {
                if (e.getAsJsonObject().get("content").getAsString().toLowerCase().contains(keyword)) posts.add(e);
            }
            o.add("postList", posts);
            return o;
        });
        // a room manager's action on a chat user (TopicChatMuteVM: mute, kick out, bans): answered for a known user only
        s.any("anonymous/v2/room/online/user/operator", r -> {
            if (BackendServer.find(s.array("user", "users"), "uid", r.param("setUserId")) == null) throw new BackendServer.Reply(404, "no such user", null);
            return "";
        });
        // the anchors a user follows (MyAttentionRcvFragment), by userId
        s.get("attentions/v2.0/list", r -> {
            JsonObject user = BackendServer.find(s.array("user", "users"), "uid", r.param("userId"));
            JsonArray list = new JsonArray();
            for (JsonElement id : user == null ? new JsonArray() : user.getAsJsonArray("followingAnchors")) {
                JsonObject anchor = BackendServer.find(s.array("live", "anchors"), "anchorId", id.getAsString());
                if (anchor == null) continue;
                JsonObject item = anchor.deepCopy();
                item.add("fansCount", anchor.get("fans"));
                item.addProperty("follow", true);
                item.add("isLive", anchor.get("status"));
                list.add(item);
            }
            return list;
        });
        // the matches the user booked an anchor's show for (data/live/appointments.json)
        s.get("anonymous/v2/app/appointment/page", r -> r.pageObject(BackendServer.filter(s.array("live", "appointments"), "uid", r.param("userId"))));
        // the nobility grades (data/live/nobility.json) with the user's balance and grade ("nobility" of users.json)
        s.get("nobility/info", r -> {
            JsonObject user = r.userId() == null ? null : BackendServer.find(s.array("user", "users"), "uid", r.userId());
            JsonObject o = new JsonObject();
            o.add("list", s.array("live", "nobility"));
            if (user != null) {
                o.add("balance", user.get("balance"));
                if (user.has("nobility")) o.add("nobility", user.get("nobility"));
            }
            return o;
        });
        // the open bets of a room's match (LiveBtManager, BtWRateFragment)
        s.get("live-product/get/room/match", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.array("live", "bt_infos")) {
                JsonObject bt = e.getAsJsonObject();
                if (bt.get("roomId").getAsString().equals(r.param("roomId")) && bt.get("matchId").getAsString().equals(r.param("matchId"))) list.add(bt);
            }
            return list;
        });
        // the bet widget's balance and bets (BtBalance and the stake "money" in hundredths of a diamond); the bet's id key is hidden ("")
        s.get("live-product/get/user/qz", r -> btBalance(LiveGuessRoutes.user(s, r)));
        s.post("live-product", r -> {
            JsonObject user = LiveGuessRoutes.user(s, r);
            JsonObject bt = BackendServer.find(s.array("live", "bt_infos"), "id", r.param(""));
            int money = Integer.parseInt(r.param("money"));
            BigDecimal left = user.get("balance").getAsBigDecimal().subtract(BigDecimal.valueOf(money, 2));
            if (bt == null || left.signum() < 0) throw new BackendServer.Reply(500, "下注失败", null);
            String side = "1".equals(r.param("type")) ? "totalLeftMoney" : "totalRightMoney";
            bt.addProperty(side, bt.get(side).getAsInt() + money);
            bt.addProperty("gameCount", String.valueOf(bt.get("gameCount").getAsInt() + 1));
            LiveGuessRoutes.pay(user, 1, left);
            return btBalance(user);
        });
        // who is in a room (LiveAudienceFragment)
        s.get("live-product/anonymous/v1/room/online/list", r -> BackendServer.filter(s.array("live", "audiences"), "roomId", r.param("roomId")));
        // the chat's backpack (data/live/packages.json): the logged-in user's barrages and horns
        s.get("v1/package/list", r -> packages(s, r, null));
        s.get("horn/info", r -> packages(s, r, "hornType"));
        // a horn sent from the chat joins the user's horns (TheHornActivity lists them); answers the user's horn packs
        s.get("horn/use", r -> {
            JsonObject horn = new JsonObject();
            horn.add("uid", LiveGuessRoutes.user(s, r).get("uid"));
            horn.addProperty("type", "1");
            horn.addProperty("content", r.param("content"));
            horn.addProperty("createdDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            s.array("live", "horns").add(horn);
            return packages(s, r, "hornType");
        });
        // the colour barrages the user holds (packages of article type 2): the users hold no nobility grade bringing more
        s.get("nobility/user/color", r -> {
            JsonObject o = new JsonObject();
            o.add("props", BackendServer.filter(packages(s, r, null), "articleType", 2));
            return o;
        });
        // the chat's text colours
        s.get("live-product/nobility/page/system/color", r -> {
            JsonObject o = new JsonObject();
            JsonArray list = new JsonArray();
            for (String c : new String[]{"#505B71", "#E8541E"}) {
                JsonObject color = new JsonObject();
                color.addProperty("color", c);
                list.add(color);
            }
            o.add("list", list);
            return o;
        });
        // a user's part in a room: its anchor, or a viewer
        s.get("live-product/anonymous/v1/room/online/user/rights", r -> {
            JsonObject o = new JsonObject();
            boolean anchor = false;
            for (JsonElement e : s.array("live", "rooms")) {
                JsonObject basic = e.getAsJsonObject().getAsJsonObject("basic");
                if (basic.get("roomId").getAsString().equals(r.param("roomId"))) {
                    anchor = basic.getAsJsonObject("anchorDetail").get("userId").getAsString().equals(r.param("userId"));
                }
            }
            o.addProperty("isAnchor", anchor ? "1" : "0");
            o.addProperty("isAdmin", "0");
            o.addProperty("isRoomManager", "0");
            return o;
        });
        // no private chat with anchors, no interactive ad in rooms
        s.get("anonymous/getAnchorChatByChannel", r -> new JsonObject());
        s.get("anonymous/rooms/selectInteractive", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("hidden", true);
            return o;
        });
        s.get("v1/user/watch", r -> "");
        // a barrage over the player (every chat message sends one): kept in barrages.json
        s.any("v2.0/barrage/create", r -> {
            JsonObject barrage = new JsonObject();
            for (String key : new String[]{"createUserId", "anchorId", "chatId", "barrageContent"}) barrage.addProperty(key, r.param(key));
            s.array("live", "barrages").add(barrage);
            return "";
        });
        // a colour barrage sent: one of the sender's colour barrage (article) is used up
        s.get("v1/use/barrage", r -> {
            JsonObject p = BackendServer.find(packages(s, r, null), "articleId", r.param("articleId"));
            if (p == null || p.get("count").getAsInt() <= 0) throw new BackendServer.Reply(500, "没有可用的弹幕", null);
            p.addProperty("count", String.valueOf(p.get("count").getAsInt() - 1));
            return "";
        });
        // a room's related videos (LiveAboutVideoFragment): the other anchors' shows, hottest first
        s.get("v2.0/live/recommend/list", r -> {
            java.util.List<JsonObject> others = new java.util.ArrayList<>();
            for (JsonElement e : s.array("live", "anchors")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("anchorId").getAsString().equals(r.param("anchorId"))) continue;
                JsonObject item = new JsonObject();
                item.add("anchorId", a.get("anchorId"));
                item.add("nickname", a.get("nickName"));
                item.add("liveTitle", a.get("title"));
                item.add("liveImage", a.get("roomImg"));
                item.add("liveHeadImage", a.get("headImageUrl"));
                item.add("anchorHot", a.get("anchorHot"));
                item.add("isHide", a.get("isHide"));
                others.add(item);
            }
            others.sort((x, y) -> Long.compare(y.get("anchorHot").getAsLong(), x.get("anchorHot").getAsLong()));
            JsonArray list = new JsonArray();
            others.forEach(list::add);
            return list;
        });
        // the notice shown over the live rooms' chat
        s.get("-support/cms/config/system/notice", r -> s.data("live", "notice"));
        s.get("v1/gift/getGiftList", r -> s.data("live", "gifts"));
        // a gift sent in a room: count times its price (tickets for type 1, hundredths of a diamond for type 2) is paid
        // from the sender's balance and the gift kept (gifts_given.json); answers what is left, in the price's units
        s.post("live-product/v1/gift/giveGift", r -> {
            JsonObject user = LiveGuessRoutes.user(s, r);
            JsonObject gift = BackendServer.find(s.array("live", "gifts"), "id", r.param("giftId"));
            if (gift == null) throw new BackendServer.Reply(500, "礼物不存在", null);
            boolean tickets = gift.get("type").getAsInt() == 1;
            BigDecimal cost = new BigDecimal(gift.get(tickets ? "integral" : "price").getAsString()).multiply(new BigDecimal(r.param("count")));
            BigDecimal left = tickets ? user.get("integralAmount").getAsBigDecimal().subtract(cost)
                    : user.get("balance").getAsBigDecimal().subtract(cost.movePointLeft(2));
            if (left.signum() < 0) throw new BackendServer.Reply(500, tickets ? "球票不足" : "球钻不足", null);
            LiveGuessRoutes.pay(user, tickets ? 2 : 1, left);
            JsonObject given = new JsonObject();
            given.add("uid", user.get("uid"));
            for (String key : new String[]{"giftId", "anchorId", "chatId", "count"}) given.addProperty(key, r.param(key));
            s.array("live", "gifts_given").add(given);
            JsonObject o = new JsonObject();
            o.addProperty("leftAmount", (tickets ? left : left.movePointRight(2)).toBigInteger().toString());
            o.add("giftType", gift.get("type"));
            return o;
        });
        s.get("-usercenter/v1/query/cash/activity", r -> s.data("live", "register_activity"));
        // AnchorApplyProvider, AnchorApplyResultVM: what became of the user's last anchor application, "" for none
        s.get("v1/apply/result", r -> {
            JsonObject apply = BackendServer.find(s.array("live", "anchor_applies"), "userId", r.userId());
            return apply == null ? "" : apply.get("result").getAsString();
        });
    }

    /** The teams of the listed matches whose name holds the keyword, with their wins, draws and losses in finished matches. */
    private static JsonArray teams(BackendServer s, String keyword) {
        JsonArray teams = new JsonArray();
        for (JsonElement e : s.array("score_lists", "matches")) {
            JsonObject m = e.getAsJsonObject();
            for (String side : new String[]{"host", "guest"}) {
                String name = m.get(side + "TeamName").getAsString();
                if (name.isEmpty() || !name.toLowerCase().contains(keyword)) continue;
                JsonObject team = BackendServer.find(teams, "teamId", m.get(side + "TeamId").getAsString());
                if (team == null) {
                    team = new JsonObject();
                    team.addProperty("teamId", m.get(side + "TeamId").getAsString());
                    team.addProperty("teamName", name);
                    team.add("teamLogo", m.get(side + "TeamLogo"));
                    team.add("sportId", m.get("sportType"));
                    for (String count : new String[]{"win", "draw", "lost"}) team.addProperty(count, 0);
                    teams.add(team);
                }
                if (m.get("status").getAsInt() != 3) continue;
                int own = m.get(side + "TeamScore").getAsInt();
                int other = m.get(("host".equals(side) ? "guest" : "host") + "TeamScore").getAsInt();
                String count = own > other ? "win" : own == other ? "draw" : "lost";
                team.addProperty(count, team.get(count).getAsInt() + 1);
            }
        }
        return teams;
    }

    private static JsonArray banners(BackendServer s, Request r) {
        return BackendServer.filter(s.array("live", "banners"), "position", r.param("position"));
    }

    /** The logged-in user's packages, those with field only when field is given. */
    private static JsonArray packages(BackendServer s, Request r, String field) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.array("live", "packages")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("uid").getAsString().equals(r.userId()) && (field == null || p.has(field))) list.add(p);
        }
        return list;
    }

    private static long hot(JsonElement room) {
        return room.getAsJsonObject().getAsJsonObject("basic").get("hotCount").getAsLong();
    }

    private static JsonObject room(BackendServer s, Request r) {
        JsonObject room = BackendServer.find(s.array("live", "rooms"), "anchorId", r.param("anchorId"));
        if (room == null) throw new BackendServer.Reply(404, "no such room", null);
        return room;
    }

    private static JsonObject btBalance(JsonObject user) {
        JsonObject o = new JsonObject();
        BigDecimal hundredths = user.get("balance").getAsBigDecimal().movePointRight(2);
        o.addProperty("validBalance", hundredths);
        o.addProperty("balance", hundredths);
        return o;
    }
}
