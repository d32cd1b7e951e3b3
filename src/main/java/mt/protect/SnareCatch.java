package mt.protect;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.meituan.snare.ExceptionHandlerManager;
import com.meituan.snare.ExceptionFilter;
import com.meituan.snare.ExceptionHandlerConfig;
import com.meituan.snare.ExceptionRecord;
import com.meituan.snare.ExceptionReporter;

public class SnareCatch {

	/**
	 * The same preferences file Installer uses for its unzip timestamp.
	 */
	private final static String QSPNAME = "MTProtect";
	private final static String QSKIP = "skipInit";
	private final static String QEXCEPTION = "exceptionInfo";
	private final static String QVERSION = "lastVersion";
	private static ExceptionHandlerConfig mHandler;

	/**
	 * When versionCode exceeds the stored one (0 if none), the skip flag and message are cleared
	 * and the version recorded. commit is synchronous so Installer reads the new values. Errors
	 * are ignored.
	 */
	public static void clearExceptionIfUpdated(Context context) {
		try {
			SharedPreferences sharedPreferences = context.getSharedPreferences(
					QSPNAME, Context.MODE_PRIVATE);
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			int versionCode = packageInfo.versionCode;
			if (versionCode > sharedPreferences.getInt(QVERSION, 0)) {
				sharedPreferences.edit().putBoolean(QSKIP, false).putInt(QVERSION, versionCode).putString(QEXCEPTION, "").commit();
			}
		} catch (Throwable e) {}
	}

	public static String getExceptionMessage(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				QSPNAME, Context.MODE_PRIVATE);
		return sharedPreferences.getString(QEXCEPTION, "");
	}

	public static boolean isExceptionOccured(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				QSPNAME, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(QSKIP, false);
	}

	/**
	 * needReport persists every caught exception as skip flag plus message and returns true;
	 * report does nothing. Only the latest handler is kept in mHandler.
	 */
	public static void register(Context ctx) {
		ExceptionHandlerConfig.Builder builder = new ExceptionHandlerConfig.Builder(ctx, new ExceptionReporter() {

			@Override
			public void report(ExceptionRecord crashInfo) {

			}
		});
		builder.setFilter(new ExceptionFilter() {

			@Override
			public boolean shouldHandle(int level, Thread t, Throwable e1, ExceptionHandlerConfig handler) {
				setExceptionOccured(handler.getContext(), true);
				setExceptionMessage(handler.getContext(), e1.getMessage());
				return true;
			}
		});
		mHandler = builder.build();
		ExceptionHandlerManager.register(mHandler);
	}

	/**
	 * commit writes synchronously, so the message is on disk before a crashing process exits.
	 */
	public static void setExceptionMessage(Context context, String msg) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				QSPNAME, Context.MODE_PRIVATE);
		sharedPreferences.edit().putString(QEXCEPTION, msg).commit();
	}

	public static void setExceptionOccured(Context context, boolean skip) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(
				QSPNAME, Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean(QSKIP, skip).commit();
	} 

	/**
	 * Removes the handler stored by the last register and clears the reference.
	 */
	public static void unregister() {
		ExceptionHandlerManager.unregister(mHandler);
		mHandler = null;
	}
}
