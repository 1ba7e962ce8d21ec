package com.nd.android.im.extend.interfaces.view;

import android.content.Context;

import com.nd.sdp.android.proxylayer.Sortable;

import java.util.Map;

/**
 * Adds something after a conversation's name (a group's level, for instance); found through the
 * service loader.
 */
public interface INameDecorator extends Sortable {
    /**
     * @return the kind of conversation decorated (1 group)
     */
    int getType();

    /**
     * @param value display options (paddings, sizes...)
     * @return what goes after the name, or null for nothing
     */
    CharSequence decorate(Context context, String conversationId, Map<String, Object> value);

    /**
     * @return decorators with a higher priority go first
     */
    int getPriority();
}
