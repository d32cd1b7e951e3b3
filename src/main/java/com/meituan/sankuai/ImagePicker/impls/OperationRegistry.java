/*
 * Builds ImageTask objects for pick, take-photo, preview and crop operations through one of two
 * factories, which pickerType selects. createTask resolves the params, dispatches on the operation
 * code, and stamps the request id and params onto the task. Both factories are created lazily and
 * cached per registry instance.
 */
package com.meituan.sankuai.ImagePicker.impls;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.rx1.RxOperationFactory;
import com.meituan.sankuai.ImagePicker.impls.rx2.RxTaskFactory;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

/**
 * 操作的工厂类
 */

public class OperationRegistry {

    //选择图片
    public static final int TYPE_PICK = 1;

    //拍照
    public static final int TYPE_TAKE_PHOTO = 2;

    //预览
    public static final int TYPE_PREVIEW = 3;

    //裁剪
    public static final int TYPE_CROP = 4;


    /**
     * Fixed at construction; checked on each createTask call by factory(), so an invalid value
     * only fails when a task is created.
     */
    private int pickerType;

    /**
     * Created on first use by getRx1Factory and reused afterwards; rx2Factory below works the same
     * way.
     */
    private RxOperationFactory rx1Factory;

    private RxTaskFactory rx2Factory;

    public OperationRegistry(int pickerType) {

        this.pickerType = pickerType;

    }


    private RxOperationFactory getRx1Factory() {

        if (rx1Factory == null) {

            rx1Factory = new RxOperationFactory();

        }

        return rx1Factory;
    }


    private RxTaskFactory getRx2Factory() {

        if (rx2Factory == null) {

            rx2Factory = new RxTaskFactory();

        }

        return rx2Factory;
    }


    /**
     * 创建ImageTask
     *
     * @param operation 操作的类型，对应相应的实现类
     * @param requestId 任务的ID
     * @param params    具体参数的配置信息
     */
    public <Source, Result> ImageTask<Source, Result> createTask(int operation, final String requestId, ImageParams params) {

        // Resolved once so the same params object is passed to the factory and set on the task.
        ImageParams param = resolveParams(params);


        ImageTask<Source, Result> callback;

        // Any code other than 2, 3 or 4, including TYPE_PICK and unknown values, falls to the pick
        // operation.
        switch (operation) {

            case TYPE_TAKE_PHOTO:
                callback = takePhotoOperation(param);
                break;
            case TYPE_PREVIEW:
                callback = previewOperation();
                break;
            case TYPE_CROP:
                callback = cropOperation();
                break;
            default:
                callback = pickOperation(param);
        }

        //设置任务的ID ,后续回调
        callback.setTag(requestId);

        //设置配置参数
        callback.setParams(param);

        return callback;

    }

    /**
     * 使用默认参数创建ImageTask
     *
     * @param operation
     * @param requestId
     * @param <Source>
     * @param <Result>
     */
    public <Source, Result> ImageTask<Source, Result> createTask(int operation, final String requestId) {
        // Passing null makes resolveParams fall back to the globally configured params.
        return createTask(operation, requestId, null);
    }

    private ImageParams resolveParams(ImageParams params) {

        if (params == null) {

            params = ImagePickerImpl.getInstance().getConfig().getParams();

        }

        return params;
    }


    /**
     * 根据拍照的模式 去选择 相应的实现方式
     */
    private ImageTask takePhotoOperation(ImageParams imageParams) {
        return factory().createTakePhotoOperation(imageParams);
    }


    /**
     * 预览的实现方式
     */
    private ImageTask previewOperation() {
        return factory().createPreviewOperation();
    }


    /**
     * 裁剪的回调ImageTask
     */
    private ImageTask cropOperation() {
        return factory().createCropOperation();
    }


    /**
     * 根据选择的模式，生成相应的图片选择器的回调
     *
     * @param imageParams
     */
    private ImageTask pickOperation(ImageParams imageParams) {

        return factory().createPickOperation(imageParams);

    }


    /**
     * 103 selects the rx2 factory and 102 the rx1 factory; any other pickerType throws a
     * RuntimeException out of createTask.
     */
    private OperationFactory factory() {

        if (pickerType == 103) {

            return getRx2Factory();

        } else if (pickerType == 102) {

            return getRx1Factory();

        } else {

            throw new RuntimeException("图片选择器，参数配置错误，必须配置使用方式");

        }


    }

}
