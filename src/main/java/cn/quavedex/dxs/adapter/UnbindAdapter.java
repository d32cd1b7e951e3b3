/*
 * Shows bound staff in a RecyclerView with one header row in front. Adapter position 0 is the
 * header and position p maps to list index p - 1, so getItemCount adds one and remove and
 * insertItem shift their notifications by one. Staff rows show a shortened nickname, phone and
 * avatar, and mark the logged-in user's own row instead of offering unbind. Unbind taps go to the
 * registered listener with the list index and the holder. The given list is kept and changed in
 * place.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.UnbindModel;
import cn.quavedex.dxs.common.LoginSession;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

import java.util.List;

public class UnbindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding
     * holders.
     */
    final int TYPE_HEAD = 0;
    final int TYPE_ITEM = 1;
    private Context context;
    private List<UnbindModel> unbindList;
    private OnUnbindClickListener clickListener;
    int reserved = 0;

    public UnbindAdapter(Context context, List<UnbindModel> unbindList) {
        this.context = context;
        this.unbindList = unbindList;
    }

    @Override
    public int getItemCount() {
        // The extra one is the header, so an empty list still shows one row.
        return unbindList.size() + 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEAD: //head
                HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                headViewHolder.titleView.setText("已绑定人员信息");
                break;
            case TYPE_ITEM: {
                // Subtracts one to skip the header, so position 1 reads list index 0.
                UnbindModel employee = unbindList.get(position - 1);
                final UnbindViewHolder viewHolder = (UnbindViewHolder) holder;
                String name = "";
                // Nicknames longer than 10 characters keep the first 10 plus "...", so a
                // 12-character name shows 13 characters; a null or empty nickname shows blank.
                if (!TextUtils.isEmpty(employee.getNickname())) {
                    if (employee.getNickname().length() > 10) {
                        name = employee.getNickname().substring(0, 10) + "...";
                    } else {
                        name = employee.getNickname();
                    }
                }
                viewHolder.nameView.setText(name);
                viewHolder.phoneView.setText(employee.getPhoneNum());
                //如果是本人
                if (employee.getPhoneNum().equals(LoginSession.getLoginInfo(context).getPhoneNum())) {
                    viewHolder.selfTag.setVisibility(View.VISIBLE);
                    viewHolder.unbindView.setVisibility(View.GONE);
                } else {
                    viewHolder.selfTag.setVisibility(View.GONE);
                    viewHolder.unbindView.setVisibility(View.VISIBLE);
                }
                ImageLoadHelper.loadTransformedWithPlaceholder(context, employee.getPicture(), R.drawable.mine_new_default_avatar, viewHolder.avatarView);
                // A new listener replaces the one a recycled row had on every bind.
                viewHolder.unbindView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            UnbindViewHolder unbindViewHolder = (UnbindViewHolder) holder;
                            unbindViewHolder.unbindView.setBackgroundResource(R.drawable.background_item_unbind_button_pressed);
                            // getAdapterPosition is read at tap time rather than using the bound
                            // position, so the index stays correct after inserts or removals have
                            // shifted the row; minus one makes it a list index.
                            clickListener.onUnbindClick(holder.getAdapterPosition() - 1, unbindViewHolder);
                        }
                    }
                });
                break;
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_HEAD gets a staff-row holder.
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(LayoutInflater.from(context).inflate(R.layout.view_unbind_head, parent, false));
        } else {
            return new UnbindViewHolder(LayoutInflater.from(context).inflate(R.layout.item_unbind, parent, false));
        }
    }

    /**
     * position is a list index, and the header makes its adapter position one higher.
     */
    public void remove(int position) {
        unbindList.remove(position);
        notifyItemRemoved(position + 1);
    }

    public void setOnUnbindClickListener(OnUnbindClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void insertItem(UnbindModel model, int pos) {
        // pos is a list index and may range from 0 to the list size, as List.add allows.
        unbindList.add(pos, model);
        // the header occupies adapter position 0
        notifyItemInserted(pos + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {//head
            return TYPE_HEAD;
        } else {
            return TYPE_ITEM;
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvUnbindContent);
        }
    }

    public class UnbindViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView phoneView;
        public TextView selfTag;
        public TextView unbindView;

        public UnbindViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.ivItemUnbindAvatar);
            nameView = itemView.findViewById(R.id.tvItemUnbindName);
            phoneView = itemView.findViewById(R.id.tvItemUnbindPhoneNum);
            selfTag = itemView.findViewById(R.id.tvItemUnbindSelf);
            unbindView = itemView.findViewById(R.id.tvItemUnbindUnbind);
        }
    }

    public interface OnUnbindClickListener {
        void onUnbindClick(int position, UnbindViewHolder holder);
    }

}
