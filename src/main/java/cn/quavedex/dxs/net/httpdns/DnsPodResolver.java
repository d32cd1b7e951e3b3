/*
 * Resolves a URL's host to an IP by sending an HTTP GET to the lookup endpoint in BASE_URL, then
 * rebuilds the URL with that IP in place of the host. resolveHost checks resolvedCache first, then
 * queries, takes the first address from the reply and stores the rewritten URL under the original
 * URL. Failures return an empty string and are not cached, so the next call queries again. Every
 * attempt is timestamped into logBuffer through log, and prefetch warms the cache for the
 * configured base URL off the main thread.
 */
package cn.quavedex.dxs.net.httpdns;

import android.net.Uri;

import cn.quavedex.dxs.common.ServerConfig;
import cn.quavedex.dxs.util.LogUtil;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public class DnsPodResolver {

    public static final String BASE_URL =  "http://119.29.29.29/d?dn="; // Dns解析服务器的地址，默认为腾讯公网DnsPod地址

    /**
     * Collects every message passed to log, one timestamped line each, for the life of the
     * process.
     */
    private static StringBuilder logBuffer = new StringBuilder();

    private static SimpleDateFormat logDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Keys are complete original URLs, so two URLs on the same host each trigger their own lookup;
     * values are the rewritten URLs.
     */
    public static HashMap<String, String> resolvedCache = new HashMap<>(); // 使用url作为key

    /**
     * 通过HttpDns(即腾讯的DnsPod)去自己解析Host域名
     *
     * @param url
     * @return
     */
    public static String resolveHost(String url) {

        // A hit returns at once, with no network use and no log line.
        String cachedUrl = resolvedCache.get(url);
        if (StringUtils.isNotEmpty(cachedUrl)) return cachedUrl;

        Uri uri = Uri.parse(url);
        // Only the host is sent; scheme, port, path and query are reattached after the lookup.
        String accessUrl = BASE_URL + uri.getHost();

        log("开始解析 域名:" + url);

        long startTime = System.currentTimeMillis();

        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(accessUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(100000);
            connection.connect();

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                int len;
                StringBuffer sb = new StringBuffer();
                try {
                    // Reads in 1024-byte chunks until read reports end of stream.
                    while((len = inputStream.read(buffer)) > 0) {
                        sb.append(new String(buffer,0,len));
                    }
                } finally {
                    inputStream.close();
                }

                String ip = sb.toString();
                // Seven characters is the shortest dotted IPv4 address (four single digits plus
                // three dots), so shorter bodies, including an empty one, fall through to the
                // failure path.
                if (ip.length() >= 7) {

                    long endTime = System.currentTimeMillis();

                    Uri.Builder resolvedUriBuilder = new Uri.Builder();
                    // The reply may list several addresses separated by semicolons, and only the
                    // first is used; a body without a semicolon is used whole after trimming.
                    String firstIp = ip.split(";")[0].trim();
                    // The original port is kept: port 8443 gives authority "<ip>:8443", while -1
                    // (no explicit port) gives the bare IP. User info and fragment are not copied
                    // into the new URL.
                    resolvedUriBuilder.scheme(uri.getScheme())
                            .authority(uri.getPort() != -1 ? firstIp + ":" + uri.getPort() : firstIp)
                            .path(uri.getPath())
                            .encodedQuery(uri.getEncodedQuery());

                    Uri resolvedUrl = resolvedUriBuilder.build();

                    log("域名解析完成,耗时 = " + (endTime - startTime) + " 解析结果：" + url + " --> " + resolvedUrl.toString());

                    resolvedCache.put(url, resolvedUrl.toString());

                    return resolvedUrl.toString();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }

        // 解析失败

        long endTime = System.currentTimeMillis();

        // Reached on a non-200 status, a too-short body or an IOException; callers get the empty
        // string.
        String resolvedUrl = "";

        log("域名解析失败,耗时 = " + (endTime - startTime) + " 解析结果：" + url + " --> " + resolvedUrl);


        return "";
    }

    /**
     * Null or empty messages are dropped; others go both to logBuffer and to the console.
     */
    public static void log(String msg) {
        if (StringUtils.isNotEmpty(msg)) {
            logBuffer.append(logDateFormat.format(System.currentTimeMillis()) + " : ");
            logBuffer.append(msg);
            logBuffer.append("\n");
            LogUtil.infoConsoleOnly(msg);
        }
    }

    /**
     * The lookup is a blocking network call, and Android refuses network I/O on the main thread,
     * so a main-thread call reposts itself through ThreadUtils.execute and the resolving happens
     * in that re-invocation.
     */
    public static void prefetch() {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    prefetch();
                }
            });
        }
        else {
            // 去请求解析域名
            resolveHost(ServerConfig.getBaseUrlIfSet());
        }
    }

}
