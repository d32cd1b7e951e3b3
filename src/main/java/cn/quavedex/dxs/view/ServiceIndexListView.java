/*
 * Compound view that inflates a data-bound layout with a header, a label and a single list view,
 * and shows one of two case lists in it. Each data setter truncates its list to maxShowNum, feeds
 * it to its own adapter and installs that adapter on the shared list view, so the setter called
 * last decides what is shown. Item clicks from either adapter, and header clicks filtered through
 * NoDoubleClickListener, are forwarded to one ServiceIndexListener. Changing maxShowNum reapplies
 * both stored lists.
 */
package cn.quavedex.dxs.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.adapter.HotcaseAdapter;
import cn.quavedex.dxs.adapter.HotcaseCountAdapter;
import cn.quavedex.dxs.bean.ServiceBean;
import cn.quavedex.dxs.databinding.ItemServiceListBinding;
import cn.quavedex.dxs.databinding.ViewServiceIndexListBinding;
import cn.quavedex.dxs.minterface.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceIndexListView extends FrameLayout {

    private ViewServiceIndexListBinding binding;
    private HotcaseCountAdapter hotcaseAdapter;
    private HotcaseAdapter hotelcaseAdapter;
    /**
     * Cap on the number of items passed to each adapter; defaults to 2.
     */
    private int maxShowNum = 2;
    private List<ServiceBean.Hotcase> hotcaseData;
    private List<ServiceBean.Hotcase> hotelcaseData;
    private ServiceIndexListener listener;


    /**
     * Both adapters in this class deliver a ServiceBean.Hotcase as itemData, along with the
     * adapter position.
     */
    public interface ServiceIndexListener<T> {
        void onItemClick(int position, T itemData);
        void onMoreClick();
    }    public ServiceIndexListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ServiceIndexListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ServiceIndexListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    private void initView() {
        // Inflated with no parent and then added, so the binding root becomes a child of this
        // FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_service_index_list, null, false);
        addView(binding.getRoot());
        // Passes the current value, which takes the no-reload branch; the adapters are created
        // only on the next lines, so a reload here would reach null adapters.
        setMaxShowNum(maxShowNum);
        hotelcaseAdapter = new HotcaseAdapter(getContext());
        hotcaseAdapter = new HotcaseCountAdapter(getContext());
        initListeners();
    }

    private void initListeners() {
        hotelcaseAdapter.setOnItemClickListener(new HotcaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ItemServiceListBinding binding, ServiceBean.Hotcase item, int position) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
        hotcaseAdapter.setOnItemClickListener(new HotcaseCountAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ItemServiceListBinding binding, ServiceBean.Hotcase item, int position) {
                if (listener != null) {
                    listener.onItemClick(position, item);
                }
            }
        });
        // Header clicks are reported as onMoreClick.
        binding.headerLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (listener != null) {
                    listener.onMoreClick();
                }
            }
        });
    }

    public List<ServiceBean.Hotcase> getHotcaseData() {
        return hotcaseData;
    }

    public List<ServiceBean.Hotcase> getHotelcaseData() {
        return hotelcaseData;
    }

    public int getMaxShowNum() {
        return maxShowNum;
    }

    public void setHotcaseData(List<ServiceBean.Hotcase> data) {
        binding.emptyText.setText("\u70ed\u70b9\u6848\u4f8b");
        // A list longer than maxShowNum is replaced by a copy of its first maxShowNum items;
        // shorter lists and null are kept as passed. Example: 5 items with maxShowNum 2 keep items
        // 0 and 1.
        if (data != null && data.size() > maxShowNum)
            data = subList(data, 0, maxShowNum);
        hotcaseData = data;
        hotcaseAdapter.addItems(hotcaseData);
        // Installs this adapter on the shared list view, replacing the one installed by
        // setHotelcaseData.
        binding.listView.setAdapter(hotcaseAdapter);
        hotcaseAdapter.notifyDataSetChanged();
    }

    public void setHotelcaseData(List<ServiceBean.Hotcase> data) {
        binding.emptyText.setText("\u9910\u996e\u5e72\u8d27");
        if (data != null && data.size() > maxShowNum)
            data = subList(data, 0, maxShowNum);
        hotelcaseData = data;
        hotelcaseAdapter.addItems(hotelcaseData);
        // Likewise replaces whatever adapter setHotcaseData installed.
        binding.listView.setAdapter(hotelcaseAdapter);
        hotelcaseAdapter.notifyDataSetChanged();

    }

    public void setListener(ServiceIndexListener listener) {
        this.listener = listener;
    }

    public void setMaxShowNum(int maxShowNum) {
        if (this.maxShowNum != maxShowNum) {
            this.maxShowNum = maxShowNum;
            // Both stored lists are reapplied with the new cap, hotcase last, so the list view
            // ends up showing hotcaseAdapter. The stored lists were already truncated under the
            // earlier cap, so raising the cap does not bring back dropped items.
            setHotelcaseData(hotelcaseData);
            setHotcaseData(hotcaseData);
        } else {
            this.maxShowNum = maxShowNum;
        }
    }

    /**
     * Copies indices s through e-1 into a new list; e must not exceed data.size(). Null or empty
     * input returns null rather than an empty list.
     */
    private <T> List<T> subList(List<T> data, int s, int e) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        List<T> subData = new ArrayList<>();
        for (int i = s; i < e; i++) {
            subData.add(data.get(i));
        }
        return subData;
    }
}
