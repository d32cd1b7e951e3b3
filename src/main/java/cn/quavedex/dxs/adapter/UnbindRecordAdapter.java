/*
 * Binds one UnbindRecordModel per list row in the item_unbind_record layout, showing its avatar,
 * its nickname (shortened when long), its phone number and its unbind time. The Context passed to
 * the constructor is used both to inflate rows and to load images.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.UnbindRecordModel;
import cn.quavedex.dxs.databinding.ItemUnbindRecordBinding;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.imageloader.ImageLoadHelper;

/**
 * 解绑记录适配器
 */
public class UnbindRecordAdapter extends BaseBindingAdapter<UnbindRecordModel, ItemUnbindRecordBinding> {

    Context mContext;

    public UnbindRecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ItemUnbindRecordBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_unbind_record, parent, false);
    }


    @Override
    public void bindItem(ItemUnbindRecordBinding itemBinding, int position, UnbindRecordModel bean) {
        // Loads the picture into iconView, showing the default avatar drawable as the placeholder.
        ImageLoadHelper.loadTransformedWithPlaceholder(mContext, bean.getPicture(),
                R.drawable.mine_new_default_avatar, itemBinding.iconView);
        if (StringUtils.isNotEmpty(bean.getNickname())) {
            // Names longer than 10 characters become their first 10 characters plus "...". A
            // 12-character name shows 10 characters and the ellipsis, and a name of exactly 10
            // characters is left unchanged.
            String title = bean.getNickname().length() > 10 ? bean.getNickname().substring(0, 10) + "..." : bean.getNickname();
            itemBinding.titleView.setText(title);
        } else {
            // Clears the title so that a recycled row does not keep the previous record's name.
            itemBinding.titleView.setText("");
        }
        // timeView receives the phone number, while statusView gets the unbind time with its
        // prefix.
        itemBinding.timeView.setText(bean.getUnbindPhoneNum());
        itemBinding.statusView.setText("解绑时间：" + bean.getUnbindTime());

    }


}
