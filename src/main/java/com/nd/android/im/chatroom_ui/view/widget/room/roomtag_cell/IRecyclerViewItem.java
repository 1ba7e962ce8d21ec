/*
 * Contract for a tag cell that shows one subject wrapper, given the full wrapper list and an
 * action to run after the selection changes.
 */
package com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell;

import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;

import java.util.List;

import rx.functions.Action0;

public interface IRecyclerViewItem {
    void bind(List<ChatRoomSubjectWrapper> wrapperList, ChatRoomSubjectWrapper bean, Action0 notifyAction);
}
