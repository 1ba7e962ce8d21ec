/*
 * Maps a subject wrapper to an int view type, and a parent plus view type to the creator that
 * builds that cell.
 */
package com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell;

import android.view.ViewGroup;

import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;

public interface ITagViewFactory {
    ITagViewCreator getViewCreator(ViewGroup viewGroup, int i);
    int getTagViewType(ChatRoomSubjectWrapper bean);
}
