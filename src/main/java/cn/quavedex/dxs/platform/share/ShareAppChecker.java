/*
 * Reports whether the Weibo package is installed by asking PackageManager for its info. A missing
 * package throws NameNotFoundException, which is printed and turns into false; the context must
 * not be null.
 */
package cn.quavedex.dxs.platform.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ShareAppChecker {

    public static boolean isWeiboInstalled(Context context) {
        return isPackageInstalled(context, "com.sina.weibo");
    }

    private static boolean isPackageInstalled(Context context, String pakageName) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo pinfo = manager.getPackageInfo(pakageName, 0);
            if (pinfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }
}
