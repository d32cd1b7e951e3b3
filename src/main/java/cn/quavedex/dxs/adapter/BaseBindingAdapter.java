/*
 * Keeps a list of data items for an Android list view and turns each one into a row through data
 * binding. getView reuses the binding attached to a recycled row or asks the subclass's
 * createBinding for a new one, then hands it to bindItem with that row's item. Subclasses supply
 * only those two methods. The list-editing methods change the shared list, and only addItems and
 * insertItems refresh the view themselves.
 */
package cn.quavedex.dxs.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sankuai.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter适配器基类
 * 使用泛型,简化adapter操作
 * @param <DataBean> 数据实体
 * @param <Binding> databinding布局
 */
public abstract class BaseBindingAdapter<DataBean, Binding extends ViewDataBinding> extends BaseAdapter {

    protected final String tag = getClass().getSimpleName();

    /**
     * Holds the binding of the row bound most recently; getView overwrites it on every call.
     */
    protected Binding binding;
    private List<DataBean> items = new ArrayList<>();

    // 添加
    public void addItem(DataBean item){
        items.add(item);
    }

    public void removeItem(DataBean item){
        items.remove(item);
    }

    /**
     * Replaces the list by reference without copying or refreshing; a null list makes getCount
     * report 0.
     */
    public void setItems(List<DataBean> newItems) {
        items = newItems;
    }

    @Override
    public int getCount() {
        if(items == null)
            return 0;
        return items.size();
    }

    @Override
    public DataBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its binding, so only a fresh row needs createBinding,
        // which receives the position's view type.
        Binding binding = DataBindingUtil.getBinding(convertView);
        if (binding == null) {
            binding = createBinding(parent, getItemViewType(position));
        }
        this.binding = binding;
        bindItem(binding, position, items.get(position));
        return binding.getRoot();
    }

    public void addItems(List<DataBean> items) {
        if (CollectionUtils.isEmpty(items)) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    
    public void removeItemAt(int position) {
        this.items.remove(position);
    }
    
    public void retainItems(List<DataBean> items) {
        this.items.retainAll(items);
    }

    public List<DataBean> getItems() {
        return this.items;
    }

    public void insertItems(int index, List<DataBean> items) {
        if (CollectionUtils.isEmpty(items)) return;
        this.items.addAll(index, items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
    }

    public abstract Binding createBinding(ViewGroup parent, int viewType);

    public abstract void bindItem(Binding binding, int position, DataBean data);
}
