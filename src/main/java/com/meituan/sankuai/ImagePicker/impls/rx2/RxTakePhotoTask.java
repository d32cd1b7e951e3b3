/*
 * Camera task that opens the photo screen. When a SelectImageResult comes back, it rotates and
 * scales the images on an IO thread and optionally encodes or decodes them, then RxPickerTask
 * emits the result and completes. Unlike RxMultiPickTask.setResult, no merge step runs here.
 */
package com.meituan.sankuai.ImagePicker.impls.rx2;

import android.content.Context;
import android.content.Intent;

import com.meituan.sankuai.ImagePicker.ImagePickerImpl;
import com.meituan.sankuai.ImagePicker.model.ImageItem;
import com.meituan.sankuai.ImagePicker.model.ImageParams;
import com.meituan.sankuai.ImagePicker.model.SelectImageResult;
import com.meituan.sankuai.ImagePicker.views.TakePhotoActivity;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class RxTakePhotoTask extends RxPickerTask<ArrayList<ImageItem>, SelectImageResult> {

    private ArrayList<ImageItem> pickedImages;

    /**
     * Params must arrive here, since setResult reads both getParams and helper.
     */
    public RxTakePhotoTask(ImageParams params) {
        setParams(params);
    }

    @Override
    protected void launchActivity() {
        Context context = ImagePickerImpl.getInstance().getConfig().getContext();
        if (context != null) {
            Intent intent = new Intent(context, TakePhotoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("TAG", getTag());
            // A parent exists only after addChild was called on another task; in that case the
            // screen gets from_pick set to true.
            if (getParent()!=null) {
                intent.putExtra("from_pick", true);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public ArrayList<ImageItem> getSource() {
        return pickedImages;
    }

    @Override
    public void setSource(ArrayList<ImageItem> item) {
        this.pickedImages = item;
    }

    @Override
    public synchronized void setResult(final SelectImageResult selectResult) {
        Observable.create(new ObservableOnSubscribe<SelectImageResult>() {
            @Override
            public void subscribe(ObservableEmitter<SelectImageResult> emitter) throws Exception {
                try {
                // When clipping is needed, the images pass through untouched. Otherwise rotate and
                // scale run, then result type 2 adds encoding and type 3 adds bitmap decoding. A
                // null result or empty list skips everything.
                if (!getParams().isNeedClip()) {
                    if (selectResult != null && !ListUtils.isListEmpty(selectResult.getSelectImageList())) {
                        helper.rotateImages(selectResult.getSelectImageList());
                        helper.scaleImages(selectResult.getSelectImageList());
                        if(getParams().getResultType() == 2){
                            helper.encodeImages(selectResult.getSelectImageList());
                        }else if(getParams().getResultType() == 3) {
                            helper.decodeBitmaps(selectResult.getSelectImageList());
                        }
                    }
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RxTakePhotoTask.super.setResult(selectResult);
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).subscribe();
    }
}
