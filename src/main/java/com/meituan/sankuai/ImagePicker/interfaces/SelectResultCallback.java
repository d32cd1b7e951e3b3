/*
 * Callback that receives the SelectImageResult once images are selected.
 */
package com.meituan.sankuai.ImagePicker.interfaces;

import com.meituan.sankuai.ImagePicker.model.SelectImageResult;

public interface SelectResultCallback {
    public void onImagesSelected(SelectImageResult result);
}
