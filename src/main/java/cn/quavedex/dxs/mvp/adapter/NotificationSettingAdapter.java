/*
 * Binds a list of NotificationSettingsBean items to rows that hold a title, a content text and a
 * switch, and forwards switch flips to the OnSwitchListener given at construction. convert hands
 * each bean to its ViewHolder. The holder keeps the bean, fills the views and re-arms the switch
 * listener. A flip then updates that bean's status and passes the same bean to the listener.
 */
package cn.quavedex.dxs.mvp.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.NotificationSettingsBean;
import cn.quavedex.dxs.ui.widget.SwitchButton;

import com.garbetra.recyclerviewadapter.BaseQuickAdapter;
import com.garbetra.recyclerviewadapter.BaseViewHolder;

import java.util.List;

public class NotificationSettingAdapter extends BaseQuickAdapter<NotificationSettingsBean, NotificationSettingAdapter.ViewHolder> {
    OnSwitchListener mOnSwitchListener;

    public NotificationSettingAdapter(@Nullable List<NotificationSettingsBean> data,OnSwitchListener onSwitchListener) {
        super(R.layout.item_notification_setting, data);
        this.mOnSwitchListener = onSwitchListener;
    }


    @Override
    protected void convert(final ViewHolder helper, NotificationSettingsBean item) {
        helper.show(item);
    }

    class ViewHolder extends BaseViewHolder implements SwitchButton.OnCheckedChangeListener {
        SwitchButton mSwitchButton;
        NotificationSettingsBean item;
        TextView mTitle ;
        TextView mContent;

        public ViewHolder(View view) {
            super(view);
            mSwitchButton = (SwitchButton) view.findViewById(R.id.notification_switch);
            mTitle = (TextView)view.findViewById(R.id.title);
            mContent = (TextView)view.findViewById(R.id.content);
        }

        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {

            if (mOnSwitchListener!=null){
                // The new status comes from the bean's own isChecked(), not from the isChecked
                // argument: a bean that reports checked gets 0, and any other bean gets 1.
                item.setStatus(item.isChecked() ? 0 : 1);
                mOnSwitchListener.onSwitchChanged(item);
            }

        }

        void show(NotificationSettingsBean data){
            item = data;
            mTitle.setText(data.getTitle());
            mContent.setText(data.getContent());
            // The listener is detached while setChecked runs, so restoring a recycled row's saved
            // state does not fire onCheckedChanged and report a change the user never made.
            mSwitchButton.setOnCheckedChangeListener(null);
            mSwitchButton.setChecked(data.isChecked());
            mSwitchButton.setEnabled(data.isEnable());
            mSwitchButton.setOnCheckedChangeListener(this);
        }
    }

    public interface OnSwitchListener{
        void onSwitchChanged(NotificationSettingsBean notificationSettingsBean);
    }

    @Override
    public void onBindViewHolder(NotificationSettingAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
