// Part of the backend stand-in (see BackendServer): the endpoints of the main screen (home, tools menu, articles, home popup, last message).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Business brief and its dynamic squares, analysis brief, index data (banner + articles), tools menu, bill summary,
 * invoice rights, home popup and its count, last message time, article list and read count.
 * All answers come from BackendState.mainScreen() (data.json "mainScreen") and the logged-in user's shops.
 */
final class MainScreenHandlers {
    private static final String APP = "dxs-api/app/";
    private static final String CES = "ces-web/user/api/";

    private MainScreenHandlers() {
    }

    static void register(final BackendServer server) {
        server.register(APP + "v2_10/index/getBusinessBrief", c -> {
            BackendState.Hotel h = currentHotel(c);
            JsonObject ms = c.state.mainScreen();
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (c.state) {
                Map<String, Object> summary = new LinkedHashMap<>();
                JsonObject b = h == null ? null : obj(ms.getAsJsonObject("business"), h.hotelId);
                summary.put("hotelName", h == null ? "" : h.hotelName);
                summary.put("needMoney", num(b, "needMoney", 0));
                summary.put("receiveMoney", num(b, "receiveMoney", 0));
                summary.put("customerNum", (int) num(b, "customerNum", 0));
                summary.put("receiveMoneyYday", str(b, "receiveMoneyYday", "0"));
                summary.put("customerNumYday", str(b, "customerNumYday", "0"));
                data.put("summary", summary);
                // 网页方格 (盈亏红线): 本服务上的页面 (page), 经 app 的网页路由带标题打开
                JsonArray squares = ms.getAsJsonArray("dynamicSquares").deepCopy();
                for (JsonElement e : squares) {
                    JsonObject square = e.getAsJsonObject();
                    if (square.has("page")) {
                        square.addProperty("url", "dxs://quavedex.cn/app/webpage?title=" + URLEncoder.encode(str(square, "title", ""), "UTF-8")
                                + "&url=" + URLEncoder.encode(SettingsHandlers.host(c) + square.remove("page").getAsString(), "UTF-8"));
                    }
                }
                data.put("dynamicSquare", squares);
            }
            return Reply.ok(data);
        });
        server.register(APP + "v2_10/dynamic/square", c -> {
            String attribute = c.param("attribute");
            BackendState.Hotel h = currentHotel(c);
            JsonObject ms = c.state.mainScreen();
            synchronized (c.state) {
                for (JsonElement e : ms.getAsJsonArray("dynamicSquares")) {
                    JsonObject square = e.getAsJsonObject();
                    if (attribute.equals(str(square, "attribute", ""))) {
                        JsonObject detail = square.deepCopy();
                        JsonObject values = obj(ms.getAsJsonObject("squareValues"), attribute);
                        detail.addProperty("value", h == null ? "" : str(values, h.hotelId, ""));
                        return Reply.ok(detail);
                    }
                }
            }
            throw new ApiError(100, "未知的数据项 " + attribute);
        });
        server.register(APP + "v2/index/getAnalysisBrief", c -> {
            BackendState.Hotel h = currentHotel(c);
            JsonObject ms = c.state.mainScreen();
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (c.state) {
                JsonObject b = h == null ? null : obj(ms.getAsJsonObject("business"), h.hotelId);
                JsonObject t = h == null ? null : obj(ms.getAsJsonObject("targets"), h.hotelId);
                double receive = num(b, "receiveMoney", 0);
                double redLine = num(t, "redLine", -1);
                double revenue = num(t, "revenue", -1);
                // 完成率: 今日实收 / 目标 * 100; 未设置目标为 -1
                data.put("redLineFigure", redLine);
                data.put("revenueFigure", revenue);
                data.put("redLineRate", redLine > 0 ? receive * 100 / redLine : -1);
                data.put("revenueRate", revenue > 0 ? receive * 100 / revenue : -1);
                List<Map<String, Object>> receiveData = new ArrayList<>();
                double yesterday = Double.parseDouble(str(b, "receiveMoneyYday", "0"));
                long day = 24L * 60 * 60 * 1000;
                long now = System.currentTimeMillis();
                for (int i = 6; i >= 0; i--) {
                    Map<String, Object> point = new LinkedHashMap<>();
                    // 近 7 天: 前 5 天取昨日值, 昨天、今天取各自的值
                    point.put("receiveTotal", i == 0 ? receive : yesterday);
                    point.put("needTotal", num(b, "needMoney", 0));
                    point.put("timestamp", now - i * day);
                    receiveData.add(point);
                }
                data.put("receiveData", receiveData);
            }
            return Reply.ok(data);
        });
        server.register(CES + "app/v2/appService/getIndexData", c -> {
            c.user();
            JsonObject ms = c.state.mainScreen();
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (c.state) {
                data.put("banner", ms.getAsJsonObject("banner"));
                JsonArray articles = new JsonArray();
                for (JsonElement e : ms.getAsJsonArray("articles")) {
                    if (articles.size() < 4) {
                        articles.add(e.getAsJsonObject().deepCopy());
                    }
                }
                data.put("articles", articles);
                data.put("arList", new JsonArray());
            }
            return Reply.ok(data);
        });
        server.register(APP + "v1/menu/list", c -> {
            c.user();
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (c.state) {
                data.put("list", c.state.mainScreen().getAsJsonArray("menu").deepCopy());
            }
            return Reply.ok(data);
        });
        server.register("dxs-api/api/v1/bill/queryBill", c -> {
            BackendState.User user = c.user();
            Map<String, Object> summary = new LinkedHashMap<>();
            synchronized (c.state) {
                int total = (int) num(c.state.mainScreen().getAsJsonObject("bills"), user.id, 0);
                summary.put("total", String.valueOf(total));
                summary.put("count", String.valueOf(total));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Summary", summary);
            data.put("BillList", new ArrayList<>());
            return Reply.ok(data);
        });
        server.register(APP + "store/v1/metisAuth", c -> {
            BackendState.User user = c.user();
            String device = c.param("deviceId");
            // 供应链票据: 按用户与设备给出, 票据页由 KNB 打开
            String ticket = Integer.toHexString((user.id + ":" + device).hashCode());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ticket", ticket);
            data.put("url", "https://localhost/scm/index?ticket=" + ticket);
            return Reply.ok(data);
        });
        server.register(APP + "v1/invoice/checkAuth", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("hotelId"));
            Map<String, Object> data = new LinkedHashMap<>();
            boolean auth;
            synchronized (c.state) {
                auth = c.state.mainScreen().getAsJsonArray("invoiceHotels").contains(new JsonPrimitive(h.hotelId));
            }
            data.put("authStatus", auth);
            data.put("msg", auth ? "" : "未开通发票服务\n请到商家中心申请");
            return Reply.ok(data);
        });
        server.register(CES + "app/v1_5/appPop/selectByTime", c -> {
            BackendState.Hotel h = c.state.hotelOf(c.user(), c.param("hotelId"));
            synchronized (c.state) {
                JsonObject popup = obj(c.state.mainScreen().getAsJsonObject("popup"), h.hotelId);
                return Reply.ok(popup == null ? null : popup.deepCopy());
            }
        });
        server.register(CES + "app/v1_5/appPop/updateAmount", c -> {
            c.user();
            String id = c.param("id");
            synchronized (c.state) {
                JsonObject shown = c.state.mainScreen().getAsJsonObject("popupShown");
                shown.addProperty(id, (int) num(shown, id, 0) + 1);
            }
            return Reply.ok(new LinkedHashMap<String, Object>());
        });
        server.register(CES + "app/v2/appService/articleList", c -> {
            c.user();
            String type = c.param("type");
            String sort = c.optParam("sort");
            int size = Integer.parseInt(c.param("size"));
            long after = sort == null || sort.isEmpty() || "0".equals(sort) ? Long.MAX_VALUE : Long.parseLong(sort);
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (c.state) {
                JsonObject ms = c.state.mainScreen();
                JsonArray page = new JsonArray();
                boolean more = false;
                // 按 sort 从大到小分页: 下一页从上一页最后一篇的 sort 之后开始
                for (JsonElement e : ms.getAsJsonArray("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (!type.equals(str(a, "type", "")) || Long.parseLong(str(a, "sort", "0")) >= after) {
                        continue;
                    }
                    if (page.size() == size) {
                        more = true;
                        break;
                    }
                    page.add(a.deepCopy());
                }
                data.put("articles", page);
                JsonArray banners = new JsonArray();
                if ("3".equals(type) && after == Long.MAX_VALUE) {
                    banners.add(ms.getAsJsonObject("banner").deepCopy());
                }
                data.put("banner", banners);
                data.put("hasmorehotcase", more ? 1 : 0);
            }
            return Reply.ok(data);
        });
        server.register(CES + "article/updateAmount", c -> {
            c.user();
            String id = c.param("id");
            synchronized (c.state) {
                for (JsonElement e : c.state.mainScreen().getAsJsonArray("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (id.equals(str(a, "id", ""))) {
                        a.addProperty("read_amount", (int) num(a, "read_amount", 0) + 1);
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("read_amount", a.get("read_amount").getAsInt());
                        return Reply.ok(data);
                    }
                }
                // 门店诊断页的文章
                for (BackendState.Article a : c.state.shops().articles) {
                    if (id.equals(a.id)) {
                        a.read_amount = String.valueOf(Integer.parseInt(a.read_amount == null ? "0" : a.read_amount) + 1);
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("read_amount", Integer.parseInt(a.read_amount));
                        return Reply.ok(data);
                    }
                }
            }
            throw new ApiError(100, "文章不存在 " + id);
        });
    }

    /** The shop the request is about: its hotelId parameter or the app's HOTELID-HEADER-KEY; null for a user with no shop. */
    private static BackendState.Hotel currentHotel(Call c) throws ApiError {
        BackendState.User user = c.user();
        String hotelId = c.optParam("hotelId");
        if (hotelId == null || hotelId.isEmpty()) {
            hotelId = c.headers.getFirst("HOTELID-HEADER-KEY");
        }
        if (hotelId == null || hotelId.isEmpty()) {
            List<BackendState.Hotel> hotels = c.state.hotelsOf(user);
            return hotels.isEmpty() ? null : hotels.get(0);
        }
        return c.state.hotelOf(user, hotelId);
    }

    private static JsonObject obj(JsonObject parent, String key) {
        return parent == null || !parent.has(key) || !parent.get(key).isJsonObject() ? null : parent.getAsJsonObject(key);
    }

    private static double num(JsonObject o, String key, double dflt) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? dflt : o.get(key).getAsDouble();
    }

    private static String str(JsonObject o, String key, String dflt) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? dflt : o.get(key).getAsString();
    }
}
