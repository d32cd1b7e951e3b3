package cn.quavedex.dxs.training;

import static cn.quavedex.dxs.TestBackend.OWNER;
import static cn.quavedex.dxs.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.sankuai.meituan.android.knb.KnbFacade;
import com.sankuai.meituan.android.knb.impl.DefaultNetworkConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.quavedex.dxs.TestBackend;
import cn.quavedex.dxs.DxsApplication;
import cn.quavedex.dxs.R;
import cn.quavedex.dxs.activity.train.FoodSafeExceptionFragment;
import cn.quavedex.dxs.activity.train.FoodSafeIndexActivity;
import cn.quavedex.dxs.activity.train.FoodSafeRegisterActivity;
import cn.quavedex.dxs.activity.train.TrainExplainFragment;
import cn.quavedex.dxs.bean.train.Province;
import cn.quavedex.dxs.databinding.ActivityFoodSafeRegisterBinding;
import cn.quavedex.dxs.knb.DxsJsHandler;
import cn.quavedex.dxs.knb.KnbContextProvider;
import cn.quavedex.dxs.knb.KnbUrlWhitelist;
import cn.quavedex.dxs.knb.KnbWebViewActivity;
import cn.quavedex.dxs.view.CommonLoadingView;
import cn.quavedex.dxs.view.address.AddressLoader;
import cn.quavedex.dxs.viewmodel.train.TrainRegionViewModel;
import cn.quavedex.dxs.viewmodel.train.TrainView;

/**
 * 食品安全培训: 入口按培训登录的状态分流 (未注册 -> 说明页, 门店不可用 -> 客服页, 已注册 -> 培训网页),
 * 注册表单 (双向绑定, 地区选择, 注册后进入培训), 地区列表经 RxCache 缓存。
 */
// Runs under the manifest's application (DxsApplication): these screens read DxsApplication.getInstance()
// and ApplicationBase's context (network checks, caches, stored login).
@RunWith(RobolectricTestRunner.class)
public class FoodSafeTrainingTest {
    private static final String FROZEN_SHOP_MANAGER = "13800000002";
    private static final String WAITER = "13800000004";
    @Rule
    public final TestBackend backend = new TestBackend(null);

    @Before
    public void fresh() throws Exception {
        FoodSafeIndexActivity.trainUserStateBean = null;
    }

    private static Fragment shown(FoodSafeIndexActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void notRegisteredShowsTheExplanationThatLeadsToRegistration() throws Exception {
        TrainingTestSupport.login(backend.server, OWNER);
        final FoodSafeIndexActivity activity = Robolectric.buildActivity(FoodSafeIndexActivity.class).setup().get();

        await(() -> FoodSafeIndexActivity.trainUserStateBean != null);
        await(() -> shown(activity) instanceof TrainExplainFragment);
        assertEquals(1002, FoodSafeIndexActivity.trainUserStateBean.getState());
        shown(activity).getView().findViewById(R.id.train_enter_regin).performClick();
        assertEquals(FoodSafeRegisterActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutAnOpenShopGetsTheHotlinePage() throws Exception {
        TrainingTestSupport.login(backend.server, FROZEN_SHOP_MANAGER);
        final FoodSafeIndexActivity activity = Robolectric.buildActivity(FoodSafeIndexActivity.class).setup().get();

        await(() -> FoodSafeIndexActivity.trainUserStateBean != null);
        await(() -> shown(activity) instanceof FoodSafeExceptionFragment);
        assertEquals(1004, FoodSafeIndexActivity.trainUserStateBean.getState());
    }

    @Test
    public void anUnreachableServerShowsTheNetworkErrorPage() throws Exception {
        TrainingTestSupport.login(backend.server, OWNER);
        backend.server.setOffline(true);
        final FoodSafeIndexActivity activity = Robolectric.buildActivity(FoodSafeIndexActivity.class).setup().get();

        await(() -> FoodSafeIndexActivity.trainUserStateBean != null);
        assertEquals(-1, FoodSafeIndexActivity.trainUserStateBean.getState());
        final CommonLoadingView status = activity.findViewById(R.id.loadingView);
        await(() -> status.getStatus() == CommonLoadingView.STATUS_NO_NETWORK);
        assertEquals(android.view.View.VISIBLE, status.getVisibility());
    }

    @Test
    public void registerFormIsBoundBothWaysAndRegisteringOpensTheTrainingPage() throws Exception {
        TrainingTestSupport.login(backend.server, WAITER);
        final FoodSafeRegisterActivity activity = Robolectric.buildActivity(FoodSafeRegisterActivity.class).setup().get();
        ActivityFoodSafeRegisterBinding form = TrainingTestSupport.bindingOf(activity.findViewById(R.id.name));

        // 姓名空着: 表单自己的检查拒绝
        form.textView11.performClick();
        assertEquals("您好，姓名为必填项", ShadowToast.getTextOfLatestToast());

        // 输入框 -> 表单对象 (提交时读的是表单对象)
        form.editText6.setText("钱多多");
        form.editText3.setText("33010619900101123X");
        form.textView14.performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        pick(dialog, "浙江省");
        pick(dialog, "杭州市");
        pick(dialog, "西湖区");
        pick(dialog, "北山街道");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // 表单对象 -> 文本 (地区名由选择结果写入表单对象)
        assertEquals("浙江省杭州市西湖区", form.textView14.getText().toString());
        assertTrue(!dialog.isShowing());

        form.textView11.performClick();
        final Intent[] web = new Intent[1];
        await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                web[0] = next;
            }
            return web[0] != null;
        });
        assertTrue(web[0].getData().getQueryParameter("url").contains("openid=train-"));
        // 培训页在网页容器里打开, 不被白名单拒绝 (容器的初始化同 DxsApplication.initKnb)
        Application app = RuntimeEnvironment.getApplication();
        KnbFacade.init(app, new KnbUrlWhitelist(), new DefaultNetworkConfig(), new DxsJsHandler(), "px_dxs", 196, new KnbContextProvider(app));
        KnbWebViewActivity page = Robolectric.buildActivity(KnbWebViewActivity.class, web[0]).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.layout_webview)).getLastLoadedUrl().startsWith("https://training.example?openid=train-"));
        assertEquals(1000, FoodSafeIndexActivity.trainUserStateBean.getState());
        assertEquals("钱多多", DxsApplication.getUserInfo().getName());
    }

    private static void pick(final Dialog dialog, final String name) throws Exception {
        final ListView list = dialog.findViewById(R.id.lvTrainAddress);
        await(() -> indexOf(list, name) >= 0);
        int i = indexOf(list, name);
        list.performItemClick(null, i, i);
    }

    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void regionListIsCachedForWhenThePhoneIsOffline() throws Exception {
        TrainingTestSupport.login(backend.server, OWNER);
        TrainRegionViewModel regions = new TrainRegionViewModel(new TrainView() {
            @Override
            public void showLoadFailedView() {
            }

            @Override
            public void showLoadSuccessView() {
            }
        });
        final List<List<Province>> answers = new ArrayList<>();
        AddressLoader.RegionCallback<Province> callback = new AddressLoader.RegionCallback<Province>() {
            @Override
            public void onLoaded(List<Province> list) {
                answers.add(list);
            }
        };
        regions.loadProvinces(callback);
        await(() -> answers.size() == 1);

        backend.server.setOffline(true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        regions.loadProvinces(callback);
        await(() -> answers.size() == 2);

        assertEquals(2, answers.get(1).size());
        assertEquals("浙江省", answers.get(1).get(0).name);
        assertEquals(answers.get(0).get(1).name, answers.get(1).get(1).name);
    }
}
