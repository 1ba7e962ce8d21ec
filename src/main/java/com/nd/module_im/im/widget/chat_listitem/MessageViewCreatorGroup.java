/*
 * Ordered set of message view creators. getSubViewType picks the first creator that supports a
 * message and remembers it, and createView then uses that remembered creator. The two calls must
 * therefore be made in that order for the same message.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.IMessageViewCreator;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MessageViewCreatorGroup {
    static final int NOT_FOUND = -1;

    private List<IMessageViewCreator> mMessageViewCreators;

    private IMessageViewCreator mValidCreator; // 当前调用createView的creator

    private int mIndex = 0;

    public MessageViewCreatorGroup() {
        super();

        mMessageViewCreators = new ArrayList<>();
    }

    void addViewCreator(IMessageViewCreator creator) {
        // Duplicates are skipped, so each creator keeps one stable index.
        if (mMessageViewCreators.contains(creator)) {
            return;
        }

        mMessageViewCreators.add(creator);
    }

    public View createView(Context context, ISDPMessage msg) {
        View view = mValidCreator.createView(context, msg.isFromSelf()); // ViewCreator must create view according to message direction
        view.setClickable(true);
        view.setFocusable(true);
        return view;
    }

    int getSubViewType(ISDPMessage msg) {
        int count = mMessageViewCreators.size();

        IMessageViewCreator creator;
        // The earliest-added creator wins when several support the same message, and the returned
        // index is that creator's position in the list.
        for (int i = 0; i < count; i++) {
            creator = mMessageViewCreators.get(i);
            if (creator.isSupportMessage(msg)) {
                mValidCreator = creator;
                return i;
            }
        }

        return NOT_FOUND;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        // A zero index is ignored, so mIndex never returns to 0 once changed.
        if (index != 0)
            mIndex = index;
    }

    IMessageViewCreator getCreator(int index) {
        return mMessageViewCreators.get(index);
    }
}
