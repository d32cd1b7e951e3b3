/*
 * A full-screen image pager. The launching intent supplies a list of paths and the tapped index,
 * one PhotoView is built for each path, and a ViewPager shows them. Images load only for the first
 * shown page and for each page when it becomes selected, through ImageLoadHelper with this
 * activity as the listener. The load callbacks map a path back to its index and keep per-page
 * state in isLoadSuccess and bitmaps, plus the hint text on the PhotoView. The share icon and
 * long-press both go through downloadImage, which asks for write-storage permission and hands the
 * work to DownloadPermissionCallback.
 */
package cn.quavedex.dxs.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.databinding.ActivityImageViewBinding;
import cn.quavedex.dxs.dialog.WebViewLongClickDialog2;
import cn.quavedex.dxs.library.zoomimage.PhotoView;
import cn.quavedex.dxs.minterface.ImageLoadListener;
import cn.quavedex.dxs.minterface.NoDoubleClickListener;
import cn.quavedex.dxs.minterface.OnPagerSelectedListener;
import cn.quavedex.dxs.minterface.StringResultCallback;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.FileUtils2;
import cn.quavedex.dxs.util.NetworkUtils2;
import cn.quavedex.dxs.util.StatusBarUtil;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.ToastUtils;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

import com.meituan.android.common.statistics.Statistics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@BindLayout(R.layout.activity_image_view)
public class ImageViewActivity extends BaseBindingActivity<ActivityImageViewBinding> implements ImageLoadListener {
    /**
     * Set from the intent in initData. Its size fixes the length of isLoadSuccess and bitmaps and
     * the number of PhotoViews, so all of them share the same index.
     */
    List<String> imagePaths;

    /**
     * Per-page load flag. It becomes true in onLoadSuccess for that path and goes back to false in
     * onLoadError.
     */
    private boolean[] isLoadSuccess;

    /**
     * Loaded bitmap for each page, filled by onLoadSuccess and null until then. Both save paths
     * need this entry to be non-null.
     */
    private Bitmap[] bitmaps;

    private List<PhotoView> viewList = new ArrayList<>();

    /**
     * -1 means the intent carried no index, in which case initView shows an error toast and
     * finishes.
     */
    private int clickIndex = -1;

    /**
     * The page now shown. It is updated by onPageSelected and read by the load callbacks, the
     * long-press listener and the share icon.
     */
    int currentPosition = 0;

    /**
     * Package-visible so that DownloadPermissionCallback can create and keep the long-press dialog
     * here.
     */
    WebViewLongClickDialog2 webViewLongClickDialog;

    /**
     * Starts the viewer with a shared-element transition from v. The extra keys "paths" and
     * "index" must match what initData reads.
     */
    public static void openImageViewActivity(Activity activity, ArrayList<String> paths, int index, View v, String transitionName) {
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeSceneTransitionAnimation(activity, v, transitionName);
        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putStringArrayListExtra("paths", paths);
        intent.putExtra("index", index);
        ContextCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    protected void initData() {
        // initView reads these arrays through initDownloadIcon, so they must exist before it runs.
        imagePaths = getIntent().getStringArrayListExtra("paths");
        clickIndex = getIntent().getIntExtra("index", -1);
        isLoadSuccess = new boolean[imagePaths.size()];
        bitmaps = new Bitmap[imagePaths.size()];
    }

    @Override
    protected void initView() {
        StatusBarUtil.resetTitleBarStyle(this, titleBar);
        titleBar.setTitle("图片浏览");
        hideTitleBar();
        // currentPosition is still 0 here and nothing has loaded yet, so this hides and disables
        // the share icon.
        initDownloadIcon(currentPosition);
        // Only the PhotoView from each inflated layout is kept. The pager adds it straight to its
        // container.
        for (String path : imagePaths) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_image_layout, null);
            PhotoView imageView = view.findViewById(R.id.img_imageView);
            viewList.add(imageView);
        }
        bindingView.viewPager.setAdapter(pagerAdapter);

        // The index is checked after the adapter is set, so a missing index still fills the pager
        // before finish().
        if (clickIndex == -1) {
            ToastUtils.showShort("图片获取出错！");
            finish();
            return;
        } else {
            // The title shows the position counted from 1. For example, clickIndex 2 shows "3",
            // and five paths give the page text "/5".
            bindingView.titleText.setText(clickIndex + 1 + "");
            bindingView.viewPager.setCurrentItem(clickIndex);
            bindingView.pageText.setText("/" + imagePaths.size());
        }
        // The tapped page is loaded directly here. Other pages load only when onPageSelected
        // fires.
        currentPosition = clickIndex;
        viewList.get(currentPosition).setDrawingCacheEnabled(true);
        ImageLoadHelper.loadImageWithCallback(this, imagePaths.get(clickIndex), viewList.get(clickIndex),
                this);
        showContentView();
    }

    /**
     * Serves the views built in advance instead of creating new ones, so each page keeps its view
     * and any loaded image when it is destroyed and instantiated again.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The PhotoView itself is the key object that instantiateItem returns.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // The default returns POSITION_UNCHANGED, so notifyDataSetChanged would not rebuild
            // pages that already exist.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A view may still be attached to an old container. It is detached first because
            // addView throws for a child that already has a parent.
            if (viewList.get(position).getParent() != null) {
                ((ViewGroup) viewList.get(position).getParent()).removeView(viewList.get(position));
            }
            container.addView(viewList.get(position));
            // The listener is set again on each instantiation and replaces the previous one.
            viewList.get(position).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Load success is checked for this view's position, while the path and bitmap
                    // come from currentPosition, the selected page.
                    if (isLoadSuccess[position] && null != bitmaps[currentPosition]) {
                        downloadImage(imagePaths.get(currentPosition), bitmaps[currentPosition], true);
                    }
                    // Returning false leaves the long press unconsumed, so other handlers on the
                    // view still receive it.
                    return false;
                }
            });
            return viewList.get(position);
        }
    };

    //下载图片
    final void downloadImage(String imagePath, Bitmap bitmap, boolean fromLongClick) {
        // Shared save entry for the share icon (fromLongClick false) and long-press (true).
        // checkPermission receives the callback, a string resource and WRITE_EXTERNAL_STORAGE.
        checkPermission(new DownloadPermissionCallback(this, fromLongClick, imagePath, bitmap),
                R.string.write_external_storage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initDownloadIcon(int currentPosition) {
        // The icon is shown and enabled only once the given page has loaded. INVISIBLE, rather
        // than GONE, keeps its layout space.
        if (isLoadSuccess[currentPosition]) {
            bindingView.shareImage.setVisibility(View.VISIBLE);
            bindingView.shareImage.setEnabled(true);
        } else {
            bindingView.shareImage.setVisibility(View.INVISIBLE);
            bindingView.shareImage.setEnabled(false);
        }
    }

    @Override
    public void onBegin(String imagePath) {
        // The path is compared against every entry, so a path listed twice updates each of its
        // indexes.
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePath.equals(imagePaths.get(i))) {
                if (!isLoadSuccess[i]) {
                    // The hint and spinner change on the current page's view, not the matched
                    // index, and only if that path has not loaded yet.
                    viewList.get(currentPosition).setHintText("");
                    bindingView.loadingProgress.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onLoadError(String imagePath) {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePath.equals(imagePaths.get(i))) {
                isLoadSuccess[i] = false;
                // Refreshes the icon for the visible page, which can differ from i.
                initDownloadIcon(currentPosition);
                if (currentPosition == i) {
                    bindingView.loadingProgress.setVisibility(View.GONE);
                }
            }
        }
        // The hint goes on the current page's view whichever path failed, even if no path matched.
        // It uses a network-specific message when offline.
        if (!NetworkUtils2.isNetworkConnected(getContext())) {
            viewList.get(currentPosition).setHintText(getString(R.string.image_save_fail_net_error));
        } else {
            viewList.get(currentPosition).setHintText(getString(R.string.image_save_fail));
        }
    }

    @Override
    public void onLoadSuccess(String imagePath, Bitmap bitmap) {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePath.equals(imagePaths.get(i))) {
                isLoadSuccess[i] = true;
                viewList.get(currentPosition).setHintText("");
                if (currentPosition == i) {
                    bindingView.loadingProgress.setVisibility(View.GONE);
                }
                // The bitmap is stored at index i rather than currentPosition, so a late load for
                // an off-screen page lands where that page will read it.
                bitmaps[i] = bitmap;
                initDownloadIcon(currentPosition);
            }
        }
    }


    @Override
    protected void onStart() {
        // Automatic page-view reporting for this page is turned off before super.onStart().
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    @Override
    protected void setListener() {
        super.setListener();
        bindingView.shareImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Saves directly, without a dialog, and only when the visible page has a bitmap.
                if (isLoadSuccess[currentPosition] && null != bitmaps[currentPosition]) {
                    downloadImage(imagePaths.get(currentPosition), bitmaps[currentPosition], false);
                }
            }
        });
        bindingView.viewPager.addOnPageChangeListener(new OnPagerSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // Every selection reloads the page through ImageLoadHelper, even one already
                // loaded. The spinner shows only if the page has not loaded.
                currentPosition = position;
                bindingView.loadingProgress.setVisibility(isLoadSuccess[position] ? View.GONE : View
                        .VISIBLE);
                bindingView.titleText.setText(position + 1 + "");
                viewList.get(currentPosition).setDrawingCacheEnabled(true);
                ImageLoadHelper.loadImageWithCallback(ImageViewActivity.this, imagePaths.get(currentPosition),
                        viewList.get(currentPosition), ImageViewActivity.this);
                initDownloadIcon(position);
            }
        });
        bindingView.backImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                exitLeftToRight();
            }
        });
    }



    /**
     *  保存图片到系统相册
     */
    private void downloadImage(String url, boolean isFromeDialog) {
        checkPermission(new BaseBindingActivity.PermissionGrantedListener() {
            @Override
            public void superPermission() {
                if (isFromeDialog) {
                    webViewLongClickDialog = new WebViewLongClickDialog2(ImageViewActivity.this, imagePaths.get
                            (currentPosition), true);
                    webViewLongClickDialog.show();
                } else {
                    // Only strings that StringUtils.isUrl accepts are saved; anything else does
                    // nothing.
                    if (StringUtils.isUrl(url)) {
                        String timestamp = "" + new Date().getTime();
                        String imageSuffix = url.substring(url.lastIndexOf("."));
                        if(!FileUtils2.isImageFile(imageSuffix)){
                            imageSuffix = ".png";
                        }
                        String fileName = timestamp + imageSuffix;
                        // FileUtils2 downloads and stores the image, and reports through onSuccess
                        // or onFail, each shown as a long toast.
                        FileUtils2.saveImageFromUrl(url, new StringResultCallback() {
                            @Override
                            public void onSuccess(String err) {
                                ToastUtils.showLong(getContext().getApplicationContext(),
                                        getContext().getResources().getString(R.string.save_pic_to_gallary_success));
                            }

                            @Override
                            public void onFail() {
                                ToastUtils.showLong(getContext().getApplicationContext(),
                                        getContext().getResources().getString(R.string.save_pic_to_gallary_fail));
                            }

                        });

                    }

                }
            }
        }, R.string.write_external_storage, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
