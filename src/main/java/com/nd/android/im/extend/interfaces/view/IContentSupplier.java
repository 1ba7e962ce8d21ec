/*
 * Turns one message content type into text for each place it appears: notifications, the chat
 * view, recent conversations and multi-forward summaries. Each result is an RxJava Observable.
 */
package com.nd.android.im.extend.interfaces.view;

import android.content.Context;

import androidx.core.util.Pair;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public interface IContentSupplier {

    /**
     * The content type this supplier handles.
     */
    String getContentType();

    Observable<CharSequence> getContentForNotificationObservable(Context context, ISDPMessage sdpMsg);

    Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage sdpMsg);

    /**
     * Also takes a content length and pairs the text with a Boolean flag.
     */
    Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context, ISDPMessage sdpMsg, int contentLength);

    Observable<CharSequence> getContentSummaryForMultiForward(Context context, ISDPMessage sdpMsg, int contentLength);

}
