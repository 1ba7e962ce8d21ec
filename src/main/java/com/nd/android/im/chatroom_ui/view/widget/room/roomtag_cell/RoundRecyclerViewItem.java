/*
 * Shows one room subject as a selectable text tag. Tapping it makes that subject the only selected
 * one, asks the owner to refresh, then opens the room-creation detail screen for the subject's id.
 */
package com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;
import com.nd.android.im.chatroom_ui.view.activity.room.CreateRoomDetailActivity;

import java.util.List;

import rx.functions.Action0;

public class RoundRecyclerViewItem extends LinearLayout implements IRecyclerViewItem{

    private TextView mTextView;

    public RoundRecyclerViewItem(Context context) {
        super(context);
        init();
    }

    /**
     * The layout is inflated into this view itself, so mTextView can only be looked up after
     * inflation.
     */
    private void init() {
        LayoutInflater.
                from(getContext()).
                inflate(R.layout.chatroom_item_room_type, this, true);
        mTextView = (TextView) findViewById(R.id.item_room_type_text);
    }

    public void bind(final List<ChatRoomSubjectWrapper> wrapperList, final ChatRoomSubjectWrapper bean, final Action0 notifyAction) {
        // A null bean returns early and leaves the previous binding's text, selection state and
        // click listener in place.
        if (bean == null) {
            return;
        } else {
            mTextView.setSelected(bean.isSelected());
            mTextView.setText(bean.getRoomSubject().getName());
            mTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every wrapper is cleared before bean is set, so one tag stays selected,
                    // provided bean is an element of wrapperList. For example, tapping the third
                    // of three tags leaves only the third selected.
                    for (ChatRoomSubjectWrapper wrapper : wrapperList) {
                        wrapper.setSelected(false);
                    }

                    bean.setSelected(true);
                    // Selection is updated before notifyAction runs, so the refresh draws the new
                    // state.
                    notifyAction.call();
                    CreateRoomDetailActivity.start(getContext(), bean.getRoomSubject().getId());
                }
            });
        }
    }

}
