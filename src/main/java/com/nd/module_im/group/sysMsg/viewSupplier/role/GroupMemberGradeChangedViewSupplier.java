/*
 * Builds the chat text for a change of one group member's grade or role. It reads "gid" and
 * "members" from the message JSON, and with exactly one member it resolves that member's group
 * name and emits one message. A separate string is used when that member is the current user. With
 * any other member count it emits a single null item, and a missing gid returns null.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.role;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class GroupMemberGradeChangedViewSupplier extends BaseSysMsgViewSupplier {

	public GroupMemberGradeChangedViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View itemView) {
		super(context, systemMessage, itemView);
	}

	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		return getContentObservable_groupMemberRoleChageOldGrade(mContext, mJSONObject);
	}

	private Observable<Pair<Boolean, CharSequence>> getContentObservable_groupMemberRoleChageOldGrade(final Context context, JSONObject jsonObject) {
		final String gid = jsonObject.optString("gid");
		if (TextUtils.isEmpty(gid)) {
			return null;
		}
		final ArrayList<String> members = getUidsFromJson(jsonObject);
		final int groupUserSize = members.size();
		// Checked against the current user's uri before the size check; it only matters on the
		// single-member path.
		final boolean isMyself = members.contains(IMGlobalVariable.getCurrentUri());
		// Zero members (also when "members" is missing) or several, such as ["a","b"], emit
		// just(null): a stream with one null item, not a null observable.
		if(groupUserSize != 1){
			return Observable.just(null);
		}
		// The name lookup runs even when the member is the current user, although the self string
		// then ignores the joined name.
		return GroupMemberNickHelperProxy.getGroupMemberNamesObs(gid, members).map(new Func1<List<Pair<String,NameValue>>, List<NameValue>>() {
			@Override
			public List<NameValue> call(List<Pair<String, NameValue>> pairs) {
				List<NameValue> nameValues = new ArrayList<>();
				for (Pair<String, NameValue> pair : pairs) {
					nameValues.add(pair.second);
				}
				return nameValues;
			}
		}).map(new Func1<List<NameValue>, Pair<Boolean, CharSequence>>() {
			@Override
			public Pair<Boolean, CharSequence> call(List<NameValue> nameList) {
				CharSequence membersName = getConcatName(nameList);
				String nameStr;
				if (isMyself) {
					nameStr = context.getString(R.string.im_chat_role_changed_self);
				} else {
					nameStr = context.getString(R.string.im_chat_role_changed, membersName);
				}
				// The flag is true whatever the looked-up NameValue flags say.
				return Pair.create(true, nameStr);
			}
		});
	}

	/**
	 * A missing or non-array "members" throws JSONException, which is printed and leaves the list
	 * empty, and that list then leads to the null emission above.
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
	 * Joins the second values with ","; on the single-member path this is just that one name.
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
