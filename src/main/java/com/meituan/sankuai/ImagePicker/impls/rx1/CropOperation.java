/*
 * Crops one image item by opening a crop screen for this task's tag, except GIFs, which skip the
 * screen and are returned unchanged at once. When a result arrives through setResult, it is scaled
 * on an I/O thread and then encoded or decoded according to the params' result type. It is then
 * emitted through the inherited RxOperation.setResult, which also completes the subscriber.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.views.CropImageActivity;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class CropOperation extends RxOperation<ImageItem, ImageItem> {

    /**
     * Defaults to 1; RxImagePickerImpl.cropImage overwrites it through setCropMode with its
     * cropMode argument.
     */
    public int cropMode = 1;
    private ImageItem item;

    @Override
    public void setSource(ImageItem item) {
        this.item = item;
    }

    @Override
    protected void launch() {
        // helper is only assigned in RxOperation.setParams, so params must be set before the task
        // is subscribed.
        if (helper.isGif(item)) {
            setResult(item);
        } else {
            Context activity = ImagePickerImpl.getInstance().getConfig().getContext();
            // With no context, nothing is launched and no result is emitted from here.
            if (activity != null) {
                Intent intent = new Intent(activity, CropImageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // RxImagePickerImpl registers this task under the same tag with putTask before
                // returning execute.
                intent.putExtra("TAG", getTag());
                activity.startActivity(intent);
            }
        }
    }

    public int getCropMode() {
        return cropMode;
    }

    @Override
    public ImageItem getSource() {
        return item;
    }

    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;

    }

    @Override
    synchronized public void setResult(final ImageItem result) {

        // The emission below happens on an I/O thread; the observable built in RxOperation.execute
        // observes on the main thread, so subscribers still receive it there.
        Observable.create(new Observable.OnSubscribe<SelectImageResult>() {

            @Override
            public void call(Subscriber<? super SelectImageResult> subscriber) {
                // A null result skips processing but is still forwarded, so the subscriber is
                // completed either way.
                if (result != null) {
                    helper.scaleImage(result);
                    if (getParams().getResultType() == 2) {
                        helper.encodeImage(result);
                    } else if (getParams().getResultType() == 3){
                        helper.decodeBitmap(result);
                    }
                }
                CropOperation.super.setResult(result);
                subscriber.onCompleted();
            }


        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }
}
