/*
 * A grid cell for a photo picker that shows either a camera tile or an image thumbnail with a
 * selection toggle, and forwards clicks and selection changes to an ItemActionListener. setData
 * binds a UIImageItem. Position 0 is treated as the camera slot, and any other position shows the
 * image, loaded through ImageLoader at a fixed square size. The preventSelect flag is shared
 * between setData and onCheckedChanged, so checks made while binding are not reported back as user
 * selections.
 */
package com.meituan.sankuai.cep.component.nativephotokit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.sankuai.ImagePicker.impls.ImageLoader;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.meituan.sankuai.cep.component.nativephotokit.model.UIImageItem;
import com.meituan.sankuai.cep.component.nativephotokit.utils.PhotoUtils;

public class ImageGridItem extends RelativeLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
  private RecyclerImageView imageView = null;
  private ImageView cameraView = null;
  private CompoundButton selectButton = null;
  /**
   * Starts as a fresh item, so callbacks that fire before setData still have an object to read.
   */
  private UIImageItem item = new UIImageItem();
  /**
   * While true, checkbox changes are neither written to the item nor reported; setData raises it
   * only around its own setChecked call.
   */
  private boolean preventSelect;
  private ItemActionListener listener;
  private ImageLoader imageLoader;
  private boolean hideSelect;
  private int thumbSize;

  public interface ItemActionListener {
    void onImageClick(View view, UIImageItem item);

    void onSelectChanged(CompoundButton view, UIImageItem item);
  }

  public ImageGridItem(Context context, boolean isHideSelect) {
    this(context, null, 0);
    hideSelect = isHideSelect;
  }

  public ImageGridItem(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImageGridItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.nativephoto_image_upload_grid_item, this);
    imageView = (RecyclerImageView) findViewById(R.id.image);
    cameraView = (ImageView) findViewById(R.id.camera);
    selectButton = (CompoundButton) findViewById(R.id.preview_select);

    if (hideSelect) {
      selectButton.setVisibility(GONE);
    } else {
      selectButton.setVisibility(VISIBLE);
      selectButton.setOnCheckedChangeListener(this);
    }

    imageView.setOnClickListener(this);
    cameraView.setOnClickListener(this);

    imageLoader = ImageLoader.with(context, imageView);
    // Thumbnails are requested at 110dp converted to pixels, and the same value is used for both
    // width and height.
    thumbSize = PhotoUtils.dp2px(context, 110.0F);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Only reports changes when preventSelect is off, a listener is set and the item has a URI;
    // otherwise the item's selected state is left untouched as well.
    if (!preventSelect && listener != null && item.getUri() != null) {
      item.setSelected(isChecked);
      listener.onSelectChanged(buttonView, item);
    }
  }

  @Override
  public void onClick(View v) {
    // Both the thumbnail and the camera tile route here, so the listener tells them apart by the
    // view passed in.
    if (listener != null) listener.onImageClick(v, item);
  }

  public void setData(UIImageItem imageItem) {
    item = imageItem;

    // suppress the checked callback while restoring the selection state
    preventSelect = true;
    selectButton.setChecked(item.isSelected());
    preventSelect = false;
    // Position 0 is the camera slot, which shows the camera tile and hides the thumbnail; every
    // other position does the reverse.
    imageView.setVisibility(item.getPosition() == 0 ? GONE : VISIBLE);
    cameraView.setVisibility(item.getPosition() == 0 ? VISIBLE : GONE);

    // The hideSelect choice is applied again on every bind, and the select button is never shown
    // for the camera slot.
    if (!hideSelect) {
      selectButton.setVisibility(item.getPosition() == 0 ? GONE : VISIBLE);
    } else {
      selectButton.setVisibility(GONE);
    }

    // Items without a URI get only the placeholder background, and no load request is made.
    if (item.getUri() == null) {
      imageView.setBackgroundResource(R.drawable.nativephoto_album_pic_place_holder);
    } else {
      imageLoader.loadUri(item.getUri(), R.drawable.nativephoto_album_pic_place_holder, thumbSize, thumbSize);
    }
  }

  public void setListener(ItemActionListener listener) {
    this.listener = listener;
  }

  /**
   * Lets callers suppress selection reporting from outside; the next setData resets it to false.
   */
  public void setPreventSelectListener(boolean prevent) {
    this.preventSelect = prevent;
  }
}
