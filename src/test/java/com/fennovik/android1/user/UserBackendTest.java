package com.fennovik.android1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fennovik.testing.BackendRule;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.ClassRule;
import org.junit.Test;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BackendServer;

/**
 * The rules the user part's jobs rest on, as the backend stand-in keeps them: a login needs the SMS
 * code issued (used once) or the password; a token is renewed only for a known session; follows
 * change the other user's fans; a recharge makes an unpaid order; a withdrawal needs the code and a
 * balance that covers it.
 */
public class UserBackendTest {
    @ClassRule
    public static final BackendRule backend = new BackendRule();
    private static final OkHttpClient http = new OkHttpClient();

    private static JsonObject call(String path, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + path);
        if (token != null) {
            request.header("token", token);
        }
        return JsonParser.parseString(http.newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    private static String code(String uid) {
        return BackendServer.find(backend.server().array("user", "users"), "uid", uid).get("smsCode").getAsString();
    }

    @Test
    public void aLoginNeedsTheIssuedCodeOnceOrThePassword() throws Exception {
        assertEquals(400, call("-usercenter/app/check/auth/code?phone=13800000002&authCode=000000", null).get("code").getAsInt());
        call("-usercenter/app/auth/code?phone=13800000002&type=1", null);
        String issued = code("10002");
        assertEquals(400, call("-usercenter/app/check/auth/code?phone=13800000002&authCode=" + (issued.equals("999999") ? "999998" : "999999"), null).get("code").getAsInt());
        JsonObject ok = call("-usercenter/app/check/auth/code?phone=13800000002&authCode=" + issued, null);
        assertEquals(200, ok.get("code").getAsInt());
        assertEquals("10002", ok.getAsJsonObject("data").get("userId").getAsString());
        assertEquals(400, call("-usercenter/app/check/auth/code?phone=13800000002&authCode=" + issued, null).get("code").getAsInt());
        assertEquals(200, call("-usercenter/app/app/login?username=13800000001&password=secret1", null).get("code").getAsInt());
        assertEquals(400, call("-usercenter/app/app/login?username=13800000001&password=wrong", null).get("code").getAsInt());
    }

    @Test
    public void aNewPhoneRegistersWithItsCode() throws Exception {
        call("-usercenter/app/auth/code?phone=13900000099", null);
        String uid = BackendServer.find(backend.server().array("user", "users"), "mobile", "13900000099").get("uid").getAsString();
        JsonObject user = call("-usercenter/app/check/auth/code?phone=13900000099&authCode=" + code(uid), null).getAsJsonObject("data");
        assertEquals(1, user.get("isNewUser").getAsInt());
    }

    @Test
    public void aTokenIsRenewedOnlyForAKnownSession() throws Exception {
        String token = backend.server().login("10001");
        JsonObject renewed = call("-usercenter/app/refresh/token", token);
        assertEquals(200, renewed.get("code").getAsInt());
        assertNotEquals(token, renewed.get("data").getAsString());
        assertEquals(401, call("-usercenter/app/refresh/token", token).get("code").getAsInt());
    }

    @Test
    public void followingChangesTheOtherUsersFans() throws Exception {
        String token = backend.server().login("10003");
        call("-usercenter/app/attention/author/cancel?uid=10002", token);
        int before = call("-usercenter/app/user/fans/list?userId=10002", null).getAsJsonObject("data").get("totalCount").getAsInt();
        call("-usercenter/app/attention/author?uid=10002", token);
        assertEquals(before + 1, call("-usercenter/app/user/fans/list?userId=10002", null).getAsJsonObject("data").get("totalCount").getAsInt());
        assertEquals(400, call("-usercenter/app/attention/author?uid=10003", token).get("code").getAsInt());
    }

    @Test
    public void aRechargeStaysUnpaid() throws Exception {
        String token = backend.server().login("10001");
        JsonObject order = call("-usercenter/app/recharge?channelId=WX_APP&amount=30", token).getAsJsonObject("data");
        String id = order.get("payOrderId").getAsString();
        JsonObject state = call("-usercenter/app/paying/order?payOrderId=" + id, token).getAsJsonObject("data");
        assertEquals("FAIL", state.get("retCode").getAsString());
        assertEquals("0", call("-usercenter/app/order?payOrderId=" + id, token).getAsJsonObject("data").getAsJsonObject("result").get("status").getAsString());
        assertEquals(400, call("-usercenter/app/recharge?channelId=NOPE&amount=30", token).get("code").getAsInt());
    }

    @Test
    public void aWithdrawalNeedsTheCodeAndTheBalance() throws Exception {
        String token = backend.server().login("10001");
        assertEquals(400, call("-usercenter/app/wd/data?capital=100&verifyCode=000000", token).get("code").getAsInt());
        call("-usercenter/app/auth/code?phone=13800000001&type=7", null);
        assertEquals(400, call("-usercenter/app/wd/data?capital=99900000&verifyCode=" + code("10001"), token).get("code").getAsInt());
        call("-usercenter/app/auth/code?phone=13800000001&type=7", null);
        JsonObject left = call("-usercenter/app/wd/data?capital=1050&verifyCode=" + code("10001"), token).getAsJsonObject("data");
        assertTrue(left.get("leftAmount").getAsString().startsWith("110"));
    }
}
