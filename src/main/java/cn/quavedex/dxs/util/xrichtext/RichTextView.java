/*
 * A read-only rich text display: a ScrollView holding one vertical LinearLayout, into which
 * callers insert text views and image frames at given child indexes. Each child it creates takes
 * the next integer tag from a shared counter. Image inserts make the frame as wide as the
 * container and give it a height that keeps the image's aspect ratio, then let ImageLoadHelper
 * load the picture. addImageWithPlaceholder can instead use sizes supplied earlier through
 * setPicData, and shows a centred placeholder while the image loads. findImageByPath later finds
 * an image by the path stored on it.
 */
package cn.quavedex.dxs.util.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义组合控件：富文本显示控件
 */

public class RichTextView extends ScrollView {

    /**
     * Tag counter shared by text and image children, so the views it creates get distinct,
     * increasing tags starting at 1.
     */
    private int nextTag = 1;
    private int padding = 0;
    private static final int DEFAULT_OFFSET = 0;
    /**
     * Known image sizes keyed by path. addImageWithPlaceholder reads them only when decodeFile
     * returns null for that path.
     */
    private Map<String, Rect> picRects = new HashMap<>();

    private LinearLayout container;
    private LayoutInflater inflater;

    public RichTextView(Context context) {
        this(context, null);
    }


    public RichTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //create container view
        inflater = LayoutInflater.from(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);

        FrameLayout.LayoutParams containerLayoutParams =
                new FrameLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        container.setPadding(0, 15, 0, 15);
        //add this container view to instance(ScrollView)
        this.addView(container, containerLayoutParams);

        LinearLayout.LayoutParams textLayoutParams =
                new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The first child is an empty text view showing the hint 没有内容. It stays at index 0 until
        // clear removes it, so callers inserting by index must allow for it.
        container.addView(createTextView("没有内容", dpToPx(context, 0.0F)), textLayoutParams);
    }

    //创建TextView
    public TextView createTextView(String hint, int paddingTopAndBottom) {
        // The view is inflated without a parent, so its layout params come from whoever adds it.
        // Horizontal padding comes from the padding field, which is 0 here.
        TextView textView = (TextView) inflater.inflate(R.layout.rich_textview, null);
        textView.setTag(nextTag++);

        textView.setPadding(
                padding, paddingTopAndBottom, padding, paddingTopAndBottom);
        textView.setHint(hint);
        return textView;
    }

    //创建图片布局，并隐藏右上角的关闭按钮
    private RelativeLayout createImageLayout() {

        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.edit_imageview, null);
        layout.setTag(nextTag++);
        View closeView = layout.findViewById(R.id.image_close);
        closeView.setVisibility(GONE);
        return layout;
    }

    /**
     * dp转为像素
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return int 像素值
     */
    public int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * decode bitmap with inSampleSize set
     *
     * @param imagePath 图片路径
     * @param newWidth  新的宽度
     * @return 压缩后的图片
     */
    public Bitmap decodeSampledBitmap(String imagePath, int newWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        // The sample size is one more than the integer width ratio: a 1000 px wide image with
        // newWidth 300 gives 1 + 3 = 4, which decodes to about 250 px. newWidth must be positive
        // whenever the image is wider than it.
        int sampleSize = options.outWidth > newWidth
                ? 1 + options.outWidth / newWidth
                : 1;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    public void clear() {
        // Removes every child, including the initial hint view.
        container.removeAllViews();
    }

    public int getLastIndex() {
        // The child count is also the index at which addText and the image methods append at the
        // end.
        return container.getChildCount();
    }

    /**
     * 在特定位置插入TextView
     *
     * @param index       位置
     * @param editStr     编辑内容
     */
    public void addText(int index, CharSequence editStr) {
        TextView textView = createTextView("", 0);
        textView.setText(editStr);
        container.addView(textView, index);
    }

    /**
     * 在特定位置添加ImageView
     *
     * @param index     位置
     * @param listItems 源
     */
    public void addBitmap(int index, Bitmap listItems) {
        RelativeLayout imageLayout = createImageLayout();
        DataImageView imageView = (DataImageView) imageLayout.findViewById(R.id.edit_imageView);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
// 第二个参数是图片质量，取值范围为0-100，越高表示质量越好
// 压缩之后的数据存放到baos中
        if (listItems != null) {
            // PNG is lossless and ignores the quality value, so the full bitmap is handed to the
            // loader as bytes.
            listItems.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] data = baos.toByteArray();
            ImageLoadHelper.loadBytes(getContext(), data, imageView, null);
        }
        int pictureHeight = 500;
        if (listItems != null) {
            // Multiplying before dividing keeps integer precision: a container 1080 wide and an
            // 800×600 bitmap give 810. Before layout getWidth() returns 0, which gives a height of
            // 0, while a null bitmap keeps the default 500.
            pictureHeight = container.getWidth()
                    * listItems.getHeight() / listItems.getWidth();
            // The bitmap is recycled here, so the caller must not use it after this call.
            listItems.recycle();
        }
        RelativeLayout.LayoutParams imageLayoutParams =
                new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, pictureHeight);
        imageLayoutParams.bottomMargin = 10;
        imageView.setLayoutParams(imageLayoutParams);
        container.addView(imageLayout, index);
    }

    public void addImage(int index, String listItems) {
        // Decoded only to read its dimensions; the loader fetches the image from the path on its
        // own.
        Bitmap bitmap = BitmapFactory.decodeFile(listItems);
        RelativeLayout imageLayout = createImageLayout();
        DataImageView imageView = (DataImageView) imageLayout.findViewById(R.id.edit_imageView);
        ImageLoadHelper.loadWithFallback(getContext(), listItems, imageView, (Drawable) null);
        // findImageByPath compares against this stored path.
        imageView.setAbsolutePath(listItems);
        int pictureHeight = 500;
        if (bitmap != null) {
            pictureHeight = container.getWidth()
                    * bitmap.getHeight() / bitmap.getWidth();
            bitmap.recycle();
        }
        RelativeLayout.LayoutParams imageLayoutParams =
                new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, pictureHeight);
        imageLayoutParams.bottomMargin = 10;
        imageView.setLayoutParams(imageLayoutParams);
        container.addView(imageLayout, index);
    }

    /**
     * 在特定位置添加ImageView
     *
     * @param index     位置
     * @param listItems 源
     */
    public void addImageWithPlaceholder(int index, Drawable drawable, String listItems) {
        Bitmap bitmap = BitmapFactory.decodeFile(listItems);
        RelativeLayout imageLayout = createImageLayout();
        DataImageView imageView = (DataImageView) imageLayout.findViewById(R.id.edit_imageView);
        imageView.setAbsolutePath(listItems);
        int pictureHeight = 500;
        // w stays 0 when neither decoding nor picRects gives a size, so the placeholder is then
        // built with zero width.
        int w = 0;
        if (bitmap != null) {
            w = container.getWidth();
            pictureHeight = bitmap.getHeight() * w / bitmap.getWidth();
            bitmap.recycle();
        } else if (picRects.get(listItems) != null) {
            // With no decodable file, the width is estimated as the screen width minus 30 dp. The
            // height follows the stored rect's ratio, computed in double: width 1000 and a 400×300
            // rect give 750.
            w = ImageItemProcessor.getScreenWidth(getContext()) - ImageItemProcessor.dpToPx(getContext(), 30.0F);
            pictureHeight = (int) (w * ((double) picRects.get(listItems).height() / (double) picRects.get(listItems).width()));
        }
        RelativeLayout.LayoutParams imageLayoutParams =
                new RelativeLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, pictureHeight);
        imageLayoutParams.bottomMargin = 10;
        imageView.setLayoutParams(imageLayoutParams);
        container.addView(imageLayout, index);
        // The drawable passed in must be a BitmapDrawable for PlaceholderDrawer. The placeholder
        // gets the same w and height used to size the frame.
        Drawable placeholder = PlaceholderDrawer.getInstance().createPlaceholder(w, pictureHeight, drawable);
        ImageLoadHelper.loadWithFallback(getContext(), listItems, imageView, placeholder);
    }

    public DataImageView findImageByPath(String path) {
        DataImageView result = null;
        for (int i = 0; i < container.getChildCount(); i++) {
            // Only RelativeLayout children are image frames; text views are skipped.
            if (container.getChildAt(i) instanceof RelativeLayout) {
                RelativeLayout childView = (RelativeLayout) container.getChildAt(i);
                for (int j = 0; j < childView.getChildCount(); j++) {
                    if (childView.getChildAt(j) instanceof DataImageView) {
                        DataImageView imageView = ((DataImageView) childView.getChildAt(j));
                        // break leaves only the inner loop, so the outer scan goes on and a later
                        // image with the same path replaces the result. null is returned when
                        // nothing matches.
                        if (imageView.getAbsolutePath().equals(path)) {
                            result = imageView;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public void setPicData(Map<String, Rect> sizes) {
        // The map is stored by reference, so later changes made by the caller are seen by
        // addImageWithPlaceholder.
        picRects = sizes;
    }

}
