/*
 * Answers the mine tab's account, profile, follow, message, wallet, withdrawal, collection, member
 * and mission requests from JSON objects the server holds in memory, and changes those objects in
 * place so later requests see the effects. The users array is the shared state. user(s, r) maps a
 * session to the stored user object, and userByPhone adds a new user by copying the last one.
 * logIn, checkCode and the code route work together: an issued code is kept as smsCode and removed
 * after its first successful use. Failures are thrown as BackendServer.Reply with a status code
 * and message rather than returned. Collection lists and post counts read the information part's
 * per-user state, and seed() supplies a user's first list from users.json.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Random;

/**
 * The mine tab's routes of the backend stand-in (users in data/user/users.json, shared by every part; the rest in
 * data/user/*.json): SMS code, log in (password or the code issued, which also registers a new phone), token renewal,
 * log out, a user's info and page, wealth and experience level, follows and fans, messages, wallet (channels, flow,
 * records; a recharge answers an unpaid order), withdrawal accounts and withdrawals, invites, collections, member
 * centre, missions, the FAQ. The code issued is kept as the user's "smsCode" and printed; a code is used once.
 */
public class UserRoutes implements Routes {
    private final Random random = new Random();

    @Override
    public void register(BackendServer s) {
        // --- account
        s.any("-usercenter/app/auth/code", r -> {
            String phone = r.param("phone", "mobile", "username");
            if (phone == null || phone.length() < 5) throw new BackendServer.Reply(400, "请输入正确的手机号", null);
            String code = String.valueOf(100000 + random.nextInt(900000));
            userByPhone(s, phone, true).addProperty("smsCode", code);
            // The code is only printed to standard error; no SMS is sent, so whoever drives the
            // app reads the code from the server's output.
            System.err.println("server: SMS code for " + phone + " is " + code);
            return "";
        });
        s.any("-usercenter/app/check/auth/code", r -> logIn(s, r.param("phone", "mobile", "username"), r.param("authCode", "code")));
        s.any("-usercenter/app/app/regist/done", r -> logIn(s, r.param("phone", "mobile"), r.param("verificationCode", "authCode")));
        s.any("-usercenter/app/app/register/tk", r -> {
            JsonObject user = checkCode(s, r.param("phone"), r.param("verificationCode"));
            JsonObject tk = new JsonObject();
            tk.addProperty("registTk", "tk-" + user.get("uid").getAsString());
            return tk;
        });
        s.any("-usercenter/app/app/login", r -> logIn(s, r.param("username", "phone", "mobile"), r.param("password", "authCode")));
        s.any("-usercenter/app/app/find/password", r -> {
            JsonObject user = userByPhone(s, r.param("phone"), false);
            String tk = r.param("tk");
            if (user == null || tk == null || !tk.equals("tk-" + user.get("uid").getAsString())) {
                throw new BackendServer.Reply(400, "验证已过期，请重新获取验证码", null);
            }
            user.addProperty("password", r.param("password"));
            return shown(user);
        });
        s.get("-usercenter/app/set/password/tk", r -> {
            JsonObject tk = new JsonObject();
            tk.addProperty("tk", "tk-" + user(s, r).get("uid").getAsString());
            return tk;
        });
        s.any("-usercenter/app/app/set/password", r -> {
            JsonObject user = user(s, r);
            if (!("tk-" + user.get("uid").getAsString()).equals(r.param("accessToken"))) {
                throw new BackendServer.Reply(400, "验证已过期，请重新登录", null);
            }
            user.addProperty("password", r.param("pwdStr"));
            return "";
        });
        s.any("-usercenter/app/refresh/token", r -> {
            JsonObject user = loggedIn(s, r);
            s.logout(r.token());
            return s.login(user.get("uid").getAsString());
        });
        s.any("-usercenter/app/app/login/out", r -> {
            if (r.token() != null) s.logout(r.token());
            return "";
        });
        s.any("-usercenter/app/unregister", r -> {
            JsonObject user = checkCode(s, user(s, r).get("mobile").getAsString(), r.param("verifyCode"));
            s.array("user", "users").remove(user);
            s.logout(r.token());
            return "";
        });
        s.any("-usercenter/app/check/third/code", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("isBind", false);
            o.addProperty("thirdType", r.param("thirdType"));
            return o;
        });
        s.any("-usercenter/app/bind/third/account", r -> logIn(s, r.param("phone"), r.param("authCode")));
        s.any("-usercenter/app/channel/num", r -> "");
        s.any("-usercenter/app/up/agent/code", r -> "");

        // --- user info and page
        s.get("-usercenter/app/user/info", r -> loggedIn(s, r));
        s.get("-usercenter/app/user/info/by/uid", r -> shown(user(s, r.param("uid", "userId"))));
        s.get("-usercenter/v1/user/info/{userId}", r -> shown(user(s, r.param("userId"))));
        s.get("-usercenter/app/home/page/personal/person/info", r -> personal(s, r.param("userId")));
        s.get("-usercenter/app/user/identity", r -> personal(s, r.param("userId")));
        s.get("-usercenter/app/user/wealth", r -> wealth(loggedIn(s, r)));
        s.get("-usercenter/v1/wealth/level", r -> wealth(loggedIn(s, r)));
        s.get("-usercenter/app/user/anchor", r -> {
            JsonObject user = user(s, r);
            if (!user.has("anchor")) throw new BackendServer.Reply(404, "不是主播", null);
            return user.get("anchor");
        });
        s.get("-usercenter/app/user/icon/list", r -> misc(s).get("icons"));
        s.any("-usercenter/app/up/file", r -> {
            // the picture comes as a multipart file part
            String type = r.header("content-type");
            if (type == null || !type.startsWith("multipart/form-data")) throw new BackendServer.Reply(400, "没有上传文件", null);
            JsonObject user = user(s, r);
            // Only the content type is checked; the uploaded bytes are never read or stored. The
            // avatar address is built from the uid and a random number, so it points at no
            // uploaded picture.
            String url = "https://img.example.com/avatar/" + user.get("uid").getAsString() + "-" + random.nextInt(1000) + ".png";
            user.addProperty("img", url);
            JsonObject o = new JsonObject();
            o.addProperty("imgUrl", url);
            return o;
        });
        s.any("-usercenter/app/update/user/data", r -> {
            JsonObject user = user(s, r);
            JsonElement body = r.body();
            if (body != null && body.isJsonObject()) {
                for (String key : body.getAsJsonObject().keySet()) user.add("headImg".equals(key) ? "img" : key, body.getAsJsonObject().get(key));
            }
            return "";
        });
        s.get("-usercenter/app/contract/qq", r -> {
            JsonElement list = misc(s).getAsJsonObject("contacts").get(r.param("type"));
            return list == null ? new JsonArray() : list;
        });
        s.get("-usercenter/app/echat/url", r -> misc(s).get("echat"));
        s.get("-usercenter/app/problem/list", r -> misc(s).get("problems"));
        s.get("-usercenter/app/user/active/list", r -> misc(s).get("activities"));

        // --- follows and fans
        s.any("-usercenter/app/attention/author", r -> follow(s, r, true));
        s.any("-usercenter/app/attention/author/cancel", r -> follow(s, r, false));
        s.any("-usercenter/app/follow4/h5", r -> follow(s, r, true));
        s.any("-usercenter/app/un/follow4/h5", r -> follow(s, r, false));
        s.get("-usercenter/app/user/attention/list", r -> listPage(r, people(s, r, user(s, r.param("focusUserId")), "follows")));
        s.get("-usercenter/app/user/fans/list", r -> listPage(r, people(s, r, user(s, r.param("userId")), "fans")));

        // --- messages
        s.get("-usercenter/app/unread/message/count", r -> {
            int count = 0;
            for (JsonElement e : s.object("user", "messages").getAsJsonArray("types")) count += e.getAsJsonObject().get("unreadCount").getAsInt();
            return loggedInOrNull(s, r) == null ? 0 : count;
        });
        s.any("-usercenter/app/user/message/type/list", r -> s.object("user", "messages").get("types").toString());
        s.get("-usercenter/app/user/message/list", r -> s.object("user", "messages").get("types").toString());
        s.get("-usercenter/app/system/message/list", r -> {
            JsonObject o = new JsonObject();
            o.add("records", r.page(s.object("user", "messages").getAsJsonArray("types")));
            return o;
        });
        s.get("-usercenter/app/my/system/message/list", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", 200);
            o.add("data", s.object("user", "messages").get("system"));
            return o.toString();
        });
        s.get("-usercenter/app/like/me", r -> listPage(r, s.object("user", "messages").getAsJsonArray(
                "true".equals(r.param("isLikeMe")) ? "likes" : "comments")));
        s.get("-usercenter/app/user/home/comment", r -> listPage(r, s.object("user", "messages").getAsJsonArray("comments")));
        s.any("-usercenter/app/user/message/read", r -> markRead(s, r.param("messageId")));
        s.any("-usercenter/app/update/message/read", r -> markRead(s, null));
        s.any("-usercenter/app/user/message/delete", r -> {
            JsonArray types = s.object("user", "messages").getAsJsonArray("types");
            types.remove(BackendServer.find(types, "type", r.param("messageId")));
            return "";
        });

        // --- wallet
        s.get("-usercenter/app/cur/amount", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("balance", Double.parseDouble(user(s, r).get("balance").getAsString()));
            o.addProperty("description", wallet(s).get("description").getAsString());
            return o;
        });
        s.get("-usercenter/app/pay/swich/info", r -> true);
        s.get("-usercenter/app/wallet/list", r -> wallet(s).get("channels"));
        s.get("-usercenter/app/wallet/flow", r -> listPage(r, wallet(s).getAsJsonArray("flow")));
        s.get("-usercenter/app/wall/recharge", r -> {
            JsonObject page = new JsonObject();
            JsonArray records = wallet(s).getAsJsonArray("recharges");
            page.add("records", r.page(records));
            page.addProperty("total", (records.size() + r.pageSize() - 1) / r.pageSize());
            JsonObject o = new JsonObject();
            o.add("walletFlowVOIPage", page);
            return o;
        });
        s.any("-usercenter/app/recharge", r -> {
            user(s, r);
            String channel = r.param("channelId");
            if (BackendServer.find(wallet(s).getAsJsonArray("channels"), "channelId", channel) == null) {
                throw new BackendServer.Reply(400, "不支持的支付方式", null);
            }
            JsonObject order = new JsonObject();
            String id = "R" + System.currentTimeMillis();
            order.addProperty("payOrderId", id);
            order.addProperty("channelId", channel);
            order.addProperty("amount", String.valueOf(Math.round(Double.parseDouble(r.param("amount")) * 100))); // the app sends yuan, an order reads in hundredths
            order.addProperty("body", "充值");
            order.addProperty("status", "0");
            order.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
            // These pay parameters are fixed placeholders rather than a prepay signed by a payment
            // service. No route here ever sets an order to the paid status "2": orderReply only
            // sets "3" or leaves the status as it is.
            order.addProperty("param1", "{\"payParams\":{\"appId\":\"wx-stand-in\",\"partnerId\":\"1\",\"prepayId\":\"" + id + "\",\"packageValue\":\"Sign=WXPay\",\"nonceStr\":\"n\",\"timeStamp\":\"0\",\"sign\":\"s\"}}");
            wallet(s).getAsJsonArray("orders").add(order);
            JsonObject o = new JsonObject();
            o.addProperty("retCode", "SUCCESS");
            o.addProperty("payOrderId", id);
            o.addProperty("payParams", "{\"appId\":\"wx-stand-in\",\"partnerId\":\"1\",\"prepayId\":\"" + id + "\",\"nonceStr\":\"n\",\"timeStamp\":\"0\",\"sign\":\"s\"}");
            return o;
        });
        s.get("-usercenter/app/order", r -> {
            JsonObject order = BackendServer.find(wallet(s).getAsJsonArray("orders"), "payOrderId", r.param("payOrderId"));
            if (order == null) throw new BackendServer.Reply(404, "订单不存在", null);
            JsonObject o = new JsonObject();
            o.add("result", order);
            return o;
        });
        s.any("-usercenter/app/paying/order", r -> orderReply(s, r.param("payOrderId"), null));
        s.any("-usercenter/app/close/order", r -> orderReply(s, r.param("orderId"), "3"));

        // --- withdrawal
        s.get("-usercenter/app/consumer/purse/data", r -> {
            JsonObject user = user(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("balance", user.get("balance").getAsString());
            o.addProperty("password", user.has("payPassword") ? user.get("payPassword").getAsString() : "");
            o.addProperty("wdThreshold", wallet(s).get("wdThreshold").getAsString());
            return o;
        });
        s.any("-usercenter/app/set/pay/password", r -> {
            JsonObject user = user(s, r);
            checkCode(s, user.get("mobile").getAsString(), r.param("password2"));
            user.addProperty("payPassword", r.param("password1")); // the app sends it hashed, as it compares it
            return "";
        });
        s.get("-usercenter/app/wd/account/list", r -> BackendServer.filter(user(s, r).getAsJsonArray("wdAccounts"), "bankType", r.param("type")));
        s.get("-usercenter/app/rank/card/list", r -> wallet(s).get("banks"));
        s.any("-usercenter/app/wd/account/bind", r -> {
            JsonObject user = user(s, r);
            JsonObject body = r.body() == null ? new JsonObject() : r.body().getAsJsonObject();
            checkCode(s, user.get("mobile").getAsString(), body.has("code") ? body.get("code").getAsString() : null);
            body.remove("code");
            body.addProperty("id", String.valueOf(System.currentTimeMillis()));
            user.getAsJsonArray("wdAccounts").add(body);
            return "";
        });
        s.any("-usercenter/app/wd/account/unbind", r -> {
            JsonArray accounts = user(s, r).getAsJsonArray("wdAccounts");
            JsonElement id = r.body() == null ? null : r.body().getAsJsonObject().get("id");
            accounts.remove(BackendServer.find(accounts, "id", id == null ? "" : id.getAsString()));
            return "";
        });
        s.any("-usercenter/app/wd/data", r -> {
            JsonObject user = user(s, r);
            checkCode(s, user.get("mobile").getAsString(), r.param("verifyCode"));
            double fen = Double.parseDouble(r.param("capital"));
            double balance = Double.parseDouble(user.get("balance").getAsString());
            if (fen / 100 > balance) throw new BackendServer.Reply(400, "余额不足", null);
            LiveGuessRoutes.pay(user, 1, new BigDecimal(String.format("%.2f", balance - fen / 100)));
            JsonObject record = new JsonObject();
            record.addProperty("orderNo", "W" + System.currentTimeMillis());
            record.addProperty("amount", String.valueOf((long) fen));
            record.addProperty("status", "0");
            record.addProperty("createTime", "2026-12-17 10:00:00");
            record.addProperty("remark", "");
            wallet(s).getAsJsonArray("withdrawals").add(record);
            JsonObject o = new JsonObject();
            o.addProperty("leftAmount", user.get("balance").getAsString());
            return o;
        });
        s.any("-usercenter/app/wd", r -> {
            JsonObject user = user(s, r);
            double amount = Double.parseDouble(r.param("amount")) / 100; // the app sends fen
            double balance = Double.parseDouble(user.get("balance").getAsString());
            if (amount <= 0 || amount > balance) throw new BackendServer.Reply(400, "余额不足", null);
            LiveGuessRoutes.pay(user, 1, new BigDecimal(String.format("%.2f", balance - amount)));
            return "兑换成功";
        });
        s.get("-usercenter/app/wd/info", r -> wallet(s).get("wdInfo"));
        s.get("-usercenter/app/wd/list", r -> {
            JsonArray list = wallet(s).getAsJsonArray("withdrawals");
            JsonObject o = new JsonObject();
            o.add("records", r.page(list));
            o.addProperty("pageNum", r.page());
            o.addProperty("totalPage", (list.size() + r.pageSize() - 1) / r.pageSize());
            return o;
        });
        s.get("-usercenter/app/remittance/record", r -> {
            JsonObject o = new JsonObject();
            JsonArray list = misc(s).getAsJsonArray("remittance");
            o.add("records", r.page(list));
            o.addProperty("pages", String.valueOf((list.size() + r.pageSize() - 1) / r.pageSize()));
            return o;
        });

        s.get("-integral/cash/wallet/v1/record", r -> listPage(r, BackendServer.filter(wallet(s).getAsJsonArray("integralWithdrawals"), "userId", user(s, r).get("uid").getAsString())));

        // --- invites
        s.get("-usercenter/app/account", r -> {
            user(s, r);
            return misc(s).get("invite");
        });
        s.get("-usercenter/app/invite/record", r -> {
            JsonArray list = misc(s).getAsJsonArray("inviteRecords");
            JsonObject o = new JsonObject();
            o.add("records", r.page(list));
            o.addProperty("pages", String.valueOf(Math.max(1, (list.size() + r.pageSize() - 1) / r.pageSize())));
            return o;
        });

        // --- collections: news and posts are the information part's (its data and its per-user lists in
        // information/state, which its collect routes change); a user's list starts from users.json
        s.get("-news/app/personal/favorites", r -> collection(s, r, "newsFavorites", "news", "userId"));
        s.get("-news/app/personal/footprint", r -> collection(s, r, "footprints", "news", "userId"));
        s.get("-news/app/post/space/favorites", r -> collection(s, r, "postFavorites", "posts", "authorId"));
        s.get("-news/app/post/space/record", r -> pageOf(r, posts(BackendServer.filter(s.array("information", "posts"), "userId", owner(s, r, "authorId").get("uid").getAsString()))));
        // a user's videos (-news/app/query/video/personal): the rest part's route (works, likes, favorites by type)

        // --- member centre
        s.get("-usercenter/experience/level", r -> {
            JsonObject user = loggedIn(s, r);
            JsonObject o = new JsonObject();
            o.addProperty("currentLevel", level(s, user));
            o.addProperty("currentLevelValue", user.get("integralAmount").getAsInt());
            return o;
        });
        s.get("-usercenter/experience/privilege", r -> {
            JsonObject user = user(s, r);
            JsonArray levels = member(s).getAsJsonArray("privilegeDetails");
            int level = level(s, user);
            int value = user.get("integralAmount").getAsInt();
            int min = levels.get(level).getAsJsonObject().get("levelMinValue").getAsInt();
            int next = level + 1 < levels.size() ? levels.get(level + 1).getAsJsonObject().get("levelMinValue").getAsInt() : min;
            JsonObject o = new JsonObject();
            o.addProperty("currentLevel", level);
            o.addProperty("currentLevelValue", value);
            o.addProperty("currentLevelMinValue", min);
            o.addProperty("nextLevelMinValue", next);
            o.addProperty("remainValue", Math.max(0, next - value));
            o.add("privilegeDetails", levels);
            return o;
        });
        s.get("-usercenter/experience/privilege/description", r -> member(s).get("rules"));
        s.get("-usercenter/experience/unfinished/task", r -> member(s).get("undone"));
        s.get("-usercenter/experience/app/finished/task", r -> member(s).get("done"));
        s.get("-integral/integral/app/exchange/history", r -> {
            JsonArray list = member(s).getAsJsonArray("history");
            JsonObject o = new JsonObject();
            o.add("list", r.page(list));
            o.addProperty("totalPage", Math.max(1, (list.size() + r.pageSize() - 1) / r.pageSize()));
            return o;
        });

        // --- missions
        s.any("-usercenter/taskconfig/findList", r -> s.object("user", "missions").get("2".equals(r.param("taskTypeId")) ? "tk" : "money"));
        s.any("-usercenter/app/taskconfig/getReleaseAuthorList", r -> s.object("user", "missions").get("authors"));
        s.any("-usercenter/usercheckin/checkInAndGetInfo170", r -> {
            // the first call of a day checks the user in and asks the app to show it; later calls only tell
            JsonObject o = s.object("user", "missions").getAsJsonObject("checkIn").deepCopy();
            JsonObject user = loggedInOrNull(s, r);
            if (user == null) return o;
            String today = java.time.LocalDate.now().toString();
            boolean first = !today.equals(user.has("checkInDate") ? user.get("checkInDate").getAsString() : null);
            if (first) {
                user.addProperty("checkInDate", today);
                user.addProperty("checkInDays", (user.has("checkInDays") ? user.get("checkInDays").getAsInt() : 0) + 1);
            }
            JsonObject vo = o.getAsJsonObject("userCheckInVO");
            vo.addProperty("checkIn", user.has("checkInDays") ? user.get("checkInDays").getAsString() : "0");
            vo.addProperty("isShow", first ? "1" : "0");
            return o;
        });
    }

    private static JsonObject misc(BackendServer s) {
        return s.object("user", "misc");
    }

    private static JsonObject wallet(BackendServer s) {
        JsonObject wallet = s.object("user", "wallet");
        if (!wallet.has("orders")) wallet.add("orders", new JsonArray());
        return wallet;
    }

    private static JsonObject member(BackendServer s) {
        return s.object("user", "member");
    }

    /** {"list": the page asked for, "totalPage", "totalCount"}. */
    private static JsonObject listPage(Request r, JsonArray all) {
        JsonObject o = new JsonObject();
        o.add("list", r.page(all));
        o.addProperty("totalPage", Math.max(1, (all.size() + r.pageSize() - 1) / r.pageSize()));
        o.addProperty("totalCount", all.size());
        return o;
    }

    /** The member level of the user's experience: the highest level whose minimum it reaches. */
    private static int level(BackendServer s, JsonObject user) {
        int value = user.get("integralAmount").getAsInt();
        int level = 0;
        for (JsonElement e : member(s).getAsJsonArray("privilegeDetails")) {
            if (value >= e.getAsJsonObject().get("levelMinValue").getAsInt()) level = e.getAsJsonObject().get("level").getAsInt();
        }
        return level;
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

    /** A user's public page: name, avatar and counts. */
    private static JsonObject personal(BackendServer s, String uid) {
        JsonObject user = user(s, uid);
        JsonObject o = new JsonObject();
        o.addProperty("userId", user.get("uid").getAsString());
        o.addProperty("nickname", user.get("nickname").getAsString());
        o.addProperty("headImgUrl", user.get("img").getAsString());
        o.addProperty("fansCount", size(user, "fans"));
        o.addProperty("focusCount", size(user, "follows"));
        String id = user.get("uid").getAsString();
        o.addProperty("postCount", postCount(s, id));
        o.addProperty("favoriteCount", listed(s, "newsFavorites", id).size() + listed(s, "postFavorites", id).size());
        o.addProperty("footprintCount", listed(s, "footprints", id).size());
        o.addProperty("anchor", user.has("anchor"));
        return o;
    }

    /** The posts of the information part's data that uid wrote. */
    private static int postCount(BackendServer s, String uid) {
        return BackendServer.filter(s.array("information", "posts"), "userId", uid).size();
    }

    /** The information part's per-user list key of uid as it stands now. */
    private static JsonArray listed(BackendServer s, String key, String uid) {
        JsonObject lists = s.object("information", "state").getAsJsonObject(key);
        return lists.has(uid) ? lists.getAsJsonArray(uid) : seed(s, key, uid);
    }

    private static int size(JsonObject user, String list) {
        return user.has(list) ? user.getAsJsonArray(list).size() : 0;
    }

    /** The users whose uids are in owner's list, as rows of the follow and fan lists, seen by the requester. */
    private static JsonArray people(BackendServer s, Request r, JsonObject owner, String list) {
        JsonObject me = loggedInOrNull(s, r);
        JsonArray out = new JsonArray();
        if (!owner.has(list)) return out;
        for (JsonElement uid : owner.getAsJsonArray(list)) {
            JsonObject other = BackendServer.find(s.array("user", "users"), "uid", uid.getAsString());
            if (other == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("userId", other.get("uid").getAsString());
            row.addProperty("nickname", other.get("nickname").getAsString());
            row.addProperty("headImgUrl", other.get("img").getAsString());
            row.addProperty("fansCount", String.valueOf(size(other, "fans")));
            row.addProperty("postCount", String.valueOf(postCount(s, other.get("uid").getAsString())));
            row.addProperty("articleCount", String.valueOf(size(other, "favoriteNews")));
            boolean following = me != null && contains(me.getAsJsonArray("follows"), other.get("uid").getAsString());
            row.addProperty("isAttention", following);
            row.addProperty("isAnchor", other.has("anchor"));
            row.addProperty("isAuthor", false);
            row.addProperty("mutualConcern", following && me != null && contains(other.getAsJsonArray("follows"), me.get("uid").getAsString()));
            out.add(row);
        }
        return out;
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null) return false;
        for (JsonElement e : array) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** Follows (or stops following) the user uid/userId; the followed user's fans change with it. */
    private static Object follow(BackendServer s, Request r, boolean on) {
        JsonObject me = user(s, r);
        String target = r.param("uid", "userId");
        JsonObject other = user(s, target);
        if (other.get("uid").getAsString().equals(me.get("uid").getAsString())) throw new BackendServer.Reply(400, "不能关注自己", null);
        setMember(me, "follows", other.get("uid").getAsString(), on);
        setMember(other, "fans", me.get("uid").getAsString(), on);
        return "";
    }

    private static void setMember(JsonObject user, String list, String uid, boolean present) {
        if (!user.has(list)) user.add(list, new JsonArray());
        JsonArray array = user.getAsJsonArray(list);
        for (int i = array.size() - 1; i >= 0; i--) if (array.get(i).getAsString().equals(uid)) array.remove(i);
        if (present) array.add(Long.parseLong(uid));
    }

    private static Object markRead(BackendServer s, String type) {
        for (JsonElement e : s.object("user", "messages").getAsJsonArray("types")) {
            JsonObject t = e.getAsJsonObject();
            if (type == null || t.get("type").getAsString().equals(type)) {
                t.addProperty("unreadCount", 0);
                t.addProperty("unReadNumText", "");
            }
        }
        return "";
    }

    /** The user named by parameter key, else the logged-in one. */
    private static JsonObject owner(BackendServer s, Request r, String key) {
        String uid = r.param(key);
        return uid == null || uid.isEmpty() || "null".equals(uid) ? user(s, r) : user(s, uid);
    }

    /** A page of the items of the information part's dataset whose ids are in the user's list stateKey. */
    private static JsonObject collection(BackendServer s, Request r, String stateKey, String dataset, String userKey) {
        JsonObject user = owner(s, r, userKey);
        String uid = user.get("uid").getAsString();
        JsonArray all = new JsonArray();
        for (JsonElement id : listed(s, stateKey, uid)) {
            JsonObject item = BackendServer.find(s.array("information", dataset), "id", id.getAsString());
            if (item != null) all.add(item);
        }
        return pageOf(r, "posts".equals(dataset) ? posts(all) : all);
    }

    /** The first list of the information part's per-user list key (favourites, footprints) for uid: users.json's. */
    static JsonArray seed(BackendServer s, String key, String uid) {
        String seedKey = "newsFavorites".equals(key) ? "favoriteNews" : "postFavorites".equals(key) ? "favoritePosts" : "footprints".equals(key) ? "footprintNews" : null;
        JsonObject user = BackendServer.find(s.array("user", "users"), "uid", uid);
        return seedKey != null && user != null && user.has(seedKey) ? user.getAsJsonArray(seedKey).deepCopy() : new JsonArray();
    }

    /** Posts as the collection lists read them (their date under createdDate). */
    private static JsonArray posts(JsonArray posts) {
        JsonArray out = new JsonArray();
        for (JsonElement e : posts) {
            JsonObject post = e.getAsJsonObject().deepCopy();
            post.add("createdDate", post.get("postDate"));
            out.add(post);
        }
        return out;
    }

    /** {"list": the page asked for, "pages"}. */
    private static JsonObject pageOf(Request r, JsonArray all) {
        JsonObject o = new JsonObject();
        o.add("list", r.page(all));
        o.addProperty("pages", Math.max(1, (all.size() + r.pageSize() - 1) / r.pageSize()));
        return o;
    }

    /** The order's state as the pay screen reads it; a newState other than null is set first. */
    private static JsonObject orderReply(BackendServer s, String id, String newState) {
        JsonObject order = BackendServer.find(wallet(s).getAsJsonArray("orders"), "payOrderId", id);
        if (order == null) throw new BackendServer.Reply(404, "订单不存在", null);
        if (newState != null) order.addProperty("status", newState);
        JsonObject o = new JsonObject();
        boolean paid = "2".equals(order.get("status").getAsString());
        o.addProperty("retCode", newState != null || paid ? "SUCCESS" : "FAIL");
        o.addProperty("retMsg", paid ? "支付成功" : newState != null ? "订单已取消" : "订单未支付");
        return o;
    }

    /** The user with phone when code is the one issued to it; the code is used up. */
    private static JsonObject checkCode(BackendServer s, String phone, String code) {
        JsonObject user = phone == null ? null : userByPhone(s, phone, false);
        if (user == null || code == null || !user.has("smsCode") || !user.get("smsCode").getAsString().equals(code)) {
            throw new BackendServer.Reply(400, "验证码错误", null);
        }
        user.remove("smsCode");
        return user;
    }

    /**
     * Logs in the phone's user when secret is its password or the code issued to it (used once); the first log-in
     * of a phone that the code request registered answers isRes "1".
     */
    private static JsonObject logIn(BackendServer s, String phone, String secret) {
        JsonObject user = userByPhone(s, phone, false);
        boolean byCode = user != null && user.has("smsCode") && user.get("smsCode").getAsString().equals(secret);
        boolean byPassword = user != null && user.has("password") && user.get("password").getAsString().equals(secret);
        if (!byCode && !byPassword) throw new BackendServer.Reply(400, "wrong phone or code", null);
        user.remove("smsCode");
        JsonObject answer = shown(user);
        user.remove("isRes");
        answer.addProperty("token", s.login(user.get("uid").getAsString()));
        answer.addProperty("tk", "tk-" + user.get("uid").getAsString());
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
            user.addProperty("isRes", "1");
            user.addProperty("experienceLevel", 1);
            user.addProperty("integralAmount", 0);
            user.addProperty("balance", "0");
            user.addProperty("payPassword", "");
            user.remove("password");
            user.remove("anchor");
            for (String list : new String[]{"followingAnchors", "bookMatchIds", "interestedMatchIds", "follows", "fans",
                    "wdAccounts", "favoriteNews", "favoritePosts", "footprintNews"}) {
                user.add(list, new JsonArray());
            }
            users.add(user);
        }
        return user;
    }

    /** The stored user uid itself (changes to it stay); 404 for an unknown uid. */
    private static JsonObject user(BackendServer s, String uid) {
        JsonObject user = BackendServer.find(s.array("user", "users"), "uid", uid);
        if (user == null) throw new BackendServer.Reply(404, "no user " + uid, null);
        return user;
    }

    /**
     * The logged-in user as stored; a request without a token is answered with code 401, one whose token the
     * server does not know (ended, or renewed since) with 9527, the code the app's main screen handles.
     */
    private static JsonObject user(BackendServer s, Request r) {
        if (r.userId() == null && r.token() != null) throw new BackendServer.Reply(9527, "登录已过期，请重新登录", null);
        if (r.userId() == null) throw new BackendServer.Reply(401, "not logged in", null);
        return user(s, r.userId());
    }

    private static JsonObject loggedInOrNull(BackendServer s, Request r) {
        return r.userId() == null ? null : BackendServer.find(s.array("user", "users"), "uid", r.userId());
    }

    /** A copy of user without its password, SMS code and pay password. */
    private static JsonObject shown(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("smsCode");
        copy.remove("payPassword");
        return copy;
    }

    /** The logged-in user as the app shows it; without a session: as user(s, r). */
    private static JsonObject loggedIn(BackendServer s, Request r) {
        return shown(user(s, r));
    }
}
