/*
 * Produces the display text for messages of content type "solitaire/json" in three places: the
 * chat bubble, the recent-conversation list and system notifications. The chat path prefers the
 * base class's recall text and otherwise uses the base content observable after the multi-language
 * replacement. The list and notification paths parse the raw JSON into SolitaireContent with
 * Jackson. They join the title to the content as processed by SolitaireTextView.replaceAllTag.
 * When the raw text is empty or parsing throws IOException, they fall back to the literal
 * "solitaire".
 */
package com.nd.module_im.im.widget.chat_listitem.solitaire;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.solitaire.msg.SolitaireContent;
import com.nd.module_im.im.widget.chat_listitem.solitaire.ui.SolitaireTextView;

import java.io.IOException;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class SolitaireMessageContentSupplier extends BaseMessageContentSupplier{
    @Override
    protected String getContent(Context context, final ISDPMessage message) {
        // A null message yields null content; otherwise the raw JSON body is returned as is.
        if(message == null){
            return null;
        }
        return message.getRawMessage();
    }

    @Override
    public String getContentType() {
        return "solitaire/json";
    }

    /**
     * 获取普通聊天信息的内容展示
     *
     * @param message
     * @return
     */
    @Override
    public Observable<CharSequence> getContentForChatObservable(final Context context, final ISDPMessage message) {
        // The base recall observable carries a flag in Pair.first; only the text in Pair.second is
        // kept.
        Observable<CharSequence> recallContentObservable = getRecallMessageContentObservable(context, message).map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
            @Override
            public CharSequence call(Pair<Boolean, CharSequence> pair) {
                return pair.second;
            }
        });

        // Each base content pair goes through MultiLanguageItemPresenter.getReplaceObservable for
        // this message, and the text is then taken from the resulting pair.
        Observable<CharSequence> contentObservable = getContentObservable(context, message).flatMap(new Func1<Pair<Boolean, CharSequence>, Observable<Pair<Boolean, CharSequence>>>() {
            @Override
            public Observable<Pair<Boolean, CharSequence>> call(Pair<Boolean, CharSequence> pair) {
                return MultiLanguageItemPresenter.getReplaceObservable(message, pair.second);
            }
        }).map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
            @Override
            public CharSequence call(Pair<Boolean, CharSequence> pair) {
                return pair.second;
            }
        });

        // switchIfEmpty subscribes to the content chain only when the recall observable completes
        // without emitting, so a recalled message shows the recall text instead of the solitaire
        // text.
        return recallContentObservable.switchIfEmpty(contentObservable);
    }

    /**
     * 获取最近会话列表的内容展示
     * <p>
     * 如果是默认显示效果，{@link Pair#first}标志是否来自系统内容
     *
     * @param message
     * @return
     */
    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentForRecentConversationObservable(final Context context, final ISDPMessage message, int position) {
         // Pair.first is true on both the parsed path and the fallback path.
         return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
                String rawMessage = message.getRawMessage();

                if (!TextUtils.isEmpty(rawMessage)) {
                    try {
                        SolitaireContent content = new JackJsonParser().parseObject(rawMessage, SolitaireContent.class);
                        // For example, title "Lunch" and content "A\nB" yield "Lunch" followed
                        // directly by the replaceAllTag result for "A\nB", with no separator.
                        subscriber.onNext(new Pair<Boolean, CharSequence>(true, content.getTitle() + SolitaireTextView.replaceAllTag(content.getContent())));
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reached when the raw text is empty or when Jackson threw IOException.
                subscriber.onNext(new Pair<Boolean, CharSequence>(true, "solitaire"));
            }
        });
    }

    @Override
    public Observable<CharSequence> getContentForNotificationObservable(Context context, final ISDPMessage message) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(Subscriber<? super CharSequence> subscriber) {
                String rawMessage = message.getRawMessage();

                if (!TextUtils.isEmpty(rawMessage)) {
                    try {
                        SolitaireContent content = new JackJsonParser().parseObject(rawMessage, SolitaireContent.class);
                        // This path and the IOException path return without calling onCompleted;
                        // only the empty-text fallback below completes the stream.
                        subscriber.onNext(content.getTitle() + SolitaireTextView.replaceAllTag(content.getContent()));
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onNext("solitaire");
                        return;
                    }
                }
                subscriber.onNext("solitaire");
                subscriber.onCompleted();
            }
        });
    }


}
