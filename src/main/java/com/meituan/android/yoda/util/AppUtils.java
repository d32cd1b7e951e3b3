/*
 * Static helpers shared across the module. init stores the application context in a volatile
 * field, and the resource, unit-conversion and toast methods read it from there. When that context
 * is missing or a lookup fails, these methods return empty strings, zero or null instead of
 * throwing. The Error factories all set the same code and differ only in the message string they
 * resolve. The parsing and URL helpers also swallow failures and fall back to empty strings or
 * defaults, while the toast helpers turn an Activity or View into a snackbar anchor.
 */
package com.meituan.android.yoda.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.gson.GsonBuilder;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.retrofit.Error;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class.
 */
public final class AppUtils {
    /**
     * Set only by init; volatile so a context written on one thread is seen by callers on others.
     * Until it is set, the methods that read it fall back to 0, an empty string or null.
     */
    private static volatile Context appContext;
    private static final String charsetName = "UTF-8";
    /**
     * Matches each maximal run of digits; isAllDigits sums the run lengths to decide.
     */
    private static final Pattern digitPattern = Pattern.compile("\\d+");

    /**
     * Call this method to get {@link Context} for each utility method in this class
     *
     * @param context whatever context you like
     */
    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so an Activity handed here
        // is not held by this static field; context itself must not be null.
        appContext = context.getApplicationContext();
    }

    /**
     * 创建context没有正确传入的Error.
     *
     * @return new Error
     */
    public static Error createContextError() {
        // Every error factory here uses this same code, so callers can tell them apart only by
        // message.
        Error error = new Error();
        error.code = 1210000;
        error.message = getStringOrEmpty(R.string.yoda_context_error);
        return error;
    }

    /**
     * 创建解析数据错误的Error对象.
     *
     * @return new Error
     */
    public static Error createDataParseError() {
        Error error = new Error();
        error.code = 1210000;
        error.message = getStringOrEmpty(R.string.yoda_data_parse_error);
        return error;
    }

    public static float spToPx(float sp) {
        if (appContext == null) {
            return 0;
        }
        // SP scaling uses the display's scaledDensity, so the result follows the user's font-size
        // setting as well as screen density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, appContext.getResources().getDisplayMetrics());
    }

    /**
     * 根据资源id获取字符串，如果失败则返回空.
     *
     * @param resId 字符串id
     * @return 字符串
     */
    public static String getStringOrEmpty(@StringRes int resId) {
        String string = "";
        try {
            // Any failure, such as a null appContext before init or an unknown id, lands in the
            // catch and leaves the empty default.
            string = appContext.getResources().getString(resId);
        } catch (Throwable ignored) {
            // just ignore
        }
        if (string == null) {
            string = "";
        }
        return string;
    }

    /**
     * An empty phone is always invalid, and an empty country code accepts any non-empty phone
     * unchecked. For code "86" the number must be a 1 followed by exactly ten digits, eleven in
     * all; any other code needs only four or more digits. String.matches tests the whole string,
     * so "12ab" fails both patterns.
     */
    public static boolean isValidPhone(String countryCode, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (TextUtils.isEmpty(countryCode)) {
            return true;
        }
        if ("86".equals(countryCode)) {
            return phone.matches("^1\\d{10}");
        }
        return phone.matches("^\\d{4,}");
    }

    /**
     * UTF-8 url encode.
     *
     * @param url {@link String}
     * @return url encode, {@link String}
     */
    public static String urlEncode(String url) {
        if (url == null) {
            return "";
        }

        String urlEncodeString = "";
        try {
            // URLEncoder produces form encoding: spaces become "+" and non-ASCII characters become
            // UTF-8 percent escapes.
            urlEncodeString = URLEncoder.encode(url, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return urlEncodeString == null ? "" : urlEncodeString;
    }

    /**
     * Decode url using specific Charset.
     *
     * @param url {@link String}
     * @return url decode, {@link String}
     */
    public static String urlDecode(String url) {
        if (url == null) {
            return "";
        }

        String decode = "";
        try {
            // A malformed escape such as a trailing "%" throws IllegalArgumentException, which is
            // caught so the result is "".
            decode = URLDecoder.decode(url, charsetName);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return decode == null ? "" : decode;
    }

    /**
     * 根据资源id安全的获取drawable.
     */
    public static Drawable getDrawableSafe(@DrawableRes int id) {
        try {
            // Returns null when appContext is unset or the id cannot be resolved.
            return ContextCompat.getDrawable(appContext, id);
        } catch (Throwable throwable) {
            // ignore
        }
        return null;
    }

    /**
     * 字符串转int.
     *
     * @param s 字符串
     * @return 如果传入的字符串有问题，返回-1
     */
    public static int parseInt(String s) {
        // 先转成double，目的是解决这种case: "4.999999999999999998"
        return s == null ? -1 : (int) parseDouble(s.trim());
    }

    /**
     * Anything Double.parseDouble rejects, including null, returns -Integer.MAX_VALUE instead of
     * throwing, so that value is the only sign of failure.
     */
    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Throwable ignore) {
            // do nothing
        }
        return -Integer.MAX_VALUE;
    }

    public static float pxToDp(float px) {
        if (appContext == null) {
            return 0;
        }
        // Dividing by density inverts dpToPx: 30 px at density 2.0 gives 15 dp.
        final float scale = appContext.getResources().getDisplayMetrics().density;
        return (px / scale);
    }

    public static int dpToPxCeil(float dp) {
        // Rounds up so a fractional size never shrinks: 1 dp at density 1.5 is 1.5 px and becomes
        // 2.
        return (int) Math.ceil(dpToPx(dp));
    }

    public static float dpToPx(float dp) {
        if (appContext == null) {
            return 0;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
    }

    public static float getDimen(@DimenRes int id) {
        try {
            // getDimension returns the scaled float, while getDimenPixelOffset below truncates it
            // to an int.
            return appContext.getResources().getDimension(id);
        } catch (Throwable ignore) {
            // just ignore
        }
        return 0;
    }

    public static int getDimenPixelOffset(@DimenRes int id) {
        try {
            return appContext.getResources().getDimensionPixelOffset(id);
        } catch (Throwable ignore) {
            // just ignore
        }
        return 0;
    }

    /**
     * Sums the lengths of all digit runs and compares the total with the whole length. For "12a3"
     * the runs of 2 and 1 make 3 against a length of 4, so the result is false. An empty sequence
     * gives 0 equal to 0 and returns true; cs must not be null.
     */
    public static boolean isAllDigits(CharSequence cs) {
        Matcher matcher = digitPattern.matcher(cs);
        int count = 0;
        while (matcher.find()) {
            String group = matcher.group();
            count += group == null ? 0 : group.length();
        }
        return count == cs.length();
    }

    public static String decodeUtf8(byte[] bytes) {
        String utf8;
        try {
            // Any failure, such as a null array, yields an empty string.
            utf8 = new String(bytes, "UTF-8");
        } catch (Exception e) {
            utf8 = "";
        }
        return utf8;
    }

    /**
     * Use {@code com.google.gson.GsonBuilder.GsonBuilder()} to translate list-class
     * into JSON strings.
     */
    public static String toJson(List list) {
        // A fresh Gson is built on each call; pretty printing adds newlines and indentation, and
        // characters such as '<' stay literal.
        com.google.gson.Gson gson = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping() // don't escape HTML chars in json.
                .create();
        return gson.toJson(list);
    }

    /**
     * UTF-8
     *
     * @param src {@link String}
     * @return encoded if {@code src} need to encode, {@link String}
     */
    public static String encodeIfNeeded(String src) {
        // Null or empty input returns "".
        if (TextUtils.isEmpty(src)) {
            return "";
        }
        // Newlines are removed first, so a string whose only non-printable characters were
        // newlines comes back unencoded.
        String res = src.replace("\n", "");

        int i = 0;
        for (; i < res.length(); i++) {
            char c = res.charAt(i);
            // Characters 0x20 to 0x7E are printable ASCII and pass through. The first character
            // outside that range URL-encodes the whole newline-stripped string and stops the loop.
            // So "a b" comes back unchanged, while a string with a tab or a non-ASCII character is
            // encoded in full, its spaces becoming "+".
            if (c > 0x1f && c < 0x7f) {
                continue;
            }
            try {
                res = URLEncoder.encode(res, "UTF-8");
            } catch (Throwable ignore) {
                res = "";
            }
            break;
        }
        return res;
    }

    public static Error createBitmapError() {
        Error error = new Error();
        error.code = 1210000;
        error.message = getStringOrEmpty(R.string.yoda_get_bitmap_failed);
        return error;
    }

    public static int getColorSafe(@ColorRes int id) {
        try {
            // Returns 0, a fully transparent colour, when the context is unset or the id is
            // unknown.
            return ContextCompat.getColor(appContext, id);
        } catch (Throwable ignore) {
            // do nothing
        }
        return 0;
    }

    /**
     * 创建网络错误Error
     */
    public static Error createNetworkError(Throwable e) {
        Error error = new Error();
        error.code = 1210000;
        error.message = getStringOrEmpty(R.string.yoda_network_error);
        return error;
    }

    /**
     * 创建对应的异常的Error.
     *
     * @param message 异常的message
     * @return 错误对象
     */
    public static Error createErrorFrom(Object message) {
        Error error = new Error();
        error.code = 1210000;
        // A null message falls back to the localised network-error text; anything else uses its
        // toString.
        error.message = (message == null) ? getStringOrEmpty(R.string.yoda_network_error) : message.toString();
        return error;
    }

    /**
     * Trims, parses as a double and truncates toward zero, so "4.9" gives 4 and "-4.9" gives -4.
     * The double-to-int cast saturates, so "1e12" gives Integer.MAX_VALUE. Null or an unparsable
     * string returns the default.
     */
    public static int parseIntOrDefault(String s, int default_) {
        return s == null ? default_ : (int) parseDoubleOrDefault(s.trim(), default_);
    }

    public static double parseDoubleOrDefault(String s, double default_) {
        try {
            return Double.parseDouble(s);
        } catch (Throwable e) {
            // do nothing
        }
        return default_;
    }

    /**
     * Show a toast with  a message of string res, an Activity is needed.
     *
     * @param activity The target Activity
     * @param resId    The string res
     */
    @UiThread
    public static void showToast(@NonNull Activity activity, @StringRes int resId) {
        // Returns without showing anything when ViewUtils reports the activity invalid; otherwise
        // the content root view anchors the snackbar.
        if (ViewUtils.isActivityInvalid(activity)) return;
        View parent = activity.findViewById(android.R.id.content);
        showToast(parent, resId);
    }

    /**
     * Show a toast with a message, an Activity is needed.
     *
     * @param activity The target Activity
     * @param message  The message
     */
    @UiThread
    public static void showToast(@NonNull Activity activity, @NonNull String message) {
        if (ViewUtils.isActivityInvalid(activity)) return;
        View parent = activity.findViewById(android.R.id.content);
        showToast(parent, message);
    }

    /**
     * Show a toast with a message of string res, a View container is needed.
     *
     * @param view:   The view container
     * @param resId : The string res
     */
    @UiThread
    public static void showToast(@NonNull View view, @StringRes int resId) {
        // An unresolvable id gives an empty string, which the overload below then ignores.
        showToast(view, getStringOrEmpty(resId));
    }

    /**
     * Show a toast with a message, a View container is needed.
     *
     * @param view:    The view container
     * @param message: The message
     */
    @UiThread
    public static void showToast(@NonNull View view, @NonNull String message) {
        // Checks run in order: empty message, missing view or context, then an Activity-backed
        // context that ViewUtils reports invalid. Any of these returns silently.
        if (TextUtils.isEmpty(message)) return;
        if (view == null || view.getContext() == null) return;
        if (view.getContext() instanceof Activity && ViewUtils.isActivityInvalid((Activity) view.getContext()))
            return;
        try {
            // Any exception from building or showing the snackbar is swallowed, so a toast never
            // crashes the caller.
            new SnackbarBuilder(view, message, 1500)
                    .setBackgroundColor(Color.parseColor("#333333"))
                    .setTextColor(Color.WHITE)
                    .setCornerRadius(12.0F)
                    .show();
        } catch (Throwable ignore) {
        }
    }

    /**
     * Collects the base activity class name of each running task. An exception part-way, such as a
     * task with no base activity, keeps the names gathered so far. The calling activity's class
     * name is then put first unless it already is, so a valid activity never gets an empty list;
     * an invalid one does.
     */
    public static List<String> getTaskActivityNames(Activity activity) {
        List<String> activityNames = new ArrayList<>();
        if (ViewUtils.isActivityInvalid(activity)) return activityNames;
        try {
            ActivityManager am = (ActivityManager) activity.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rList = am.getRunningTasks(Integer.MAX_VALUE);
            for (ActivityManager.RunningTaskInfo taskInfo : rList) {
                if (taskInfo != null) {
                    activityNames.add(taskInfo.baseActivity.getClassName());
                }
            }
        } catch (Throwable ignore) {
        }
        String current = activity.getClass().getName();
        if (activityNames.size() == 0 || !current.equals(activityNames.get(0))) activityNames.add(0, current);
        return activityNames;
    }

    public static boolean isYodaSwitchEnabled(Context context, AttributeSet attrs) {
        // Reads yoda_switch from the YodaXmlConfig styleable, defaulting to false when absent;
        // recycle is called only after the value has been copied out.
        StyleAttributes attributes = StyleAttributes.obtain(context, attrs, R.styleable.YodaXmlConfig);
        boolean yodaSwitchEnabled = attributes.getBoolean(R.styleable.YodaXmlConfig_yoda_switch, false);
        attributes.recycle();
        return yodaSwitchEnabled;
    }

    public static String getVersion() {
        return "1.18.0.64";
    }
}
