// Part of the backend stand-in (see BackendServer): the endpoints of the app's start path (login, token, user, shop, WeChat, config).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Captcha, SMS code, login, token check, user and shop info, shop state, WeChat, app info, remote config, ad frequency. */
final class StartPathHandlers {
    private static final String APP = "dxs-api/app/";

    private StartPathHandlers() {
    }

    static void register(final BackendServer server) {
        server.register(APP + "v2_2/getVerificationCode", c -> {
            String phone = phone(c);
            String code = c.state.newCaptcha(phone);
            server.lastCode = code;
            server.log("image captcha for " + phone + ": " + code);
            return Reply.png(Captcha.png(code));
        });
        server.register(APP + "v2_2/getSMSCode", c -> {
            String phone = phone(c);
            if (!c.state.useCaptcha(phone, c.param("verifyCode"))) {
                throw new ApiError(1002, "图形验证码错误");
            }
            // 没有短信网关: 验证码只打印在日志里
            server.lastCode = c.state.newSmsCode(phone);
            server.log("SMS to " + phone + ": 验证码 " + server.lastCode);
            return Reply.ok(new HashMap<String, Object>());
        });
        server.register(APP + "v1/login", c -> {
            String phone = phone(c);
            if (!c.state.useSmsCode(phone, c.param("valicode"))) {
                throw new ApiError(1003, "验证码错误或已过期");
            }
            BackendState.User user = c.state.userByPhone(phone);
            if (user == null) {
                user = c.state.addUser(phone);
            }
            return Reply.ok(loginInfo(c.state, user, c.state.newSession(user)));
        });
        server.register(APP + "v1/checkToken", c -> {
            BackendState.User user = c.user();
            c.state.renew(c.token());
            Map<String, Object> data = new HashMap<>();
            data.put("token", c.token());
            return Reply.ok(data);
        });
        server.register(APP + "v1_6/getUserInfo", c -> {
            BackendState.User user = c.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", user.id);
            data.put("nickname", user.nickname);
            data.put("picture", user.picture);
            return Reply.ok(data);
        });
        server.register(APP + "v2_4/getHotelInfo", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("hotelId"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hotelId", h.hotelId);
            data.put("hotelName", h.hotelName);
            data.put("address", h.address);
            data.put("cellPhone", h.cellphone);
            data.put("accountant", h.accountant);
            data.put("province", h.province);
            return Reply.ok(data);
        });
        server.register(APP + "v2_1/getHotelState", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("hotelId"));
            Map<String, Object> data = new HashMap<>();
            data.put("status", String.valueOf(h.status));
            return Reply.ok(data);
        });
        server.register(APP + "v1/user/wx-user-info", c -> {
            BackendState.WechatUser w = c.state.wechatUser(c.param("code"), c.user());
            if (w == null) {
                throw new ApiError(1004, "微信授权失败，请重试");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("openid", w.openid);
            data.put("unionid", w.unionid);
            data.put("nickname", w.nickname);
            data.put("headimgurl", w.headimgurl);
            return Reply.ok(data);
        });
        server.register(APP + "v1/bindWechat", c -> {
            BackendState.User user = c.user();
            if (!user.phoneNum.equals(phone(c))) {
                throw new ApiError(1005, "手机号与登录账号不符");
            }
            String openid = c.param("appOpenId");
            BackendState.User other = c.state.userByOpenid(openid);
            if (other != null && other != user) {
                throw new ApiError(1006, "该微信已绑定其他账号");
            }
            synchronized (c.state) {
                user.openid = openid;
                user.unionid = c.optParam("unionId");
                if (user.picture == null || user.picture.isEmpty()) {
                    user.picture = c.optParam("picture");
                }
            }
            Map<String, Object> data = loginInfo(c.state, user, c.state.newSession(user));
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.Hotel h : c.state.hotelsOf(user)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("hotelId", h.hotelId);
                item.put("subname", h.hotelName);
                item.put("address", h.address);
                item.put("cellphone", h.cellphone);
                list.add(item);
            }
            data.put("listHotelInfo", list);
            return Reply.ok(data);
        });
        server.register(APP + "v1/add/appInfo", c -> {
            Map<String, String> info = new HashMap<>(c.params);
            String tel = info.get("tel");
            if (tel != null && !tel.isEmpty()) {
                String plain = SecretCodec.decode(tel, c.state.secretKey());
                info.put("tel", plain == null ? "" : plain);
            }
            c.state.addAppInfo(info);
            return Reply.ok(null);
        });
        server.register("dxs-api/api/remote/setting", c -> Reply.ok(c.state.remoteConfig()));
        server.register(APP + "channel-ad/get-freq-setting", c -> Reply.ok(c.state.adFreqSetting()));
    }

    /** The phone number the app sends encrypted (field phoneNum): 11 digits starting with 1. */
    private static String phone(Call c) throws ApiError {
        String phone = c.secretParam("phoneNum").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(1001, "请输入正确的手机号");
        }
        return phone;
    }

    /** LoginInfoBean as the app keeps it: token, user, first shop, binding flags. */
    private static Map<String, Object> loginInfo(BackendState state, BackendState.User user, String token) {
        List<BackendState.Hotel> hotels = state.hotelsOf(user);
        BackendState.Hotel first = hotels.isEmpty() ? null : hotels.get(0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("id", user.id);
        data.put("nickname", user.nickname);
        data.put("picture", user.picture);
        data.put("phoneNum", user.phoneNum);
        data.put("hotelId", first == null ? "" : first.hotelId);
        data.put("hotelName", first == null ? "" : first.hotelName);
        data.put("hotelAddress", first == null ? "" : first.address);
        data.put("isBindHotel", first == null ? 0 : 1);
        data.put("isBindWechat", user.openid == null || user.openid.isEmpty() ? 0 : 1);
        return data;
    }
}
