/*
 * Delivery point for ImagePickerHelper results, implemented by callers such as ChooseImageHelper.
 */
package cn.quavedex.dxs.imagepicker;

import com.meituan.sankuai.ImagePicker.model.SelectImageResult;

/**
 * 图片选择结果回调，失败时结果为null
 */
public interface ImageSelectCallback {
    void onImageSelected(SelectImageResult result);
}
