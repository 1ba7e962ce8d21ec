/*
 * Used by the default factory; each call builds a fresh RoundRecyclerViewItem for the given
 * context.
 */
package com.nd.android.im.chatroom_ui.view.widget.room.roomtag_cell;

import android.content.Context;
import android.view.View;

public class RoundTagViewCreator implements ITagViewCreator {
    @Override
    public View createView(Context context) {
        return new RoundRecyclerViewItem(context);
    }
}
