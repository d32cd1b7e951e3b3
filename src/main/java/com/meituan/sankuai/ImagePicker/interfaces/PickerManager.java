/*
 * Contract for the picker's entry point. The three pick variants start picking and report progress
 * through a StatusListener. Tasks are stored and found by string tag, and the shared
 * PickerEnvironment config is set and read here.
 */
package com.meituan.sankuai.ImagePicker.interfaces;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.meituan.sankuai.ImagePicker.environment.PickerEnvironment;
import com.meituan.sankuai.ImagePicker.impls.rx1.RxImagePicker;
import com.meituan.sankuai.ImagePicker.impls.rx2.RxPickerApi;

import java.util.List;

public interface PickerManager {

    public void pick(@NonNull Context context, StatusListener listener);

    public void pickWithTag(@NonNull Context context, String tag, StatusListener listener);

    public void pickWithImages(@NonNull Context context, List<Pair<Integer, String>> imagePickResultList, StatusListener listener);

    public void setConfig(PickerEnvironment config);

    public PickerEnvironment getConfig();

    public void putTask(String tag, ImageTask task);

    /**
     * T and R are inferred at the call site, so the caller chooses them and the compiler does not
     * check them against the stored task.
     */
    public <T, R> ImageTask<T, R> getTask(String tag);

    public void cancelTask(String tag);

    public RxImagePicker getRx1Bridge();

    public RxPickerApi getRx2Bridge();


}
