/*
 * Replaces a message's raw text and title with versions built from its language headers, then
 * pushes the results to optional content and title views. Content and title each keep their own
 * Subscription. A new request of either kind cancels the pending one of the same kind, so a late
 * result from an older message cannot overwrite a newer one. The static getReplaceObservable holds
 * the shared logic: it reads the three language headers and hands them to LanguageManager, or
 * passes the raw text through unchanged when there is no message.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl;

import androidx.core.util.Pair;

import com.nd.module_im.common.utils.RxUtils;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.smartcan.commons.util.logger.Logger;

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

public class MultiLanguageItemPresenter {

    public interface View {
        void setRealContent(CharSequence realContent);
    }

    public interface ITitleView {
        void setRealTitle(CharSequence realContent);
    }

    /**
     * One subscription for content and one for title, so cancelling one kind of request never
     * cancels the other.
     */
    private Subscription mSubscribe;
    private Subscription mTitleSubscribe;
    private ITitleView mTitleView;
    private View mView;

    public MultiLanguageItemPresenter(View view) {
        this(null, view);
    }

    /**
     * titleView may be null, as the one-argument constructor passes. Title results are then still
     * computed but dropped in the subscriber.
     */
    public MultiLanguageItemPresenter(ITitleView titleView, View view) {
        mTitleView = titleView;
        mView = view;
    }

    /**
     * 替换原始模板消息
     *
     * @param isg message
     */
    public void replaceRawMessage(final ISDPMessage isg, CharSequence rawContent) {

        // A null message returns before the old subscription is cancelled, so any pending content
        // request keeps running.
        if (isg == null) {
            Logger.e("MultiLanguageItemPresenter", "replaceRawMessage message is null");
            return;
        }

        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        // The pair's Boolean is discarded by the map. Only the formatted text reaches the view,
        // and the stream is bound to mView through the RxUtils lifecycle composer.
        mSubscribe = getReplaceObservable(isg, rawContent)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> result) {
                        return result.second;
                    }
                })
                .compose(RxUtils.<CharSequence>getLifeCycleComposer(mView))
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence result) {
                        // Guards against a null view, since the constructor accepts one.
                        if (mView == null) {
                            return;
                        }
                        mView.setRealContent(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // On failure the view is left as it was and only the conversation and
                        // message ids are logged.
                        LogProxy.e("MultiLanguageItemPresenter", "replaceRawMessage cid" + isg.getConversationId() + ",msgid=" + isg.getMsgId() + ",error " + error.getMessage());
                    }
                });
    }

    /**
     * 替换标题
     *
     * @param isg message
     */
    public void replaceTitle(final ISDPMessage isg, String rawContent) {
        // A pending title request from an earlier call is cancelled first.
        if (mTitleSubscribe != null && !mTitleSubscribe.isUnsubscribed()) {
            mTitleSubscribe.unsubscribe();
        }
        // Same pipeline as replaceRawMessage, but the lifecycle composer and subscriber are tied
        // to mTitleView. There is no null-message guard here, so a null message still reaches
        // getReplaceObservable.
        mTitleSubscribe = getReplaceObservable(isg, rawContent)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> result) {
                        return result.second;
                    }
                })
                .compose(RxUtils.<CharSequence>getLifeCycleComposer(mTitleView))
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence result) {
                        if (mTitleView == null) {
                            return;
                        }
                        mTitleView.setRealTitle(result);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        LogProxy.e("MultiLanguageItemPresenter", "replaceTitle cid" + isg.getConversationId() + ",msgid=" + isg.getMsgId() + ",error " + error.getMessage());
                    }
                });
    }

    /**
     * Emits a pair whose second value is the text to display. Callers in this class use only that
     * text.
     */
    public static Observable<Pair<Boolean, CharSequence>> getReplaceObservable(ISDPMessage isg, CharSequence rawContent) {

        if (isg == null) {
            LogProxy.e("MultiLanguageItemPresenter", "getReplaceObservable message is null");
            // For a null message it emits (true, rawContent) on the immediate scheduler, so the
            // subscriber gets the unchanged text synchronously on the subscribing thread.
            return Observable.just(Pair.create(true, rawContent))
                    .subscribeOn(Schedulers.immediate())
                    .observeOn(Schedulers.immediate());
        }

        MessageHeader_SupportLanguage supportLanguage = isg.getHeader(MessageHeader_SupportLanguage.class);
        MessageHeader_LanguageResource languageResource = isg.getHeader(MessageHeader_LanguageResource.class);
        MessageHeader_LanguageTemplate languageTemplate = isg.getHeader(MessageHeader_LanguageTemplate.class);
        // All three headers are passed as read; absent headers are left for LanguageManager to
        // handle.
        return LanguageManager.getInstance().formatResources(languageTemplate, rawContent, supportLanguage, languageResource);

    }
}
