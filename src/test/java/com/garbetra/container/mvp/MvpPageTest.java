package com.garbetra.container.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garbetra.R;
import com.garbetra.container.UIStateContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

/** garbetra 的 MVP 页面: 标题栏外壳、状态层的错误重试交给 Presenter、页面销毁时 Presenter 取消请求。 */
@RunWith(RobolectricTestRunner.class)
public class MvpPageTest {

    static class CountingPresenter extends BasePresenter<UIStateContainer> {
        int retries;
        final Disposable request = Disposables.empty();

        CountingPresenter(UIStateContainer view) {
            super(view);
            addDisposable(request);
        }

        @Override
        public void onErrorRetry() {
            retries++;
        }
    }

    public static class PageActivity extends BaseMVPActivity<CountingPresenter> {
        @Override
        protected CountingPresenter presenterImpl() {
            return new CountingPresenter(this);
        }

        @Override
        protected int getLayoutResId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView(View rootView) {
            setTitle("账单");
            useDefaultState();
        }

        boolean showsError() {
            return isStateError();
        }

        boolean showsLoading() {
            return isStateLoading();
        }

        View shownStateView() {
            return mStateView.getChildAt(mStateView.getChildCount() - 1);
        }

        View pageContent() {
            return getContentViewNoTitleBar();
        }
    }

    @Test
    public void errorStateRetriesThroughPresenterAndDestroyCancelsRequests() {
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
        PageActivity page = controller.get();
        assertEquals("账单", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // 页面内容进了标题栏下方的容器
        assertTrue(page.pageContent().findViewById(android.R.id.text1) != null);

        page.setUIStateToErr();
        assertTrue(page.showsError());
        // 点击错误页: 状态转为加载中, 重试交给 Presenter
        page.shownStateView().performClick();
        assertTrue(page.showsLoading());
        assertEquals(1, page.mPresenter.retries);

        CountingPresenter presenter = page.mPresenter;
        controller.pause().stop().destroy();
        assertTrue(presenter.request.isDisposed());
    }

    @Test
    public void leavingPageWhileLoadingClosesLoadingDialog() {
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class).setup();
        controller.get().showLoadingDlg("加载中");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // 加载中退出页面: 加载框随页面关闭
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }
}
