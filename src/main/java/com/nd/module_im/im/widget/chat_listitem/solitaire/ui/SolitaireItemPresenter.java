/*
 * Shows a solitaire chat message through a View. setData picks the text source: a text message's
 * own text, or otherwise a display-content observable from MessageUtils. It parses that text as
 * JSON into SolitaireContent and pushes the joined title and body, the expand data and the source
 * to the View. The translation state is applied synchronously before the parse starts. The sent
 * flag given at construction fixes which strategy supplies the link colour. Only one parse
 * subscription is kept at a time: setData cancels the previous one, and close cancels the pending
 * one.
 */
package com.nd.module_im.im.widget.chat_listitem.solitaire.ui;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.ITextStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.TextReceiveStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.TextSendStragedy;
import com.nd.module_im.im.widget.chat_listitem.solitaire.msg.SolitaireContent;

import java.io.IOException;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class SolitaireItemPresenter {
    private View mView;
    /**
     * Chosen once in the constructor from the sent flag; it is only used to read the link colour.
     */
    private final ITextStragedy mTextStragedy;
    /**
     * Refreshed on every setData call before the translation and the parse result use it; it stays
     * 0 until the first call.
     */
    private int mLinkColor;
    /**
     * Holds the in-flight parse so a newer setData or close can cancel it. A synchronous source
     * can finish inside subscribe, where onCompleted clears the field; the assignment then runs,
     * so the field can point to a finished subscription.
     */
    private Subscription mSetTextSub;

    public interface View {
        void setMessageText(String content);

        void setTextSpan(SpannableString spanableString, int linkColor, String sourceJson);

        void setTranslation(String translation);

        void setTranslationSpan(Spannable spannable, int linkColor);

        void setSource(String uri, String name);

        //UI状态,暂时三种
        void setStyle(int styleType);
    }

    public SolitaireItemPresenter(View view, boolean sent) {
        mView = view;
        if (sent) {
            //我发送的
            mTextStragedy = new TextSendStragedy();
        } else {
            mTextStragedy = new TextReceiveStragedy();
        }
    }

    public int getLinkColor() {
        return mLinkColor;
    }

    public void setData(final Context context, ISDPMessage msg) {
        // Must come before setTranslation and the subscriber, because both pass mLinkColor to the
        // View.
        mLinkColor = mTextStragedy.getLinkColor(context);
        // Cancelling the older subscription keeps a late result for a previous message from
        // overwriting this one.
        if (mSetTextSub != null) {//取消上一次没有完的订阅
            mSetTextSub.unsubscribe();
        }

        Observable<String> textObservable;

        //判断不同类型消息判断获取消息内容的方式，分为文本消息跟其他消息
        if (msg instanceof ITextMessage) {   //文本消息直接从消息取
            textObservable = Observable.just(((ITextMessage) msg).getText());
        } else {
            // Non-text messages get their display text as an observable from MessageUtils instead
            // of directly.
            textObservable = MessageUtils.getDisplayContentObservableByType(context, msg);
        }

        setTranslation(msg);
        // Each emitted string is parsed into one SolitaireContent. A parse IOException emits null
        // rather than an error, so the subscriber clears the text instead of reaching onError.
        mSetTextSub = textObservable.flatMap(new Func1<String, Observable<SolitaireContent>>() {
            @Override
            public Observable<SolitaireContent> call(final String text) {

                return Observable.create(new Observable.OnSubscribe<SolitaireContent>() {
                    @Override
                    public void call(Subscriber<? super SolitaireContent> subscriber) {
                        try {
                            SolitaireContent solitaireContent = new JackJsonParser().parseObject(text, SolitaireContent.class);
                            subscriber.onNext(solitaireContent);
                        } catch (IOException e) {
                            e.printStackTrace();
                            subscriber.onNext(null);
                        }

                        subscriber.onCompleted();
                    }
                });
            }
        }).subscribe(new Subscriber<SolitaireContent>() {
            @Override
            public void onCompleted() {
                mSetTextSub = null;
            }

            @Override
            public void onError(Throwable e) {
                mSetTextSub = null;
                // A failure from the source clears the row so it does not keep an earlier
                // message's text.
                clearMessageText();
            }

            @Override
            public void onNext(SolitaireContent solitaireContent) {
                if (solitaireContent == null) {
                    clearMessageText();
                    return;
                }
                // A null title or body counts as empty, and carriage returns become newlines. A
                // title "Lunch\r" and body "1. Tom\r2. Ann" give "Lunch\n1. Tom\n2. Ann".
                String title = solitaireContent.getTitle() == null ? "" : solitaireContent.getTitle();
                String content = solitaireContent.getContent() == null ? "" : solitaireContent.getContent();
                // 标题里面的\r改为\n
                title = title.replace('\r','\n');
                //正文里面所有的\r改为\n
                content = content.replace('\r','\n');
                //拼起来的文本
                String message = title + content;
                //原始的文本
                mView.setMessageText(message);

                SpannableString spannable = new SpannableString(message);
                // The span carries no styling yet; the View receives the raw expand content
                // alongside it.
                mView.setTextSpan(spannable, mLinkColor, solitaireContent.getExpand_content());
                //设置来源
                mView.setSource(solitaireContent.getSource(), solitaireContent.getSource_cmp());
            }
        });
    }

    /**
     * Clears both the plain and the spanned text and passes null as the expand data.
     */
    private void clearMessageText() {
        mView.setMessageText("");
        mView.setTextSpan(new SpannableString(""), mLinkColor, null);
    }

    /**
     * 设置翻译的内容
     * @param msg
     */
    protected void setTranslation (ISDPMessage msg) {
        //获取消息的翻译内容
        String translation = msg.getExtraValue("translation");
        //有翻译内容时直接展示
        if (!StringUtils.isEmpty(translation)) {
            //设置消息状态为成功状态
            mView.setStyle(2);
            // A non-empty translation takes priority over any status value.
            SpannableString translationSpan = new SpannableString(translation);
            mView.setTranslationSpan(translationSpan, mLinkColor);
        } else {
            // Only the exact value "translating" selects style 3; a null or any other status falls
            // back to style 1.
            String translationStatus = msg.getExtraValue("translation_statu");
            if ("translating".equals(translationStatus)) {
                //设置消息状态为正在翻译
                mView.setStyle(3);
            } else {
                //设置消息状态为不展示翻译内容,还原历史原始信息
                mView.setStyle(1);
            }
        }
    }

    public void doReSend(ISDPMessage msg) {
        // If no conversation is found for the message's id, nothing is sent and no error is
        // reported.
        IConversation conversation = _IMManager.instance.getConversation(msg.getConversationId());
        if (conversation != null) {
            conversation.sendMessage(msg);
        }
    }

    public void close() {
        // The field is not cleared here, so a later setData simply unsubscribes it again.
        if (mSetTextSub != null) {//取消上一次没有完的订阅
            mSetTextSub.unsubscribe();
        }
    }
}
