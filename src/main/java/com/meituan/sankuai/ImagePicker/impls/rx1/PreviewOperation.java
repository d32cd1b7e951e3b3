/*
 * Shows a preview screen for one PreviewImage: launch starts the preview activity with this task's
 * tag, and getSource returns the stored image. With no setResult override, emission and completion
 * come from RxOperation's setResult, cancel and complete.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.views.ImagePreviewActivity;

public class PreviewOperation extends RxOperation<PreviewImage, PreviewImage> {


    private PreviewImage image;

    @Override
    protected void launch() {
        Context activity = ImagePickerImpl.getInstance().getConfig().getContext();
        if (activity != null) {
            Intent intent = new Intent(activity, ImagePreviewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            activity.startActivity(intent);
        }
    }

    @Override
    public void setSource(PreviewImage image) {
        this.image = image;
    }

    @Override
    public PreviewImage getSource() {
        return image;
    }
}
