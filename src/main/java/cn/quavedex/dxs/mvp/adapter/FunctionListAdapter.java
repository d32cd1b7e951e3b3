/*
 * Displays groups of menu entries, each group as its own inner list driven by a
 * FunctionItemAdapter. Each outer holder creates its inner adapter once, then replaces that
 * adapter's data with the group on every bind, so recycled holders reuse their inner list. A tap
 * on an inner row is looked up in that inner adapter's data and forwarded to the one listener
 * given to the outer adapter.
 */
package cn.quavedex.dxs.mvp.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.FunctionMenuItem;

import com.garbetra.recyclerviewadapter.BaseQuickAdapter;
import com.garbetra.recyclerviewadapter.BaseViewHolder;

import java.util.List;

public class FunctionListAdapter extends BaseQuickAdapter<List<FunctionMenuItem>, FunctionListAdapter.ViewHolder> {

    private MenuItemClickListener mOnItemClickListener;

    public FunctionListAdapter(@Nullable List<List<FunctionMenuItem>> data, MenuItemClickListener listener) {
        super(R.layout.item_function_group, data);
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder helper, List<FunctionMenuItem> item) {
        // A null group is skipped, which leaves the holder's inner list as it was.
        if (item == null) {
            return;
        }
        helper.show(item);
    }

    class ViewHolder extends BaseViewHolder {

        RecyclerView mFunctionItemRecyclerView;
        FunctionItemAdapter mFunctionItemAdapter;

        public ViewHolder(View v) {
            super(v);
            mFunctionItemRecyclerView = v.findViewById(R.id.function_item_list);
            // Starts with no data; each group arrives through show when the holder is bound.
            mFunctionItemAdapter = new FunctionItemAdapter(null);
            mFunctionItemRecyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));
            mFunctionItemRecyclerView.setAdapter(mFunctionItemAdapter);

            mFunctionItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The listener may be null, and then an inner tap is ignored.
                    if (mOnItemClickListener != null) {
                        // The position is an index into the inner adapter's data, not into the
                        // outer list of groups.
                        FunctionMenuItem item = mFunctionItemAdapter.getData().get(position);
                        Log.d("FunctionListAdapter", "" + item);
                        mOnItemClickListener.onItemClick(item);
                    }
                }
            });
        }

        void show(List<FunctionMenuItem> map) {
            mFunctionItemAdapter.replaceData(map);
        }
    }

    public interface MenuItemClickListener {
        void onItemClick(FunctionMenuItem item);
    }
}
