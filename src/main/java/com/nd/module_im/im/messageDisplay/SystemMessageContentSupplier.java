/*
 * Renders system notifications ("ntf/json") by handing each message to handlers chosen per
 * message. Chat text starts from the base class result and may be rewritten by an interceptor
 * looked up by the message's command. Summary text comes from a view supplier built by
 * SysMsgViewSupplierFactory, and is an empty string when no supplier exists.
 */
package com.nd.module_im.im.messageDisplay;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.module_im.sysMsg.ISysMsgInterceptor;
import com.nd.module_im.sysMsg.ISysMsgRecentViewSupplier;
import com.nd.module_im.sysMsg.ISysMsgViewSupplier;
import com.nd.module_im.sysMsg.SysMsgInterceptorFactory;
import com.nd.module_im.sysMsg.SysMsgViewSupplierFactory;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

import rx.Observable;

class SystemMessageContentSupplier extends BaseMessageContentSupplier {

    @Override
    public String getContentType() {
        return "ntf/json";
    }

    @Override
    protected String getContent(Context context, ISDPMessage message) {
        return message.getRawMessage();
    }

    @Override
    public Observable<CharSequence> getContentForChatObservable(final Context context, ISDPMessage message) {
        // The base result is built first and handed to the interceptor, which can wrap it or
        // replace it.
        final Observable<CharSequence> src = super.getContentForChatObservable(context, message);

        // The message must be a non-null SystemMessageImpl, because it is cast directly to read
        // its command.
        ISysMsgInterceptor interceptor = SysMsgInterceptorFactory.getInstance().get(((SystemMessageImpl) message).getCommand());

        // When the command has no interceptor, the base Observable is returned untouched.
        return interceptor == null ? src : interceptor.getContentForChatObservable(context, message, src);
    }

    @Override
    protected Observable<Pair<Boolean, CharSequence>> getContentObservable(final Context context, ISDPMessage message) {
        if (message == null) {
            return Observable.just(Pair.create(true, (CharSequence) ""));
        }
        if (message instanceof ISystemMessage) {
            ISysMsgViewSupplier supplier = SysMsgViewSupplierFactory.getInstance().generateViewSupplier(context, (SystemMessageImpl) message, null);
            // A notification with no view supplier is summarised as an empty string.
            if (supplier == null) {
                return Observable.just(Pair.create(true, (CharSequence) ""));
            }
            return supplier.getContentObservable();
        }

        return Observable.just(Pair.create(true, (CharSequence) ""));
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(Context context, ISDPMessage message, int distance) {
        if (message instanceof ISystemMessage) {
            ISysMsgViewSupplier supplier = SysMsgViewSupplierFactory.getInstance().generateViewSupplier(context, (SystemMessageImpl) message, null);
            if (supplier instanceof ISysMsgRecentViewSupplier) {
                // Three sources are tried in order: the recall text, the view supplier's
                // recent-conversation text, then the base implementation. switchIfEmpty moves on
                // only when the previous source completes without emitting an item. The fallback
                // Observables are created up front but subscribed only when they are needed.
                return getRecallMessageContentObservable(context, message)
                        .switchIfEmpty(((ISysMsgRecentViewSupplier) supplier).getContentForRecentConversationObservable(context, message, distance))
                        .switchIfEmpty(super.getContentForRecentConversationObservable(context, message, distance));//此处调用兜底逻辑，避免未实现子类接口，然后子类未重写此方法，导致无法回退到父类方法
            }
        }
        // Non-system messages, and view suppliers that lack the recent-conversation interface, get
        // the base behaviour directly.
        return super.getContentForRecentConversationObservable(context, message, distance);
    }
}
