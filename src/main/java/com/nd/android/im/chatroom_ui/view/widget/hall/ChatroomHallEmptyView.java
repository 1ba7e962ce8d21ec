/*
 * Empty-state view for the chat room hall. It inflates a layout, centres its contents vertically
 * and wires a button that opens the create-room flow.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.activity.room.CreateRoomTagActivity;

public class ChatroomHallEmptyView extends LinearLayout
{

    public ChatroomHallEmptyView(Context context)
    {
        super(context);
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.chatroom_hall_empty_data_view, this, true);

        ViewGroup.LayoutParams _params = getLayoutParams();
        // With no layout params yet, the view fills its parent in both directions.
        _params = null == _params ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT) : _params;
        setLayoutParams(_params);
        setOrientation(LinearLayout.VERTICAL);
        // Centres the inflated children within the full-size view.
        setGravity(Gravity.CENTER);

        Button _btn_create_chatroom = (Button)findViewById(R.id.btn_create_chatroom);
        _btn_create_chatroom.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starts CreateRoomTagActivity with this view's context. The view does not wait
                // for a result.
                CreateRoomTagActivity.start(getContext());
            }
        });
    }
}
