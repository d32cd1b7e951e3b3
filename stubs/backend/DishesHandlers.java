// Part of the backend stand-in (see BackendServer): the dishes analysis endpoints (analysis index, dishes list, by type, by change, up and down).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Dishes analysis computed from the sales records of key dishSales of data.json: per shop two periods
 * (previous, current) and each dish's category, profit margin and sales in each period (null: not on the
 * menu). A dish's class in a period comes from the period's average sales and average margin:
 * 1 unsalable (low sales, low margin), 2 profit (low sales, high margin), 3 sell-well (high sales, low
 * margin), 4 star (both high). An analysis (index type 2) counts one more run and starts a cooldown of
 * {@link #COOLDOWN_DAYS}; 180 days after the last run the shop counts as never analysed (show 3).
 * Lists are paged: start is the 1-based page, size the page size.
 */
public final class DishesHandlers {
    private static final String ANALYSIS = "dxs-api/app/v2_1/analysis/";
    static final int COOLDOWN_DAYS = 30;
    static final int EXPIRE_DAYS = 180;

    private DishesHandlers() {
    }

    /** One shop's records and its analysis runs. */
    static final class Shop {
        String[][] periods = new String[0][];
        List<Dish> dishes = new ArrayList<>();
        int analyses;
        long lastAnalysis;
    }

    static final class Dish {
        String name;
        String category;
        double margin;
        Integer[] sales;
    }

    static void register(final BackendServer server) {
        final Map<String, Shop> shops = load();
        server.register(ANALYSIS + "index", c -> {
            Shop shop = shop(c, shops);
            synchronized (shop) {
                if ("2".equals(c.optParam("type"))) {
                    int days = restDays(shop);
                    if (days > 0) {
                        throw new ApiError(1201, days + "天后才能再次分析");
                    }
                    if (shop.periods.length == 0) {
                        return Reply.ok(homePage(shop)); // 没有销售数据的店如同没有菜品的店 (菜品列表 total 0), 不算一次分析
                    }
                    shop.analyses = expired(shop) ? 1 : shop.analyses + 1;
                    shop.lastAnalysis = System.currentTimeMillis();
                }
                return Reply.ok(homePage(shop));
            }
        });
        server.register(ANALYSIS + "dishesList", c -> {
            Shop shop = shop(c, shops);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Dish d : shop.dishes) {
                if (sales(d, current(shop)) != null) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("categoryName", d.category);
                    m.put("foodName", d.name);
                    list.add(m);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", list.size());
            data.put("list", list);
            return Reply.ok(data);
        });
        server.register(ANALYSIS + "dishesListByType", c -> {
            Shop shop = shop(c, shops);
            int type = intParam(c, "type");
            int period = current(shop);
            List<Dish> dishes = new ArrayList<>();
            for (Dish d : shop.dishes) {
                if (classOf(shop, d, period) == type) {
                    dishes.add(d);
                }
            }
            sortBySales(dishes, period);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Dish d : page(dishes, c)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dishName", d.name);
                m.put("dishSales", sales(d, period));
                list.add(m);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", dishes.size());
            data.put("list", list);
            return Reply.ok(data);
        });
        server.register(ANALYSIS + "dishesListByChange", c -> {
            // rise 1: dishes that came into the class (type: their class before, 0 a new dish);
            // rise 2: dishes that left it (type: their class now, 0 off the menu)
            Shop shop = shop(c, shops);
            int type = intParam(c, "type");
            boolean added = intParam(c, "rise") == 1;
            int now = current(shop);
            int before = now - 1;
            List<Dish> dishes = new ArrayList<>();
            for (Dish d : shop.dishes) {
                int was = classOf(shop, d, before);
                int is = classOf(shop, d, now);
                if (added ? is == type && was != type : was == type && is != type) {
                    dishes.add(d);
                }
            }
            final int salesPeriod = added ? now : before;
            sortBySales(dishes, salesPeriod);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Dish d : page(dishes, c)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dishName", d.name);
                m.put("dishSales", sales(d, salesPeriod));
                m.put("type", added ? classOf(shop, d, before) : classOf(shop, d, now));
                list.add(m);
            }
            Map<String, Object> data = periodTimes(shop);
            data.put("total", dishes.size());
            data.put("list", list);
            return Reply.ok(data);
        });
        server.register(ANALYSIS + "UpAndDownList", c -> {
            // type 1: sales speed (daily average) rose, fastest first; type 2: fell, steepest first
            Shop shop = shop(c, shops);
            final boolean rise = intParam(c, "type") == 1;
            final int now = current(shop);
            List<Dish> dishes = new ArrayList<>();
            for (Dish d : shop.dishes) {
                if (now > 0 && sales(d, now) != null && sales(d, now - 1) != null) {
                    double diff = speed(shop, d, now) - speed(shop, d, now - 1);
                    if (rise ? diff > 0 : diff < 0) {
                        dishes.add(d);
                    }
                }
            }
            Collections.sort(dishes, new Comparator<Dish>() {
                @Override
                public int compare(Dish a, Dish b) {
                    double da = speed(shop, a, now) - speed(shop, a, now - 1);
                    double db = speed(shop, b, now) - speed(shop, b, now - 1);
                    return rise ? Double.compare(db, da) : Double.compare(da, db);
                }
            });
            List<Map<String, Object>> list = new ArrayList<>();
            for (Dish d : page(dishes, c)) {
                double speedNow = speed(shop, d, now);
                double speedBefore = speed(shop, d, now - 1);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("dishName", d.name);
                m.put("salesAvg", round(speedNow));
                m.put("lastSalesAvg", round(speedBefore));
                m.put("upAndDown", round(speedNow - speedBefore));
                list.add(m);
            }
            Map<String, Object> data = periodTimes(shop);
            data.put("total", dishes.size());
            data.put("list", list);
            return Reply.ok(data);
        });
    }

    /** The analysis index: counts per class and their change against the previous period, runs, cooldown. */
    private static Map<String, Object> homePage(Shop shop) {
        Map<String, Object> data = new LinkedHashMap<>();
        boolean never = shop.analyses == 0 || expired(shop);
        int now = current(shop);
        int[] counts = classCounts(shop, now);
        int[] before = now > 0 ? classCounts(shop, now - 1) : new int[5];
        data.put("show", never ? 3 : shop.analyses >= 2 ? 2 : 1);
        data.put("times", never ? 0 : shop.analyses);
        data.put("days", never ? 0 : restDays(shop));
        data.put("updateTime", never ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(shop.lastAnalysis)));
        data.put("dishCount", never ? 0 : counts[0]);
        data.put("dishRise", never ? 0 : counts[0] - before[0]);
        String[] keys = {"unsalableDish", "profitDish", "sellWellDish", "starDish"};
        for (int k = 1; k <= 4; k++) {
            data.put(keys[k - 1] + "Count", never ? 0 : counts[k]);
            data.put(keys[k - 1] + "Rise", never ? 0 : counts[k] - before[k]);
        }
        return data;
    }

    /** [0] dishes on the menu in the period, [1..4] dishes in each class. */
    private static int[] classCounts(Shop shop, int period) {
        int[] counts = new int[5];
        for (Dish d : shop.dishes) {
            int cls = classOf(shop, d, period);
            if (cls > 0) {
                counts[0]++;
                counts[cls]++;
            }
        }
        return counts;
    }

    /** The dish's class in the period (1..4), 0 when it was not on the menu. */
    static int classOf(Shop shop, Dish dish, int period) {
        Integer sales = sales(dish, period);
        if (period < 0 || sales == null) {
            return 0;
        }
        double salesSum = 0;
        double marginSum = 0;
        int n = 0;
        for (Dish d : shop.dishes) {
            Integer s = sales(d, period);
            if (s != null) {
                salesSum += s;
                marginSum += d.margin;
                n++;
            }
        }
        boolean highSales = sales >= salesSum / n;
        boolean highMargin = dish.margin >= marginSum / n;
        if (highSales) {
            return highMargin ? 4 : 3;
        }
        return highMargin ? 2 : 1;
    }

    private static Integer sales(Dish dish, int period) {
        return period < 0 || dish.sales == null || period >= dish.sales.length ? null : dish.sales[period];
    }

    /** Sales per day over the period. */
    private static double speed(Shop shop, Dish dish, int period) {
        Integer sales = sales(dish, period);
        return sales == null ? 0 : sales / (double) periodDays(shop.periods[period]);
    }

    private static long periodDays(String[] period) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            long ms = f.parse(period[1]).getTime() - f.parse(period[0]).getTime();
            return TimeUnit.MILLISECONDS.toDays(ms) + 1;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("bad period in data.json: " + period[0] + "-" + period[1]);
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static int current(Shop shop) {
        return shop.periods.length - 1;
    }

    private static Map<String, Object> periodTimes(Shop shop) {
        Map<String, Object> data = new LinkedHashMap<>();
        int now = current(shop);
        data.put("startTime", now < 0 ? "" : shop.periods[now][0]);
        data.put("endTime", now < 0 ? "" : shop.periods[now][1]);
        return data;
    }

    private static void sortBySales(List<Dish> dishes, final int period) {
        Collections.sort(dishes, new Comparator<Dish>() {
            @Override
            public int compare(Dish a, Dish b) {
                return Integer.compare(sales(b, period), sales(a, period));
            }
        });
    }

    /** The page the request asks for: start is 1-based, size the page size. */
    private static <T> List<T> page(List<T> all, Call c) throws ApiError {
        int start = intParam(c, "start");
        int size = intParam(c, "size");
        if (start < 1 || size < 1) {
            throw new ApiError(100, "参数 start/size 错误");
        }
        long from = (long) (start - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static int restDays(Shop shop) {
        if (shop.analyses == 0 || expired(shop)) {
            return 0;
        }
        long passed = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - shop.lastAnalysis);
        return (int) Math.max(0, COOLDOWN_DAYS - passed);
    }

    private static boolean expired(Shop shop) {
        return shop.analyses > 0
                && System.currentTimeMillis() - shop.lastAnalysis >= TimeUnit.DAYS.toMillis(EXPIRE_DAYS);
    }

    private static int intParam(Call c, String name) throws ApiError {
        try {
            return Integer.parseInt(c.param(name));
        } catch (NumberFormatException e) {
            throw new ApiError(100, "参数 " + name + " 错误");
        }
    }

    /** The shop of the request, which must be one of the user's; a shop without records has an empty one. */
    private static Shop shop(Call c, Map<String, Shop> shops) throws ApiError {
        BackendState.Hotel hotel = c.state.hotelOf(c.user(), c.param("hotelId"));
        synchronized (shops) {
            Shop shop = shops.get(hotel.hotelId);
            if (shop == null) {
                shop = new Shop();
                shops.put(hotel.hotelId, shop);
            }
            return shop;
        }
    }

    /** Key dishSales of data.json: shop id -> periods, analyses done, days since the last one, dishes. */
    private static Map<String, Shop> load() {
        try (InputStream in = DishesHandlers.class.getResourceAsStream("/backend/data.json")) {
            JsonObject root = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
            Map<String, Shop> shops = new HashMap<>();
            JsonObject all = root.has("dishSales") ? root.getAsJsonObject("dishSales") : new JsonObject();
            for (Map.Entry<String, JsonElement> e : all.entrySet()) {
                JsonObject o = e.getValue().getAsJsonObject();
                Shop shop = new Shop();
                shop.periods = new Gson().fromJson(o.get("periods"), String[][].class);
                shop.analyses = o.get("analyses").getAsInt();
                shop.lastAnalysis = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(o.get("daysAgo").getAsLong());
                for (JsonElement row : o.getAsJsonArray("dishes")) {
                    JsonArray r = row.getAsJsonArray();
                    Dish d = new Dish();
                    d.name = r.get(0).getAsString();
                    d.category = r.get(1).getAsString();
                    d.margin = r.get(2).getAsDouble();
                    JsonArray s = r.get(3).getAsJsonArray();
                    d.sales = new Integer[s.size()];
                    for (int k = 0; k < s.size(); k++) {
                        d.sales[k] = s.get(k).isJsonNull() ? null : s.get(k).getAsInt();
                    }
                    shop.dishes.add(d);
                }
                shops.put(e.getKey(), shop);
            }
            return shops;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
