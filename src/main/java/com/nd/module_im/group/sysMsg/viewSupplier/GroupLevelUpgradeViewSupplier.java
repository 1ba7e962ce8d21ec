/*
 * Builds the text for a group-level upgrade message. The message JSON is parsed into
 * DispatchGroupLevelUpgrade and formatted with a single string resource. One (true, text) pair is
 * emitted; any exception becomes onError.
 */
package com.nd.module_im.group.sysMsg.viewSupplier;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.smartcan.core.restful.ClientResourceUtils;

import nd.sdp.android.im.group_level.R;
import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelUpgrade;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 群升级系统消息View提供者
 */
public class GroupLevelUpgradeViewSupplier extends BaseGroupLevelViewSupplier {

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // The fields are captured when this method is called, so initParam must run first.
        return getContentObservable_groupUpgradeInHelper(mContext,mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupUpgradeInHelper(final Context pCtx, final JSONObject pObject) {
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
                try {
                    final DispatchGroupLevelUpgrade upgrade = ClientResourceUtils.stringToObj(pObject.toString(), DispatchGroupLevelUpgrade.class);
                    // The arguments are group name, new level number and new level name, in the
                    // order the resource placeholders expect. A null group or setting throws here,
                    // and the catch reports it.
                    String content = pCtx.getString(R.string.im_chat_group_level_upgrade,
                            upgrade.getGroup().getGroupName(), upgrade.getSetting().getLevelNum(), upgrade.getSetting()
                                    .getLevelName());
                    subscriber.onNext(Pair.create(true, content));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The trace is printed and the error still reaches the subscriber.
                    subscriber.onError(e);
                }
            }
        });
    }
}
