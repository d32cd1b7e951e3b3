package cn.quavedex.dxs.util.imageloader;

import java.io.File;

/**
 * ImageLoadHelper.downloadWithCallback 的结果: 下载成功给出文件, 否则 onFailure; 在下载线程上回调。
 */
public interface FileLoadListener {

    void onSuccess(File file);

    void onFailure();
}
