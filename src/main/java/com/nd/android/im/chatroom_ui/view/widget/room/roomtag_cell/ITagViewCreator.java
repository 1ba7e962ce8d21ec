/*
 * Builds one tag cell view for the given context on each call.
 */
package com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell;

import android.content.Context;
import android.view.View;

public interface ITagViewCreator {
    View createView(Context context);
}
