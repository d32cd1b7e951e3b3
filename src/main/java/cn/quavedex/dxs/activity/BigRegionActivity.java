/*
 * Shows a list of big regions loaded through TrainApi and returns the one the user taps. dealLogic
 * sets up the adapter and click handling and then calls getData, which fills the list. setData
 * adds the same TrainBdArea object once per name in its area list, so the row position is also the
 * index into that list. A tap puts the chosen name under KEY_CONTENT, sets RESULT_OK and finishes.
 */
package cn.quavedex.dxs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.BigRegionAdapter;
import cn.quavedex.dxs.annotation.BindLayout;
import cn.quavedex.dxs.api.train.TrainApi;
import cn.quavedex.dxs.base.BaseBindingActivity;
import cn.quavedex.dxs.bean.train.TrainBdAreaBean;
import cn.quavedex.dxs.databinding.ActivityBigRegionBinding;
import cn.quavedex.dxs.net.ResultObserver;
import cn.quavedex.dxs.network.custom.exception.ClientErrorException;
import cn.quavedex.dxs.platform.statistics.PageStats;

import com.meituan.android.common.statistics.Statistics;

import io.rx_cache2.Reply;

import java.util.ArrayList;

/**
 * Description : 大区信息
 */
@BindLayout(R.layout.activity_big_region)
public class BigRegionActivity extends BaseBindingActivity<ActivityBigRegionBinding> {
    /**
     * Holds one reference per area name, all to the same object. It is never cleared, and it is
     * filled only once because getData runs only from dealLogic.
     */
    private ArrayList<TrainBdAreaBean.TrainBdArea> data = new ArrayList<>();
    private BigRegionAdapter adapter;
    private TrainBdAreaBean.TrainBdArea trainBdArea;

    /**
     * Key under which the caller reads the selected region name from the result intent.
     */
    public static final String KEY_CONTENT = "value";

    private TrainApi trainApi;

    /**
     * A ClientErrorException shows the load-error view; every other error shows the network-error
     * view.
     */
    private void getData() {
        trainApi = new TrainApi();
        trainApi.loadBdAreas(new ResultObserver<Reply<TrainBdAreaBean>>() {
            @Override
            public void onError(Throwable e) {
                if (e instanceof ClientErrorException) {
                    showLoadError();
                } else {
                    showNetError();
                }
            }

            @Override
            public void onResult(@NonNull Reply<TrainBdAreaBean> value, int ret) {
                if (value != null && value.getData() != null) {
                    // The rx_cache2 Reply wraps the bean, and the bean's own getData gives the
                    // area holder.
                    trainBdArea = value.getData().getData();
                    setData();
                }
            }
        });
    }

    private void setData() {
        // For example, an area list of three names adds the same object three times, giving rows 0
        // to 2.
        if (trainBdArea != null && trainBdArea.getArea() != null && !trainBdArea.getArea().isEmpty()){
            int len = trainBdArea.getArea().size();
            for (int i = 0; i < len; i++) {
                data.add(trainBdArea);
            }
        }
        // Runs even when nothing was added, so an empty or missing area list leaves the list
        // empty.
        adapter.setItems(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        // The content view is shown before loading, so the list stays blank until the request
        // answers.
        showContentView();
        titleBar.setTitle("大区信息");
        dealLogic();
    }

    @Override
    protected void onStart() {
        Statistics.disableAutoPVPD(PageStats.pageKey(this));
        super.onStart();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {

    }

    protected void dealLogic() {
        // The adapter must exist before getData runs, because setData writes to it.
        adapter = new BigRegionAdapter(this);
        bindingView.listView.setAdapter(adapter);
        bindingView.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TrainBdAreaBean.TrainBdArea tba = adapter.getItem(i);
                if (tba != null && tba.getArea() != null && !tba.getArea().isEmpty()) {
                    // Every row holds the same object, so the row index i selects the name from
                    // the area list.
                    String content = tba.getArea().get(i);

                    Intent intent = new Intent();
                    intent.putExtra(KEY_CONTENT, content);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        getData();
    }

    @Override
    protected void onTitleBarBackClicked() {
        exitLeftToRight();
    }
}
