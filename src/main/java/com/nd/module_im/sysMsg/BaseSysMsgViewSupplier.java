/*
 * Abstract base for system message view suppliers. The constructor requires a context, a system
 * message and its JSON object, and keeps them for subclasses. getContentStringObservable prefers
 * recalled-message content and otherwise uses the subclass's getContentObservable, passing each
 * result through multi-language replacement. No action presenter is supplied by default.
 */
package com.nd.module_im.sysMsg;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.sdp.im.common.utils.ParamUtils;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public abstract class BaseSysMsgViewSupplier implements ISysMsgViewSupplier {

    protected SystemMessageImpl mSystemMessage = null;
    protected Context mContext = null;
    /**
     * The message's JSON is checked once at construction, so subclasses read it without a null
     * check.
     */
    protected JSONObject mJSONObject = null;
    protected ISysMsgActionPresenter mActionPresenter = null;
    /**
     * The view is stored without a null check and may be null.
     */
    protected BaseSysMsgItemPresenter.View mView = null;

    public BaseSysMsgViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View mView) {
        mContext = ParamUtils.checkNotNull(context, "context can not be null");
        mSystemMessage = ParamUtils.checkNotNull(systemMessage, "message can not be null");
        mJSONObject = ParamUtils.checkNotNull(mSystemMessage.getJSONObject(), "JSON object can not be null");
        this.mView = mView;
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        // If the recall observable emits, its text is used. If it completes empty, switchIfEmpty
        // subscribes to the fallback instead. getContentObservable() is called while the chain is
        // built, even when the recall branch wins.
        return BaseMessageContentSupplier
                .getRecallMessageContentObservable(mContext, mSystemMessage)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                        return booleanCharSequencePair.second;
                    }
                })
                .switchIfEmpty(getContentObservable()
                        .flatMap(new Func1<Pair<Boolean, CharSequence>, Observable<Pair<Boolean, CharSequence>>>() {
                            @Override
                            public Observable<Pair<Boolean, CharSequence>> call(
                                    Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                // Each content pair is replaced by its multi-language version
                                // before the flag is dropped below.
                                return MultiLanguageItemPresenter.getReplaceObservable(mSystemMessage, booleanCharSequencePair.second);
                            }
                        })
                        .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                            @Override
                            public CharSequence call(Pair<Boolean, CharSequence> booleanCharSequencePair) {
                                return booleanCharSequencePair.second;
                            }
                        }));
    }

    /**
     * Subclasses that handle clicks override this. The base returns null.
     */
    @Override
    public ISysMsgActionPresenter getActionPresenter() {
        return null;
    }

}
