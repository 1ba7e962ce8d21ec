package com.nd.android.im.extend.interfaces.view;

import android.content.Context;

/**
 * Makes the content views of one message content type; found through the service loader.
 */
public interface ISubViewCreator {

    ISubView createSubView(Context context, boolean isSend);

    String getContentType();
}
