package com.zallerix.vi.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/** Users: SMS codes, sign-in and the user's own record. */
class UserApi {
    private final StubServer server;
    /** user id to the user's fields, as the app's User bean reads them */
    final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final Random random = new Random();

    UserApi(StubServer server) {
        this.server = server;
    }

    static UserApi register(StubServer server) {
        UserApi api = new UserApi(server);
        server.on("user/sendSms.do", api::sendSms);
        server.on("user/mobileLogin.do", api::mobileLogin);
        return api;
    }

    /** Makes a code for the number and prints it on the console (no SMS gateway here). */
    private Object sendSms(StubServer.Req req) throws StubServer.ApiError {
        String mobile = req.need("mobile");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return null;
    }

    /** The last code sent to a number, as the console shows it. */
    String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    private Object mobileLogin(StubServer.Req req) throws StubServer.ApiError {
        String mobile = req.need("mobile");
        String code = req.need("code");
        if (!code.equals(smsCodes.get(mobile))) {
            throw new StubServer.ApiError(1001, "验证码错误");
        }
        smsCodes.remove(mobile);
        Map<String, Object> user = find("mobile", mobile);
        if (user == null) {
            user = create();
            user.put("mobile", mobile);
            user.put("nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        }
        return signIn(user);
    }

    Map<String, Object> find(String field, Object value) {
        for (Map<String, Object> u : users.values()) {
            if (value != null && value.equals(u.get(field))) {
                return u;
            }
        }
        return null;
    }

    Map<String, Object> create() {
        long id = server.store.nextId();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", id);
        user.put("nickname", "");
        user.put("avatar", "");
        user.put("mobile", "");
        user.put("gender", 0);
        user.put("platformId", "");
        users.put(id, user);
        return user;
    }

    /** A new token for the user: {token, user}. */
    Map<String, Object> signIn(Map<String, Object> user) {
        String token = UUID.randomUUID().toString();
        server.store.tokens.put(token, ((Number) user.get("userId")).longValue());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("user", user);
        return data;
    }
}
