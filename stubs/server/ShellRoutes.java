package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The start path's routes of the backend stand-in: menu switches, resource / sign-key / flow / channel config,
 * server time, the IM tokens, the match tab list and the reports the shell sends (data in data/shell/).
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
        // reports: taken and acknowledged
        for (String report : new String[]{"-support/v1/support/app/install", "-support/app/open",
                "-support/v1/add/agent/access/log", "-support/v1/activation/agent/access/log",
                "-support/client/active/user/report", "-support/android/abnormal/device/report",
                "-support/active/user/report", "-usercenter/userExpTask/report", "-usercenter/registerJg",
                "-score/jpush/registration", "-support/client/live/source/bandwidth/report"}) {
            s.any(report, r -> "");
        }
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
