/*
 * Lets one RecyclerView list show items of different classes, each rendered by its own
 * ItemViewBinder held in a TypePool. An item's view type is the pool index of its class, computed
 * by the MultiTypeDelegate set in the main constructor. convert and the attach, detach, recycle
 * and failed-recycle callbacks look the binder up again from the holder's view type. Binders must
 * be registered before items of their class are bound.
 */
package com.garbetra.recyclerviewadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.garbetra.recyclerviewadapter.multitype.ItemViewBinder;
import com.garbetra.recyclerviewadapter.multitype.MultiTypePool;
import com.garbetra.recyclerviewadapter.multitype.TypePool;
import com.garbetra.recyclerviewadapter.util.MultiTypeDelegate;

import java.util.Collections;
import java.util.List;

public class MultiTypeAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private TypePool typePool;

    public MultiTypeAdapter() {
        this(Collections.emptyList());
    }

    @NonNull
    private ItemViewBinder getRawBinderByViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        return typePool.getItemViewBinder(holder.getItemViewType());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        int type = helper.getItemViewType();
        ItemViewBinder delegate = typePool.getItemViewBinder(type);
        delegate.onBindViewHolder(helper, item);
    }

    @NonNull
    public TypePool getTypePool() {
        return typePool;
    }

    int indexInTypesOf(@NonNull Object item) {
        return typePool.firstIndexOf(item.getClass());
    }

    /**
     * Registers in the pool first so firstIndexOf can find the class, then gives the binder a back
     * reference to this adapter and maps that same index to the binder's layout, keeping view type
     * and layout in step.
     */
    public <T> void register(@NonNull final Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> delegate) {
        typePool.register(clazz, delegate);
        delegate.adapter = this;
        getMultiTypeDelegate().registerItemType(typePool.firstIndexOf(clazz), delegate.layout());
    }

    /**
     * Only swaps the pool; layouts already registered with the MultiTypeDelegate keep the indices
     * of the old pool.
     */
    public void setTypePool(@NonNull TypePool typePool) {
        this.typePool = typePool;
    }

    public MultiTypeAdapter(@NonNull List<?> items) {
        this(items, new MultiTypePool());
    }

    @Override
    public final boolean onFailedToRecycleView(@NonNull BaseViewHolder holder) {
        return getRawBinderByViewHolder(holder).onFailedToRecycleView(holder);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        getRawBinderByViewHolder(holder).onViewAttachedToWindow(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        getRawBinderByViewHolder(holder).onViewDetachedFromWindow(holder);
    }

    @Override
    public final void onViewRecycled(@NonNull BaseViewHolder holder) {
        getRawBinderByViewHolder(holder).onViewRecycled(holder);
    }

    public MultiTypeAdapter(@NonNull List<?> items, int initialCapacity) {
        this(items, new MultiTypePool(initialCapacity));
    }

    public MultiTypeAdapter(@NonNull List items, @NonNull TypePool typePool) {
        super(items);
        this.typePool =typePool;
        // Set after super(items) and reading the typePool field on each call, so item types always
        // come from the current pool.
        setMultiTypeDelegate(new MultiTypeDelegate<Object>(){
            @Override
            protected int getItemType(Object o) {
                return indexInTypesOf(o);
            }
        });

    }

}
