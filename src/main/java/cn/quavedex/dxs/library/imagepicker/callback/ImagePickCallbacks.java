/*
 * Declares the listener that receives the chosen image paths from a pick, or is told of a cancel.
 */
package cn.quavedex.dxs.library.imagepicker.callback;

import java.util.ArrayList;

/**
 * 图片选择相关的callback
 */
public class ImagePickCallbacks {
    public interface PickResultListener {
        void onPicked(ArrayList<String> pickedImagePaths);
        void onCancel();
    }
}
