/*
 * Supplies a fixed chat text for a change of role permissions. Each subscription loads one string
 * resource and emits a single (true, text) pair before completing, and no field of the message
 * JSON is read.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.role;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class GroupRolePermChangedViewSupplier extends BaseSysMsgViewSupplier {
    public GroupRolePermChangedViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View itemView) {
        super(context, systemMessage, itemView);
    }
    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
        return getContentObservable_groupRolePermissionChanged(mContext, mJSONObject);
    }

    private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupRolePermissionChanged(final Context context, JSONObject jsonObject) {
        // Observable.create runs the body anew for each subscriber, so the resource is read at
        // subscribe time on the subscribing thread.
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
            @Override
            public void call(final Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
                // A failure while loading the string, such as a missing resource, is printed and
                // then delivered through onError, so subscribers see an error instead of a thrown
                // exception.
                try{
                    String string = context.getString(R.string.im_chat_role_perm_changed);
                    // Casting to CharSequence lets Pair.create produce the Pair<Boolean,
                    // CharSequence> type that the method returns.
                    subscriber.onNext(Pair.create(true, (CharSequence)string));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        });
    }

}
