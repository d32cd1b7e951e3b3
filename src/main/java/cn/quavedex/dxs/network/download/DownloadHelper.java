/*
 * Downloads an APK into an app cache directory, resuming a partial download when the server allows
 * it, and reports progress, success or failure. downloadFile runs the blocking downloadFileWork on
 * the RxJava io scheduler and relays its callbacks to the main thread. downloadFileWork writes
 * into a sibling "_temp" file, whose length getTempFileSize turns into the resume offset. It
 * renames that file to the path from generateFilePath only after the stream ends.
 */
package cn.quavedex.dxs.network.download;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.quavedex.dxs.DxsApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下载类
 */
public enum DownloadHelper {

    /**
     * The sole enum constant, so the timeouts and the lazily cached fileDir are shared by every
     * caller.
     */
    INSTANCE;

    private int CONNECTION_TIMEOUT_TIME = 30 * 1000;//连接超时时间
    private int READ_TIMEOUT_TIME = 10 * 60 * 1000;//读取超时时间
    private final float MAX_PROGRESS = 100;//进度条最大刻度
    private final int SPLIT_PROGRESS = 1;//进度分割阈值
    /**
     * With 100 MiB free and an 85 MiB file, only 15 MiB would remain, which is below this reserve,
     * so the download is refused.
     */
    long PROTECTED_SIZE = 20 * 1024 * 1024;//sdcard预留存储大小

    /**
     * 下载回调
     */
    public interface DownloadCallback {
        void onProgress(int progress);

        void onFail(String errorInfo);

        void onSuccess(String filePath);
    }

    /**
     * 下载的方法体
     */
    private void downloadFileWork(@NonNull String fileUrl, @NonNull DownloadCallback callback) {
        // Calls the callback on the thread running it, and each path ends in onSuccess or onFail.
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        try {
            String filePath = generateFilePath(fileUrl);
            File targetFile = new File(filePath);
            // Only the rename below creates the target, so its presence means an earlier complete
            // download and no request is made.
            if (targetFile.exists()) {
                callback.onSuccess(filePath);
                return;
            }
            URL url = new URL(fileUrl);
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(CONNECTION_TIMEOUT_TIME);//连接超时时间
            connection.setReadTimeout(READ_TIMEOUT_TIME);//读取超时时间
            // The length of any leftover temp file becomes the resume offset, sent as an
            // open-ended byte range.
            long seekPoint = getTempFileSize(targetFile);
            if (seekPoint > 0) {
                connection.setRequestProperty("User-Agent", "NetFox");
                connection.setRequestProperty("RANGE", "bytes=" + seekPoint + "-");
            }
            inputStream = connection.getInputStream();
            // A server that ignores the range replies with a status other than 206 and sends the
            // whole file, so the offset returns to 0 and the temp file is rewritten from the
            // start.
            if (seekPoint > 0 && connection instanceof HttpURLConnection
                    && ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                seekPoint = 0;
            }
            // Content length counts only the bytes still to come: 3,000,000 bytes on disk plus a
            // 7,000,000-byte reply gives 10,000,000.
            long totalSize = seekPoint + connection.getContentLength();
            //判断下载路径是否还有足够的空间支持下载当前文件
            if ((StorageUtil.getExternalAvailableBytes() - totalSize) < PROTECTED_SIZE) {
                // With external storage unmounted, StorageUtil returns -1, so the difference is
                // negative and this branch is always taken.
                callback.onFail("下载存储空间不足，请清理出足够空间后进行下载！");
                return;
            }
            // The temp file is opened for append only while resuming; otherwise any old bytes in
            // it are overwritten.
            File tempFile = new File(filePath + "_temp");
            // 断点续传时追加到已下载的缓存文件之后
            outputStream = new FileOutputStream(tempFile, seekPoint > 0);
            byte[] buffer = new byte[1024 * 4];
            int len = -1;
            long total = seekPoint;
            int tempProgress = 0;
            while ((len = inputStream.read(buffer)) != -1) {
                total += len;
                outputStream.write(buffer, 0, len);
                // Truncated percent of the whole file: 5,050,000 of 10,000,000 bytes gives 50,
                // which is reported only if it rose by SPLIT_PROGRESS since the last report.
                int progress = (int) (total * MAX_PROGRESS / totalSize);
                //控制进度回调频率
                if (progress <= MAX_PROGRESS && progress - tempProgress >= SPLIT_PROGRESS) {
                    callback.onProgress(progress);
                    tempProgress = progress;
                }
            }
            outputStream.flush();
            boolean reRename = tempFile.renameTo(targetFile);
            if (reRename) {
                callback.onSuccess(filePath);
            } else {
                callback.onFail("下载文件出现异常，请稍后重试！");
            }
        } catch (Exception e) {
            // Bad URLs, timeouts and I/O errors share one message, and the temp file is kept, so
            // the next call resumes from its length.
            callback.onFail("下载文件出现异常，请稍后重试！");
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 文件存储路径
     *
     * @param fileUrl 路径
     * @return 返回完整的存储路径
     */
    private String generateFilePath(String fileUrl) {
        String fileName = "";
        if (fileUrl.contains("/")) {
            String[] split = fileUrl.split("/");
            for (int i = split.length - 1; i > 0; i--) {
                if (split[i].contains(".apk")) {
                    fileName = split[i];
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            // Without such a segment the name is Dxs_ plus the current yyyyMMdd date, so such URLs
            // on the same day map to one file.
            fileName = "Dxs_" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + ".apk";
        }
        File apk = new File(getFileDir(), fileName);
        return apk.getPath();
    }

    /**
     * 缓存文件大小
     *
     * @param targetFile 路径
     * @return 返回文件缓存已下载的大小
     */
    private long getTempFileSize(File targetFile) {
        File tempFile = new File(targetFile.getPath() + "_temp");
        return tempFile.exists() ? tempFile.length() : 0;
    }

    /**
     * 调用该方法下载文件
     *
     * @param fileUrl  路径
     * @param callback 下载回调
     */
    public void downloadFile(@NonNull final String fileUrl, @NonNull final DownloadCallback callback) {
        Observable<Object> objectObservable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> e) throws Exception {
                downloadFileWork(fileUrl, new DownloadCallback() {
                    @Override
                    public void onProgress(int progress) {
                        e.onNext(progress);
                    }

                    @Override
                    public void onFail(String errorInfo) {
                        e.onError(new Throwable(errorInfo));
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        e.onNext(filePath);
                        e.onComplete();
                    }
                });
            }
        });
        // The download runs on an io thread while every callback reaches the caller on the main
        // thread; progress arrives as Integer and the path as String, and onNext tells them apart
        // by type.
        objectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Object update) {
                        if (update instanceof Integer) {
                            callback.onProgress((Integer) update);
                        } else if (update instanceof String) {
                            callback.onSuccess((String) update);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e.getMessage());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    private String fileDir;

    public String getFileDir() {
        try {
            if (TextUtils.isEmpty(fileDir)) {
                // The result is cached after the first call; if this lookup throws, as it does
                // when the cache directory is null, the catch uses an upgrade folder under the
                // external storage root.
                fileDir = DxsApplication.getInstance().getExternalCacheDir().getPath() + File.separator + "upgrade";
                new File(fileDir).mkdirs();
            }
            return fileDir;
        } catch (Throwable e) {
            fileDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "upgrade";
            new File(fileDir).mkdirs();
            return fileDir;
        }
    }
}
