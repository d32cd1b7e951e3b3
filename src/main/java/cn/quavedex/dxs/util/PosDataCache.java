package cn.quavedex.dxs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.quavedex.dxs.bean.MessageBean;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 门店名/地址、消息列表、红点等本地缓存(SharedPreferences "posDataCache")。
 * 列表存为 JSON, 对象用 Java 序列化后 Base64 存放。
 */
public class PosDataCache {

    private static PosDataCache instance;
    private final SharedPreferences prefs;

    private PosDataCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("posDataCache", Context.MODE_PRIVATE);
    }

    public static synchronized PosDataCache getInstance(Context context) {
        if (instance == null) {
            instance = new PosDataCache(context);
        }
        return instance;
    }

    public static PosDataCache get(Context context) {
        return getInstance(context);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putList(String key, List<?> list) {
        prefs.edit().putString(key, JsonUtil2.toJson(list == null ? new ArrayList<>() : list)).apply();
    }

    /**
     * 没有存过或解析失败时为空列表(可修改)。
     */
    public List<MessageBean> getMessageList(String key) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return new ArrayList<>();
        }
        try {
            List<MessageBean> list = JsonUtil2.createGson().fromJson(json, new TypeToken<ArrayList<MessageBean>>() {
            }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    public void putObject(String key, Object value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            prefs.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            LogUtil.error("putObject " + key + ": " + e);
        }
    }

    /**
     * 没有存过或无法读出时为 null。
     */
    public Object getObject(String key) {
        String value = prefs.getString(key, null);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
