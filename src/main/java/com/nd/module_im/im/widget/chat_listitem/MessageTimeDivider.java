/*
 * Row shown between chat items: a plain divider line by default, or a labelled time divider when
 * the message carries a timeDivider extra. initView inflates the layout and caches the three
 * children that setData toggles.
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
import com.nd.module_im.im.util.MessageUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MessageTimeDivider extends LinearLayout {

    private TextView tvTimeDivider;
    private RelativeLayout rlDivider;
    private View vDivider;

    public MessageTimeDivider(Context context) {
        super(context);
        initView(context);
    }

    public MessageTimeDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MessageTimeDivider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.im_chat_list_item_time_divider, this, true);
        tvTimeDivider = (TextView)findViewById(R.id.tvTimeDivider);
        rlDivider = (RelativeLayout)findViewById(R.id.rlDivider);
        vDivider = findViewById(R.id.vDivider);
    }

    public void setData(ISDPMessage message) {
        // Both visibilities are reset first because a recycled view may still show the state from
        // its previous message.
        vDivider.setVisibility(View.VISIBLE);
        rlDivider.setVisibility(View.GONE);

        if (MessageUtils.hasKey(message, "timeDivider")) {
            rlDivider.setVisibility(View.VISIBLE);
            vDivider.setVisibility(View.GONE);

            // The label text comes straight from the message's timeDivider extra value.
            tvTimeDivider.setText(message.getExtraValue("timeDivider"));
        }
    }
}
