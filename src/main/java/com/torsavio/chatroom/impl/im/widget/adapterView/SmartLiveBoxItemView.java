/*
 * Shows a one-line summary of a box message in a chat room list row. setData cancels any work left
 * from the previous binding and ignores messages that are not box messages. replaceRawMessage then
 * passes the raw text, with the message's support-language, resource and template headers, to the
 * language manager. It keeps only the text half of the resulting pair and lets BoxView reduce it
 * to a summary for the single TextView. mBoxSub holds the one pending formatting result, and it is
 * cancelled on rebind and in destroy so a late result cannot overwrite a reused row.
 */
package com.torsavio.chatroom.impl.im.widget.adapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.core.im.bean.ChatFragmentAttr;
import com.torsavio.chatroom.core.im.msgtype.CustomMessageFactory;
import com.nd.android.sdp.im.boxparser.library.BoxView;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import nd.sdp.android.im.sdk.im.message.IBoxMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageResource;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageTemplate;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_SupportLanguage;
import nd.sdp.android.im.sdk.multiLanguage.LanguageManager;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SmartLiveBoxItemView extends LinearLayout  {

    private TextView mTv_message;

    /**
     * The subscription for the current language-formatting request. replaceRawMessage replaces it
     * on each call, and setData and destroy unsubscribe it.
     */
    private Subscription mBoxSub;
    private Subscription mSubscribe;

    public SmartLiveBoxItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // With attachToRoot set to true, the inflated children become children of this
        // LinearLayout, so findViewById below can find tv_message.
        LayoutInflater.from(getContext()).inflate(R.layout.smart_chat_layout_chat_room_item_box, this, true);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL);

        mTv_message = (TextView) findViewById(R.id.tv_message);
    }

    public void setData(ISDPMessage message, ChatFragmentAttr attr, CustomMessageFactory customMessageFactory){

        // Cancelling before the type check means a pending result from the old message cannot
        // land, even when the new message is not a box message.
        if (RxJavaUtils.isSubscribed(mBoxSub)){
            mBoxSub.unsubscribe();
        }

        if (!(message instanceof IBoxMessage)){
            return;
        }

        //盒子消息多语言处理
        replaceRawMessage(message, attr);
    }

    /**
     * Only sets the text; the null check guards against a layout that has no tv_message.
     */
    private void setTextValue(CharSequence text, ChatFragmentAttr attr) {
        if (mTv_message != null) {
            mTv_message.setText(text);
        }
    }

    public void destroy() {
        if (mBoxSub != null) {
            mBoxSub.unsubscribe();
        }
    }

    /**
     * 盒子消息多语言处理，结果显示为消息摘要
     *
     * @param message
     * @param chatFragmentAttr
     */
    public void replaceRawMessage(final ISDPMessage message, final ChatFragmentAttr chatFragmentAttr) {
        // replaceRawMessage is public, so it cancels the previous request itself rather than
        // relying on setData having done so.
        if (mBoxSub != null && !mBoxSub.isUnsubscribed()) {
            mBoxSub.unsubscribe();
        }

        // The Boolean in the pair is dropped; only the formatted CharSequence reaches the summary
        // parser.
        mBoxSub = getReplaceObservable(message, message.getRawMessage())
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> booleanVersionPair) {
                        return booleanVersionPair.second;
                    }
                }).subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // BoxView receives the string form of the formatted text and returns the
                        // summary that is shown in the row.
                        setTextValue(BoxView.parseMsgSummary(charSequence.toString()), chatFragmentAttr);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are logged, and the text is cleared so no earlier summary stays visible.
                        throwable.printStackTrace();
                        setTextValue("", chatFragmentAttr);
                    }
                });
    }

    /**
     * Builds the observable that yields a flag and the localized text for a message. Passing a
     * null message skips the headers and echoes the content unchanged.
     */
    public static Observable<Pair<Boolean, CharSequence>> getReplaceObservable(ISDPMessage message, CharSequence content) {
        if (message == null) {
            // For example, a null message with content "hi" emits Pair(true, "hi") on the
            // immediate scheduler, so the value arrives synchronously when subscribed.
            return Observable.just(Pair.create(true, content)).subscribeOn(Schedulers.immediate()).observeOn(Schedulers.immediate());
        }
        MessageHeader_SupportLanguage supportLanguage = message.getHeader(MessageHeader_SupportLanguage.class);
        MessageHeader_LanguageResource resource = message.getHeader(MessageHeader_LanguageResource.class);
        MessageHeader_LanguageTemplate template = message.getHeader(MessageHeader_LanguageTemplate.class);

        // The three headers are read from the message and handed to LanguageManager, which
        // produces the emitted pair.
        return LanguageManager.getInstance().formatResources(template, content, supportLanguage, resource);
    }

}
