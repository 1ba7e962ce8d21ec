/*
 * Base class for group-level system messages, plugged in through ISysMsgViewSupplierExt. initParam
 * must run first: it stores the context, the message and that message's JSON object, and each
 * value goes through ParamUtils.checkNotNull. getContentStringObservable first asks for recall
 * content. Only if that emits nothing does it use the subclass's getContentObservable, run the
 * text through multi-language replacement, and drop the Boolean half of each pair.
 */
package com.nd.module_im.group.sysMsg.viewSupplier;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.android.im.extend.interfaces.view.ISysMsgViewSupplierExt;
import com.nd.module_im.im.messageDisplay.BaseMessageContentSupplier;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.MultiLanguageItemPresenter;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.ParamUtils;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 群等级系统消息View提供者
 */
public abstract class BaseGroupLevelViewSupplier implements ISysMsgViewSupplierExt {

    private static final String TAG = "BaseGroupLevelViewSuppl";

    /**
     * These three fields stay null until initParam assigns them. Subclasses read them when they
     * build their observables.
     */
    protected SystemMessageImpl mSystemMessage = null;
    protected Context mContext = null;
    protected JSONObject mJSONObject = null;

    @Override
    public void initParam(Context context, SystemMessageImpl message) {
        LogProxy.d(TAG, "im-group-android:initParam:" + getClass().getName());
        mContext = ParamUtils.checkNotNull(context, "context can not be null");
        mSystemMessage = ParamUtils.checkNotNull(message, "message can not be null");
        // The JSON is taken from the message itself, so subclasses parse that object and never
        // take a separate payload.
        mJSONObject = ParamUtils.checkNotNull(mSystemMessage.getJSONObject(), "JSON object can not be null");
    }

    @Override
    public Observable<CharSequence> getContentStringObservable() {
        // getContentObservable() is evaluated here, when this method is called, because it is an
        // argument to switchIfEmpty. So subclasses that capture mContext and mJSONObject at
        // creation need initParam to have run before this method. The fallback is subscribed only
        // if the recall observable completes without emitting.
        return BaseMessageContentSupplier.getRecallMessageContentObservable(mContext, mSystemMessage).map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
            @Override
            public CharSequence call(Pair<Boolean, CharSequence> pair) {
                return pair.second;
            }
        }).switchIfEmpty(getContentObservable()
                .flatMap(new Func1<Pair<Boolean,CharSequence>, Observable<Pair<Boolean,CharSequence>>>() {
                    @Override
                    public Observable<Pair<Boolean, CharSequence>> call(Pair<Boolean, CharSequence> pair) {
                        // Only the fallback text goes through multi-language replacement. Recall
                        // text is passed through as it is.
                        return MultiLanguageItemPresenter.getReplaceObservable(mSystemMessage, pair.second);
                    }
                }).map(new Func1<Pair<Boolean,CharSequence>, CharSequence>() {
                @Override
                public CharSequence call(Pair<Boolean, CharSequence> pair) {
                    return pair.second;
                }
            }));
    }
}
