package server;

import com.google.gson.JsonObject;

/**
 * The mine tab's routes of the backend stand-in (data in data/user/users.json, shared by every part): a user's
 * info, and the logged-in user's wealth and experience level. Login gives a session with s.login(uid).
 */
public class UserRoutes implements Routes {

    @Override
    public void register(BackendServer s) {
        s.get("-usercenter/v1/user/info/{userId}", r -> user(s, r.param("userId")));
        s.get("-usercenter/v1/wealth/level", r -> {
            JsonObject user = loggedIn(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("userId", user.get("uid").getAsString());
            o.addProperty("wealthLevel", user.get("experienceLevel").getAsInt());
            o.addProperty("wealthLevelName", "Level " + user.get("experienceLevel").getAsInt());
            o.addProperty("wealthExperience", user.get("integralAmount").getAsLong());
            o.addProperty("nextWealthExperience", 500);
            o.addProperty("nextWealthLevelName", "Level " + (user.get("experienceLevel").getAsInt() + 1));
            o.addProperty("nextWealthLevelDifferExperience", 500 - user.get("integralAmount").getAsLong());
            o.addProperty("experiencePercentage", user.get("integralAmount").getAsFloat() / 500);
            return o;
        });
        s.get("-usercenter/experience/level", r -> {
            JsonObject user = loggedIn(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("level", user.get("experienceLevel").getAsInt());
            o.addProperty("levelMinValue", 0);
            o.addProperty("experience", user.get("integralAmount").getAsLong());
            return o;
        });
    }

    private static JsonObject user(BackendServer s, String uid) {
        JsonObject user = BackendServer.find(s.array("user", "users"), "uid", uid);
        if (user == null) throw new BackendServer.Reply(404, "no user " + uid, null);
        return user;
    }

    /** The logged-in user; a request without a session is answered with code 401. */
    private static JsonObject loggedIn(BackendServer s, Request r) {
        if (r.userId() == null) throw new BackendServer.Reply(401, "not logged in", null);
        return user(s, r.userId());
    }
}
