// Part of the backend stand-in (see BackendServer): orders, training-course order and pay data, order assistant, revenue targets.
package backend;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Order center list (0-based page, size), training-course order info, invitation record and WeChat pay data
 * (a prepay order only: payment is WeChat's to confirm, nothing here marks an order paid), BD areas,
 * order-assistant config / apply / detail / limited-time free, revenue target set / detail.
 * Data: keys orders, trainOrders, bdAreas, wxPay, ptApplications, ptUsed, revenue of data.json.
 */
public final class OrderHandlers {
    private static final String APP = "dxs-api/app/";
    /** Most positions one application may ask for. */
    static final int MAX_APPLY_NUM = 50;

    private static final Map<BackendServer, State> STATES = new WeakHashMap<>();

    private OrderHandlers() {
    }

    public static class Order {
        public String userId;
        public int type;
        public long id;
        public String content;
        public int count;
        public String payAmount;
        public long payTime;
        public int payMethod;
        public String orderNo;
    }

    public static class TrainOrder {
        public String orderId;
        public String userId;
        public int traId;
        public String traclassName;
        public String startTime;
        public String endTime;
        public float price;
        public int invitationType = -1;
        public String invitationProfile;
        /** Only WeChat's confirmation could set this; nothing in this stand-in does. */
        public boolean paid;
        public List<String> prepayIds = new ArrayList<>();
    }

    public static class WxPay {
        public String appId;
        public String partnerId;
        public String key;
    }

    public static class PtApplication {
        public String id;
        public String hotelId;
        public String applyNum;
        public String applyUser;
        public String mobile;
        /** 0 审核中, 1 通过, 2 失败, 3 已开通 */
        public String auditState;
        public String auditRemark;
        public String createTime;
    }

    public static class Revenue {
        /** Takings, customers, orders and table turnover of one day, this period and the period before. */
        public String daily;
        public long customers;
        public long orders;
        public String tableUseRate;
        public String dailyBefore;
        public long customersBefore;
        public long ordersBefore;
        public String tableUseRateBefore;
    }

    /** The feature's keys of data.json plus what requests add (targets, applications). */
    public static class State {
        public List<Order> orders = new ArrayList<>();
        public List<TrainOrder> trainOrders = new ArrayList<>();
        public List<String> bdAreas = new ArrayList<>();
        public WxPay wxPay = new WxPay();
        public List<PtApplication> ptApplications = new ArrayList<>();
        public Map<String, Integer> ptUsed = new HashMap<>();
        public Map<String, Revenue> revenue = new HashMap<>();
        public Map<String, Double> targets = new HashMap<>();
        public Map<String, Long> targetTimes = new HashMap<>();

        public synchronized TrainOrder trainOrder(String orderId, BackendState.User user) throws ApiError {
            for (TrainOrder o : trainOrders) {
                if (o.orderId.equals(orderId) && o.userId.equals(user.id)) {
                    return o;
                }
            }
            throw new ApiError(2001, "订单不存在");
        }

        public synchronized PtApplication application(String id) {
            for (PtApplication a : ptApplications) {
                if (a.id.equals(id)) {
                    return a;
                }
            }
            return null;
        }
    }

    /** This server's order state (for the start command and tests). */
    public static synchronized State state(BackendServer server) {
        return STATES.get(server);
    }

    static State load() throws Exception {
        try (InputStream in = OrderHandlers.class.getResourceAsStream("/backend/data.json")) {
            State s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
            s.targets = new HashMap<>();
            s.targetTimes = new HashMap<>();
            return s;
        }
    }

    static void register(final BackendServer server) throws Exception {
        final State st = load();
        synchronized (OrderHandlers.class) {
            STATES.put(server, st);
        }

        // 订单中心: start 为页码(从 0 起), size 为每页条数, 按支付时间倒序
        server.register(APP + "v1_7/order/center/list", c -> {
            BackendState.User user = c.user();
            int start = intParam(c, "start");
            int size = intParam(c, "size");
            if (start < 0 || size <= 0) {
                throw new ApiError(100, "分页参数错误");
            }
            List<Order> mine = new ArrayList<>();
            synchronized (st) {
                for (Order o : st.orders) {
                    if (o.userId.equals(user.id)) {
                        mine.add(o);
                    }
                }
            }
            mine.sort((a, b) -> Long.compare(b.payTime, a.payTime));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = start * size; i < mine.size() && i < (start + 1) * size; i++) {
                Order o = mine.get(i);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("type", o.type);
                m.put("id", o.id);
                m.put("content", o.content);
                m.put("count", o.count);
                m.put("payAmount", o.payAmount);
                m.put("payTime", o.payTime);
                m.put("payMethod", o.payMethod);
                m.put("orderNo", o.orderNo);
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("size", list.size());
            data.put("start", start);
            return Reply.ok(data);
        });

        // 培训课程订单
        server.register(APP + "v1/chinafhse/getOrderInfo", c -> {
            TrainOrder o = st.trainOrder(c.param("orderId"), c.user());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("tra_id", o.traId);
            data.put("traclass_name", o.traclassName);
            data.put("start_time", o.startTime);
            data.put("end_time", o.endTime);
            data.put("price", o.price);
            // saveInvoice 为这个订单存下的发票与收件地址 (不开发票时两者为空)
            List<Map<String, Object>> invoice = new ArrayList<>();
            List<Map<String, Object>> address = new ArrayList<>();
            Map<String, Object> saved = TrainingState.of(c.state).invoiceOf(o.orderId);
            if (saved != null && Integer.valueOf(1).equals(saved.get("needInvoice"))) {
                Map<String, Object> i = new LinkedHashMap<>();
                i.put("id", saved.get("invoiceId"));
                for (String key : new String[]{"type", "content", "header", "tax_num", "address_tel", "bank"}) {
                    i.put(key, saved.get(key));
                }
                invoice.add(i);
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("id", saved.get("addressId"));
                for (String key : new String[]{"address", "name", "tel", "zip_code"}) {
                    a.put(key, saved.get(key));
                }
                address.add(a);
            }
            data.put("invoice", invoice);
            data.put("address", address);
            return Reply.ok(data);
        });
        server.register(APP + "v1/chinafhse/saveOrderRecord", c -> {
            TrainOrder o = st.trainOrder(c.param("orderId"), c.user());
            int type = intParam(c, "invitationType");
            String profile = c.optParam("invitationProfile");
            if (type < 0 || type > 2) {
                throw new ApiError(100, "邀请类型错误");
            }
            // 1 推广员: 邀请码; 2 美团员工: 所在大区
            if (type != 0 && (profile == null || profile.trim().isEmpty())) {
                throw new ApiError(2002, type == 1 ? "请输入邀请码" : "请选择所在大区");
            }
            if (type == 2) {
                synchronized (st) {
                    if (!st.bdAreas.contains(profile.trim())) {
                        throw new ApiError(2005, "大区不存在");
                    }
                }
            }
            synchronized (st) {
                if (o.paid) {
                    throw new ApiError(2003, "订单已支付");
                }
                o.invitationType = type;
                o.invitationProfile = profile == null ? "" : profile.trim();
            }
            return Reply.ok(null);
        });
        // 微信预支付单: 只下单, 付没付由微信回答
        server.register(APP + "v1/recharge/getChinafhsePayData", c -> {
            TrainOrder o = st.trainOrder(c.param("orderId"), c.user());
            int isInvoice = intParam(c, "isInvoice");
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (st) {
                if (o.paid) {
                    throw new ApiError(2003, "订单已支付");
                }
                if (o.invitationType < 0) {
                    throw new ApiError(2004, "请先保存订单信息");
                }
                String prepayId = "wx" + hex(12);
                o.prepayIds.add(prepayId);
                String nonce = hex(16);
                String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                String pkg = "Sign=WXPay";
                data.put("appId", st.wxPay.appId);
                data.put("partnerId", st.wxPay.partnerId);
                data.put("prepayId", prepayId);
                data.put("packageValue", pkg);
                data.put("nonceStr", nonce);
                data.put("timeStamp", timeStamp);
                // 微信支付 MD5 签名: 参数按名排序, 末尾接商户密钥
                data.put("paySign", md5("appid=" + st.wxPay.appId + "&noncestr=" + nonce + "&package=" + pkg
                        + "&partnerid=" + st.wxPay.partnerId + "&prepayid=" + prepayId + "&timestamp=" + timeStamp
                        + "&key=" + st.wxPay.key).toUpperCase());
            }
            server.log("prepay order " + o.orderId + " price " + o.price + (isInvoice == 1 ? " with invoice" : ""));
            return Reply.ok(data);
        });
        server.register(APP + "v1/chinafhse/getBdArea", c -> {
            c.user();
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (st) {
                data.put("area", new ArrayList<>(st.bdAreas));
            }
            return Reply.ok(data);
        });

        // 点单小助手
        server.register(APP + "v1_3/orderassistant/getOrderAssistantConfig", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("hotelId"));
            int approved = 0;
            int pending = 0;
            synchronized (st) {
                for (PtApplication a : st.ptApplications) {
                    if (a.hotelId.equals(h.hotelId)) {
                        if ("0".equals(a.auditState)) {
                            pending++;
                        } else if ("1".equals(a.auditState) || "3".equals(a.auditState)) {
                            approved += Integer.parseInt(a.applyNum);
                        }
                    }
                }
            }
            Integer used = st.ptUsed.get(h.hotelId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("auditAPPCount", String.valueOf(pending));
            data.put("count", String.valueOf(approved));
            data.put("downloadLink", "https://localhost/download/order-helper");
            data.put("hotelId", h.hotelId);
            data.put("hotelName", h.hotelName);
            data.put("realCount", String.valueOf(Math.min(approved, used == null ? 0 : used)));
            return Reply.ok(data);
        });
        // 申请点位: 营业中的门店进入审核, 冻结/关闭的门店直接审核失败
        server.register(APP + "v1_3/orderassistant/apply", c -> {
            BackendState.User user = c.user();
            BackendState.Hotel h = c.state.hotelOf(user, c.param("hotelId"));
            int num = intParam(c, "applyNum");
            if (num <= 0 || num > MAX_APPLY_NUM) {
                throw new ApiError(3001, "申请点位数量须在1到" + MAX_APPLY_NUM + "之间");
            }
            PtApplication a = new PtApplication();
            synchronized (st) {
                for (PtApplication p : st.ptApplications) {
                    if (p.hotelId.equals(h.hotelId) && "0".equals(p.auditState)) {
                        throw new ApiError(3002, "该门店已有申请在审核中");
                    }
                }
                a.id = String.valueOf(5001 + st.ptApplications.size());
                a.hotelId = h.hotelId;
                a.applyNum = String.valueOf(num);
                a.applyUser = user.nickname;
                a.mobile = user.phoneNum;
                a.createTime = String.valueOf(System.currentTimeMillis());
                if (h.status == 1) {
                    a.auditState = "0";
                    a.auditRemark = "";
                } else {
                    a.auditState = "2";
                    a.auditRemark = "门店非营业状态，无法开通点位";
                }
                st.ptApplications.add(a);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            // 申请结果页: "2" 审核中, "1" 失败
            data.put("configFlag", "0".equals(a.auditState) ? "2" : "1");
            data.put("applyId", a.id);
            return Reply.ok(data);
        });
        server.register(APP + "v1_3/orderassistant/getOrderAssistantDetail", c -> {
            BackendState.User user = c.user();
            PtApplication a = st.application(c.param("applyId"));
            if (a == null || !user.hotelIds.contains(a.hotelId)) {
                throw new ApiError(3003, "申请记录不存在");
            }
            BackendState.Hotel h = c.state.hotelOf(user, a.hotelId);
            int approved = 0;
            synchronized (st) {
                for (PtApplication p : st.ptApplications) {
                    if (p.hotelId.equals(h.hotelId) && ("1".equals(p.auditState) || "3".equals(p.auditState))) {
                        approved += Integer.parseInt(p.applyNum);
                    }
                }
            }
            Integer used = st.ptUsed.get(h.hotelId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", a.id);
            data.put("hotelId", h.hotelId);
            data.put("hotelName", h.hotelName);
            data.put("address", h.address);
            data.put("province", h.province);
            data.put("applyNum", a.applyNum);
            data.put("applyUser", a.applyUser);
            data.put("mobile", a.mobile);
            data.put("auditState", a.auditState);
            data.put("auditRemark", a.auditRemark);
            data.put("createTime", a.createTime);
            data.put("totalNum", String.valueOf(approved));
            data.put("usedNum", String.valueOf(used == null ? 0 : used));
            return Reply.ok(data);
        });
        // 限时免费: 还没有通过的点位申请的门店可免费试用
        server.register(APP + "v1_3/orderassistant/LimitedTimeFree", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("hotelId"));
            boolean any = false;
            synchronized (st) {
                for (PtApplication p : st.ptApplications) {
                    if (p.hotelId.equals(h.hotelId) && ("1".equals(p.auditState) || "3".equals(p.auditState))) {
                        any = true;
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("limitedTimeFree", any ? "0" : "1");
            return Reply.ok(data);
        });

        // 营业额目标: 月目标, 周/日目标按天数折算
        server.register(APP + "v2/revenueTarget/set", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("hotelId"));
            double target;
            try {
                target = Double.parseDouble(c.param("target"));
            } catch (NumberFormatException e) {
                throw new ApiError(100, "目标金额格式错误");
            }
            if (!(target > 0)) {
                throw new ApiError(4001, "目标金额须大于0");
            }
            synchronized (st) {
                st.targets.put(h.hotelId, target);
                st.targetTimes.put(h.hotelId, System.currentTimeMillis());
            }
            return Reply.ok(null);
        });
        server.register(APP + "v2/revenueTarget/detail", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("hotelId"));
            Double target;
            Long targetTime;
            synchronized (st) {
                target = st.targets.get(h.hotelId);
                targetTime = st.targetTimes.get(h.hotelId);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            if (target == null) {
                return Reply.ok(data);
            }
            Revenue r = st.revenue.get(h.hotelId);
            if (r == null) {
                r = new Revenue();
                r.daily = "0";
                r.tableUseRate = "0";
                r.dailyBefore = "0";
                r.tableUseRateBefore = "0";
            }
            long now = System.currentTimeMillis();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(now);
            int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            int dayOfWeek = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1; // 周一为 1
            BigDecimal month = BigDecimal.valueOf(target).setScale(2, RoundingMode.HALF_UP);
            BigDecimal perDay = month.divide(BigDecimal.valueOf(daysInMonth), 2, RoundingMode.HALF_UP);
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(targetBean("month", month, dayOfMonth, daysInMonth, r, now, targetTime));
            list.add(targetBean("week", perDay.multiply(BigDecimal.valueOf(7)), dayOfWeek, 7, r, now, targetTime));
            list.add(targetBean("day", perDay, 1, 1, r, now, targetTime));
            data.put("revenueTarget", list);
            return Reply.ok(data);
        });
    }

    /** One period: target, takings so far (days elapsed × daily takings), rate, difference, what is still due per day. */
    private static Map<String, Object> targetBean(String level, BigDecimal target, int elapsed, int days, Revenue r,
                                                  long now, long targetTime) {
        BigDecimal daily = new BigDecimal(r.daily);
        BigDecimal received = daily.multiply(BigDecimal.valueOf(elapsed)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal diff = received.subtract(target);
        BigDecimal should = target.multiply(BigDecimal.valueOf(elapsed)).divide(BigDecimal.valueOf(days), 2, RoundingMode.HALF_UP);
        int left = days - elapsed + 1;
        BigDecimal dayShould = diff.signum() >= 0 ? BigDecimal.ZERO.setScale(2)
                : diff.negate().divide(BigDecimal.valueOf(left), 2, RoundingMode.HALF_UP);
        int rate = target.signum() == 0 ? 0 : received.multiply(BigDecimal.valueOf(100)).divide(target, 0, RoundingMode.DOWN).intValue();
        Map<String, Object> current = new LinkedHashMap<>();
        current.put("revenueTarget", target.setScale(2, RoundingMode.HALF_UP).toPlainString());
        current.put("diffValue", diff.toPlainString());
        current.put("targetRate", rate);
        current.put("recieveTotal", received.toPlainString());
        current.put("recieveMoney", received.toPlainString());
        current.put("recieveMoneyWm", "0.00");
        current.put("customerNum", r.customers * elapsed);
        current.put("orderNum", r.orders * elapsed);
        current.put("tableUseRate", r.tableUseRate);
        current.put("timeLevel", level);
        current.put("time", now);
        current.put("dayShouldRecieve", dayShould.toPlainString());
        current.put("shouldRecieve", should.toPlainString());
        current.put("targetTime", targetTime);
        // 上期同一时点的数字, compare 为本期减上期
        BigDecimal receivedBefore = new BigDecimal(r.dailyBefore).multiply(BigDecimal.valueOf(elapsed)).setScale(2, RoundingMode.HALF_UP);
        Map<String, Object> before = new LinkedHashMap<>();
        before.put("recieveMoney", receivedBefore.toPlainString());
        before.put("recieveMoneyWm", "0.00");
        before.put("customerNum", r.customersBefore * elapsed);
        before.put("orderNum", r.ordersBefore * elapsed);
        before.put("tableUseRate", r.tableUseRateBefore);
        Map<String, Object> compare = new LinkedHashMap<>();
        compare.put("recieveMoney", received.subtract(receivedBefore).toPlainString());
        compare.put("recieveMoneyWm", "0.00");
        compare.put("customerNum", (r.customers - r.customersBefore) * elapsed);
        compare.put("orderNum", (r.orders - r.ordersBefore) * elapsed);
        compare.put("tableUseRate", new BigDecimal(r.tableUseRate).subtract(new BigDecimal(r.tableUseRateBefore)).setScale(2, RoundingMode.HALF_UP).toPlainString());
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("current", current);
        bean.put("before", before);
        bean.put("compare", compare);
        bean.put("showTab", true);
        bean.put("isShowMode", false);
        return bean;
    }

    private static int intParam(Call c, String name) throws ApiError {
        try {
            return Integer.parseInt(c.param(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(100, "参数 " + name + " 格式错误");
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
