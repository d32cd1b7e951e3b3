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

/** Shops, users and settings from data.json, plus what the requests add (codes, sessions, app infos); WeChat users are derived from the phone. */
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
        JsonObject remoteConfig = new JsonObject();
        JsonObject adFreqSetting = new JsonObject();
        JsonObject mainScreen = new JsonObject();
        ShopData shops = new ShopData();
        Purchases purchases = new Purchases();
    }

    /** SMS packages and quotas, e-invoice products and quotas, and how many paid orders the history starts with. */
    public static class Purchases {
        public String wechatAppId;
        public List<SmsPackage> smsPackages = new ArrayList<>();
        public Map<String, Quota> smsQuota = new HashMap<>();
        public Product invoiceSingle;
        public List<Product> invoiceCombos = new ArrayList<>();
        public Map<String, Quota> invoiceQuota = new HashMap<>();
        int paidSms;
        int paidInvoices;
    }

    public static class SmsPackage {
        public long num;
        public long price;
        public long originalPrice;
        public String hot;
    }

    public static class Quota {
        public long quota;
        public long used;
    }

    public static class Product {
        public int id;
        public String name;
        public long price;
        public String priceSub;
        public String description;
        public int standardNum = 1;
        public String hot;
        public int type;
    }

    /** An SMS or e-invoice order; only the pay platform's answer may set paid (there is none here). */
    public static class Order {
        public int id;
        public String orderNo;
        public String kind;
        public String hotelId;
        public String hotelName;
        public int hotelType;
        public long amount;
        public long count;
        public List<long[]> items = new ArrayList<>();
        public long createdAt;
        public boolean paid;
    }

    /** The shop screens' data (key "shops"): shops to bind, ERP accounts, daily figures, diagnosis, articles. */
    public static class ShopData {
        public List<Hotel> hotels = new ArrayList<>();
        public List<ErpAccount> erpAccounts = new ArrayList<>();
        public Map<String, Figures> figures = new HashMap<>();
        public Map<String, Diagnosis> diagnosis = new HashMap<>();
        public List<List<String>> diagnosisMetrics = new ArrayList<>();
        public List<Article> articles = new ArrayList<>();
    }

    public static class ErpAccount {
        public String userName;
        public String password;
        public String hotelId;
    }

    /** One shop's day: receivable, received, guests today and yesterday, abnormal orders, red line. */
    public static class Figures {
        public double todayNeed;
        public double todayRecieve;
        public double todayCustomers;
        public double yesterdayNeed;
        public double yesterdayRecieve;
        public double yesterdayCustomers;
        public int exceptionOrders;
        public double nowFee;
        public double redLineFee;
    }

    /** Scores of the three diagnosis pages (five each), the month and the excellent line. */
    public static class Diagnosis {
        public String date;
        public double excel;
        public List<List<Double>> scores = new ArrayList<>();
    }

    public static class Article {
        public String id;
        public String title;
        public String introduction;
        public int tag;
        /** 0..2 the tab it belongs to, -1 every tab */
        public int page;
        public String start_time;
        public String read_amount;
    }

    private static class Session {
        final User user;
        long expiresAt;
        /** Set when the server ended the session for a reason (codes 102-109): its code and message. */
        ApiError ended;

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
    private final java.util.Set<String> usedWechatCodes = new java.util.HashSet<>();
    private final List<Order> orders = new ArrayList<>();

    private BackendState(Data data) {
        this.data = data;
        data.hotels.addAll(data.shops.hotels);
        seedPaidOrders();
    }

    /** The purchase history the shops start with: paid orders of the first shop, one a day back from 2026-11-30. */
    private void seedPaidOrders() {
        Purchases p = data.purchases;
        if (data.hotels.isEmpty()) {
            return;
        }
        Hotel h = data.hotels.get(0);
        long day = 24L * 3600_000L;
        long base = 1795996800000L; // 2026-11-30 08:00 +08:00
        for (int i = p.paidSms; i > 0; i--) {
            SmsPackage pk = p.smsPackages.get(i % p.smsPackages.size());
            Order o = newOrder("sms", h.hotelId, h.hotelName, 0, pk.price, pk.num);
            o.createdAt = base - i * day;
            o.paid = true;
        }
        for (int i = p.paidInvoices; i > 0 && !p.invoiceCombos.isEmpty(); i--) {
            Product c = p.invoiceCombos.get(i % p.invoiceCombos.size());
            Order o = newOrder("invoice", h.hotelId, h.hotelName, 0, c.price, c.standardNum);
            o.items.add(new long[]{c.id, 1});
            o.createdAt = base - i * day;
            o.paid = true;
        }
    }

    public Purchases purchases() {
        return data.purchases;
    }

    /** The shop's SMS (or e-invoice) quota; a shop not listed starts at 0. */
    public synchronized Quota quota(boolean invoice, String hotelId) {
        Map<String, Quota> m = invoice ? data.purchases.invoiceQuota : data.purchases.smsQuota;
        Quota q = m.get(hotelId);
        if (q == null) {
            q = new Quota();
            m.put(hotelId, q);
        }
        return q;
    }

    /** A new unpaid order; its number is what the pay platform is asked to collect. */
    public synchronized Order newOrder(String kind, String hotelId, String hotelName, int hotelType, long amount, long count) {
        Order o = new Order();
        o.id = orders.size() + 1;
        o.orderNo = String.format("DXS%s%08d", kind.equals("sms") ? "S" : "I", o.id);
        o.kind = kind;
        o.hotelId = hotelId;
        o.hotelName = hotelName;
        o.hotelType = hotelType;
        o.amount = amount;
        o.count = count;
        o.createdAt = System.currentTimeMillis();
        orders.add(o);
        return o;
    }

    public synchronized Order order(String id) {
        for (Order o : orders) {
            if (String.valueOf(o.id).equals(id)) {
                return o;
            }
        }
        return null;
    }

    /** Paid orders of this kind for these shops, newest first, those below the cursor id (0: from the newest), at most size. */
    public synchronized List<Order> paidOrders(String kind, List<String> hotelIds, int cursor, int size) {
        List<Order> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0 && list.size() < size; i--) {
            Order o = orders.get(i);
            if (o.paid && o.kind.equals(kind) && hotelIds.contains(o.hotelId) && (cursor <= 0 || o.id < cursor)) {
                list.add(o);
            }
        }
        return list;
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

    public ShopData shops() {
        return data.shops;
    }

    public JsonObject adFreqSetting() {
        return data.adFreqSetting;
    }

    /** The main screen's data (home, tools menu, articles, popup); MainScreenHandlers reads and updates it under this state's lock. */
    public JsonObject mainScreen() {
        return data.mainScreen;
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
        String code = digits(5);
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

    /** Ends every session for a reason the app tells apart (102-109, e.g. logged in elsewhere): their requests answer it. */
    public synchronized void endSessions(int code, String msg) {
        for (Session s : sessions.values()) {
            s.ended = new ApiError(code, msg);
        }
    }

    /** Why the server ended this token's session, or null. */
    public synchronized ApiError endedBy(String token) {
        Session s = token == null ? null : sessions.get(token);
        return s == null ? null : s.ended;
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

    /** A shop of this user (code 109: not bound to it; no shop chosen ("0" or empty), as for a new user: answered with no data). */
    public synchronized Hotel hotelOf(User user, String hotelId) throws ApiError {
        if ((hotelId == null || hotelId.isEmpty() || "0".equals(hotelId)) && user.hotelIds.isEmpty()) {
            throw new ApiError(ApiError.NO_DATA, "no shop");
        }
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

    /**
     * The WeChat user a sign-in code stands for. The WeChat stand-in issues "wx_" + 32 hex digits to whoever
     * is signed in on the phone, so a code maps to the WeChat account of the logged-in user's phone: the one
     * already bound to that user, else one derived from the phone number. A code is good for one use.
     */
    public synchronized WechatUser wechatUser(String code, User user) {
        if (code == null || !code.matches("wx_[0-9a-f]{32}") || !usedWechatCodes.add(code)) {
            return null;
        }
        String key = md5("wechat:" + user.phoneNum).substring(0, 16);
        WechatUser w = new WechatUser();
        w.openid = user.openid != null && !user.openid.isEmpty() ? user.openid : "wx-open-" + key;
        w.unionid = user.unionid != null && !user.unionid.isEmpty() ? user.unionid : "wx-union-" + key;
        w.nickname = user.nickname != null && !user.nickname.isEmpty()
                ? user.nickname : "微信用户" + user.phoneNum.substring(user.phoneNum.length() - 4);
        w.headimgurl = "";
        return w;
    }

    private static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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

    /** Every user, in the order of data.json then of first login. */
    public synchronized List<User> users() {
        return new ArrayList<>(data.users);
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
