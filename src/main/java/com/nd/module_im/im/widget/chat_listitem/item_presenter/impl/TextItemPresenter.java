/*
 * Fills a text chat item. It chooses a send or receive strategy for the link color, sets the
 * translation style from the message extras, and pushes the message body to the view. The body
 * comes from an RxJava subscription, and the current one is kept so it can be cancelled when the
 * item is rebound or closed. It can also resend a message through its conversation.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.ITextStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.TextReceiveStragedy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy.TextSendStragedy;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class TextItemPresenter {
    /**
     * Fixed at construction from the message direction. Its only use here is supplying the link
     * color.
     */
    private final ITextStragedy mTextStragedy;

    private View mView;

    /**
     * The subscription currently delivering body text, or null once it has finished or errored.
     */
    private Subscription mSetTextSub;

    private int mLinkColor;

    public int getLinkColor() {
        return mLinkColor;
    }

    /**
     * Stops any pending body delivery so nothing is written to the view afterwards.
     */
    public void close() {
        // unsubscribe setText Subscription
        if (mSetTextSub != null) {
            mSetTextSub.unsubscribe();
        }
    }

    public TextItemPresenter(View view, boolean isSendDirection) {
        mView = view;
        if (isSendDirection) {
            mTextStragedy = new TextSendStragedy();
        } else {
            mTextStragedy = new TextReceiveStragedy();
        }
    }

    /**
     * The link color is fetched first because setTranslation and the body span both use it.
     */
    public void setData(Context context, ISDPMessage msg) {
        // get linkColor
        mLinkColor = mTextStragedy.getLinkColor(context);

        // Cancelling the previous subscription stops a late emission from an earlier message from
        // overwriting this one's text.
        if (mSetTextSub != null) {
            mSetTextSub.unsubscribe();
        }

        // A text message supplies its own text directly. Any other type goes through MessageUtils
        // to get display content.
        Observable<String> messageTextObservable = (msg instanceof ITextMessage) ? Observable.just(((ITextMessage) msg)
                        .getText())
                : MessageUtils
                        .getDisplayContentObservableByType(context, msg);

        setTranslation(msg);

        // 对body设值
        mSetTextSub = messageTextObservable.subscribe(new Subscriber<String>() {

            @Override
            public void onCompleted() {
                mSetTextSub = null;
            }

            @Override
            public void onError(Throwable e) {
                mSetTextSub = null;
            }

            @Override
            public void onNext(String s) {
                // Carriage returns become line breaks, so "a\r\nb" is shown as "a\n\nb".
                s = s.replace('\r', '\n');
                mView.setMessageText(s);
                SpannableString s2 = new SpannableString(s);

                // set to span foreground
                mView.setTextSpan(s2, mLinkColor);
            }
        });
    }

    /**
     * Sets style 2 with a translation span when translated text exists. It sets style 3 while the
     * status extra is "translating", and style 1 otherwise.
     */
    protected void setTranslation(ISDPMessage messate) {
        String translationText = messate.getExtraValue("translation");
        if (!StringUtils.isEmpty(translationText)) {
            mView.setStyle(2);
            SpannableString ss = new SpannableString(translationText);
            mView.setTranslationSpan(ss, mLinkColor);
        } else {
            String translationStatu = messate.getExtraValue("translation_statu");
            if ("translating".equals(translationStatu)) {
                mView.setStyle(3);
            } else {
                mView.setStyle(1);
            }
        }
    }



    /**
     * Resends through the conversation found by the message's conversation id. It does nothing if
     * no such conversation exists.
     */
    public void doReSend(ISDPMessage message) {
        IConversation conversation = _IMManager.instance
                .getConversation(message.getConversationId());
        if (conversation != null) {
            conversation.sendMessage(message);
        }
    }

    public interface View {
        void setMessageText(String s);

        void setTextSpan(SpannableString s2, int linkColor);

        void setStyle(int style);

        void setTranslationSpan(Spannable ss, int linkColor);

        void setTranslation(String translationText);
    }
}
