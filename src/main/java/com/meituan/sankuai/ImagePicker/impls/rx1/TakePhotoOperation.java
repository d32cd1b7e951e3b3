/*
 * Runs the photo capture step: launch opens the camera screen for this task's tag, and setResult
 * post-processes the returned images on an I/O thread before emitting them through RxOperation.
 * Unlike PickOperation, it does not merge preselected items into the result; the list passed to
 * setSource is only returned by getSource.
 */
package com.meituan.sankuai.ImagePicker.impls.rx1;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.views.TakePhotoActivity;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TakePhotoOperation extends RxOperation<ArrayList<ImageItem>, SelectImageResult> {
    private ArrayList<ImageItem> selectedItems;

    /**
     * Setting params here creates the helper that setResult relies on.
     */
    public TakePhotoOperation(ImageParams params) {
        this.setParams(params);
    }

    @Override
    protected void launch() {
        Context activity = ImagePickerImpl.getInstance().getConfig().getContext();
        if (activity != null) {
            Intent intent = new Intent(activity, TakePhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            // A parent exists only when this task was linked under another with addChild; the
            // "from_pick" extra tells the screen so.
            if (getParent() != null) {
                intent.putExtra("from_pick", true);
            }
            activity.startActivity(intent);
        }
    }

    @Override
    public ArrayList<ImageItem> getSource() {
        return selectedItems;
    }

    @Override
    public void setSource(ArrayList<ImageItem> selectedImages) {
        this.selectedItems = selectedImages;
    }

    @Override
    synchronized public void setResult(final SelectImageResult result) {
        Observable.create(new Observable.OnSubscribe<SelectImageResult>() {

            @Override
            public void call(Subscriber<? super SelectImageResult> subscriber) {
                // Failures in processing are logged and swallowed, so the result is still emitted
                // and the subscriber completed.
                try {
                // When clipping is needed, images are passed on unprocessed.
                if (!getParams().isNeedClip()) {
                    if (result != null && !ListUtils.isListEmpty(result.getSelectImageList())){
                        helper.rotateImages(result.getSelectImageList());
                        helper.scaleImages(result.getSelectImageList());

                        // Result type 2 encodes, 3 decodes bitmaps; any other value leaves the
                        // images rotated and scaled only.
                        if (getParams().getResultType() == 2) {
                            helper.encodeImages(result.getSelectImageList());
                        } else if (getParams().getResultType() == 3){
                            helper.decodeBitmaps(result.getSelectImageList());
                        }
                    }
                }
                } catch (Throwable e) {
                    Log.e(logTag, "处理拍照结果异常", e);
                }
                // Emits from the I/O thread; the execute observable's observeOn delivers the value
                // on the main thread.
                TakePhotoOperation.super.setResult(result);
                subscriber.onCompleted();
            }

        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe();
    }
}
