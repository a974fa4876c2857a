package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The rest part's routes of the backend stand-in (data in data/rest/): the micro-video feed, a
 * user's works / likes / favorites and deleting one's own video; the GeeTest captcha's server check;
 * the pay switch.
 */
public class RestRoutes implements Routes {

    private static final String P = "rest";

    @Override
    public void register(BackendServer s) {
        s.any("-news/app/v2/micro/videor/page", r -> list(r, s.array(P, "micro_videos")));
        s.get("-news/app/query/video/personal", r -> {
            String key = "2".equals(r.param("type")) ? "likedBy" : "3".equals(r.param("type")) ? "favoredBy" : null;
            // the zone's pages send userId, the collections page authorId
            String user = r.param("userId", "authorId");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.array(P, "micro_videos")) {
                JsonObject v = e.getAsJsonObject();
                boolean mine = key == null ? v.get("userId").getAsString().equals(user)
                        : v.getAsJsonArray(key).contains(new JsonPrimitive(String.valueOf(user)));
                if (mine) found.add(v);
            }
            return list(r, found);
        });
        s.post("-news/app/news/delete/{id}", r -> {
            JsonArray videos = s.array(P, "micro_videos");
            for (int i = 0; i < videos.size(); i++) {
                JsonObject v = videos.get(i).getAsJsonObject();
                if (v.get("id").getAsString().equals(r.param("id"))) {
                    if (!v.get("userId").getAsString().equals(r.userId())) {
                        throw new BackendServer.Reply(403, "not your video", null);
                    }
                    videos.remove(i);
                    return null;
                }
            }
            throw new BackendServer.Reply(404, "no such video", null);
        });
        // ChannelInfoManager.fetchPaySwitch: whether recharge is offered (data/rest/switches.json)
        s.any("-usercenter/app/get/pay/switch/info", r -> s.object(P, "switches").get("showRecharge"));
        // the answer the captcha stand-in hands on is the captcha output; an empty one fails the check
        s.post("-passport/app/v4/validate/gee/check", r -> {
            JsonElement output = r.body().getAsJsonObject().get("captchaOutput");
            if (output == null || output.getAsString().trim().isEmpty()) {
                throw new BackendServer.Reply(400, "captcha not passed", null);
            }
            return "ok";
        });
    }

    /** A page as the app's list beans read it: list, totalCount, totalPage. */
    private static JsonObject list(Request r, JsonArray all) {
        JsonObject o = new JsonObject();
        o.add("list", r.page(all));
        o.addProperty("totalCount", all.size());
        o.addProperty("totalPage", (all.size() + r.pageSize() - 1) / r.pageSize());
        return o;
    }
}
