/*
 * Builds the chat text shown after members are removed from a group, as an observable that pairs a
 * refresh flag with the message. It reads the "gid", "members" and "operator" fields of the
 * message JSON. Member uids are resolved to group member names, and the operator is resolved
 * either as a group member or through the contact cache. combineLatest then joins the latest of
 * both into one string. The flag is true only when the operator's NameValue and every member's
 * NameValue have first set, and a missing gid yields null instead of an observable.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.member;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.ContactCacheManager;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.sysMsg.viewSupplier.BaseGroupSysMsgViewSupplier;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 踢人之后的提示
 */
public class GroupMemberRemovedViewSupplier extends BaseGroupSysMsgViewSupplier {

	public GroupMemberRemovedViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View itemView) {
		super(context, systemMessage, itemView);
	}

	@Override
	protected Observable<Pair<Boolean, CharSequence>> getActualContentObservable(Context context, JSONObject jsonObject) {
		// Delegates using the inherited mContext and mJSONObject fields rather than the two
		// parameters.
		return getContentObservable_groupMemberRemoved(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupMemberRemoved(final Context context, JSONObject jsonObject) {
		final String gid = jsonObject.optString("gid");
		// Returns null, not an empty observable, when gid is absent or empty, so the caller gets
		// no content stream at all.
		if (TextUtils.isEmpty(gid)) {
			return null;
		}
		final ArrayList<String> members = getUidsFromJson(jsonObject);
		final String operatorUid = jsonObject.optString("operator");
		ContactCacheType operatorType = CommonUtils.getContactCacheTypeFromUri(operatorUid);
		Observable<NameValue> operatorObs;
		// Operator uris that the contact cache classifies as USER are looked up as members of this
		// gid; every other type goes to the contact cache's display name.
		if (operatorType == ContactCacheType.USER) {
			operatorObs = GroupMemberNickHelperProxy.getGroupMemberNameValueObs(gid, operatorUid);
		} else {
			operatorObs = ContactCacheManager.getInstance().getDisplayNameValue(operatorType, operatorUid);
		}

		// Drops the uid of each (uid, NameValue) pair and keeps the NameValues in the order the
		// helper returns them.
		final Observable<List<NameValue>> memberNamesObs = GroupMemberNickHelperProxy.getGroupMemberNamesObs(gid, members).map(new Func1<List<Pair<String,NameValue>>, List<NameValue>>() {
			@Override
			public List<NameValue> call(List<Pair<String, NameValue>> pairs) {
				List<NameValue> nameValues = new ArrayList<>();
				for (Pair<String, NameValue> pair : pairs) {
					nameValues.add(pair.second);
				}
				return nameValues;
			}
		});

		// combineLatest waits until both sources have emitted, then emits again whenever either
		// one re-emits, so the text is rebuilt as names change.
		return Observable.combineLatest(memberNamesObs, operatorObs, new Func2<List<NameValue>, NameValue, Pair<Boolean, CharSequence>>() {
			@Override
			public Pair<Boolean, CharSequence> call(List<NameValue> memberNameValues, NameValue operatorNameValue) {
				CharSequence membersName = getConcatName(memberNameValues);
				// Example: operator first true and member flags [true, false] give refresh false;
				// all three true give true.
				boolean refresh = operatorNameValue.first && isHasAllName(memberNameValues);
				// When the operator is the current user, the "me" string is used and the
				// operator's name is not put into the text.
				if (operatorUid != null && operatorUid.equals(IMGlobalVariable.getCurrentUri())) {
					return Pair.create(refresh, context.getString(R.string.im_chat_group_member_removed_kick_role_me, membersName));
				} else {
					return Pair.create(refresh, context.getString(R.string.im_chat_group_member_removed_kick_role, operatorNameValue.second.toString(), membersName));
				}
			}
		});
	}
	/**
	 * A missing or non-array "members" throws JSONException, which is printed and leaves the list
	 * empty; each element goes through String.valueOf, so numeric uids become their decimal text.
	 */
	private ArrayList<String> getUidsFromJson(JSONObject jsonObject) {
		ArrayList<String> members = new ArrayList<>();
		try {
			JSONArray membersJson = jsonObject.getJSONArray("members");
			if (membersJson != null && membersJson.length() > 0) {
				for (int index = 0; index < membersJson.length(); index++) {
					members.add(String.valueOf(membersJson.get(index)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return members;
	}

	/**
	 * Joins the second values with "," and no spaces, so A, B, C gives "A,B,C" and an empty list
	 * gives empty text; the StringBuilder itself is returned as the CharSequence.
	 */
	public CharSequence getConcatName(List<NameValue> nameList) {
		StringBuilder sb = new StringBuilder();
		int count = nameList.size();
		for (int i = 0; i < count; i++) {
			NameValue name = nameList.get(i);
			sb.append(name.second);
			if (i != count - 1) {
				sb.append(",");
			}
		}
		return sb;
	}


	/**
	 * Any NameValue whose first is false makes this false; an empty list returns true.
	 */
	public boolean isHasAllName(List<NameValue> nameList) {
		int count = nameList.size();
		for (int i = 0; i < count; i++) {
			NameValue name = nameList.get(i);
			if (!name.first) {
				return false;
			}
		}
		return true;
	}

}
