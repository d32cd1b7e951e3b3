/*
 * Turns URLs into IP-based URLs using the HttpDns SDK service, with a persisted host-to-IP map as
 * fallback. init must run first: it empties an SDK record file, creates the service, registers two
 * hosts for pre-resolution and loads the saved map into ipCache. resolveUrl asks the service for
 * the host's IP, falls back to ipCache, saves any usable IP back and rewrites the authority;
 * getHostByIp reverses that map. isIpAddress and requestUrl are standalone helpers: an IPv4 format
 * check and a blocking reachability request that reports through a callback.
 */
package cn.quavedex.dxs.net.httpdns;

import android.content.Context;
import android.net.Uri;

import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.minterface.CompletionCallback;
import cn.quavedex.dxs.util.StringUtils;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class HttpDnsManager {

    public static final String accountId = "YOUR_HTTPDNS_ACCOUNT_ID"; // 阿里云账号ID

    /**
     * When false, init skips loading the saved map, but resolveUrl still writes it.
     */
    private static boolean cacheEnabled = true; // 是否启用缓存

    private static HttpDnsService httpDnsService;

    /**
     * Maps host to last usable IP; it is loaded from and written back to PosDataStore, and is the
     * only source getHostByIp searches.
     */
    private static Map<String, String> ipCache = new HashMap<>(); // 临时缓存，加快访问速度，也可以做容错用，在httpdns服务不好用时拿来用

    public static void init(Context context) {

        // 清空阿里云SDK的崩溃防护记录文件
        try {
            // Opening the file in MODE_PRIVATE truncates it to zero bytes, so closing without
            // writing leaves it empty; any exception is only printed and init continues.
            FileOutputStream fileOutputStream = context.openFileOutput("com_alibaba_aliyun_crash_defend_sdk_info", Context.MODE_PRIVATE);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // preResolveHosts must run after this assignment because it does nothing while
        // httpDnsService is null.
        httpDnsService = HttpDns.getService(context.getApplicationContext(), accountId);

        preResolveHosts(); // 预解析域名

        httpDnsService.setExpiredIPEnabled(true); // 允许缓存过期

        // 初始化ip的缓存
        if (cacheEnabled) {
            // Saved entries overwrite any entries already in ipCache for the same host.
            HashMap<String, String> map = PosDataStore.getHttpDnsCache();
            if (map != null && !map.isEmpty()) ipCache.putAll(map);
        }

    }

    /**
     * 预解析host
     */
    private static void preResolveHosts() {
        if (httpDnsService != null) {
            // Registers the hosts of the base URL and the config URL, so later lookups for them
            // are more likely to find an answer ready.
            ArrayList<String> hostsList = new ArrayList<>(Arrays.asList(Uri.parse(ServerConfig.getBaseUrlIfSet()).getHost(),
                    Uri.parse(ServerConfig.getXiaomiConfigUrl()).getHost()));
            httpDnsService.setPreResolveHosts(hostsList);
        }
    }

    /**
     * 将url转换成ip后生成新的的url
     *
     * @param url
     * @return
     */
    public static String resolveUrl(String url) {
        Uri uri = Uri.parse(url);
        // The async lookup does not wait for the network, so an empty result here can mean no
        // answer is ready yet; the host's last stored IP is then used.
        String ip = getIpByHost(uri.getHost());
        if (StringUtils.isEmpty(ip)) ip = ipCache.get(uri.getHost()); // 解析失败则使用本地缓存

        // An IP shorter than seven characters is rejected like a missing one. Each accepted IP
        // rewrites the whole map to PosDataStore, even when it is unchanged.
        if (StringUtils.isNotEmpty(ip) && ip.length() >= 7) {
            ipCache.put(uri.getHost(), ip); // 放进本地缓存
            PosDataStore.saveHttpDnsCache(ipCache);
        } else {
            return "";
        }

        // Only the authority changes; buildUpon keeps scheme, path, query and fragment. Port 8080
        // gives "<ip>:8080", and no explicit port (-1) gives the bare IP.
        String authority = uri.getPort() != -1 ? ip + ":" + uri.getPort() : ip;
        return uri.buildUpon().encodedAuthority(authority).build().toString();
    }

    /**
     * 判断是不是一个ip地址
     *
     * @param ip
     * @return
     */
    public static boolean isIpAddress(String ip) {
        if (StringUtils.isNotEmpty(ip)) {
            return ip.matches("^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$");
        }
        return false;
    }

    /**
     * 通过域名获取ip地址
     *
     * @param host
     * @return
     */
    private static String getIpByHost(String host) {
        if (httpDnsService != null && StringUtils.isNotEmpty(host)) {
            // 这里用异步方法
            return httpDnsService.getIpByHostAsync(host);
        }
        return "";
    }

    /**
     * 通过ip地址获取域名
     */
    public static String getHostByIp(String ip) {
        // Linear scan of the map; when several hosts share the IP, whichever one HashMap iteration
        // reaches first is returned. Unknown IPs give "".
        if (ipCache != null && !ipCache.isEmpty() && ipCache.containsValue(ip)) {
            for (String host : ipCache.keySet()) {
                String cacheIp = ipCache.get(host);
                if (StringUtils.isNotEmpty(cacheIp) && cacheIp.equals(ip))
                    return host;
            }
        }
        return ""; // 解析失败
    }

    public static HttpDnsService getService() {
        return httpDnsService;
    }

    /**
     * 请求一个url随便看看服务器通不通
     *
     * @param url
     * @param type
     */
    public static void requestUrl(String url, String type, CompletionCallback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(type);
            connection.setDoOutput(!"GET".equalsIgnoreCase(type));
            connection.setDoInput(true);
            connection.connect();

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                if (callback != null) callback.onComplete();
                return;
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }

        if (callback != null) callback.onFail(); // 失败了

    }

}
