/*
 * Turns a photo-picker request from a web page into an ImagePickerHelper call and returns the
 * pictures as base64. The constructor converts the request into ImageParams and a source type;
 * chooseImage must then be called to run the picker. Results reach the page through the JS
 * callback as success with the encoded photos or failure with an error message.
 */
package cn.quavedex.dxs.imagepicker;

import android.util.Log;

import com.dianping.titans.js.JsHostCallback;
import com.dianping.titansmodel.PhotoInfo;
import com.dianping.titansmodel.PhotosResult;
import com.dianping.titansmodel.apimodel.PhotoPickerParams;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  选择图片辅助类
 */
public class ChooseImageHelper {
    PhotoPickerParams request;
    JsHostCallback<PhotosResult> jsCallback;
    ImageParams params;
    /**
     * 1 for gallery, 2 for camera, and 0 when type is anything else, which makes ImagePickerHelper
     * let the user choose the source.
     */
    int sourceType;
    private final String logTag = "ChooseImageHelper";


    public ChooseImageHelper(PhotoPickerParams request, JsHostCallback<PhotosResult> jsCallback) {
        this.request = request;
        this.jsCallback = jsCallback;
        params = buildImageParams(request);

        // The literal is the receiver, so a null type matches nothing and sourceType stays 0.
        if ("gallery".equalsIgnoreCase(request.type)) {
            sourceType = 1;//相册
        } else if ("camera".equalsIgnoreCase(request.type)) {
            sourceType = 2;//相机
        }
    }

    /**
     * 选择图片
     */
    public void chooseImage() {
        // params is null when buildImageParams received no request; the page gets a failure
        // instead of a picker.
        if (null == params) {
            PhotosResult photoResult = new PhotosResult();
            photoResult.errorMsg = "参数错误";
            jsCallback.failCallback(photoResult);
            return;
        }
        // The picker reports a null result on failure, which is turned into a failCallback below.
        ImagePickerHelper.pickImageFromSource(jsCallback.getJsHost().getActivity(), sourceType, params, new ImageSelectCallback() {
            @Override
            public void onImageSelected(SelectImageResult result) {
                PhotosResult photoResult = new PhotosResult();
                if (null == result) {
                    photoResult.errorMsg = "选择图片异常";
                    jsCallback.failCallback(photoResult);
                    return;
                }
                List<ImageItem> selectImageList = result.getSelectImageList();
                List<PhotoInfo> photoInfos = new ArrayList<PhotoInfo>();
                for (int i = 0; i < selectImageList.size(); i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    ImageItem item = selectImageList.get(i);
                    photoInfo.base64 = item.getBase64();
                    // Items without base64 are skipped, so the returned array can be shorter than
                    // the selection, even empty, and success is still reported.
                    if (null != photoInfo.base64) {
                        Log.i(logTag, "getBase64Image -> length = " + photoInfo.base64.length());
                        photoInfos.add(photoInfo);
                    }
                }
                photoResult.photoInfos = photoInfos.toArray(new PhotoInfo[0]);
                jsCallback.successCallback(photoResult);
            }
        });
    }

    /**
     * 根据请求参数构建ImageParams
     */
    private ImageParams buildImageParams(PhotoPickerParams request) {
        if (null == request) {
            return null;
        }
        com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder builder = com.meituan.sankuai.ImagePicker.model.ImageParamsBuilder.create()
                .resultType(2);

        // 优先使用request.height/request.width，否则使用request.maxHeight/request.maxWidth
        if (request.height > 0) {
            // A positive height means a fixed size: the same height and width serve as both the
            // maximum and the crop size, e.g. 300 x 200 crops to 300 x 200; width is used as
            // given, even if 0.
            builder.maxHeight(request.height);
            builder.maxWidth(request.width);
            builder.needClip(true);
            builder.clipHeight(request.height);
            builder.clipWidth(request.width);
        } else if (request.maxHeight > 0) {
            // Used only when height is not positive; maxHeight/maxWidth then act as both limit and
            // crop size, so cropping is on in both branches.
            builder.needClip(true);
            builder.maxHeight(request.maxHeight);
            builder.maxWidth(request.maxWidth);
            builder.clipHeight(request.maxHeight);
            builder.clipWidth(request.maxWidth);
        }

        // 数量至少为1
        builder.maxNum(request.count > 0 ? request.count : 1);

        // quality is passed on unchanged, with no range check here.
        builder.compression(request.quality);

        return builder.build();
    }
}
