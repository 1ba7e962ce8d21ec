/*
 * Builds the display text for a system message saying that group roles were reset. It returns an
 * RxJava Observable that emits a flag and text pair. The text comes from one fixed string
 * resource, so the message's JSON content is passed in but never read.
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

/**
 * 群主重置群内角色
 */

public class GroupRoleResetViewSupplier extends BaseSysMsgViewSupplier {


    public GroupRoleResetViewSupplier(Context context, SystemMessageImpl systemMessage,
                                       BaseSysMsgItemPresenter.View view) {
        super(context, systemMessage, view);
    }

    @Override
    public Observable<Pair<Boolean, CharSequence>> getContentObservable(){
        return getContentObservable_groupRoleReset(mContext, mJSONObject);
    }

	/**
	 * 生成“角色已重置”的显示内容
	 */
	private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupRoleReset(final Context context, final JSONObject jsonObject) {

		// Nothing runs until something subscribes, and then it runs on the subscribing thread. It
		// emits exactly one pair and completes, or it sends the caught exception to onError in
		// place of a value.
		return Observable.create(new Observable.OnSubscribe<Pair<Boolean, CharSequence>>() {

			@Override
			public void call(Subscriber<? super Pair<Boolean, CharSequence>> subscriber) {
				try {
					String display = context.getString(R.string.im_chat_role_reset);
					// The flag is always true here, while the name-based suppliers copy it from
					// the contact cache result.
					subscriber.onNext(Pair.create(true, display));
					subscriber.onCompleted();
				} catch (Exception e) {
					e.printStackTrace();
					subscriber.onError(e);
				}
			}
		});
	}

}
