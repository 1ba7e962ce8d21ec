/*
 * Base class for group system-message suppliers, built on BaseSysMsgViewSupplier.
 * getContentObservable reads the group id from the inherited message JSON and loads that group's
 * model from GroupModelFactory. If the model offers a content observable for the message command,
 * that observable is used. Otherwise the subclass's getActualContentObservable builds the content.
 * Subclasses supply only that fallback, plus getGroupID if they need other lookup rules.
 */
package com.nd.module_im.group.sysMsg.viewSupplier;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.module_im.group.domainModel.GroupModelFactory;
import com.nd.module_im.group.domainModel.IGroupModel;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 群系统消息View提供者
 */
public abstract class BaseGroupSysMsgViewSupplier extends BaseSysMsgViewSupplier {

    /**
     * The context, message and view are handed straight to the superclass. This class keeps no
     * state of its own.
     */
    public BaseGroupSysMsgViewSupplier(Context context, SystemMessageImpl message,
                                       BaseSysMsgItemPresenter.View view) {
        super(context, message, view);
    }

    /**
     * 获取消息的群id
     * @param jsonObject 群消息JSON数据源
     * @return 群id，取不到时返回null
     */
    protected String getGroupID(JSONObject jsonObject){
        // The top-level "gid" is tried first and "info.gid" is the fallback. If "info" exists but
        // has no gid, null is returned as well.
        String groupId = jsonObject.optString("gid");
        // optString returns "" for a missing key, so isEmpty covers both a missing and an empty
        // "gid". For example, {"gid":"","info":{"gid":"42"}} falls through and returns "42".
        if (!TextUtils.isEmpty(groupId)){
            return groupId;
        }
        JSONObject info = jsonObject.optJSONObject("info");
        if (info == null){
            return null;
        }
        String infoGroupId = info.optString("gid");
        return TextUtils.isEmpty(infoGroupId) ? null : infoGroupId;
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return Observable.create(new Observable.OnSubscribe<IGroupModel>() {
            @Override
            public void call(Subscriber<? super IGroupModel> subscriber) {
                try {
                    String groupID = getGroupID(mJSONObject);
                    // When there is no id, a null model is emitted instead of an error, so flatMap
                    // takes the subclass fallback path.
                    if (groupID == null){
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        return;
                    }
                    // A non-numeric id such as "abc" throws NumberFormatException here. The catch
                    // turns it into onError.
                    long groupId = Long.parseLong(groupID);
                    subscriber.onNext(GroupModelFactory.getInstance().getModel(groupId));
                    subscriber.onCompleted();
                }
                catch (Exception e){
                    // Failures from getGroupID, parseLong or getModel all arrive here, so the
                    // stream ends with an error instead of throwing on the subscribing thread.
                    subscriber.onError(e);
                }
            }
        }).flatMap(new Func1<IGroupModel, Observable<Pair<Boolean, CharSequence>>>() {
            @Override
            public Observable<Pair<Boolean, CharSequence>> call(IGroupModel iGroupModel) {
                // The model's supplier is requested twice: once here for the null test, and again
                // on the next line for the value that is returned.
                if ((iGroupModel != null) &&(iGroupModel.getSysMsgContentSupplier(mContext, mSystemMessage.getCommand(), mJSONObject) != null)){
                    return iGroupModel.getSysMsgContentSupplier(mContext, mSystemMessage.getCommand(), mJSONObject);
                }
                // Reached when there is no model or the model has no supplier for this command.
                return getActualContentObservable(mContext, mJSONObject);
            }
        });
    }

    /**
     * 获取内容的Observable实体
     * @param context 上下文参数
     * @param jsonObject JSONObject源
     * @return 内容的Observable
     */
    protected abstract Observable<Pair<Boolean, CharSequence>> getActualContentObservable(Context context, JSONObject jsonObject);
}
