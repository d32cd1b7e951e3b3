/*
 * Supplies the RxJava 1 operation classes for each task kind. Pick and take-photo operations
 * receive their params at construction, while crop and preview operations are created without
 * params and get them later through setParams.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import com.meituan.sankuai.ImagePicker.impls.OperationFactory;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

/**
 * RX1.x操作创建工厂
 */
public class RxOperationFactory implements OperationFactory {

    @Override
    public ImageTask createCropOperation() {
        return new CropOperation();
    }

    @Override
    public ImageTask createTakePhotoOperation(final ImageParams params) {
        return new TakePhotoOperation(params);
    }

    @Override
    public ImageTask createPickOperation(ImageParams params) {
        return new PickOperation(params);
    }

    @Override
    public ImageTask createPreviewOperation() {
        return new PreviewOperation();
    }
}
