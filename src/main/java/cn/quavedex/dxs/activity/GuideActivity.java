/*
 * Shows the four guide images in a pager; only the last image responds to taps. That tap records
 * that the guide was seen, together with the app and config versions. It then opens the activity
 * named in the targetActivity extra, or falls back to LoginV2Activity, and closes the guide.
 */
package cn.quavedex.dxs.activity;

import android.view.View;
import android.widget.ImageView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.base.BasePageAdapter;
import cn.quavedex.dxs.bean.LocalConfig;
import cn.quavedex.dxs.cache.prefs.PosDataStore;
import cn.quavedex.dxs.databinding.ActivityGuideBinding;
import cn.quavedex.dxs.minterface.NoDoubleClickListener;
import cn.quavedex.dxs.platform.statistics.PageStats;
import cn.quavedex.dxs.util.AppUtils2;
import cn.quavedex.dxs.util.PosDataCache;
import cn.quavedex.dxs.util.StringUtils;

import com.meituan.android.common.statistics.Statistics;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_guide)
public class GuideActivity extends BaseBindingActivity<ActivityGuideBinding> implements View.OnClickListener {


    @Override
    protected void initData() {

    }

    /**
     * Array order is page order; the last id is the one that gets the finishing click.
     */
    private int[] guidImgId = {R.mipmap.guide1, R.mipmap.guide2, R.mipmap.guide3, R.mipmap.guide4};

    @Override
    protected void initView() {
        // The title bar is hidden so the images fill the screen.
        hideTitleBar();
        showContentView();
        dealLogic();
    }

    @Override
    protected void onStart() {
        // Turns off automatic page-view reporting for this page key before super.onStart() runs.
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    private List<View> createImgView() {
        List<View> viewList = new ArrayList<>(guidImgId.length);
        for (int imgId : guidImgId) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(imgId);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            // The last page is found by comparing resource ids, so an id repeated earlier in the
            // array would also get the listener.
            if (imgId == guidImgId[guidImgId.length - 1]) {
                iv.setOnClickListener(this);
                iv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The guide flag and the LocalConfig are saved before any navigation, so
                        // they are stored whichever activity opens next.
                        PosDataCache.getInstance(getContext()).putBoolean("isRunGuide", true);
                        LocalConfig config = new LocalConfig();
                        config.setShow(true);
                        config.setAppVersionCode(AppUtils2.getVersionCode());
                        config.setGuideVersionCode(AppUtils2.getConfigVersion());
                        PosDataStore.saveLocalConfig(config);
                        String target = getIntent().getStringExtra("targetActivity");
                        if (StringUtils.isNotEmpty(target)) {
                            try {
                                // The target name is resolved by reflection and must be an
                                // Activity subclass.
                                Class<? extends android.app.Activity> activityClass = Class.forName(target).asSubclass(android.app.Activity.class);
                                startActivity(activityClass);
                                GuideActivity.this.finish();
                                // The return stops the fallback to the login screen after a
                                // successful launch; a ClassNotFoundException falls through to it.
                                return;
                            } catch (ClassNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        startActivity(LoginV2Activity.class);
                        GuideActivity.this.finish();
                    }
                });

            }
            viewList.add(iv);
        }
        return viewList;
    }

    protected void dealLogic() {
        List<View> viewList = createImgView();
        // The pager shows exactly the views built above, one page per image id.
        bindingView.viewPager.setAdapter(new BasePageAdapter(viewList));
    }
}
