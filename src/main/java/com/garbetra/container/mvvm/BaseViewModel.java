/*
 * A view model base through which subclasses drive the hosting screen by posting to four LiveData
 * channels grouped in UiChangeLiveData: loading dialog, page state, finish, and back press. The
 * channels are created lazily on first access and then kept for the life of the model, so an
 * activity that resubscribes sees the same instances. The IBaseViewModel lifecycle callbacks are
 * empty hooks. Once BaseMvvmActivity registers the model as an observer, they are reached through
 * IBaseViewModel_LifecycleAdapter.
 */
package com.garbetra.container.mvvm;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

//生命周期回调监听
public class BaseViewModel extends AndroidViewModel implements IBaseViewModel {
    /**
     * Holds every channel and is created on the first getUiChange call.
     */
    private UiChangeLiveData uiChange;
    //加载
    public static final int STATE_LOADING = 0x01;
    //错误
    public static final int STATE_ERROR = 2;
    //空白
    public static final int STATE_EMPTY = 3;
    //正常
    public static final int STATE_NORMAL = 4;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 显示加载框
     */
    public void setLoading(Boolean flag) {
        // postValue may be called from any thread, and the value reaches observers on the main
        // thread. If several posts happen before that, only the last one is delivered.
        getUiChange().getLoadingEvent().postValue(flag);
    }

    /**
     * 关闭界面
     */
    public void toggleFinish() {
        // Flips the last stored value and starts from false when nothing has been set. A null
        // value gives false, and then false gives true. The activity finishes on either value.
        getUiChange().getFinishEvent().postValue(getUiChange().getFinishEvent().getValue() == null ? false : !getUiChange().getFinishEvent().getValue());
    }

    /**
     * 获取界面变化的LiveData，首次调用时创建
     */
    public UiChangeLiveData getUiChange() {
        if (uiChange == null) {
            uiChange = new UiChangeLiveData();
        }
        return uiChange;
    }

    /**
     * Used only as a container for the four channels; its own LiveData value is never set here.
     */
    public static class UiChangeLiveData extends LiveData {
        //加载框显示
        private MutableLiveData<Boolean> loadingLiveData;
        //状态显示
        private MutableLiveData<Integer> stateLiveData;
        //关闭
        private MutableLiveData<Boolean> finishLiveData;
        //关闭上一层
        private MutableLiveData<Boolean> backPressLiveData;

        public MutableLiveData<Boolean> getFinishEvent() {
            // The result is stored back into the field. Without that assignment, every call would
            // return a fresh instance that nobody observes.
            return finishLiveData = ensureLiveData(finishLiveData);
        }

        public MutableLiveData<Boolean> getBackPressEvent() {
            return backPressLiveData = ensureLiveData(backPressLiveData);
        }

        public MutableLiveData<Boolean> getLoadingEvent() {
            return loadingLiveData = ensureLiveData(loadingLiveData);
        }

        public MutableLiveData<Integer> getStateEvent() {
            return stateLiveData = ensureLiveData(stateLiveData);
        }

        /**
         * Returns the given instance when it is non-null and a new one otherwise; callers must
         * keep the result.
         */
        private MutableLiveData ensureLiveData(MutableLiveData liveData) {
            if (liveData == null) {
                liveData = new MutableLiveData();
            }
            return liveData;
        }

    }

    /**
     * 跟getBackPressEvent方法配合使用
     */
    public void toggleBackPressed() {
        // Flips the value like toggleFinish does. The activity resets this channel to null after
        // handling it, so the next toggle starts from false again.
        getUiChange().getBackPressEvent().postValue(getUiChange().getBackPressEvent().getValue() == null ? false : !getUiChange().getBackPressEvent().getValue());
    }

    /**
     * 设置当前状态
     */
    public void setState(int state) {
        // The activity acts only on the four STATE_ constants defined above.
        getUiChange().getStateEvent().postValue(state);
    }


    /**
     * Empty lifecycle hooks that subclasses override as needed.
     */
    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {

    }
}
