// Part of the backend stand-in (see BackendServer): the shop screens' endpoints (shop list, shop index, bind/unbind, diagnosis, articles).
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** Bound shops, the index of one shop or of all ("-1"), binding by ERP account, unbinding, diagnosis scores and articles. */
final class ShopHandlers {
    private static final String APP = "dxs-api/app/";
    /** The app's package: SignUtil signs the account with it, and the password key comes from that sign. */
    private static final String APP_PACKAGE = "cn.quavedex.dxs";
    private static final double LOW_SCORE = 70;

    private ShopHandlers() {
    }

    static void register(final BackendServer server) {
        server.register(APP + "v1/getHotelInfo", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.Hotel h : c.state.hotelsOf(c.user())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("hotelId", h.hotelId);
                item.put("subname", h.hotelName);
                item.put("address", h.address);
                item.put("cellphone", h.cellphone);
                item.put("status", h.status);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("listHotelInfo", list);
            return Reply.ok(data);
        });
        // 门店切换/绑定后上报的当前门店: 只认这个用户绑定的门店
        server.register(APP + "rms/hotelStorage", c -> {
            c.state.hotelOf(c.user(), c.param("hotelId"));
            return Reply.ok(new LinkedHashMap<String, Object>());
        });
        server.register(APP + "v1/index", c -> {
            BackendState.User user = c.user();
            String hotelId = c.param("hotelId");
            List<BackendState.Hotel> hotels = new ArrayList<>();
            if ("-1".equals(hotelId)) {
                hotels.addAll(c.state.hotelsOf(user));
            } else {
                hotels.add(c.state.hotelOf(user, hotelId));
            }
            return Reply.ok(index(c.state, hotels));
        });
        server.register(APP + "v1_6/bindHotel", c -> {
            BackendState.User user = c.user();
            String userName = c.param("userName");
            BackendState.ErpAccount account = null;
            for (BackendState.ErpAccount a : c.state.shops().erpAccounts) {
                if (a.userName.equals(userName)) {
                    account = a;
                }
            }
            String password = decryptPassword(userName, c.param("password"));
            if (account == null || !account.password.equals(password)) {
                throw new ApiError(1101, "ERP账号或密码错误");
            }
            BackendState.Hotel hotel = c.state.hotel(account.hotelId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hotelId", hotel.hotelId);
            data.put("hotelName", hotel.hotelName);
            data.put("hotelAddress", hotel.address);
            synchronized (c.state) {
                if (user.hotelIds.contains(hotel.hotelId)) {
                    data.put("isBindAlready", 1);
                    return Reply.ok(data);
                }
                user.hotelIds.add(hotel.hotelId);
            }
            data.put("isBindAlready", 0);
            data.put("token", c.state.newSession(user));
            return Reply.ok(data);
        });
        server.register(APP + "v1/unbindHotel", c -> {
            BackendState.User user = c.user();
            String hotelId = c.param("unBindHotelId");
            synchronized (c.state) {
                c.state.hotelOf(user, hotelId);
                if (user.hotelIds.size() <= 1) {
                    throw new ApiError(1102, "至少保留一个店铺");
                }
                user.hotelIds.remove(hotelId);
            }
            return Reply.ok(null);
        });
        server.register(APP + "v1/getDiagnosticAnalysis", c -> {
            BackendState.Hotel hotel = c.state.hotelOf(c.user(), c.headers.getFirst("HOTELID-HEADER-KEY"));
            BackendState.Diagnosis d = c.state.shops().diagnosis.get(hotel.hotelId);
            List<Map<String, Object>> pages = new ArrayList<>();
            if (d == null) {
                return Reply.ok(pages);
            }
            List<List<String>> metrics = c.state.shops().diagnosisMetrics;
            for (int page = 0; page < d.scores.size(); page++) {
                List<Double> s = d.scores.get(page);
                Map<String, Object> bean = new LinkedHashMap<>();
                double sum = 0;
                List<Map<String, Object>> msgs = new ArrayList<>();
                for (int i = 0; i < s.size(); i++) {
                    bean.put("score" + (i + 1), s.get(i));
                    sum += s.get(i);
                    if (s.get(i) < LOW_SCORE) {
                        Map<String, Object> msg = new LinkedHashMap<>();
                        msg.put("type", metrics.get(page).get(i));
                        msg.put("msg", hotel.hotelName + " " + d.date + " " + metrics.get(page).get(i) + "得分" + Math.round(s.get(i)) + ", 低于" + (int) LOW_SCORE + "分");
                        msgs.add(msg);
                    }
                }
                bean.put("compositeScore", Math.round(sum / s.size() * 10) / 10.0);
                bean.put("excel", d.excel);
                bean.put("date", d.date);
                bean.put("msgData", msgs);
                pages.add(bean);
            }
            return Reply.ok(pages);
        });
        server.register("ces-web/user/api/appService/analysisArticleList", c -> {
            // art_tags: 三组标签 "1_2,0,5" (经营, 坪效, 效率), "0" 表示该组没有低分项
            String[] groups = c.param("art_tags").split(",", -1);
            Map<String, Object> data = new LinkedHashMap<>();
            for (int page = 0; page < 3; page++) {
                Set<String> tags = new HashSet<>(Arrays.asList(page < groups.length ? groups[page].split("_") : new String[]{"0"}));
                List<Map<String, Object>> list = new ArrayList<>();
                for (BackendState.Article a : c.state.shops().articles) {
                    boolean general = a.page == -1 && a.tag == 0;
                    if (general || (a.page == page && tags.contains(String.valueOf(a.tag)))) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", a.id);
                        item.put("title", a.title);
                        item.put("introduction", a.introduction);
                        item.put("img", "");
                        item.put("showImg", "0");
                        item.put("start_time", a.start_time);
                        item.put("type", String.valueOf(page));
                        item.put("url", "https://localhost/ces-web/user/article/detail?id=" + a.id);
                        item.put("read_amount", a.read_amount);
                        item.put("tag", a.tag);
                        list.add(item);
                    }
                }
                data.put("page" + page, list);
            }
            return Reply.ok(data);
        });
    }

    /** AllShopInfoDetailBean: totals of the given shops, today against yesterday, red line. */
    private static Map<String, Object> index(BackendState state, List<BackendState.Hotel> hotels) {
        double todayNeed = 0, todayRecieve = 0, todayCustomers = 0, yNeed = 0, yRecieve = 0, yCustomers = 0, nowFee = 0, redLine = 0;
        int exceptions = 0;
        String top = "";
        double topRecieve = -1;
        for (BackendState.Hotel h : hotels) {
            BackendState.Figures f = state.shops().figures.get(h.hotelId);
            if (f == null) {
                continue;
            }
            todayNeed += f.todayNeed;
            todayRecieve += f.todayRecieve;
            todayCustomers += f.todayCustomers;
            yNeed += f.yesterdayNeed;
            yRecieve += f.yesterdayRecieve;
            yCustomers += f.yesterdayCustomers;
            exceptions += f.exceptionOrders;
            nowFee += f.nowFee;
            redLine += f.redLineFee;
            if (f.todayRecieve > topRecieve) {
                topRecieve = f.todayRecieve;
                top = h.hotelName;
            }
        }
        Map<String, Object> brief = new LinkedHashMap<>();
        brief.put("needMoney", money(todayNeed));
        brief.put("recieveMoney", money(todayRecieve));
        brief.put("customerNum", String.valueOf(Math.round(todayCustomers)));
        brief.put("exceptionOrderNum", String.valueOf(exceptions));
        Map<String, Object> contrast = new LinkedHashMap<>();
        contrast.put("today", day(todayNeed, todayCustomers, todayRecieve));
        contrast.put("yesterday", day(yNeed, yCustomers, yRecieve));
        contrast.put("compare", day(Math.signum(todayNeed - yNeed), Math.signum(todayCustomers - yCustomers), Math.signum(todayRecieve - yRecieve)));
        Map<String, Object> profitLoss = new LinkedHashMap<>();
        profitLoss.put("todayNowFeeAll", nowFee);
        profitLoss.put("totalFeeAll", redLine);
        profitLoss.put("todayFeeAll", todayRecieve);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("AllHotel", hotels.size());
        data.put("StatisticsBrief", brief);
        data.put("DataContrast", contrast);
        data.put("ProfitLoss", profitLoss);
        data.put("DiffHotelName", top);
        return data;
    }

    private static Map<String, Object> day(double need, double customers, double recieve) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("needMoney", need);
        m.put("customerNum", customers);
        m.put("recieveMoney", recieve);
        return m;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    /** The app's DesUtils.encrypt(SignUtil.generateSign(account), pwd) undone: DES/CBC, key and IV the sign's first 8 bytes. */
    private static String decryptPassword(String userName, String encrypted) throws ApiError {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder sign = new StringBuilder();
            for (byte b : md5.digest((userName + ":" + APP_PACKAGE).getBytes(StandardCharsets.UTF_8))) {
                sign.append(String.format("%02x", b & 0xff));
            }
            byte[] key = sign.toString().getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)),
                    new IvParameterSpec(key, 0, 8));
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(1101, "ERP账号或密码错误");
        }
    }
}
