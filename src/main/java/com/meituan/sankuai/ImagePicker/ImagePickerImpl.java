/*
 * Process-wide picker manager: a single lazily created instance holds a one-time picker
 * environment, lazily built Rx bridges that receive this manager, and a tag-keyed registry of
 * image tasks. The two pick dialogs are bottom-anchored, full-width alert dialogs that report each
 * tap to a StatusListener as an action code and then dismiss themselves. getConfig throws until
 * setConfig has stored an environment, so setConfig must run before anything reads the
 * configuration.
 */
package com.meituan.sankuai.ImagePicker;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.meituan.sankuai.ImagePicker.impls.rx1.RxImagePicker;
import com.meituan.sankuai.ImagePicker.impls.rx1.RxImagePickerImpl;
import com.meituan.sankuai.ImagePicker.impls.rx2.RxPickerApi;
import com.meituan.sankuai.ImagePicker.interfaces.ImageTask;
import com.meituan.sankuai.ImagePicker.interfaces.PickerManager;
import com.meituan.sankuai.ImagePicker.interfaces.StatusListener;
import com.meituan.sankuai.cep.component.nativephotokit.R;
import com.meituan.sankuai.cep.component.nativephotokit.utils.DialogUtils;
import com.meituan.sankuai.cep.component.nativephotokit.utils.ListUtils;

import java.util.Hashtable;
import java.util.List;

public class ImagePickerImpl implements PickerManager {

    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static ImagePickerImpl instance;
    private final String tag = "ImagePickerImpl";
    private PickerEnvironment environment;
    private RxImagePicker rx1Dispatcher;
    private RxPickerApi rx2Dispatcher;
    /**
     * Tasks keyed by tag; putTask, getTask and cancelTask all go through this registry.
     */
    private TaskRegistry taskRegistry = new TaskRegistry();

    private ImagePickerImpl() {
    }


    /**
     * Synchronized on the class so concurrent first calls create only one instance; every later
     * call returns that same object.
     */
    public synchronized static PickerManager getInstance() {
        if (instance == null) {
            instance = new ImagePickerImpl();
        }
        return instance;
    }

    /**
     * Built on first use with this manager passed in, then reused; synchronized on this instance
     * so only one rx1 bridge is created.
     */
    @Override
    public synchronized RxImagePicker getRx1Bridge() {
        if (null == rx1Dispatcher) {
            rx1Dispatcher = new RxImagePickerImpl(this);
        }
        return rx1Dispatcher;
    }


    @Override
    public PickerEnvironment getConfig() {
        synchronized (this) {
            if (this.environment == null) {
                throw new RuntimeException("必须配置了环境变量后才可使用");
            }
            return this.environment;
        }
    }

    /**
     * Same lazy pattern as the rx1 bridge: the rx2 implementation is created with this manager on
     * the first call and returned afterwards.
     */
    @Override
    public RxPickerApi getRx2Bridge() {
        if (null == rx2Dispatcher) {
            rx2Dispatcher = new com.meituan.sankuai.ImagePicker.impls.rx2.RxImagePicker(this);
        }
        return rx2Dispatcher;
    }


    /**
     * Only the first non-null environment is kept and later calls are ignored, though passing null
     * leaves the slot open for a later call. Locking on this matches getConfig, so a reader sees
     * either no environment or the stored one.
     */
    @Override
    public void setConfig(PickerEnvironment environment) {

        synchronized (this) {
            Log.i(tag, "setImagePickerEnvironment");
            // The environment can only be set once
            if (this.environment == null) {
                this.environment = environment;
            }
        }

    }

    @Override
    public ImageTask getTask(String taskTag) {
        return taskRegistry.getTask(taskTag);
    }


    /**
     * Shows a bottom sheet with camera, gallery and cancel buttons, plus a custom button labelled
     * with content. Camera, gallery and custom taps report ACTION_OPEN_CAMERA, ACTION_CHOOSE_IMAGE
     * or ACTION_CHOOSE_CUSTOM. Cancel matches none of these ids and only dismisses the dialog, so
     * the listener hears nothing.
     */
    @Override
    public void pickWithTag(@NonNull final Context context, String content, final StatusListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is set, because showing an AlertDialog
        // builds its default content, which setContentView below then replaces.
        dialog.show();
        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.image_picker_layout, null);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.btn_open_camera) {
                    listener.onStatusChanged(ImagePickerConstants.ACTION_OPEN_CAMERA);

                } else if (id == R.id.btn_choose_img) {
                    listener.onStatusChanged(ImagePickerConstants.ACTION_CHOOSE_IMAGE);

                } else if (id == R.id.btn_choose_custom) {
                    listener.onStatusChanged(ImagePickerConstants.ACTION_CHOOSE_CUSTOM);

                }
                DialogUtils.dismissDialog(dialog);
            }
        };
        layout.findViewById(R.id.btn_open_camera).setOnClickListener(onClickListener);
        layout.findViewById(R.id.btn_choose_img).setOnClickListener(onClickListener);
        layout.findViewById(R.id.btn_cancel).setOnClickListener(onClickListener);


        TextView mTvChooseCustom = (TextView) layout.findViewById(R.id.tv_choose_custom);
        View mBtnChooseCustom = layout.findViewById(R.id.btn_choose_custom);
        // A null or empty content hides the custom button and leaves it without a click listener;
        // pick relies on this by passing an empty string.
        if (!TextUtils.isEmpty(content)) {
            mTvChooseCustom.setText(content);
            mBtnChooseCustom.setVisibility(View.VISIBLE);
            mBtnChooseCustom.setOnClickListener(onClickListener);
        } else {
            mBtnChooseCustom.setVisibility(View.GONE);

        }
        // Show the dialog full width at the bottom of the screen
        Window window = dialog.getWindow();
        window.setContentView(layout);
        window.setWindowAnimations(R.style.imgPickDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        // Width is the display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so with x
        // at 0 and bottom gravity the sheet spans the whole bottom edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        // Pushes the edited attributes back to the window so the new size, position and gravity
        // take effect.
        dialog.onWindowAttributesChanged(lp);

    }

    /**
     * Shows a list of (action code, label) pairs. Tapping an entry reports its first value, e.g.
     * the pair (2, "Camera") reports 2, and cancel reports 0. A null or empty list falls back to
     * the standard dialog from pick.
     */
    @Override
    public void pickWithImages(@NonNull final Context context, List<Pair<Integer, String>> ques, final StatusListener listener) {

        if (ListUtils.isListEmpty(ques)) {
            pick(context, listener);
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();

        LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.image_picker_layout_new, null);
        final MenuAdapter adapter = new MenuAdapter(context, ques);

        ListView listView = (ListView) layout.findViewById(R.id.menu_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Pair<Integer, String> item = (Pair<Integer, String>) adapter.getItem(position);
                listener.onStatusChanged(item.first);
                DialogUtils.dismissDialog(dialog);
            }
        });
        layout.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 marks cancellation here and is not one of the ACTION_ constants.
                listener.onStatusChanged(0);
                DialogUtils.dismissDialog(dialog);
            }
        });

        Window window = dialog.getWindow();
        window.setContentView(layout);
        window.setWindowAnimations(R.style.imgPickDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
    }

    /**
     * Standard dialog without the custom button.
     */
    @Override
    public void pick(@NonNull final Context context, final StatusListener listener) {
        pickWithTag(context, "", listener);
    }

    @Override
    public void putTask(String tag, ImageTask imageTask) {
        taskRegistry.addTask(tag, imageTask);

    }

    @Override
    public void cancelTask(String tag) {
        taskRegistry.removeTask(tag);
    }

    /**
     * Wraps a Hashtable and also locks on it, so each change and the size written to the log are
     * read together. Adding a task under an existing tag replaces the earlier task.
     */
    private class TaskRegistry {

        private volatile Hashtable<String, ImageTask> tasks = new Hashtable<>();


        /**
         * A null tag makes the Hashtable throw NullPointerException.
         */
        private void removeTask(String tag) {
            synchronized (tasks) {
                tasks.remove(tag);
                Log.i("ImagePickerImpl", "removeTask -> tag : " + tag + ", mExecuteTask.size() : " + tasks.size());
            }
        }

        private ImageTask getTask(String tag) {
            synchronized (tasks) {
                // Null or empty tags return null without a lookup, since Hashtable rejects null
                // keys.
                return TextUtils.isEmpty(tag) ? null : tasks.get(tag);
            }
        }

        /**
         * A null tag or task throws NullPointerException, from the Hashtable or from the getClass
         * call in the log line.
         */
        private void addTask(String tag, ImageTask task) {
            synchronized (tasks) {
                tasks.put(tag, task);
                Log.i("ImagePickerImpl", "addTask -> tag : " + tag + ", imageTask : " + task.getClass().getSimpleName() + ", mExecuteTask.size() : " + tasks.size());
            }
        }


    }

}
