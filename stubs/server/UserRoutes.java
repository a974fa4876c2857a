package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Random;

/**
 * The mine tab's routes of the backend stand-in (data in data/user/users.json, shared by every part): SMS code,
 * log in (password or the code issued, which also registers a new phone), log out, a user's info, and the
 * logged-in user's wealth and experience level. The code issued is kept as the user's "smsCode" and printed.
 */
public class UserRoutes implements Routes {
    private final Random random = new Random();

    @Override
    public void register(BackendServer s) {
        s.any("-usercenter/app/auth/code", r -> {
            String phone = r.param("phone", "mobile", "arg2", "authToken", "username");
            String code = String.valueOf(100000 + random.nextInt(900000));
            userByPhone(s, phone, true).addProperty("smsCode", code);
            System.err.println("server: SMS code for " + phone + " is " + code);
            return "";
        });
        s.any("-usercenter/app/check/auth/code", r -> logIn(s, r.param("phone", "mobile", "username"), r.param("authCode", "code")));
        s.any("-usercenter/app/app/regist/done", r -> logIn(s, r.param("phone", "mobile"), r.param("verificationCode", "authCode")));
        s.any("-usercenter/app/app/login", r -> logIn(s, r.param("username", "phone", "mobile"), r.param("password", "authCode")));
        s.any("-usercenter/app/app/login/out", r -> {
            if (r.token() != null) s.logout(r.token());
            return "";
        });
        s.get("-usercenter/app/user/info", r -> loggedIn(s, r));
        s.get("-usercenter/app/user/info/by/uid", r -> user(s, r.param("uid", "userId", "arg0")));
        s.get("-usercenter/app/user/wealth", r -> wealth(loggedIn(s, r)));
        s.get("-usercenter/v1/user/info/{userId}", r -> user(s, r.param("userId")));
        s.get("-usercenter/v1/wealth/level", r -> wealth(loggedIn(s, r)));
        s.get("-usercenter/experience/level", r -> {
            JsonObject user = loggedIn(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("level", user.get("experienceLevel").getAsInt());
            o.addProperty("levelMinValue", 0);
            o.addProperty("experience", user.get("integralAmount").getAsLong());
            return o;
        });
    }

    private static JsonObject wealth(JsonObject user) {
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
    }

    /** Logs in the phone's user when secret is its password or the code issued to it (used once). */
    private static JsonObject logIn(BackendServer s, String phone, String secret) {
        JsonObject user = userByPhone(s, phone, false);
        boolean byCode = user != null && user.has("smsCode") && user.get("smsCode").getAsString().equals(secret);
        boolean byPassword = user != null && user.has("password") && user.get("password").getAsString().equals(secret);
        if (!byCode && !byPassword) throw new BackendServer.Reply(400, "wrong phone or code", null);
        user.remove("smsCode");
        JsonObject answer = shown(user);
        answer.addProperty("token", s.login(user.get("uid").getAsString()));
        return answer;
    }

    /** The user of phone; with create, a new user is added for an unknown phone. */
    private static JsonObject userByPhone(BackendServer s, String phone, boolean create) {
        JsonArray users = s.array("user", "users");
        JsonObject user = BackendServer.find(users, "mobile", phone);
        if (user == null && create) {
            user = users.get(users.size() - 1).getAsJsonObject().deepCopy();
            long uid = user.get("uid").getAsLong() + 1;
            user.addProperty("uid", uid);
            user.addProperty("userId", String.valueOf(uid));
            user.addProperty("mobile", phone);
            user.addProperty("nickName", "User " + uid);
            user.addProperty("nickname", "User " + uid);
            user.addProperty("isNewUser", 1);
            user.addProperty("experienceLevel", 1);
            user.addProperty("integralAmount", 0);
            user.remove("password");
            for (String list : new String[]{"followingAnchors", "bookMatchIds", "interestedMatchIds"}) {
                user.add(list, new JsonArray());
            }
            users.add(user);
        }
        return user;
    }

    private static JsonObject user(BackendServer s, String uid) {
        JsonObject user = BackendServer.find(s.array("user", "users"), "uid", uid);
        if (user == null) throw new BackendServer.Reply(404, "no user " + uid, null);
        return shown(user);
    }

    /** A copy of user without its password and SMS code. */
    private static JsonObject shown(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("smsCode");
        return copy;
    }

    /** The logged-in user; a request without a session is answered with code 401. */
    private static JsonObject loggedIn(BackendServer s, Request r) {
        if (r.userId() == null) throw new BackendServer.Reply(401, "not logged in", null);
        return user(s, r.userId());
    }
}
