/*
 * Renders a movie share card whose poster appears twice, sharp in the foreground and blurred as
 * the background. The picture arrives through Picasso and BitmapLoadTarget into onBitmapReady,
 * which checks two separate thresholds of filled text groups, falls back to the unchanged poster
 * when either is missed, and otherwise fills the views, blurs a downscaled copy of the poster and
 * returns a snapshot of the layout.
 */
package com.sankuai.android.share.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.util.BitmapBlurHelper;
import com.sankuai.android.share.util.ImageUrlHelper;
import com.sankuai.android.share.util.ListUtils;
import com.squareup.picasso.Picasso;

/**
 * 电影分享模板
 */

public class MovieTemplate extends ShareTemplate {
    // 模糊图片缩放倍数
    private static final int DOWN_SAMPLE_SCALE = 8;
    // 模糊程度
    private static final int BLUR_RADIUS = 20;

    private View rootView;
    private ImageView movieImageView;
    private ImageView backView;
    private TextView filmNameView;
    private TextView scoreHeatView;
    private TextView playerView;
    private TextView durationView;
    private TextView typeView;
    private TextView nameView;
    private TextView playTimeView;
    private TextView languageView;
    private TextView addressView;

    public MovieTemplate(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.share_movie_template_layout, null);
        movieImageView = rootView.findViewById(R.id.movie_image);
        backView = rootView.findViewById(R.id.movie_back);
        filmNameView = rootView.findViewById(R.id.film_name);
        scoreHeatView = rootView.findViewById(R.id.movie_score_heat);
        playerView = rootView.findViewById(R.id.movie_player);
        durationView = rootView.findViewById(R.id.movie_duration);
        typeView = rootView.findViewById(R.id.film_type);
        nameView = rootView.findViewById(R.id.movie_name);
        playTimeView = rootView.findViewById(R.id.movie_play_time);
        languageView = rootView.findViewById(R.id.movie_language_type);
        addressView = rootView.findViewById(R.id.movie_address);
    }

    @Override
    protected void onBitmapReady(MiniProgramBaseBean bean, Bitmap bitmap, TemplateCallback callback) {
        if (isContentInsufficient(bean)) {
            if (callback != null) {
                callback.onSuccess(bitmap);
            }
            return;
        }
        movieImageView.setImageBitmap(bitmap);
        // The foreground keeps the original bitmap because blurBitmap draws into a new, smaller
        // bitmap and only that copy is blurred.
        backView.setImageBitmap(blurBitmap(bitmap));
        ListUtils.bindText(filmNameView, bean.filmName);
        ListUtils.bindText(scoreHeatView, bean.movieScoreOrHeat);
        ListUtils.bindText(playTimeView, bean.moviePlayTime);
        ListUtils.bindText(playerView, bean.moviePlayer);
        ListUtils.bindText(durationView, bean.movieDuration);
        ListUtils.bindText(typeView, bean.filmType);
        ListUtils.bindText(nameView, bean.movieName);
        ListUtils.bindText(languageView, bean.movieLanguageType);
        ListUtils.bindText(addressView, bean.addressName);
        if (callback != null) {
            callback.onSuccess(captureViewBitmap(rootView));
        }
    }

    @Override
    public void loadImage(MiniProgramBaseBean bean, TemplateCallback callback) {
        Picasso.with(context).load(ImageUrlHelper.getImageUrl(bean.imageUrl)).into(new BitmapLoadTarget(bean, callback));
    }

    /**
     * Top and bottom are checked separately and each needs at least two filled groups. Top groups
     * are film name, score or heat, player, and duration or type; bottom groups are movie name,
     * play time or language, and address. Example: filmName and moviePlayer give a top count of 2,
     * but with only movieName below the bottom count is 1, so the plain poster is used.
     */
    private boolean isContentInsufficient(MiniProgramBaseBean bean) {
        int countTop = 0;
        int countBottom = 0;
        if (!TextUtils.isEmpty(bean.filmName)) {
            countTop++;
        }
        if (!TextUtils.isEmpty(bean.movieScoreOrHeat)) {
            countTop++;
        }
        if (!TextUtils.isEmpty(bean.moviePlayer)) {
            countTop++;
        }
        if (!TextUtils.isEmpty(bean.movieDuration) || !TextUtils.isEmpty(bean.filmType)) {
            countTop++;
        }
        if (countTop < 2) {
            return true;
        }

        if (!TextUtils.isEmpty(bean.movieName)) {
            countBottom++;
        }
        if (!TextUtils.isEmpty(bean.moviePlayTime) || !TextUtils.isEmpty(bean.movieLanguageType)) {
            countBottom++;
        }
        if (!TextUtils.isEmpty(bean.addressName)) {
            countBottom++;
        }
        return countBottom < 2;
    }

    /**
     * @param bitmap 原图，用于处理模糊效果
     */
    private Bitmap blurBitmap(Bitmap bitmap) {
        // Drawing through a canvas scaled by 1/8 shrinks the poster, so 800x1200 becomes 100x150
        // and the blur has far fewer pixels to process. A width or height under 8 pixels divides
        // to 0, which Bitmap.createBitmap rejects with an exception.
        final float scale = 1f / DOWN_SAMPLE_SCALE;
        Bitmap bitmapScaled = Bitmap.createBitmap(bitmap.getWidth() / DOWN_SAMPLE_SCALE, bitmap.getHeight() / DOWN_SAMPLE_SCALE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapScaled);
        canvas.scale(scale, scale);
        Paint paint = new Paint();
        // 缩放时进行位图过滤
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        Bitmap bitmapBlurred;
        // RenderScript blur is tried from API 18 up; when it throws RSRuntimeException, and on
        // older devices, BitmapBlurHelper.fastBlur blurs the same scaled bitmap with the same
        // radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                bitmapBlurred = BitmapBlurHelper.renderScriptBlur(context, bitmapScaled, BLUR_RADIUS);
            } catch (RSRuntimeException e) {
                bitmapBlurred = BitmapBlurHelper.fastBlur(bitmapScaled, BLUR_RADIUS, true);

            }
        } else {
            bitmapBlurred = BitmapBlurHelper.fastBlur(bitmapScaled, BLUR_RADIUS, true);
        }
        return bitmapBlurred;
    }
}
