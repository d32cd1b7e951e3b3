package cn.quavedex.dxs.imagepicker;

import android.util.Log;

import com.dianping.titansmodel.d;
import com.dianping.titansmodel.h;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;

import java.util.List;

/**
 * Description:  选择图片辅助类
 */
public class ChooseImageHelper {
    com.dianping.titansmodel.apimodel.b request;
    com.dianping.titans.js.c<d> jsCallback;
    ImageParams params;
    int sourceType;
    private final String logTag = "ChooseImageHelper";


    public ChooseImageHelper(com.dianping.titansmodel.apimodel.b request, com.dianping.titans.js.c<d> jsCallback) {
        this.request = request;
        this.jsCallback = jsCallback;
        params = buildImageParams(request);

        if ("gallery".equalsIgnoreCase(request.c)) {
            sourceType = 1;//相册
        } else if ("camera".equalsIgnoreCase(request.c)) {
            sourceType = 2;//相机
        }
    }

    /**
     * 选择图片
     */
    public void chooseImage() {
        if (null == params) {
            d photoResult = new d();
            photoResult.c = "参数错误";
            jsCallback.failCallback(photoResult);
            return;
        }
        ImagePickerHelper.pickImageFromSource(jsCallback.getJsHost().getActivity(), sourceType, params, new ImageSelectCallback() {
            @Override
            public void onImageSelected(SelectImageResult result) {
                d photoResult = new d();
                if (null == result) {
                    photoResult.c = "选择图片异常";
                    jsCallback.failCallback(photoResult);
                    return;
                }
                List<ImageItem> selectImageList = result.getSelectImageList();
                h[] photoInfos = new h[selectImageList.size()];
                for (int i = 0; i < selectImageList.size(); i++) {
                    h photoInfo = new h();
                    ImageItem item = selectImageList.get(i);
                    photoInfo.d = item.getBase64();
                    if (null != photoInfo.d) {
                        Log.i(logTag, "getBase64Image -> length = " + photoInfo.d.length());
                        photoInfos[i] = photoInfo;
                    }
                }
                photoResult.e = photoInfos;
                jsCallback.successCallback(photoResult);
            }
        });
    }

    /**
     * 根据请求参数构建ImageParams
     */
    private ImageParams buildImageParams(com.dianping.titansmodel.apimodel.b request) {
        if (null == request) {
            return null;
        }
        com.meituan.sankuai.ImagePicker.model.a builder = com.meituan.sankuai.ImagePicker.model.a.b()
                .g(2);

        // 优先使用request.i/request.g，否则使用request.h/request.f
        if (request.i > 0) {
            builder.f(request.i);
            builder.d(request.g);
            builder.b(true);
            builder.b(request.i);
            builder.a(request.g);
        } else if (request.h > 0) {
            builder.b(true);
            builder.f(request.h);
            builder.d(request.f);
            builder.b(request.h);
            builder.a(request.f);
        }

        // 数量至少为1
        builder.e(request.a > 0 ? request.a : 1);

        builder.c(request.e);

        return builder.a();
    }
}
