/*
 * Footer row for loading more chat rooms. setState turns a load-more state into a spinner
 * visibility and a tip string.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.constant.ChatroomUiConstant;

public class ChatroomListItemFooterView extends LinearLayout
{
    private TextView mTv_tip;
    private ProgressBar mPb_loading;

    public ChatroomListItemFooterView(Context context)
    {
        super(context);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.chatroom_list_item_footer_view, this, true);

        mTv_tip = (TextView)findViewById(R.id.tv_tip);
        mPb_loading = (ProgressBar)findViewById(R.id.pb_loading);
    }

    public void setState(final ChatroomUiConstant.ChatroomListGetMoreState state)
    {
        // The spinner shows only for LOADING and is GONE in every other state.
        mPb_loading.setVisibility(state == ChatroomUiConstant.ChatroomListGetMoreState.LOADING ? View.VISIBLE : View.GONE);
        // state must not be null, because a switch on a null enum throws NullPointerException. A
        // value matched by no case leaves the previous tip text.
        switch (state)
        {
            case NORMAL:
                mTv_tip.setText(R.string.chatroom_list_footer_tip_normal);
                break;
            case LOADING:
                mTv_tip.setText(R.string.chatroom_list_footer_tip_loading);
                break;
            case NO_MORE:
                mTv_tip.setText(R.string.chatroom_list_footer_tip_no_more);
                break;
        }
    }
}
