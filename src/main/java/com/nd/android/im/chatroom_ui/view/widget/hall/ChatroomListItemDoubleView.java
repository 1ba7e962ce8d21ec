/*
 * Grid cell that is close to half the screen wide and square. It sets its height from the display
 * width after inflating the base layout, and keeps the width matching its parent.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_ui.R;

public class ChatroomListItemDoubleView extends ChatroomListItemBaseView
{
    public ChatroomListItemDoubleView(Context context, ChatRoomCategory category)
    {
        super(context, category);
    }

    public ChatroomListItemDoubleView(Context context, AttributeSet attrs, ChatRoomCategory category)
    {
        super(context, attrs, category);
    }

    public ChatroomListItemDoubleView(Context context, AttributeSet attrs, int defStyleAttr, ChatRoomCategory category)
    {
        super(context, attrs, defStyleAttr, category);
    }

    @Override
    protected void inflaterLayout()
    {
        // The layout is inflated first, and only then are the size params set on this view.
        super.inflaterLayout();

        // Half the screen width minus the item space. For example, 1080 px with a 16 px space
        // gives 540 − 16 = 524.
        int _width = getResources().getDisplayMetrics().widthPixels / 2 - getResources().getDimensionPixelSize(R.dimen.chatroom_list_item_space);
        // The height equals this computed width, so the cell is square even though its width
        // matches the parent.
        int _height = _width;
        ViewGroup.LayoutParams _params = this.getLayoutParams();
        // If no params exist yet, new list-style params are created. Otherwise the existing object
        // is changed in place.
        if (null == _params)
        {
            _params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, _height);
        }
        else
        {
            _params.width = AbsListView.LayoutParams.MATCH_PARENT;
            _params.height = _height;
        }

        setLayoutParams(_params);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.chatroom_list_item_double_view;
    }
}
