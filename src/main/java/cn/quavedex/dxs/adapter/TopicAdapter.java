/*
 * Binds selectable topics into item_topic_display cells. Each topic's isSelected flag sets the
 * icon's selected state, its image and its background.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.databinding.ItemTopicDisplayBinding;
import cn.quavedex.dxs.net.response.TopicResponse;

public class TopicAdapter extends BaseBindingAdapter<TopicResponse.Topic, ItemTopicDisplayBinding> {
    Context context;

    public TopicAdapter(Context context) {
       this.context=context;
    }

    @Override
    public ItemTopicDisplayBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_topic_display,parent,false);
    }

    @Override
    public void bindItem(ItemTopicDisplayBinding binding, int position, TopicResponse.Topic topic) {
            binding.titleText.setText(topic.getName());
            binding.iconImage.setSelected(topic.isSelected());
        // Both branches set the image and the background, so a recycled cell never keeps the
        // selecting icon; resource id 0 clears the image.
        if(topic.isSelected()){
            binding.iconImage.setImageResource(R.drawable.topic_selecting);
            binding.iconImage.setBackgroundResource(R.drawable.topic_select);
        }else{
            binding.iconImage.setImageResource(0);
            binding.iconImage.setBackgroundResource(R.drawable.topic_normal);
        }
    }
}
