/*
 * Shows a protocol page that hides its title bar and is registered on EventBus from initData to
 * onDestroy. A click on the train_enter_regin view opens FoodSafeRegisterActivity. When that
 * activity posts RegisterSuccessEvent, this fragment finishes its host activity.
 */
package cn.quavedex.dxs.activity.train;

import android.content.Intent;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingFragment;
import cn.quavedex.dxs.databinding.FragmentFoodSafeExplainProtocolBinding;
import cn.quavedex.dxs.eventbean.RegisterSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindLayout(R.layout.fragment_food_safe_explain_protocol)
public class TrainExplainFragment extends BaseBindingFragment<FragmentFoodSafeExplainProtocolBinding> {

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        hideTitleBar();
        showContentView();
    }

    @Override
    protected void initView() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(RegisterSuccessEvent event) {
        // Runs on the main thread; finishing the host closes the protocol page behind the
        // registration screen.
        getActivity().finish();
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        if (view.getId() == R.id.train_enter_regin) {
            startActivity(new Intent(getActivity(), FoodSafeRegisterActivity.class));

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View[] getClickableViews() {
        // Only iconImage is returned here for click handling, while onViewClicked acts on the
        // train_enter_regin id.
        return new View[]{binding.iconImage};
    }

}
