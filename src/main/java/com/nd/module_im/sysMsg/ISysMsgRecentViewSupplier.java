/*
 * Supplies a message's content for the recent conversation list as a flag and text pair, chosen by
 * an int type.
 */
package com.nd.module_im.sysMsg;

import android.content.Context;

import androidx.core.util.Pair;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public interface ISysMsgRecentViewSupplier {
    Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context, ISDPMessage message, int type);
}
