/*
 * Fallback supplier that shows a message's raw payload everywhere, with no type-specific
 * formatting; each method substitutes an empty string for a null message.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.android.im.extend.interfaces.view.IContentSupplier;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public class DefaultContentSupplier implements IContentSupplier {
    @Override
    public Observable<CharSequence> getContentForChatObservable(Context context, ISDPMessage message) {
        return getDefaultObservable(message);
    }

    @Override
    public Observable<CharSequence> getContentSummaryForMultiForward(Context context, ISDPMessage message, int forwardDepth) {
        return getDefaultObservable(message);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context, ISDPMessage message, int forwardDepth) {
        // The summary form wraps the text in a pair whose first element is always true.
        String rawMsg = message == null ? "" : message.getRawMessage();
        return Observable.just(new Pair<Boolean, CharSequence>(true, rawMsg));

    }

    @Override
    public Observable<CharSequence> getContentForNotificationObservable(Context context, ISDPMessage message) {
        return getDefaultObservable(message);
    }

    /**
     * Shared by the chat, multi-forward and notification methods, which all ignore context and
     * forwardDepth.
     */
    private Observable<CharSequence> getDefaultObservable (ISDPMessage message) {
        String defult = message == null ? "" : message.getRawMessage();
        return Observable.just(defult);
    }

    @Override
    public String getContentType() {
        return "";
    }
}
