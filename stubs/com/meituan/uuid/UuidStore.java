// Stand-in for the uuid SDK's storage/registration core (missing from the tree): keeps the uuid in local storage only; no server.
package com.meituan.uuid;

import android.content.ContentProvider;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.android.common.unionid.oneid.statstics.StatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

class UuidStore {
    private static final String PREFS = "mt_uuid_store";
    private static final String PREFS_BACKUP = "mt_uuid_store_backup";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_SELF = "self_uuid";
    private static final String FILE_NAME = ".mtuuid";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final UuidStore INSTANCE = new UuidStore();
    private final UuidLogger logger = new SilentLogger();

    static UuidStore getInstance() {
        return INSTANCE;
    }

    UuidLogger getLogger() {
        return logger;
    }

    static boolean isValid(String uuid) {
        return !TextUtils.isEmpty(uuid) && uuid.matches("[0-9A-Za-z]{8,128}");
    }

    static boolean isValidUuid(String uuid) {
        return isValid(uuid);
    }

    /** 本地已有的 uuid: 依次读 SharedPreferences、备份、内部文件 */
    static String readUuid(Context context) {
        String uuid = prefs(context, PREFS).getString(KEY_UUID, null);
        if (!isValid(uuid)) {
            uuid = prefs(context, PREFS_BACKUP).getString(KEY_UUID, null);
        }
        if (!isValid(uuid)) {
            uuid = readFile(new File(context.getFilesDir(), FILE_NAME));
        }
        return isValid(uuid) ? uuid : null;
    }

    static String readSelfUuid(Context context) {
        return prefs(context, PREFS).getString(KEY_SELF, null);
    }

    static void saveSelfUuid(Context context, String uuid) {
        prefs(context, PREFS).edit().putString(KEY_SELF, uuid).apply();
        UuidSaver.getInstance().saveBasic(context, uuid);
    }

    static void saveAllUuid(Context context, String uuid) {
        prefs(context, PREFS).edit().putString(KEY_SELF, uuid).apply();
        UuidSaver.getInstance().saveAll(context, uuid);
    }

    /** 本应用已有的 uuid (注册时保存的位置), 没有时读外部存储上共享的 uuid (目标 16 写入的位置) */
    static String readDelegateUuid(Context context) {
        String uuid = readUuid(context);
        File dir = context.getExternalFilesDir(null);
        return uuid != null || dir == null ? uuid : readFile(new File(dir, FILE_NAME));
    }

    /** 其它应用写在外部存储上的 uuid */
    static String readUuidOfPackage(String packageName) {
        try {
            File file = new File(Environment.getExternalStorageDirectory(),
                    "Android/data/" + packageName + "/files/" + FILE_NAME);
            return readFile(file);
        } catch (Throwable e) {
            getInstance().getLogger().logError(e);
            return null;
        }
    }

    /** 通过其它应用的 MTCommonDataProvider 查询 uuid */
    static String queryUuidOfPackage(Context context, String packageName) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MTCommonDataProvider.buildUri(packageName, 1), null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("uuid"));
            }
        } catch (Throwable e) {
            getInstance().getLogger().logError(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** 注册新的 uuid。没有注册服务器: 在本机生成 */
    static Pair<String, Long> requestUuid(Context context, Pair last, StatUtil statUtil) {
        if (context == null) {
            return null;
        }
        String uuid = UUID.randomUUID().toString().replace("-", "")
                + HashUtil.hash(context.getPackageName() + System.nanoTime());
        return new Pair<>(uuid.toUpperCase(), System.currentTimeMillis());
    }

    /** 调用方的签名须在 SignatureVerifier 的名单中 */
    static boolean isTrustedCaller(ContentProvider provider) {
        return SignatureVerifier.isAllowedSignature(provider.getContext(), provider.getCallingPackage());
    }

    static boolean saveToTarget2(Context context, String uuid) {
        return prefs(context, PREFS).edit().putString(KEY_UUID, uuid).commit();
    }

    static boolean saveToTarget4(Context context, String uuid) {
        return prefs(context, PREFS_BACKUP).edit().putString(KEY_UUID, uuid).commit();
    }

    static boolean saveToTarget8(Context context, String uuid) {
        return writeFile(new File(context.getFilesDir(), FILE_NAME), uuid);
    }

    static boolean saveToTarget16(Context context, String uuid) {
        File dir = context.getExternalFilesDir(null);
        return dir != null && writeFile(new File(dir, FILE_NAME), uuid);
    }

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) Math.min(file.length(), 1024)];
            int n = in.read(data);
            return n <= 0 ? null : new String(data, 0, n, UTF8).trim();
        } catch (Throwable e) {
            getInstance().getLogger().logError(e);
            return null;
        }
    }

    private static boolean writeFile(File file, String uuid) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(uuid.getBytes(UTF8));
            return true;
        } catch (Throwable e) {
            getInstance().getLogger().logError(e);
            return false;
        }
    }
}
