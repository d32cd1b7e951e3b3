/*
 * Uploads the record files written by LocalLogRepo to a log server. doUploadFileBySize picks one
 * type's directory and, under LocalLogRepo.currentLock, selects files with
 * findFilesReachMaxLimited, then passes each to processSingleFile. processSingleFile reads the
 * bytes, Base32-encodes them, wraps them in two JSON layers, gzips the result and sends it. A file
 * is deleted only when the server reports success. Sending goes through the
 * RetrofitNetworkRequester when one was given, otherwise through OkHttp, and the ALogStrategy is
 * told about each successful file and about each batch.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.model.LogServerUploadBodyModel;
import com.meituan.android.common.locate.log.model.LogUploadContentModel;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.remote.RetrofitNetworkRequester;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 后台数据上传类
 */
class RemoteLogRepo {
    private static final String TAG = "Alog remote ";

    /**
     * All fields are set only by the constructor. A non-null requester takes precedence over
     * httpClient in doNetworkReport.
     */
    private Context context;
    private ALogStrategy mStrategy;
    private OkHttpClient httpClient;
    private RetrofitNetworkRequester requester;

    public RemoteLogRepo(Context context,
                         RetrofitNetworkRequester requester,
                         OkHttpClient httpClient,
                         ALogStrategy strategy) {
        this.context = context;
        this.requester = requester;
        this.mStrategy = strategy;
        this.httpClient = httpClient;
    }

    private static final String URL_HTTPCLIENT = "https://locate-log.example/locate/v2/sdk/error";//非ble类型
    private static final String URL_BLEINFO_UPLOAD = "https://ble-log.example/mk/v2/sdk/error";//ble类型

    // type: 0 定位, 1 ble, 2 AL
    private Request.Builder buildBuild(byte[] body, int type) {
        MediaType mediaType = MediaType.parse("application/octet-stream");
        switch (type) {
            case 0:
            case 2:
                return new Request.Builder()
                        .url(URL_HTTPCLIENT)
                        .post(RequestBody.create(mediaType, body))
                        .addHeader("gzipped", "1");
            case 1:
                return new Request.Builder()
                        .url(URL_BLEINFO_UPLOAD)
                        .post(RequestBody.create(mediaType, body))
                        .addHeader("gzipped", "1");
        }
        return null;
    }

    /**
     * 本地文件是否在设定的时间周期内
     *
     * @param f
     * @param time
     * @return
     */
    private boolean checkFileInPeriod(File f, long time) {
        if (Alog.alogUploadPeriod == -1) {
            //忽略除最后一个文件外的所有文件周期的检查
            return true;
        } else {
            return FileUtils.fileInPeriod(f, time);
        }
    }

    /**
     * Runs the pipeline Base32 string, then LogUploadContentModel JSON, then
     * LogServerUploadBodyModel JSON for the type, then gzip. It returns null as soon as any stage
     * yields an empty string or null. The two log lines compare the inner JSON size with the
     * compressed payload size.
     */
    private byte[] processByteAndWrapShell(byte[] localResultBytes, int type) {
        String b32string = new String(FileUtils.encodeBase32(localResultBytes));
        if (TextUtils.isEmpty(b32string))
            return null;
        String body = new LogUploadContentModel(b32string).getJson();
        if (TextUtils.isEmpty(body))
            return null;
        //外包一层,添加头文件
        String bodyWrapjson = new LogServerUploadBodyModel(body).getJson(type);
        if (TextUtils.isEmpty(bodyWrapjson))
            return null;
        byte[] resultBytes = FileUtils.compressForGzip(bodyWrapjson);
        if (resultBytes == null)
            return null;
        LogUtils.d("Alog remote upload body raw byte length:" + body.getBytes().length);
        LogUtils.d("Alog remote upload body byte length:" + resultBytes.length);
        return resultBytes;
    }

    /**
     * 处理单个文件，先读取，然后上传，上传成功，删除，设置回调等
     *
     * @param f
     * @param isMobileConn
     */
    private boolean processSingleFile(File f, boolean isMobileConn, int type) {
        LogUtils.d("Alog remote processSingleFile. ismobile:" + isMobileConn);
        if (f == null || !f.exists()) {
            return false;
        }
        if (isMobileConn) {
            if (!mStrategy.isMobileDataRemainsOK()) {
                return false;
            }
        }

        long sizeInBase64 = 0L;
        try {
            //读取本地文件的原始数据
            byte[] base32StringInByte = FileUtils.readFile(f);
            //base32编码后外套一层，再进行gzip压缩
            byte[] compress32StringInByte = processByteAndWrapShell(base32StringInByte, type);
            //进行网络请求
            if (doNetworkReport(compress32StringInByte, type)) {
                LogUtils.d("Alog remote upload" + f.getName() + "ok");
                f.delete();
                LogUtils.d("Alog remote upload ok,del local file");
                sizeInBase64 = compress32StringInByte.length;
            } else {
                LogUtils.d("Alog remote upload failed.response failed");
                return false;
            }
        } catch (Throwable e) {
            LogUtils.log(e);
            return false;
        }
        mStrategy.onReportOneFileSuccess(sizeInBase64, isMobileConn);
        return true;
    }

    /**
     * True only when the body parses as a JSON object whose "success" field is boolean true;
     * malformed JSON gives false.
     */
    private static boolean isResponseOK(String rsp) {
        try {
            JSONObject jsb = new JSONObject(rsp);
            return jsb.optBoolean("success", false);
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Exceptions from the requester are logged and give false. With a requester, a type outside 0
     * to 2 sends nothing and returns false. OkHttp is used only when there is no requester.
     */
    private boolean doNetworkReport(byte[] result, int type) {
        boolean upload_result = false;

        if (requester != null) {
            try {
                switch (type) {
                    case 0:
                    case 2:
                        upload_result = requester.sendAlogRecord(result);
                        break;
                    case 1:
                        upload_result = requester.sendBLEInfoRecord(result);
                        break;
                }
            } catch (Exception e) {
                LogUtils.d("Alog remote network report failed" + e.getMessage());
            }
        } else {
            //没有requester时走OkHttp通道
            if (httpClient != null)
                upload_result = sendByHttpClient(result, type);
        }
        return upload_result;
    }

    /**
     * The request carries the user info from LocationUtils and runs synchronously on the calling
     * thread, which also holds currentLock. An IOException is logged and treated as a failed
     * upload.
     */
    private boolean sendByHttpClient(byte[] result, int type) {
        if (httpClient == null) {
            LogUtils.d("httpclient is null return");
            return false;
        }
        Request.Builder builder = buildBuild(result, type);
        if (builder == null) {
            LogUtils.d("builder is null return");
            return false;
        }
        LocationUtils.addUserInfoInRequestBuilder(builder);
        try {
            String rsp = httpClient.newCall(builder.build()).execute().body().string();
            return isResponseOK(rsp);
        } catch (IOException e) {
            LogUtils.log(RemoteLogRepo.class, e);
        }
        return false;
    }

    private boolean sendByHttpClient(byte[] result) {
        if (httpClient == null) {
            return false;
        }
        MediaType mediaType = MediaType.parse("application/octet-stream");
        Request.Builder builder = new Request.Builder()
                .url(URL_HTTPCLIENT)
                .post(RequestBody.create(mediaType, result))
                .addHeader("gzipped", "1");
        LocationUtils.addUserInfoInRequestBuilder(builder);
        try {
            String rsp = httpClient.newCall(builder.build()).execute().body().string();
            return isResponseOK(rsp);
        } catch (IOException e) {
            LogUtils.log(RemoteLogRepo.class, e);
            return false;
        }
    }

    /**
     * An unknown type, or a missing directory, returns before the lock is taken. The lock is held
     * across all network calls, so storeResult blocks until the batch ends. The connection type is
     * sampled once per batch. A null selection returns from inside the lock, which skips both the
     * isUploadWithConfig cleanup and onReportBatchFilesOK. When isUploadWithConfig is set, every
     * file still in the directory is deleted, including those whose upload failed.
     */
    private void doUploadFileBySize(Context context, long sizeLimit, int type) {

        LogUtils.d("Alog remote doUploadFileBySize:" + sizeLimit);

        File parentDirObj = null;//这个方法是为了找目录
        switch (type) {
            case 0:
                parentDirObj = LocalLogRepo.getStoreParentDirObj2Locate(context);
                break;
            case 1:
                parentDirObj = LocalLogRepo.getStoreParentDirObj2Ble(context);
                break;
            case 2:
                parentDirObj = LocalLogRepo.getStoreParentDirObj2AL(context);
                break;
        }

        if (parentDirObj == null || !parentDirObj.exists() || !parentDirObj.isDirectory())
            return;
        synchronized (LocalLogRepo.currentLock) {
            try {
                ArrayList<File> list = findFilesReachMaxLimited(parentDirObj, sizeLimit);
                if (list == null) {
                    return;
                }
                boolean isMobileConn = LocationUtils.isMobileDataConnAndNoWifi(context);
                for (File f : list) {
                    processSingleFile(f, isMobileConn, type);
                }
            } catch (Throwable e) {
                LogUtils.log(e);
            }
            // 按配置上传时，上传后清空本地目录
            if (Alog.isUploadWithConfig) {
                FileUtils.deleteFile(parentDirObj.listFiles());
            }
        }
        mStrategy.onReportBatchFilesOK();
    }


    /**
     * 满足要求的文件
     *
     * @param dirObj
     * @param sizeLimit 达到指定大小的才上传。
     * @return
     */
    private ArrayList<File> findFilesReachMaxLimited(File dirObj, long sizeLimit) {
        if (dirObj == null) {
            return null;
        }
        ArrayList<File> list = new ArrayList<File>();
        File[] files = dirObj.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        String endFileName = FileUtils.findLatestFileName(files);//为什么用文件名字，而不是修改时间？
        if (endFileName == null) {
            return null;
        }

        long timeValid = System.currentTimeMillis() - Alog.alogUploadPeriod * 24 * 60 * 60 * 1000L;

        for (File f : files) {
            if (checkFileInPeriod(f, timeValid)) {
                if (endFileName.equals(f.getName())) {
                    //endfile 需要判定大小
                    if (f.length() > sizeLimit) {
                        list.add(f);
                    }
                    //最新文件大小未超过阀值的时候，不用处理
                } else {
                    list.add(f);
                }
            }
        }
        return list;
    }

    /**
     * 强制上传的结果，不管两次请求的时间间隔是不是满足条件
     */
    public void uploadFileCompulsory(int type) {
        doUploadFileBySize(context, 0, type);
    }


    /**
     * 您使用请确保条件：是否达到当前构建的最大上传量的标志。此处不校验
     *
     * @param type
     */
    public void uploadFileReachedLimited(int type) {
        doUploadFileBySize(context, ALogStrategy.singleFileMaxSize, type);
    }
}
