package com.nd.sdp.android.view.template.event;

import android.content.Context;

/**
 * Something a template card sends when it is used, e.g. the command of a clicked item.
 */
public interface IEvent {

    void send(Context context, Object data);
}
