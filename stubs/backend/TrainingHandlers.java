// Part of the backend stand-in (see BackendServer): the endpoints of staff unbinding, food-safety training and the training-order invoice.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * Store-account login (auth code), bound users, unbind user, unbind records; training login, register,
 * regions by parent; save invoice.
 */
final class TrainingHandlers {
    private static final String APP = "dxs-api/app/";
    /** The app's package name: part of the key its SignUtil derives for the store-account password. */
    private static final String APP_PACKAGE = "cn.quavedex.dxs";
    private static final SecureRandom RANDOM = new SecureRandom();

    private TrainingHandlers() {
    }

    static void register(final BackendServer server) {
        // 员工账号数据在启动时并入用户
        TrainingState.of(server.state());

        server.register(APP + "v2_1/loginIrs", c -> {
            BackendState.User user = c.user();
            String hotelId = c.param("hotelId");
            c.state.hotelOf(user, hotelId);
            String userName = c.param("userName");
            TrainingState t = TrainingState.of(c.state);
            TrainingState.StoreAccount account = t.storeAccount(userName);
            String password = account == null ? null : desDecrypt(c.param("password"), md5(userName + ":" + APP_PACKAGE));
            if (account == null || !account.password.equals(password)) {
                throw new ApiError(1001, "门店账号或密码错误");
            }
            if (!account.hotelId.equals(hotelId)) {
                throw new ApiError(1002, "该门店账号不属于当前门店");
            }
            String authCode = hex(16);
            synchronized (t) {
                t.authCodes.put(authCode, new TrainingState.AuthCode(user, hotelId,
                        System.currentTimeMillis() + t.data.authCodeMinutes * 60_000L));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("authCode", authCode);
            return Reply.ok(data);
        });
        server.register(APP + "v2_1/getBindUsers", c -> {
            BackendState.Hotel hotel = c.state.hotelOf(c.user(), c.param("hotelId"));
            return Reply.ok(boundUsers(c.state, hotel.hotelId));
        });
        server.register(APP + "v2_1/unbindUserHotel", c -> {
            BackendState.User user = c.user();
            String hotelId = c.param("unBindHotelId");
            String phone = c.secretParam("coPhoneNum").trim();
            String sign = c.param("sign");
            TrainingState t = TrainingState.of(c.state);
            synchronized (t) {
                // 签名 = MD5(authCode + 被解绑手机号): 找出本人在该门店仍有效的授权码
                TrainingState.AuthCode granted = null;
                for (Map.Entry<String, TrainingState.AuthCode> e : t.authCodes.entrySet()) {
                    TrainingState.AuthCode a = e.getValue();
                    if (a.user == user && a.hotelId.equals(hotelId) && a.expiresAt >= System.currentTimeMillis()
                            && md5(e.getKey() + phone).equalsIgnoreCase(sign)) {
                        granted = a;
                    }
                }
                if (granted == null) {
                    throw new ApiError(101, "授权已失效，请重新登录门店账号");
                }
            }
            if (phone.equals(user.phoneNum)) {
                throw new ApiError(1003, "不能解绑本人");
            }
            BackendState.User staff = c.state.userByPhone(phone);
            synchronized (c.state) {
                if (staff == null || !staff.hotelIds.remove(hotelId)) {
                    throw new ApiError(1004, "该人员未绑定此门店");
                }
            }
            synchronized (t) {
                t.unbindRecords.add(0, new TrainingState.UnbindRecord(hotelId, staff.nickname, staff.picture, staff.phoneNum,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date())));
            }
            return Reply.ok(null);
        });
        server.register(APP + "v2_1/getUnbindRecords", c -> {
            List<String> hotelIds = new ArrayList<>();
            for (BackendState.Hotel h : c.state.hotelsOf(c.user())) {
                hotelIds.add(h.hotelId);
            }
            TrainingState t = TrainingState.of(c.state);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (t) {
                for (TrainingState.UnbindRecord r : t.unbindRecords) {
                    if (hotelIds.contains(r.hotelId)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("nickname", r.nickname);
                        item.put("picture", r.picture);
                        item.put("unbindPhoneNum", r.unbindPhoneNum);
                        item.put("unbindTime", r.unbindTime);
                        list.add(item);
                    }
                }
            }
            return Reply.ok(list);
        });

        server.register(APP + "v1/chinafhse/login", c -> {
            BackendState.User user = c.user();
            boolean openShop = false;
            for (BackendState.Hotel h : c.state.hotelsOf(user)) {
                openShop |= h.status == 1;
            }
            if (!openShop) {
                throw new ApiError(1004, "账号暂不能参加培训，请联系客服");
            }
            TrainingState t = TrainingState.of(c.state);
            Map<String, String> form;
            synchronized (t) {
                form = t.trainees.get(user.id);
            }
            if (form == null) {
                throw new ApiError(1002, "您还未注册培训账号");
            }
            Map<String, Object> userInfo = new LinkedHashMap<>();
            userInfo.put("userId", Integer.parseInt(user.id));
            userInfo.put("name", form.get("name"));
            userInfo.put("sex", Integer.parseInt(form.get("sex")));
            userInfo.put("card", form.get("card"));
            userInfo.put("province", Integer.parseInt(form.get("province")));
            userInfo.put("city", Integer.parseInt(form.get("city")));
            userInfo.put("region", Integer.parseInt(form.get("region")));
            userInfo.put("clearAddress", form.get("clearAddress"));
            userInfo.put("invitationType", Integer.parseInt(form.get("invitationType")));
            userInfo.put("invitationProfile", form.get("invitationProfile"));
            userInfo.put("tel", user.phoneNum);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("openid", "train-" + md5("train:" + user.id).substring(0, 16));
            data.put("userInfo", userInfo);
            return Reply.ok(data);
        });
        server.register(APP + "v1/chinafhse/register", c -> {
            BackendState.User user = c.user();
            TrainingState t = TrainingState.of(c.state);
            String name = c.param("name").trim();
            if (!name.matches("[\\u4e00-\\u9fa5]{1,20}")) {
                throw new ApiError(1001, "姓名只能由中文组成");
            }
            String sex = c.param("sex");
            if (!sex.equals("0") && !sex.equals("1")) {
                throw new ApiError(1001, "性别有误");
            }
            if (!c.param("card").trim().matches("\\d{17}[\\dXx]")) {
                throw new ApiError(1001, "请输入正确的身份证号");
            }
            TrainingState.Region province = t.region(intParam(c, "province"));
            TrainingState.Region city = t.region(intParam(c, "city"));
            TrainingState.Region region = t.region(intParam(c, "region"));
            if (province == null || province.pid != 1 || city == null || city.pid != province.id
                    || region == null || region.pid != city.id) {
                throw new ApiError(1001, "所在地区有误");
            }
            int invitationType = intParam(c, "invitationType");
            if (invitationType < 0 || invitationType > 2) {
                throw new ApiError(1001, "邀请人类型有误");
            }
            String profile = c.optParam("invitationProfile");
            if (invitationType != 0 && (profile == null || profile.trim().isEmpty())) {
                throw new ApiError(1001, "邀请码为必填项");
            }
            synchronized (t) {
                if (t.trainees.containsKey(user.id)) {
                    throw new ApiError(1005, "您已注册过培训账号");
                }
                Map<String, String> form = new HashMap<>(c.params);
                form.put("name", name);
                form.put("invitationProfile", profile == null ? "" : profile.trim());
                t.trainees.put(user.id, form);
            }
            return Reply.ok(null);
        });
        server.register(APP + "v1/chinafhse/getRegionByPid", c -> {
            c.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (TrainingState.Region r : TrainingState.of(c.state).regionsOf(intParam(c, "regionId"))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", r.id);
                item.put("name", r.name);
                list.add(item);
            }
            return Reply.ok(list);
        });
        server.register(APP + "v1/chinafhse/saveInvoice", c -> {
            c.user();
            String orderId = c.param("orderId");
            int needInvoice = intParam(c, "needInvoice");
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("needInvoice", needInvoice);
            if (needInvoice == 1) {
                int type = intParam(c, "type");
                int content = intParam(c, "content");
                if (type < 1 || type > 3) {
                    throw new ApiError(1001, "请选择发票类型");
                }
                if (content < 1 || content > 3) {
                    throw new ApiError(1001, "请选择发票内容");
                }
                String header = c.param("header");
                String taxNum = c.optParam("taxNum");
                if (type != 2 && (taxNum == null || !taxNum.matches("[0-9A-Za-z]{1,20}"))) {
                    throw new ApiError(1001, type == 3 ? "请输入正确的统一社会信用代码" : "请输入正确的纳税人识别号");
                }
                String tel = c.param("tel");
                if (!tel.matches("1\\d{10}")) {
                    throw new ApiError(1001, "请输入正确的手机号");
                }
                if (!c.param("zipCode").matches("\\d{6}")) {
                    throw new ApiError(1001, "请输入正确的邮政编码");
                }
                invoice.put("type", type);
                invoice.put("content", content);
                invoice.put("header", header);
                invoice.put("tax_num", taxNum == null ? "" : taxNum);
                invoice.put("address_tel", nullToEmpty(c.optParam("addressTel")));
                invoice.put("bank", nullToEmpty(c.optParam("bank")));
                invoice.put("address", c.param("address"));
                invoice.put("name", c.param("name"));
                invoice.put("tel", tel);
                invoice.put("zip_code", c.param("zipCode"));
            }
            TrainingState t = TrainingState.of(c.state);
            synchronized (t) {
                // 带来已存发票的 id 即改那一张; id 为 0 则另开一张
                int sent = intParam(c, "invoiceId");
                int invoiceId = sent > 0 ? sent : ++t.lastInvoiceId;
                invoice.put("invoiceId", invoiceId);
                invoice.put("addressId", invoiceId);
                t.invoices.put(orderId, invoice);
                server.log("invoice " + invoiceId + " of order " + orderId + (sent > 0 ? " changed" : " new"));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("invoiceId", invoice.get("invoiceId"));
            data.put("addressId", invoice.get("addressId"));
            return Reply.ok(data);
        });
    }

    /** The bound users of a shop in the order of the user list: userId, phoneNum, nickname, picture. */
    private static List<Map<String, Object>> boundUsers(BackendState state, String hotelId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BackendState.User u : state.users()) {
            if (u.hotelIds.contains(hotelId)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", u.id);
                item.put("phoneNum", u.phoneNum);
                item.put("nickname", u.nickname);
                item.put("picture", u.picture == null ? "" : u.picture);
                list.add(item);
            }
        }
        return list;
    }

    private static int intParam(Call c, String name) throws ApiError {
        try {
            return Integer.parseInt(c.param(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(100, "参数 " + name + " 有误");
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /** The password as the app's DesUtils encrypts it (DES/CBC/PKCS5Padding, key and IV the key's first 8 bytes), or null. */
    private static String desDecrypt(String value, String key) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                    new IvParameterSpec(keyBytes, 0, 8));
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
