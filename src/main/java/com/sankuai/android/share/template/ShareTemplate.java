/*
 * Base for the share-card templates: the constructor stores the context and runs the subclass's
 * initViews, loadImage starts an image download into a BitmapLoadTarget, and that target hands the
 * bitmap to onBitmapReady, which reports through TemplateCallback. captureViewBitmap turns the
 * filled, unattached layout into the bitmap a template returns.
 */
package com.sankuai.android.share.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * 分享模板
 */

public abstract class ShareTemplate {

    protected Context context;

    ShareTemplate(Context context) {
        this.context = context;
        // initViews runs inside this constructor, before subclass constructors and field
        // initializers, so subclass view fields assigned there must have no initializers, or Java
        // would reset them once this constructor returns.
        initViews();
    }

    /**
     * 初始化分享模板中的各个View
     */
    protected abstract void initViews();

    /**
     * 模板图片加载成功后回调
     *
     * @param bean     分享模板数据实体
     * @param bitmap   分享模板图片
     * @param callback 回调
     */
    protected abstract void onBitmapReady(MiniProgramBaseBean bean, Bitmap bitmap, TemplateCallback callback);

    /**
     * 获取模板背景图片
     */
    public abstract void loadImage(MiniProgramBaseBean bean, TemplateCallback callback);

    /**
     * 截屏
     *
     * @param view 需要截屏的View
     */
    Bitmap captureViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        // Measuring with UNSPECIFIED lets the layout take its natural size, and layout then places
        // it at the origin so getWidth and getHeight hold valid values for sizing the bitmap;
        // ARGB_4444 stores two bytes per pixel instead of four.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    class BitmapLoadTarget implements Target {
        private MiniProgramBaseBean bean;
        private TemplateCallback callback;

        public BitmapLoadTarget(MiniProgramBaseBean bean, TemplateCallback callback) {
            this.bean = bean;
            this.callback = callback;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Results are delivered only while the context is an Activity that is not finishing;
            // otherwise, including for any non-Activity context, neither onSuccess nor onFailure
            // is called.
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                onBitmapReady(bean, bitmap, callback);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
                callback.onFailure();
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    }

    /**
     * 分享模板回调
     */
    public interface TemplateCallback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }
}
