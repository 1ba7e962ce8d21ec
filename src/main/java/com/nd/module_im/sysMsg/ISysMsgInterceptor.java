/*
 * Keyed by getCmd in SysMsgInterceptorFactory. Given a message's default chat content, it returns
 * the content observable to use instead.
 */
package com.nd.module_im.sysMsg;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public interface ISysMsgInterceptor {

    String getCmd();

    Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message, Observable<CharSequence> defaultObservable);
}
