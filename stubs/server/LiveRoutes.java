package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The live tab's routes of the backend stand-in (data in data/live/): anchor home groups, banners by position,
 * popular searches, notices (read marks kept), anchors live for a tournament or a group, the recommended
 * anchors, specials, hot matches, the user's horns, the gift list.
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
        s.get("v1/gift/getGiftList", r -> s.data("live", "gifts"));
        s.get("-usercenter/v1/query/cash/activity", r -> s.data("live", "register_activity"));
    }

    private static JsonArray banners(BackendServer s, Request r) {
        return BackendServer.filter(s.array("live", "banners"), "position", r.param("position"));
    }

    private static JsonObject room(BackendServer s, Request r) {
        JsonObject room = BackendServer.find(s.array("live", "rooms"), "anchorId", r.param("anchorId"));
        if (room == null) throw new BackendServer.Reply(404, "no such room", null);
        return room;
    }
}
