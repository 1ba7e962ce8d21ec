/*
 * Supplies one tag cell style: every subject maps to view type DEFAULT, and every call returns a
 * new RoundTagViewCreator whatever parent or type is passed.
 */
package com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell;

import android.view.ViewGroup;

import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;

public class DefaultTagViewFactory implements ITagViewFactory{

    public static final int DEFAULT = 0x01;

    @Override
    public ITagViewCreator getViewCreator(ViewGroup viewGroup, int i) {
        return new RoundTagViewCreator();
    }

    @Override
    public int getTagViewType(ChatRoomSubjectWrapper bean) {
        return DEFAULT;
    }
}
