package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start path's routes of the backend stand-in: menu switches, resource / sign-key / flow / channel config,
 * server time, the IM tokens, the match tab list, version, service settings, skins, start preloads and the
 * reports the shell sends (data in data/shell/).
 */
public class ShellRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        // MenuConfigApi: the menu switches (bottom tabs) and the isToast switch ("1" would show every item)
        s.get("-support/v2/support/menu/list", r -> s.data("shell", "menu"));
        s.get("-support/version/get/isToast", r -> "0");
        // ResourceConfigApi, StatisticsHttpApi, SplashHttpApi
        s.get("-support/domain/config", r -> s.data("shell", "resource"));
        s.get("-support/current/time", r -> String.valueOf(System.currentTimeMillis()));
        s.any("-support/app/time", r -> String.valueOf(System.currentTimeMillis()));
        s.get("-support/get/sign/public/config/key", r -> s.data("shell", "sign_key"));
        s.get("-support/v1/app/getAppChannelAuthority", r -> "0");
        // ImHttpApi: the IM stand-in takes any token; the domains are this server
        s.get("-support/get/juggle/domains", r -> new String[]{s.baseUrl()});
        s.any("-usercenter/getRongCloud/token", r -> "rc-" + r.param("userId"));
        s.any("-usercenter/getJuggle/token", r -> "jg-" + r.param("userId"));
        s.any("-usercenter/getNim/accid", r -> "nim-" + r.param("deviceId"));
        // MainHttpApi, ChannelInfoManager, GreenAnchorFillerUtil
        s.get("-support/support/config/query", r -> s.data("shell", "flow"));
        s.get("-support/v1/app/secondary/navigation", r -> s.data("shell", "match_tabs"));
        s.any("live-product/anonymous/v1/get/channel/info", r -> s.data("shell", "channel_info"));
        s.get("-support/active/user/notGreenLiveQuery/v2", r -> s.data("shell", "green_live"));
        // InfoHttpApi: launch image, home lines (kept as JSON by the app), service channel (riskFlag, showLiveCover)
        s.get("-news/app/info/splash/image", r -> s.data("shell", "splash_image"));
        s.get("-news/app/info/home/lines", r -> s.data("shell", "home_lines"));
        s.get("-news/app/info/echat/url2", r -> s.data("shell", "channel_info"));
        // LiveHttpApi.getUserResources: what the logged-in user follows and books (kept in data/user/users.json)
        s.get("-usercenter/user/resources", r -> userResources(s, r));
        // UpdateApi: the newest package of the asking channel (the app compares versions), its side-package switch
        // and download address; data/shell/versions.json by channel
        s.get("-support/v1/app/version/check", r -> channel(s, r, "package"));
        s.get("-support/v1/app/sq/version", r -> channel(s, r, "sq"));
        s.get("-support/app/update/request/download/url", r -> {
            JsonObject pkg = channel(s, r, "package");
            return pkg == null ? "" : pkg.get("url").getAsString();
        });
        // ServiceSettingManager, SkinUpdateManager: service settings and the skins offered
        s.get("-support/v1/service/setting", r -> s.data("shell", "service_setting"));
        s.get("-support/v1/skin/list", r -> s.data("shell", "skins"));
        // MatchHttpApi start preload: the matches' hot tags and the new labels
        s.get("-score/v1/app/match/hotTag", r -> s.data("shell", "hot_tags"));
        s.get("-score/lable/list/letter", r -> s.data("shell", "new_labels"));
        // ImMessageHelper: a chat message to a live room, a match or a topic chat room is let through (kept in
        // data/live/chat_messages.json, answered with the sender's name) when a logged-in sender sends some text
        // and is not muted in that topic chat room; a visitor's join message comes back unchecked
        s.post("-news/app/chat/commonFilter/send", r -> {
            JsonObject user = r.userId() == null ? null : BackendServer.find(s.array("user", "users"), "uid", r.userId());
            String content = r.param("content") == null ? "" : r.param("content").trim();
            boolean muted = false;
            for (JsonElement c : s.array("material", "rooms")) {
                JsonObject room = BackendServer.find(c.getAsJsonObject().getAsJsonArray("chatRooms"), "id", r.param("chatRoomId"));
                muted |= room != null && room.has("muted") && room.getAsJsonArray("muted").contains(new JsonPrimitive(r.userId()));
            }
            JsonObject result = new JsonObject();
            result.addProperty("success", user != null && !content.isEmpty() && !muted);
            result.addProperty("desc", user == null ? "请先登录" : content.isEmpty() ? "聊天内容不可以为空" : muted ? "你已被禁言" : "");
            result.addProperty("content", content);
            result.addProperty("pushTime", String.valueOf(System.currentTimeMillis()));
            result.addProperty("isLink", "0");
            if (!result.get("success").getAsBoolean()) return result;
            result.addProperty("userId", r.userId());
            result.add("nickname", user.get("nickName"));
            result.addProperty("rongMsgId", java.util.UUID.randomUUID().toString());
            result.addProperty("juggleMsgId", java.util.UUID.randomUUID().toString());
            JsonObject kept = result.deepCopy();
            kept.addProperty("chatRoomId", r.param("chatRoomId"));
            // the IM server then sends the checked message, as the chat body the rooms read, into the IM chat room
            // (the IM stand-in in this process: its members' listeners hear it)
            JsonObject pushed = r.body().getAsJsonObject().getAsJsonObject("clientSendContent").deepCopy();
            pushed.addProperty("sessionId", r.param("chatRoomId"));
            pushed.add("msgType", pushed.get("type"));
            pushed.add("nickName", user.get("nickName"));
            for (String key : new String[]{"userId", "content", "pushTime", "isLink"}) pushed.add(key, result.get(key));
            pushed.add("msgUid", result.get("juggleMsgId"));
            com.j.im.JIM.getInstance().getMessageManager().sendMessage(new com.fennovik.android1.common.im.entity.RCTextMessage(pushed.toString()),
                    new com.j.im.model.Conversation(r.param("chatRoomId")), new com.j.im.interfaces.IMessageManager.ISendMessageCallback() {
                        @Override
                        public void onSuccess(com.j.im.model.Message message) {
                        }

                        @Override
                        public void onError(com.j.im.model.Message message, int errorCode) {
                        }
                    });
            s.array("live", "chat_messages").add(kept);
            return result;
        });
        // StatisticShareNumManager: shares counted per address; the answer is the new count
        s.any("-support/v1/share/report", r -> {
            String url = String.valueOf(r.param("url"));
            shares.put(url, shares.getOrDefault(url, 0) + 1);
            return String.valueOf(shares.get(url));
        });
        // BehaviorReportManger: behaviour reports (one path per kind), kept in the order they came
        for (String behaviour : new String[]{"-support/v1/behavior/home/tag", "-support/v1/behavior/float/close"}) {
            s.any(behaviour, r -> {
                behaviours.add(r.body());
                return "";
            });
        }
        // reports: taken and acknowledged
        for (String report : new String[]{"-support/v1/support/app/install", "-support/app/open",
                "-support/v1/add/agent/access/log", "-support/v1/activation/agent/access/log",
                "-support/client/active/user/report", "-support/android/abnormal/device/report",
                "-support/active/user/report", "-usercenter/userExpTask/report", "-usercenter/registerJg",
                "-score/jpush/registration", "-support/client/live/source/bandwidth/report"}) {
            s.any(report, r -> "");
        }
    }

    private final Map<String, Integer> shares = new HashMap<>();
    private final List<JsonElement> behaviours = new ArrayList<>();

    /** The asking channel's entry of data/shell/versions.json (part: package or sq), null for another channel. */
    private static JsonObject channel(BackendServer s, Request r, String part) {
        JsonObject entry = s.object("shell", "versions").getAsJsonObject(String.valueOf(r.param("channel")));
        return entry == null ? null : entry.getAsJsonObject(part);
    }

    private static JsonObject userResources(BackendServer s, Request r) {
        JsonObject user = r.userId() == null ? null : BackendServer.find(s.array("user", "users"), "uid", r.userId());
        JsonObject o = new JsonObject();
        o.addProperty("ip", "127.0.0.1");
        o.addProperty("blockingByDeviceId", false);
        o.addProperty("blockingByIp", false);
        for (String key : new String[]{"blockingLeagueIds", "bookMatchIds", "followingAnchors", "interestedMatchIds",
                "managerOfRooms", "userRoles"}) {
            o.add(key, user != null && user.has(key) ? user.get(key) : new JsonArray());
        }
        return o;
    }
}
