// Stand-in for the image picker SDK's task factory contract (impls.OperationFactory), which the tree lacks; RxOperationFactory (rx1) and RxTaskFactory (rx2) implement it.
package com.meituan.sankuai.ImagePicker.impls;

import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.model.ImageParams;

public interface OperationFactory {
    ImageTask createCropOperation();

    ImageTask createTakePhotoOperation(ImageParams params);

    ImageTask createPickOperation(ImageParams params);

    ImageTask createPreviewOperation();
}
