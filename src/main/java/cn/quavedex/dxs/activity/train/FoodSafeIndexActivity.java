/*
 * Entry screen for food-safety training that decides what to show from the training login state.
 * getTrainUser calls the training login API, stores the outcome as a code in the static
 * trainUserStateBean and optionally posts EventBus events. This activity listens for
 * TrainUnusedMarker and maps the stored code to a page: network error, the training web page, the
 * explain fragment, a load error or the exception fragment. Because the state is static, a later
 * entry reuses it without a new request until onReLoad refreshes it.
 */
package cn.quavedex.dxs.activity.train;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Base64;

import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.api.train.TrainApi;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.LoginInfoBean;
import cn.quavedex.dxs.bean.train.TrainUserBean;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.databinding.ActivityFoodSafeIndexBinding;
import cn.quavedex.dxs.knb.KnbContextProvider;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.activity_food_safe_index)
public class FoodSafeIndexActivity extends BaseBindingActivity<ActivityFoodSafeIndexBinding> {
    /**
     * Holds both fragments in the order they were added; showFragement walks this list.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private FragmentManager mFragmentManager;

    /**
     * Shared across instances and set only by getTrainUser. It stays null until the first response
     * or error arrives.
     */
    public static TrainUserStateBean trainUserStateBean;

    public static void getTrainUser(final boolean ifPostMarker, final boolean ifPostUserInfo) {
        new TrainApi().login(new ResultObserver<TrainUserBean>() {
            @Override
            public void onError(Throwable e) {
                // Errors store no user bean. A ClientErrorException keeps its server error code as
                // the state, and any other failure becomes -1, which showPageView treats as a
                // network error.
                trainUserStateBean = new TrainUserStateBean();
                trainUserStateBean.setTrainUserBean(null);
                if (e instanceof ClientErrorException) {
                    int errCode = ((ClientErrorException) e).errCode();
                    trainUserStateBean.setState(errCode);
                } else {
                    trainUserStateBean.setState(-1);
                }
                // Both callbacks post their events only after the state is set, so subscribers
                // read the updated static field.
                if (ifPostMarker) {
                    EventBus.getDefault().post(new TrainUnusedMarker());
                }
                if (ifPostUserInfo) {
                    EventBus.getDefault().post(new TrainUserInfoEvent());
                }
            }

            @Override
            public void onResult(TrainUserBean bean, int i) {
                LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(DxsApplication.getInstance());
                trainUserStateBean = new TrainUserStateBean();
                // Success (1000) needs both a non-empty openid and a non-empty stored phone
                // number. bean.getData() is checked first so getOpenid is never called on null.
                if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getOpenid()) && !TextUtils.isEmpty(loginInfoBean.getPhoneNum())) {
                    DxsApplication.setUserInfo(bean.getData().getUserInfo());
                    trainUserStateBean.setTrainUserBean(bean);
                    trainUserStateBean.setState(1000);
                } else {
                    trainUserStateBean.setTrainUserBean(null);
                    // A 1000 reply missing the openid or phone becomes 1003, shown as a load
                    // error. Any other code passes through, for example 1002, which shows the
                    // explain fragment.
                    if (bean.code == 1000) {
                        trainUserStateBean.setState(1003);
                    } else {
                        trainUserStateBean.setState(bean.code);
                    }
                }
                if (ifPostMarker) {
                    EventBus.getDefault().post(new TrainUnusedMarker());
                }
                if (ifPostUserInfo) {
                    EventBus.getDefault().post(new TrainUserInfoEvent());
                }
            }
        });
    }

    public static void intoFoodSafe(Activity activity, TrainUserStateBean trainUserStateBean) {
        // Only state 1000 leads anywhere; other states return without doing anything.
        if (trainUserStateBean.getState() == 1000) {
            LoginInfoBean loginInfoBean = LoginSession.getLoginInfo(DxsApplication.getInstance());
            String trainUrl = "https://training.example?openid=" + trainUserStateBean.getTrainUserBean().getData().getOpenid() + "&tel=" + Base64.encodeToString(loginInfoBean.getPhoneNum().getBytes(), Base64.DEFAULT);
            // Base64.DEFAULT ends the encoded phone number with a newline, which would break the
            // URL, so all newlines are stripped.
            trainUrl = trainUrl.replace("\n", "");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The training address becomes the url query parameter of the KNB scheme URL, and
            // appendQueryParameter encodes it.
            Uri uri = Uri.parse(KnbContextProvider.KNB_SCHEME_URL)
                    .buildUpon()
                    .appendQueryParameter("url", trainUrl)
                    .build();
            intent.setData(uri);
            activity.startActivity(intent);
            // The activity finishes right after launching, so it leaves the back stack.
            activity.finish();
        }
    }

    @Override
    protected void initData() {
        // Registered before any getTrainUser call so the posted marker event can reach
        // onTrainUserInfoGetted.
        EventBus.getDefault().register(this);
        FoodSafeExceptionFragment exceptionFragment = new FoodSafeExceptionFragment();
        TrainExplainFragment explainFragment = new TrainExplainFragment();
        fragments.add(exceptionFragment);
        fragments.add(explainFragment);
        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction facTransaction = mFragmentManager.beginTransaction();
        // Both fragments are added to rootFl in one transaction and start visible; showFragement
        // later hides all but one.
        for (Fragment fragment : fragments) {
            facTransaction.add(R.id.rootFl, fragment);
        }
        facTransaction.commitAllowingStateLoss();
        // A cached state skips the network. Otherwise the marker event triggers showPageView when
        // the login finishes.
        if (trainUserStateBean != null) {
            showPageView(trainUserStateBean);
        } else {
            getTrainUser(true, false);
        }
    }

    private void showPageView(TrainUserStateBean trainUserStateBean) {
        // States other than these five leave the page as it is.
        if (trainUserStateBean.getState() == -1) {
            showNetError();
        } else if (trainUserStateBean.getState() == 1000) {
            intoFoodSafe(this, trainUserStateBean);
        } else if (trainUserStateBean.getState() == 1002) {
            showFragement(TrainExplainFragment.class);
        } else if (trainUserStateBean.getState() == 1003) {
            showLoadError();
        } else if (trainUserStateBean.getState() == 1004) {
            showFragement(FoodSafeExceptionFragment.class);
        }
    }

    private void showFragement(Class<? extends Fragment> fragmentClass) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (Fragment nf : fragments) {
            // This is an exact class match, so a subclass of the requested fragment would be
            // hidden.
            if (nf.getClass() == fragmentClass) {
                fragmentTransaction.show(nf);
            } else {
                fragmentTransaction.hide(nf);
            }
        }
        fragmentTransaction.commitAllowingStateLoss();
        showContentView();
    }

    @Override
    protected void initView() {
        titleBar.setTitle("食品安全培训");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppUtils2.finishUnlessLaunchActivity(this);
        exitLeftToRight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        showLoading();
        // Passes true for the marker so the fresh result is shown; the user-info event is not
        // posted.
        getTrainUser(true, false);
    }

    /**
     * Despite its name this handler receives TrainUnusedMarker, and it reads the static state
     * rather than the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrainUserInfoGetted(TrainUnusedMarker event) {
        showPageView(trainUserStateBean);
    }

    @Override
    protected String getCid() {
        return "c_0l507h54";
    }
}
