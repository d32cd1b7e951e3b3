/*
 * Crop task for one image. GIFs are returned untouched, and other images open the crop screen. The
 * final item is post-processed on an IO thread before the base class emits it and completes the
 * task.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.views.CropImageActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

public class RxCropTask extends RxPickerTask<ImageItem, ImageItem> {
    //1为选图，2为拍照
    public int from = 1;

    private ImageItem item;

    @Override
    public void setSource(ImageItem item) {
        this.item = item;
    }

    @Override
    protected void launchActivity() {
        // GIFs skip the crop screen. Because helper is built in setParams, params must be set
        // before the task is launched.
        if (helper.isGif(item)) {
            setResult(item);
        } else {
            Context context = ImagePickerImpl.getInstance().getConfig().getContext();
            if (context != null) {
                Intent intent = new Intent(context, CropImageActivity.class);
                // The new-task flag is required when the context is not an Activity, and the TAG
                // extra carries this task's id. With no context nothing opens, and the task's
                // stream stays pending.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("TAG", getTag());
                context.startActivity(intent);
            }
        }
    }

    public int getFrom() {
        return from;
    }

    @Override
    public ImageItem getSource() {
        return item;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public synchronized void setResult(final ImageItem item) {
        Observable.create(new ObservableOnSubscribe<ImageItem>() {
            @Override
            public void subscribe(ObservableEmitter<ImageItem> emitter) throws Exception {
                if (item != null) {
                    // Scaling always runs first. Result type 2 then adds encodeImage and type 3
                    // adds decodeBitmap, while any other value leaves the scaled item as it is. A
                    // null item skips all of this and is passed to the base setResult unchanged.
                    helper.scaleImage(item);
                    if(getParams().getResultType() == 2){
                        helper.encodeImage(item);
                    }else if(getParams().getResultType() == 3) {
                        helper.decodeBitmap(item);
                    }
                }
                RxCropTask.super.setResult(item);
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }
}
