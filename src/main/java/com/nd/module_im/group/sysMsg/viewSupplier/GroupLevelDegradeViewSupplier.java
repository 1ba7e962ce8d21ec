/*
 * Builds the text for a group-level downgrade message. The message JSON is converted to
 * DispatchGroupLevelDegrade with ClientResourceUtils.stringToObj. The value of getCause() picks
 * one of three format strings: 0 uses the modify string, 2 uses the expire string, and any other
 * value uses the unqualify string. One (true, text) pair is emitted and the stream completes. Any
 * exception becomes onError. The base class adds recall handling and multi-language replacement on
 * top.
 */
package com.nd.module_im.group.sysMsg.viewSupplier;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.smartcan.core.restful.ClientResourceUtils;

import nd.sdp.android.im.group_level.R;
import nd.sdp.android.im.sdk.group.level.Dispatch.DispatchGroupLevelDegrade;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 群降级系统消息View提供者
 */
public class GroupLevelDegradeViewSupplier extends BaseGroupLevelViewSupplier {

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        // The fields are read now and captured as final parameters, so initParam must already have
        // run.
        return getContentObservable_groupDegradeInHelper(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupDegradeInHelper(final Context pCtx,
                                                                                              final JSONObject pObject) {
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
                try {
                    String content;

                    // If the parse result or a nested getter such as getGroup() or getSetting()
                    // returns null, the dereferences below throw NullPointerException. The catch
                    // then reports it through onError.
                    DispatchGroupLevelDegrade dispatchGroupLevelDegrade = ClientResourceUtils.stringToObj(pObject.toString(), DispatchGroupLevelDegrade.class);
                    if (dispatchGroupLevelDegrade.getCause() == 0) {
                        // The format string takes five arguments in this order: previous level
                        // number, previous level name, group name, new level number, new level
                        // name. The resource placeholders must follow the same order.
                        content = pCtx.getString(R.string.im_chat_group_level_degrade_modify,
                                dispatchGroupLevelDegrade.getLastSetting().getLevelNum(),
                                dispatchGroupLevelDegrade.getLastSetting().getLevelName(),
                                dispatchGroupLevelDegrade.getGroup().getGroupName(),
                                dispatchGroupLevelDegrade.getSetting().getLevelNum(),
                                dispatchGroupLevelDegrade.getSetting().getLevelName());

                    } else if (dispatchGroupLevelDegrade.getCause() == 2) {
                        // Only the new setting is used here, so this string takes three arguments:
                        // group name, level number and level name.
                        content = pCtx.getString(R.string.im_chat_group_level_degrade_expire,
                                dispatchGroupLevelDegrade.getGroup().getGroupName(),
                                dispatchGroupLevelDegrade.getSetting().getLevelNum(),
                                dispatchGroupLevelDegrade.getSetting().getLevelName());
                    } else {
                        // Every cause other than 0 and 2 lands here, for example 1 or 5, with the
                        // same three arguments as the expire case.
                        content = pCtx.getString(R.string.im_chat_group_level_degrade_unqualify,
                                dispatchGroupLevelDegrade.getGroup().getGroupName(),
                                dispatchGroupLevelDegrade.getSetting().getLevelNum(),
                                dispatchGroupLevelDegrade.getSetting().getLevelName());
                    }

                    // The true flag is dropped by the base class, which keeps only the text.
                    subscriber.onNext(Pair.create(true, content));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // The stack trace is printed and the error is still passed to the subscriber,
                    // so callers see the failure.
                    e.printStackTrace();
                    subscriber.onError(e);
                }


            }
        });

    }
}
