// Stand-in for the photo kit's thumbnail strip adapter (adapter.ImagePreviewAdapter), which the tree lacks: one square thumbnail view per taken photo uri.
package com.meituan.sankuai.cep.component.nativephotokit.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.net.Uri;

import java.util.List;

public class ImagePreviewAdapter {
    private final Context context;
    private final List<Uri> images;
    private final View.OnClickListener clickListener;
    private final int itemSize;
    private final int limitCount;

    public ImagePreviewAdapter(Context context, List<Uri> images, View.OnClickListener clickListener, int itemSize, int limitCount) {
        this.context = context;
        this.images = images;
        this.clickListener = clickListener;
        this.itemSize = itemSize;
        this.limitCount = limitCount;
    }

    public int getCount() {
        int count = images == null ? 0 : images.size();
        return limitCount > 0 ? Math.min(count, limitCount) : count;
    }

    public View getItemView(int position) {
        ImageView view = new ImageView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageURI(images.get(position));
        view.setTag(position);
        view.setOnClickListener(clickListener);
        return view;
    }
}
