package mt.protect;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@MTProtectSkip
public class Installer {

    private static boolean isInstalled = false;
    private static String soName = "FShell";
    private static String c2Name = "FShell2c";

    /**
     * isInstalled is set before any work, so a failed install is not retried until the process
     * restarts.
     */
    public static synchronized void install(final Context context) {
        if (!useFShell()) {
            return;
        }
        if (isInstalled) {
            return;
        }
        isInstalled = true;

        // Runs first so that a higher app version clears a skip flag left by an earlier crash and
        // gets a fresh attempt.
        SnareCatch.clearExceptionIfUpdated(context);
        // A crash stored by an earlier run disables installation. Its message is reported once,
        // then cleared so later starts skip silently until the version changes.
        if (SnareCatch.isExceptionOccured(context)) {
            String eInfo = SnareCatch.getExceptionMessage(context);
            if (!TextUtils.isEmpty(eInfo)) {
                CrashReport.reportMachineError();
                CrashReport.reportErrorData(eInfo);
                SnareCatch.setExceptionMessage(context, "");
            }
            return;
        }

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(60 * 1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // 1 means the server lists this device, which is stored as the skip flag. -1
                // stores nothing, so the check runs again on the next start.
                int retv = CrashReport.isUnsupportMachine();
                if (retv == 1) {
                    SnareCatch.setExceptionOccured(context, true);
                    return;
                } else if (retv == -1) {
                    return;
                }

                // Registered before any library loads, so a crash during native setup is persisted
                // as the skip flag.
                SnareCatch.register(context);

                try {
                    // If the system loader cannot find the library, it is extracted from the APK
                    // and its directory appended to the search path, then loading is tried once
                    // more. A second failure falls to the outer catch.
                    try {
                        System.loadLibrary(soName);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        installLibrary(context);
                        System.loadLibrary(soName);
                    }
                    installFShell(context);
                    if (useD2c()) {
                        System.loadLibrary(c2Name);
                        installD2c(context);
                    }
                    SampleTest st = new SampleTest();
                    st.verifyAll();
                } catch (Throwable e) {
                    // Persisted so the next start skips installation and reports this message.
                    SnareCatch.setExceptionOccured(context, true);
                    SnareCatch.setExceptionMessage(context, e.getMessage());
                }

                // Only reached after the catch, so the handler covers exactly the installation
                // attempt.
                SnareCatch.unregister();
            }
        });

        t.start();
    }

    private static native void installFShell(Context context);

    private static native void installD2c(Context context);


    /**
     * Returns false instead of throwing, including when the native method is not yet linked.
     */
    public static synchronized boolean installClass(Class clazzObj, int clazzID) {
        try {
            return installClassN(clazzObj, clazzID);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    private static native boolean installClassN(Class clazzObj, int clazzID);


    /**
     * Always returns true; extraction and path errors are only logged and surface as the retried
     * load failing.
     */
    private static boolean installLibrary(Context ctx) {
        File libfile = new File(ctx.getFilesDir().getParentFile(), "MTLibrary");
        libfile.mkdir();
        unzipLibraryResolve(ctx, libfile);

        // Append the extracted library directory to the class loader's native search path
        try {
            ClassLoader classLoader = ctx.getClassLoader();
            Field pathListField = FRefInvoke.findField(classLoader, "pathList");
            Object pathList = pathListField.get(classLoader);
            // nativeLibraryDirectories is a File[] on some platform releases and a List<File> on
            // others; both are handled. The new directory goes last, so existing directories are
            // searched first.
            if (pathList.getClass().getName().equals("dalvik.system.DexPathList")) {
                Field nativeLibDirsField = FRefInvoke.findField(pathList, "nativeLibraryDirectories");
                Object nativeDirs = nativeLibDirsField.get(pathList);
                if (nativeDirs instanceof File[]) {
                    File[] newNativeDirs = new File[((File[]) nativeDirs).length + 1];
                    for (int i = 0; i < ((File[]) nativeDirs).length; i++) {
                        newNativeDirs[i] = ((File[]) nativeDirs)[i];
                    }
                    newNativeDirs[((File[]) nativeDirs).length] = libfile;
                    nativeLibDirsField.set(pathList, newNativeDirs);
                } else if (nativeDirs instanceof List) {
                    List<File> nativeList = (List<File>) nativeDirs;
                    nativeList.add(libfile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private static boolean useD2c() {
        return false;
    }


    private static boolean useFShell() {
        return false;
    }


    /**
     * Copies every entry under lib/<abi>/ flat into target by file name, keeping an existing file
     * that is not older than the entry. Returns true if any entry matched, even if none was
     * written.
     */
    private static boolean tryUnzipLibrary(Context ctx, String zipfile, String targetABI, File target) {
        boolean coreInstalled = false;

        try {
            ZipInputStream zipStream = new ZipInputStream(new FileInputStream(new File(zipfile)));
            ZipEntry zipEntry = zipStream.getNextEntry();

            while (zipEntry != null) {
                if (zipEntry.getName().startsWith("lib/" + targetABI + "/")) {
                    String entryName = zipEntry.getName();
                    String oName = entryName.substring(entryName.lastIndexOf('/') + 1);
                    File outFile = new File(target, oName);

                    boolean needUnzip = true;
                    do {
                        if (outFile.exists() && outFile.lastModified() >= zipEntry.getTime()) {
                            needUnzip = false;
                            break;
                        }
                    } while (false);

                    if (needUnzip)
                        unpackZipFile(zipStream, outFile);

                    coreInstalled = true;
                }
                zipEntry = zipStream.getNextEntry();
            }

            zipStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return coreInstalled;
    }

    /**
     * Copies the rest of the current entry, overwriting outFile; read returns -1 at the entry's
     * end.
     */
    private static boolean unpackZipFile(ZipInputStream st, File outFile) {

        try {
            FileOutputStream ost = new FileOutputStream(outFile, false);
            int nread = 0;
            byte buffer[] = new byte[1024];

            do {
                nread = st.read(buffer);
                if (nread > 0)
                    ost.write(buffer, 0, nread);
            } while (nread > 0);

            ost.flush();
            ost.close();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Extraction runs once per APK: it is skipped when the stored timestamp is at least the APK's
     * modification time. armeabi-v7a goes first, so freshly written files usually keep armeabi
     * copies of the same name from replacing them.
     */
    private static boolean unzipLibraryResolve(Context ctx, File target) {
        String packageResPath = ctx.getPackageResourcePath();
        SharedPreferences ps = ctx.getSharedPreferences("MTProtect", Context.MODE_PRIVATE);
        long lastUnzip = ps.getLong("last_unzip_ts", 0);
        long packageTimestamp = new File(packageResPath).lastModified();
        if (lastUnzip >= packageTimestamp) {
            return true;
        }
        tryUnzipLibrary(ctx, packageResPath, "armeabi-v7a", target);
        tryUnzipLibrary(ctx, packageResPath, "armeabi", target);
        ps.edit().putLong("last_unzip_ts", packageTimestamp).apply();

        return true;
    }

}
