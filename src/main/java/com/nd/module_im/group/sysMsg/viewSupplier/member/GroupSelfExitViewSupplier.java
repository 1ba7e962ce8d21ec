/*
 * Produces the text shown after the current user leaves a group. It reads "info.gid" and
 * "info.gname" and emits a single (true, message) pair naming the group, or returns null when info
 * or its gid is missing.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.member;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONObject;

import rx.Observable;

/**
 * 自己退群
 */
public class GroupSelfExitViewSupplier extends BaseSysMsgViewSupplier {

	public GroupSelfExitViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View itemView) {
		super(context, systemMessage, itemView);
	}

	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return getContentObservable_groupSelfExit(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupSelfExit(final Context context, JSONObject jsonObject) {
		JSONObject info = jsonObject.optJSONObject("info");
		if (info == null) {
			return null;
		}
		String gid = info.optString("gid");
		if (TextUtils.isEmpty(gid)) {
			return null;
		}
		String gname = info.optString("gname");
		String groupDisplayName;
		// An empty gname falls back to the gid, so info {gid "42", gname ""} names the group as
		// "42".
		if (TextUtils.isEmpty(gname)) {
			groupDisplayName = gid;
		} else {
			groupDisplayName = gname;
		}
		// Emits once and completes with the flag fixed to true; no name lookup is involved here.
		return Observable.just(Pair.<Boolean, CharSequence>create(true, context.getString(R.string.im_chat_group_quited, groupDisplayName)));
	}
}
