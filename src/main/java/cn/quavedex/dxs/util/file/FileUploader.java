/*
 * Uploads a file as the multipart field "upfile" and reports the outcome through a
 * DownloadCallback. The request runs on the IO scheduler, and the callback is invoked on the
 * Android main thread.
 */
package cn.quavedex.dxs.util.file;

import android.text.TextUtils;

import cn.quavedex.dxs.minterface.DownloadCallback;
import cn.quavedex.dxs.net.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploader {
    public static void uploadFile(File file, DownloadCallback downloadCallback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("upfile", file.getName(), requestBody);
        ApiManager.getApiService().uploadFile(fileBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadFileResponse -> {
                            if (uploadFileResponse.status) {
                                downloadCallback.onSuccess(uploadFileResponse.data);
                            } else if (!TextUtils.isEmpty(uploadFileResponse.url)) {
                                downloadCallback.onSuccess(uploadFileResponse.url);
                            } else {
                                downloadCallback.onStart();
                            }
                        },
                        e -> downloadCallback.onStart());

    }
}
