/*
 * Shares an Android Context and a deprecated ViewModelConstants view reference with subclasses.
 * Either can be supplied through a constructor or a setter, and each stays null until one is
 * called.
 */
package cn.quavedex.dxs.viewmodel;

import android.content.Context;
import android.support.annotation.NonNull;

public abstract class BaseViewModel {
    /**
     * Computed per instance from the runtime class, so each subclass gets its own simple name.
     */
    protected String tag = getClass().getSimpleName();
    protected Context context;
    @Deprecated
    protected ViewModelConstants view;

    public Context getContext() {
        return context;
    }

    public ViewModelConstants getView() {
        return view;
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
    }

    public BaseViewModel() {

    }

    public BaseViewModel(@NonNull Context context) {
        this.context = context;
    }

    public void setView(@NonNull ViewModelConstants view) {
        this.view = view;
    }

    public BaseViewModel(@NonNull Context context, @NonNull ViewModelConstants view) {
        this.context = context;
        this.view = view;
    }
}
