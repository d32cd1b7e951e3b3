/*
 * Preview task whose only job is opening the preview screen with this task's tag, keeping the
 * PreviewImage as its source. Results go straight through RxPickerTask.setResult, with no
 * IO-thread processing.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.PreviewImage;
import com.meituan.sankuai.ImagePicker.views.ImagePreviewActivity;

public class RxPreviewTask extends RxPickerTask<PreviewImage, PreviewImage> {

    private PreviewImage image;

    @Override
    protected void launchActivity() {
        Context context = ImagePickerImpl.getInstance().getConfig().getContext();
        // Without a context nothing opens, and the observable never emits.
        if (context != null) {
            Intent intent = new Intent(context, ImagePreviewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            context.startActivity(intent);
        }
    }

    @Override
    public void setSource(PreviewImage item) {
        this.image = item;
    }

    @Override
    public PreviewImage getSource() {
        return image;
    }
}
