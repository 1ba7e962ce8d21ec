/*
 * Shows one chat room as a list row whose height is 9/16 of the screen width, which gives a 16:9
 * box. The base class inflates the layout named by getLayoutId, and the inflaterLayout override
 * then replaces the row's layout params with full width and that height.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.AbsListView;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_ui.R;

public class ChatroomListItemSingleView extends ChatroomListItemBaseView {

    public ChatroomListItemSingleView(Context context, ChatRoomCategory chatRoomCategory) {
        super(context, chatRoomCategory);
    }

    public ChatroomListItemSingleView(Context context, AttributeSet attrs, ChatRoomCategory chatRoomCategory) {
        super(context, attrs, chatRoomCategory);
    }

    public ChatroomListItemSingleView(Context context, AttributeSet attrs, int defStyleAttr, ChatRoomCategory chatRoomCategory) {
        super(context, attrs, defStyleAttr, chatRoomCategory);
    }

    @Override
    protected void inflaterLayout() {
        super.inflaterLayout();
        //根据屏幕宽度，以 16:9 的方式确定高
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Multiplying before dividing keeps precision; a 1080 px wide screen gives 1080*9/16 =
        // 607, with integer division dropping the .5.
        int height = (dm.widthPixels * 9) / 16;

        // The cast throws if the view already holds layout params of a type other than
        // AbsListView.LayoutParams.
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) getLayoutParams();
        if (lp == null) {
            lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height);
        } else {
            lp.width = AbsListView.LayoutParams.MATCH_PARENT;
            lp.height = height;
        }
        setLayoutParams(lp);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.chatroom_list_item_single_view;
    }
}
