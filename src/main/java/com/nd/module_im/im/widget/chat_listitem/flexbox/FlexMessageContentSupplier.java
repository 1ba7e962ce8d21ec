/*
 * Supplies display text for "flexbox/json" messages. The content is the raw JSON.
 * Recent-conversation and notification text both use the summary that Jackson parses from that
 * JSON. When the raw message is empty or cannot be parsed, the text is the literal "flexbox".
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.FlexBoxContent;

import java.io.IOException;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;

public class FlexMessageContentSupplier extends BaseMessageContentSupplier {
    @Override
    protected String getContent(Context context, ISDPMessage isdpMessage) {
        if (isdpMessage == null) {
            return null;
        }
        return isdpMessage.getRawMessage();
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(final Context context, final ISDPMessage message, final int len) {
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
                String content = message.getRawMessage();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        FlexBoxContent flexContent = new JackJsonParser().parseObject(content, FlexBoxContent.class);
                        subscriber.onNext(new Pair<Boolean, CharSequence>(true, flexContent.getSummary()));
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                subscriber.onNext(new Pair<Boolean, CharSequence>(true, "flexbox"));
            }
        });
    }

    @Override
    public Observable<CharSequence> getContentForNotificationObservable(final Context context, final ISDPMessage message) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                String content = message.getRawMessage();
                if (!TextUtils.isEmpty(content)) {
                    try {
                        FlexBoxContent flexContent = new JackJsonParser().parseObject(content, FlexBoxContent.class);
                        subscriber.onNext(flexContent.getSummary());
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onNext("flexbox");
                        return;
                    }
                }
                subscriber.onNext("flexbox");
            }
        });
    }

    @Override
    public String getContentType() {
        return "flexbox/json";
    }
}
