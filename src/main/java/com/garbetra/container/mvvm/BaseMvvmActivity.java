/*
 * Hosts a view model and turns its UI-change events into screen actions: the loading dialog, the
 * page state, finishing, and back navigation. beforeAll removes the title bar. afterAll first runs
 * the parent's setup, then creates or reuses mViewModel and registers it as a lifecycle observer,
 * and only then subscribes to the model's four LiveData channels. That order matters, because the
 * subscriptions dereference mViewModel. Each observer is bound to this activity, so it only
 * receives values while the activity is active. Subclasses pick the model type through the generic
 * argument and can override getLoadingDlgMsg.
 */
package com.garbetra.container.mvvm;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.garbetra.container.BaseStateActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMvvmActivity<VM extends BaseViewModel> extends BaseStateActivity {
    //mViewModel负责绑定的数据
    protected VM mViewModel;


    @Override
    protected void afterAll(Bundle bundle) {
        // The parent's setup runs before the view model exists, so anything in it cannot use
        // mViewModel yet.
        super.afterAll(bundle);
        // Must come before registerUIChangeLiveDataCallBack, which reads mViewModel without a null
        // check.
        initViewModel(bundle);
        registerUIChangeLiveDataCallBack();
    }

    @Override
    protected void beforeAll(Bundle bundle) {
        super.beforeAll(bundle);
        // Android accepts window feature requests only before content is set, so this call has to
        // stay ahead of any setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    /**
     * 创建ViewModel
     */
    public final <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> cls) {
        // ViewModelProviders keeps one instance per activity and class, so a recreated activity
        // gets back the same model.
        return ViewModelProviders.of(activity).get(cls);
    }


    //配置上ViewModel，生命周期逻辑跟ViewModel进行关联
    private void initViewModel(Bundle savedInstanceState) {
        // A subclass that assigns mViewModel before afterAll skips the reflective lookup below.
        if (mViewModel == null) {
            // Only the direct superclass is inspected. For class A extends
            // BaseMvvmActivity<LoginVM> this yields LoginVM. For class B extends A, the superclass
            // A is not parameterized, so BaseViewModel is used instead.
            Type genericSuperclass = getClass().getGenericSuperclass();
            Class<VM> vmClass = (Class<VM>)
                    (genericSuperclass instanceof ParameterizedType
                    ? ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0]
                    : BaseViewModel.class);
            // BaseViewModel extends AndroidViewModel, so the default provider factory can build it
            // with the Application constructor.
            mViewModel = createViewModel(this, vmClass);
        }
        //关联ViewModel
        getLifecycle().addObserver(mViewModel);
    }

    private void registerUIChangeLiveDataCallBack() {
        //加载对话框显示
        mViewModel.getUiChange().getLoadingEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isShow) {
                if (isShow) {
                    // The dialog text comes from getLoadingDlgMsg, which subclasses may override.
                    showLoadingDlg(getLoadingDlgMsg());
                } else {
                    hideLoadingDlg();
                }
            }
        });
        //状态显示
        mViewModel.getUiChange().getStateEvent().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer state) {
                // Values other than the four STATE_ constants fall through every branch and change
                // nothing.
                if (state == BaseViewModel.STATE_NORMAL) {
                    setStateNormal();
                } else if (state == BaseViewModel.STATE_LOADING) {
                    setStateLoading();
                } else if (state == BaseViewModel.STATE_ERROR) {
                    setStateError();
                } else if (state == BaseViewModel.STATE_EMPTY) {
                    setStateEmpty();
                }
            }
        });
        //关闭界面
        mViewModel.getUiChange().getFinishEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFinish) {
                // Any delivered value, true or false, finishes the screen. Only the arrival of a
                // value matters, which is why toggleFinish just has to post something.
                finish();
            }
        });
        //关闭上一层
        mViewModel.getUiChange().getBackPressEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isBackPress) {
                // 已处理的事件清为 null, 页面重建后重新订阅时不再触发返回
                if (isBackPress != null) {
                    // The null stored here is delivered back to this same observer and stops at
                    // the guard above.
                    mViewModel.getUiChange().getBackPressEvent().setValue(null);
                    onBackPressed();
                }
            }
        });
    }

    /**
     * The default is an empty message; override it to show text in the loading dialog.
     */
    protected String getLoadingDlgMsg() {
        return "";
    }
}
