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
    /** platform + ":" + the platform's user id to user id, for WeChat, Weibo and QQ sign-in */
    private final Map<String, Long> platformUsers = new LinkedHashMap<>();
    private final Random random = new Random();

    UserApi(StubServer server) {
        this.server = server;
    }

    static UserApi register(StubServer server) {
        UserApi api = new UserApi(server);
        server.on("user/sendSms.do", api::sendSms);
        server.on("user/mobileLogin.do", api::mobileLogin);
        server.on("user/weixinLogin.do", req -> api.platformLogin("weixin", req));
        server.on("user/weiboLogin.do", req -> api.platformLogin("weibo", req));
        server.on("user/qqLogin.do", req -> api.platformLogin("qq", req));
        server.on("user/getUserInfo.do", api::getUserInfo);
        server.on("user/bindMobile.do", api::bindMobile);
        server.on("user/removeMobile.do", api::removeMobile);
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
        useCode(mobile, req.need("code"));
        Map<String, Object> user = find("mobile", mobile);
        if (user == null) {
            user = create();
            user.put("mobile", mobile);
            user.put("nickname", "用户" + mobile);
        }
        return signIn(user);
    }

    /** The code last sent to the number is used up; any other code is refused. */
    private void useCode(String mobile, String code) throws StubServer.ApiError {
        if (!code.equals(smsCodes.get(mobile))) {
            throw new StubServer.ApiError(1001, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /** Finds the platform's user, or creates one with the platform's profile; answers {token, user}. */
    private Object platformLogin(String platform, StubServer.Req req) throws StubServer.ApiError {
        String platformId = req.need("platformId");
        Long id = platformUsers.get(platform + ":" + platformId);
        Map<String, Object> user = id == null ? null : users.get(id);
        if (user == null) {
            user = create();
            user.put("platformId", platformId);
            user.put("nickname", req.get("nickname") == null ? "" : req.get("nickname"));
            user.put("gender", "1".equals(req.get("gender")) ? 1 : 0);
            user.put("avatar", req.get("avatar") == null ? "" : req.get("avatar"));
            user.put("intro", req.get("intro") == null ? "" : req.get("intro"));
            platformUsers.put(platform + ":" + platformId, ((Number) user.get("userId")).longValue());
        }
        return signIn(user);
    }

    /** The signed-in user's own record: {user}. */
    private Object getUserInfo(StubServer.Req req) throws StubServer.ApiError {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user", users.get(server.userId(req)));
        return data;
    }

    /** Binds a number, checked by its SMS code, to the signed-in user; a number another user holds is refused. */
    private Object bindMobile(StubServer.Req req) throws StubServer.ApiError {
        Map<String, Object> user = users.get(server.userId(req));
        String mobile = req.need("mobile");
        Map<String, Object> holder = find("mobile", mobile);
        if (holder != null && holder != user) {
            throw new StubServer.ApiError(1002, "该手机号已被绑定");
        }
        useCode(mobile, req.need("smsCode"));
        user.put("mobile", mobile);
        return null;
    }

    /** Removes the signed-in user's number, checked by the SMS code sent to it. */
    private Object removeMobile(StubServer.Req req) throws StubServer.ApiError {
        Map<String, Object> user = users.get(server.userId(req));
        String mobile = req.need("mobile");
        if (!mobile.equals(user.get("mobile"))) {
            throw new StubServer.ApiError(1003, "手机号不符");
        }
        useCode(mobile, req.need("smsCode"));
        user.put("mobile", "");
        return null;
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
        ProfileApi.defaults(user);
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
