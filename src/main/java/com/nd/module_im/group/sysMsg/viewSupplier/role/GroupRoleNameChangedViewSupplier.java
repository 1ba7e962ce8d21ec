/*
 * Supplies a fixed chat text for a role name change. On each subscription it loads one string
 * resource, emits a single (true, text) pair and completes; the message JSON is not read.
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

public class GroupRoleNameChangedViewSupplier extends BaseSysMsgViewSupplier {
	public GroupRoleNameChangedViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View itemView) {
		super(context, systemMessage, itemView);
	}
	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return getContentObservable_groupRoleNameChanged(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupRoleNameChanged(final Context context, JSONObject jsonObject) {
		// Observable.create defers the work, so the string is loaded on every subscription on the
		// subscribing thread.
		return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {
			@Override
			public void call(final Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
				// An exception from getString, such as a missing resource, is printed and passed
				// to onError instead of escaping subscribe.
				try{
					String string = context.getString(R.string.im_chat_role_name_change);
					// The cast makes Pair.create infer Pair<Boolean, CharSequence> instead of
					// Pair<Boolean, String>.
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
