// Part of the backend stand-in (see BackendServer): its in-memory data, loaded from backend/data.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shops, users, WeChat users and settings from data.json, plus what the requests add (codes, sessions, app infos). */
public final class BackendState {

    public static class Hotel {
        public String hotelId;
        public String hotelName;
        public String address;
        public String cellphone;
        public String accountant;
        public String province;
        /** 1 营业, 2 冻结, 3 关闭 */
        public int status;
    }

    public static class User {
        public String id;
        public String phoneNum;
        public String nickname;
        public String picture;
        public List<String> hotelIds = new ArrayList<>();
        public String openid;
        public String unionid;
    }

    public static class WechatUser {
        public String code;
        public String openid;
        public String unionid;
        public String nickname;
        public String headimgurl;
    }

    /** The file's shape. */
    static class Data {
        String secretKey;
        int tokenMinutes;
        int smsCodeMinutes;
        List<Hotel> hotels = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<WechatUser> wechatUsers = new ArrayList<>();
        JsonObject remoteConfig = new JsonObject();
        JsonObject adFreqSetting = new JsonObject();
    }

    private static class Session {
        final User user;
        long expiresAt;

        Session(User user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    private static class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final Data data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<Map<String, String>> appInfos = new ArrayList<>();

    private BackendState(Data data) {
        this.data = data;
    }

    static BackendState load() throws Exception {
        try (InputStream in = BackendState.class.getResourceAsStream("/backend/data.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/data.json is not on the class path");
            }
            return new BackendState(new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class));
        }
    }

    public String secretKey() {
        return data.secretKey;
    }

    public JsonObject remoteConfig() {
        return data.remoteConfig;
    }

    public JsonObject adFreqSetting() {
        return data.adFreqSetting;
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /** A new image captcha for this phone, replacing the last one. */
    public synchronized String newCaptcha(String phone) {
        String code = digits(4);
        captchas.put(phone, code);
        return code;
    }

    /** Whether the code is the phone's captcha; a captcha is good for one try. */
    public synchronized boolean useCaptcha(String phone, String code) {
        String kept = captchas.remove(phone);
        return kept != null && kept.equalsIgnoreCase(code.trim());
    }

    public synchronized String newSmsCode(String phone) {
        String code = digits(6);
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + data.smsCodeMinutes * 60_000L));
        return code;
    }

    /** Whether the code is the phone's unexpired SMS code; it is used up when it matches. */
    public synchronized boolean useSmsCode(String phone, String code) {
        SmsCode kept = smsCodes.get(phone);
        if (kept == null || kept.expiresAt < System.currentTimeMillis() || !kept.code.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public synchronized User userByPhone(String phone) {
        for (User u : data.users) {
            if (u.phoneNum.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** A user who logs in for the first time: no shop, no WeChat yet. */
    public synchronized User addUser(String phone) {
        User u = new User();
        u.id = String.valueOf(100 + data.users.size() + 1);
        u.phoneNum = phone;
        u.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        data.users.add(u);
        return u;
    }

    public synchronized String newSession(User user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        sessions.put(token.toString(), new Session(user, System.currentTimeMillis() + data.tokenMinutes * 60_000L));
        return token.toString();
    }

    /** The user of an unexpired token, or null. */
    public synchronized User userOfToken(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null || s.expiresAt < System.currentTimeMillis() ? null : s.user;
    }

    /** Starts the token's validity anew (token check). */
    public synchronized void renew(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expiresAt = System.currentTimeMillis() + data.tokenMinutes * 60_000L;
        }
    }

    /** Ends every session now, as when tokens time out. */
    public synchronized void expireSessions() {
        for (Session s : sessions.values()) {
            s.expiresAt = 0;
        }
    }

    public synchronized Hotel hotel(String hotelId) {
        for (Hotel h : data.hotels) {
            if (h.hotelId.equals(hotelId)) {
                return h;
            }
        }
        return null;
    }

    /** A shop of this user (code 109: not bound to it). */
    public synchronized Hotel hotelOf(User user, String hotelId) throws ApiError {
        if (!user.hotelIds.contains(hotelId) || hotel(hotelId) == null) {
            throw new ApiError(109, "您已不是该门店的绑定账号");
        }
        return hotel(hotelId);
    }

    public synchronized List<Hotel> hotelsOf(User user) {
        List<Hotel> list = new ArrayList<>();
        for (String id : user.hotelIds) {
            Hotel h = hotel(id);
            if (h != null) {
                list.add(h);
            }
        }
        return list;
    }

    public synchronized WechatUser wechatUser(String code) {
        for (WechatUser w : data.wechatUsers) {
            if (w.code.equals(code)) {
                return w;
            }
        }
        return null;
    }

    public synchronized User userByOpenid(String openid) {
        for (User u : data.users) {
            if (openid.equals(u.openid)) {
                return u;
            }
        }
        return null;
    }

    public synchronized void addAppInfo(Map<String, String> info) {
        appInfos.add(new HashMap<>(info));
    }

    public synchronized List<Map<String, String>> appInfos() {
        return new ArrayList<>(appInfos);
    }

    /** Ends the sessions of this user now (logout, account cancellation). */
    public synchronized void endSessionsOf(User user) {
        for (Session s : sessions.values()) {
            if (s.user == user) {
                s.expiresAt = 0;
            }
        }
    }

    /** Account cancellation: the user and the phone's link to it are gone; the next login makes a new user. */
    public synchronized void removeUser(User user) {
        endSessionsOf(user);
        data.users.remove(user);
    }

    /** Settings, profile, help, feedback, notification switches and app version (SettingsHandlers). */
    public final SettingsState settings = SettingsState.load();
}
