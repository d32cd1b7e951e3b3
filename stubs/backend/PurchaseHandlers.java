// Part of the backend stand-in (see BackendServer): the endpoints of SMS and e-invoice purchases (packages, quotas, WeChat pay data, bill state, records).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/** SMS shops, packages and quota, recharge pay data, bill refresh, SMS records; invoice detail, pay data, records. */
final class PurchaseHandlers {
    private static final String APP = "dxs-api/app/";
    /** Bill states of bill/refresh: 1 waiting for payment, 2 paid. */
    private static final int UNPAID = 1;
    private static final int PAID = 2;

    private PurchaseHandlers() {
    }

    static void register(final BackendServer server) {
        server.register(APP + "v1_1/sms/hotels/select", c -> {
            List<Map<String, Object>> shops = new ArrayList<>();
            for (BackendState.Hotel h : c.state.hotelsOf(c.user())) {
                Map<String, Object> shop = new LinkedHashMap<>();
                shop.put("hotelId", h.hotelId);
                shop.put("hotelName", h.hotelName);
                shop.put("address", h.address);
                shop.put("cellphone", h.cellphone);
                shop.put("type", 0);
                shops.add(shop);
            }
            // 没有总店数据: 所有门店都是连锁门店
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mainHotel", new ArrayList<>());
            data.put("otherHotel", shops);
            return Reply.ok(data);
        });
        server.register(APP + "v1_1/message", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("msgHotelId"));
            BackendState.Quota q = c.state.quota(false, h.hotelId);
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.SmsPackage p : c.state.purchases().smsPackages) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("num", p.num);
                m.put("price", p.price);
                m.put("originalPrice", p.originalPrice);
                m.put("hot", p.hot);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("HotelId", Long.parseLong(h.hotelId));
            data.put("Quota", q.quota);
            data.put("Used", q.used);
            data.put("MsgList", list);
            return Reply.ok(data);
        });
        server.register(APP + "v1_1/recharge/getPayData", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("msgHotelId"));
            if (!"WEIXIN".equals(c.param("type"))) {
                throw new ApiError(1101, "不支持的支付方式");
            }
            long fee = Long.parseLong(c.param("totalFee"));
            BackendState.SmsPackage pkg = null;
            for (BackendState.SmsPackage p : c.state.purchases().smsPackages) {
                if (p.price == fee) {
                    pkg = p;
                }
            }
            if (pkg == null) {
                throw new ApiError(1102, "短信套餐不存在");
            }
            BackendState.Order o = c.state.newOrder("sms", h.hotelId, h.hotelName, intParam(c, "hotelType"), pkg.price, pkg.num);
            return Reply.ok(payData(c.state, o));
        });
        server.register(APP + "v1/bill/refresh", c -> {
            c.user();
            BackendState.Order o = c.state.order(c.param("id"));
            if (o == null) {
                throw new ApiError(1103, "订单不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", String.valueOf(o.id));
            data.put("payStatus", o.paid ? PAID : UNPAID);
            data.put("tradeNo", o.paid ? o.orderNo : "");
            return Reply.ok(data);
        });
        server.register(APP + "v1_1/sms/buy/list", c -> {
            BackendState.User user = c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.Order o : c.state.paidOrders("sms", user.hotelIds, intParam(c, "id"), intParam(c, "size"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", String.valueOf(o.id));
                m.put("orderNo", o.orderNo);
                m.put("hotelName", o.hotelName);
                m.put("hotelType", String.valueOf(o.hotelType));
                m.put("amt", String.valueOf(o.amount));
                m.put("count", String.valueOf(o.count));
                m.put("buyTime", time(o.createdAt));
                list.add(m);
            }
            return Reply.ok(list);
        });
        server.register(APP + "v1/invoice/detail", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("hotelId"));
            BackendState.Purchases p = c.state.purchases();
            BackendState.Quota q = c.state.quota(true, h.hotelId);
            Map<String, Object> amounts = new LinkedHashMap<>();
            amounts.put("state", true);
            amounts.put("msg", "");
            amounts.put("quota", q.quota);
            amounts.put("used", q.used);
            List<Map<String, Object>> single = new ArrayList<>();
            if (p.invoiceSingle != null) {
                single.add(product(p.invoiceSingle, 0));
            }
            List<Map<String, Object>> combos = new ArrayList<>();
            for (BackendState.Product combo : p.invoiceCombos) {
                combos.add(product(combo, 1));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("invoiceAmounts", amounts);
            data.put("invoiceSingleSets", single);
            data.put("invoiceCombSets", combos);
            return Reply.ok(data);
        });
        server.register(APP + "v1/invoice/getPayData", c -> {
            BackendState.User user = c.user();
            JsonObject req;
            try {
                req = new Gson().fromJson(c.param("invoicePayData"), JsonObject.class);
            } catch (RuntimeException e) {
                throw new ApiError(100, "参数 invoicePayData 不是 JSON");
            }
            BackendState.Hotel h = c.state.hotelOf(user, req.has("hotelId") ? req.get("hotelId").getAsString() : "");
            JsonArray sets = req.has("sets") ? req.getAsJsonArray("sets") : new JsonArray();
            List<long[]> items = new ArrayList<>();
            long total = 0;
            long count = 0;
            for (JsonElement e : sets) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                int n = e.getAsJsonObject().get("count").getAsInt();
                BackendState.Product p = productById(c.state.purchases(), id);
                if (p == null || n <= 0) {
                    throw new ApiError(1104, "发票商品不存在");
                }
                // 单张按数量计价, 套餐按份
                boolean single = p == c.state.purchases().invoiceSingle;
                total += single ? p.price * n : p.price;
                count += single ? n : p.standardNum;
                items.add(new long[]{id, single ? n : 1});
            }
            if (sets.size() == 0 || !req.has("payAmount") || req.get("payAmount").getAsLong() != total) {
                throw new ApiError(1105, "订单金额不符");
            }
            BackendState.Order o = c.state.newOrder("invoice", h.hotelId, h.hotelName, 0, total, count);
            o.items.addAll(items);
            return Reply.ok(payData(c.state, o));
        });
        server.register(APP + "v1/invoice/getPurchaseRecord", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("hotelId"));
            List<String> ids = new ArrayList<>();
            ids.add(h.hotelId);
            List<Map<String, Object>> list = new ArrayList<>();
            for (BackendState.Order o : c.state.paidOrders("invoice", ids, intParam(c, "id"), intParam(c, "size"))) {
                List<Map<String, Object>> goods = new ArrayList<>();
                for (long[] item : o.items) {
                    BackendState.Product p = productById(c.state.purchases(), (int) item[0]);
                    Map<String, Object> g = product(p, 0);
                    g.put("count", item[1]);
                    goods.add(g);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", o.id);
                m.put("hotelId", Long.parseLong(o.hotelId));
                m.put("hotelName", o.hotelName);
                m.put("payAmount", o.amount);
                m.put("count", o.count);
                m.put("orderNo", o.orderNo);
                m.put("hotelType", o.hotelType == 0 ? "连锁门店" : "总店");
                m.put("type", 0);
                m.put("payTime", o.createdAt);
                m.put("payMethod", "微信支付");
                m.put("content", "电子发票 " + o.count + " 张");
                m.put("goodList", goods);
                list.add(m);
            }
            return Reply.ok(list);
        });
    }

    private static int intParam(Call c, String name) throws ApiError {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(100, "参数 " + name + " 不是数字");
        }
    }

    private static BackendState.Product productById(BackendState.Purchases p, int id) {
        if (p.invoiceSingle != null && p.invoiceSingle.id == id) {
            return p.invoiceSingle;
        }
        for (BackendState.Product combo : p.invoiceCombos) {
            if (combo.id == id) {
                return combo;
            }
        }
        return null;
    }

    /** ProductInfo as the app reads it; count is the preset quantity (a combo comes as one). */
    private static Map<String, Object> product(BackendState.Product p, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        m.put("price", p.price);
        m.put("discountPrice", p.price);
        m.put("priceSub", p.priceSub);
        m.put("description", p.description);
        m.put("standardNum", p.standardNum);
        m.put("hot", p.hot);
        m.put("type", p.type);
        m.put("count", count);
        return m;
    }

    /** What WeChat Pay needs to collect the order (PayReq fields), signed over its values. */
    private static Map<String, Object> payData(BackendState state, BackendState.Order o) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderId", String.valueOf(o.id));
        m.put("appId", state.purchases().wechatAppId);
        m.put("partnerId", "dxs-merchant");
        m.put("prepayId", "wx-prepay-" + o.orderNo);
        m.put("packageValue", "Sign=WXPay");
        m.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        m.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        signed.append("amount=").append(o.amount);
        m.put("paySign", sha256(signed.toString()));
        return m;
    }

    private static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String time(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return f.format(new Date(ms));
    }
}
