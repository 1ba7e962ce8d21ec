/*
 * Header above a chat message that shows its publish time and, when flagged, a new-message
 * divider. setData decides each part from keys on the message, and the two-argument form lets a
 * caller force the time to show.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.TimeUtils;
import com.nd.module_im.im.util.MessageUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MessageTimeView extends LinearLayout {

    private TextView tvTime;
    private RelativeLayout rlNewMessageDivider;

    public MessageTimeView(Context context) {
        super(context);
        initView(context);
    }

    public MessageTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MessageTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.im_chat_list_item_time, this, true);
        tvTime = (TextView)findViewById(R.id.tvTime);
        tvTime.setClickable(true);
        tvTime.setFocusable(true);

        rlNewMessageDivider = (RelativeLayout)findViewById(R.id.rlNewMessageDivider);
    }

    public void setData(ISDPMessage message) {
        setData(message, false);
    }

    public void setData(ISDPMessage message, boolean forceShowPublishTime) {
        // The time shows when forced or when the message has a time key; otherwise it is hidden.
        if (!(forceShowPublishTime || MessageUtils.hasKey(message, "time"))) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);

            // The upper 32 bits of getTime are taken as seconds and scaled to milliseconds; for
            // example, a time of 5 << 32 gives 5 seconds, or 5000 ms.
            long millSecond = (message.getTime() >> 32) * 1000;
            String showTime = TimeUtils.getVTLastTime(millSecond, true);
            tvTime.setText(showTime);
        }

        // Both branches set visibility, so a reused view drops a divider left over from an earlier
        // message.
        if (MessageUtils.hasKey(message, "newMessageDivider")) {
            rlNewMessageDivider.setVisibility(View.VISIBLE);
        } else {
            rlNewMessageDivider.setVisibility(View.GONE);
        }
    }
}
