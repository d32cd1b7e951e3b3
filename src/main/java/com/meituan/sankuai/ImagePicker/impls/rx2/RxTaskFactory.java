/*
 * Maps each operation kind to its RxJava 2 task. Photo and pick tasks receive params in their
 * constructors. Crop and preview tasks are built without params and have no helper until setParams
 * is called on them.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import com.meituan.sankuai.ImagePicker.impls.OperationFactory;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

public class RxTaskFactory implements OperationFactory {
    @Override
    public ImageTask createCropOperation() {
        return new RxCropTask();
    }

    @Override
    public ImageTask createTakePhotoOperation(ImageParams params1) {
        return new RxTakePhotoTask(params1);
    }

    @Override
    public ImageTask createPickOperation(ImageParams params) {
        return new RxMultiPickTask(params);
    }

    @Override
    public ImageTask createPreviewOperation() {
        return new RxPreviewTask();
    }
}
