/*
 * Shows message-center entries. Each row gets a formatted time, title and subtitle text with line
 * limits set by the template, and a click handler that opens the message's url. Urls containing
 * http open in the in-app web view titled with the message details string; other urls go to the
 * system as an ACTION_VIEW intent.
 */
package cn.quavedex.dxs.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.quavedex.dxs.R;
import cn.quavedex.dxs.bean.MessageInfoBean;
import cn.quavedex.dxs.databinding.MessageCenterItemBinding;
import cn.quavedex.dxs.util.DateUtils;
import cn.quavedex.dxs.util.StringUtils;
import cn.quavedex.dxs.util.WebViewHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageAdapter extends BaseBindingAdapter<MessageInfoBean.MessageInfo, MessageCenterItemBinding> {
    Context context;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * The time must be a decimal count of milliseconds since the epoch, since Long.valueOf throws
     * on anything else. A message from today shows only hour and minute, and older messages also
     * show year, month and day.
     */
    private String formatTime(String time) {
        boolean todayOrNot = DateUtils.isSameDay(Long.valueOf(time), System.currentTimeMillis());
        if (todayOrNot) {
            // SimpleDateFormat uses the device's default time zone, so the same millisecond value
            // can print differently on different devices.
            return new SimpleDateFormat("HH:mm").format(new Date(Long.valueOf(time)));
        } else {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(time)));
        }
    }

    @Override
    public MessageCenterItemBinding createBinding(ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_message_center, parent, false);
    }

    @Override
    public void bindItem(MessageCenterItemBinding binding, int position, final MessageInfoBean.MessageInfo message) {
        // Template "1" limits content and title to one line each; any other template, including
        // null, allows 2 content lines and 15 title lines.
        if ("1".equals(message.getTemplet())) {
            binding.contentText.setMaxLines(1);
            binding.titleText.setMaxLines(1);
        } else {
            binding.contentText.setMaxLines(2);
            binding.titleText.setMaxLines(15);
        }
        binding.timeText.setText(formatTime(message.getStartTime()));
        binding.contentText.setText(message.getTitle());
        binding.titleText.setText(message.getSubtitle());
        //根据指定url跳转到指定界面
        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isEmpty(message.getUrl()))
                    return;

                classifyUrl(message.getUrl());
                // The check for http also matches https urls, so every web link takes the web view
                // branch.
                if (message.getUrl().contains("http") || message.getUrl().contains("https")) {
                    WebViewHelper.openWebView(context, null, message.getUrl(), context.getResources().getString(R.string.message_details), "", false);
                } else {
                    // startActivity throws if no installed app can handle the parsed uri.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.getUrl()));
                    context.startActivity(intent);
                }
            }
        });
    }

    private void classifyUrl(String url) {
        if (url.contains("redLine")) {
        } else if (url.contains("abnormalSum")) {
        } else if (url.contains("dailyBusiness")) {
        } else if (url.contains("buySms")) {
        } else if (url.contains("redLine/setting")) {
        } else if (url.contains("mtpay")) {
        } else if (url.contains("qaAnswerDetail")) {
        } else if (url.contains("qaQuestionDetail")) {
        } else if (url.contains("applyPtResult")) {
        } else if (url.contains("message")) {
        } else if (url.contains("feedBack")) {
        } else if (url.contains("serverCenter")) {
        }
    }

}
