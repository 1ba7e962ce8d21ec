/*
 * Builds the text saying that an operator appointed members to a role. The constructor parses
 * role_id, gid, operator and members into fields once. getContentObservable combines three sources
 * with combineLatest: the joined member names, the operator's name (or "you") and the role name.
 * The role-name source emits "" first and then the looked-up name, so the text can appear and then
 * update. The member list is capped, shows "you" first when the current user is listed, and ends
 * with a "more" entry when names were cut.
 */
package com.nd.module_im.group.sysMsg.viewSupplier.role;

import android.content.Context;

import androidx.core.util.Pair;

import com.nd.im.contactscache.NameValue;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg.BaseSysMsgItemPresenter;
import com.nd.module_im.sysMsg.BaseSysMsgViewSupplier;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.messageImpl.SystemMessageImpl;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import org.json.JSONArray;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 角色变化提示
 */
public class GroupMemberRoleChangedViewSupplier extends BaseSysMsgViewSupplier {

	/**
	 * Cap on looked-up member names; when the current user is listed, "you" takes one slot and
	 * only 4 others are looked up.
	 */
	private static final int MAX_MEMBER_SIZE = 5;

	private int mRoleId;
	private long mGroupId;
	private String mOperator;
	private String mMyUri;
	private List<String> mMembers;

	public GroupMemberRoleChangedViewSupplier(Context context, SystemMessageImpl systemMessage, BaseSysMsgItemPresenter.View itemView) {
		super(context, systemMessage, itemView);
		// optInt and optLong give 0 when the field is missing or not numeric, and those zeros are
		// then used for the role and group lookups.
		mRoleId = mJSONObject.optInt("role_id");
		mGroupId = mJSONObject.optLong("gid");
		mOperator = mJSONObject.optString("operator");
		mMembers = new ArrayList<>();
		JSONArray jsonArray = mJSONObject.optJSONArray("members");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				mMembers.add(jsonArray.optString(i));
			}
		}
		mMyUri = IMGlobalVariable.getCurrentUri();
	}

	/**
	 * Returns a subList view of the first min(size, length) entries rather than a copy: 7 uris
	 * with size 5 give the first 5.
	 */
	private List<String> getSubStringArr(List<String> strArr, int size) {
		return strArr.subList(0, Math.min(size, strArr.size()));
	}

	private Observable<String> getRoleNameObs() {
		// Merging with just("") gives combineLatest a role value at once, so the text is built
		// before the lookup finishes and built again when the real name arrives.
		return Observable.merge(Observable.just(""), Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				RoleInfo roleInfo = GroupRoleManager.INSTANCE.getRoleInfoByIDFromDb(mContext, mGroupId, mRoleId);
				// The database copy is used first; a null or empty name there falls back to
				// GroupRoleManager.getRoleById.
				if (roleInfo == null || roleInfo.getName() == null || roleInfo.getName().isEmpty()) {
					roleInfo = GroupRoleManager.INSTANCE.getRoleById(mContext, String.valueOf(mGroupId), mRoleId);
					subscriber.onNext(roleInfo.getName());
				} else {
					subscriber.onNext(roleInfo.getName());
				}
				subscriber.onCompleted();
			}
		}).observeOn(AndroidSchedulers.mainThread()).subscribeOn(ImComExecutor.getInstance().getNetScheduler()));
	}

	private Observable<String> getOperatorObs() {
		return Observable.just(mOperator).flatMap(new Func1<String, Observable<String>>() {
			@Override
			public Observable<String> call(String s) {
				// The current user as operator is shown with the "you" string; anyone else is
				// looked up as a member of mGroupId.
				if (s.equals(mMyUri)) {
					return Observable.just(mContext.getString(R.string.im_chat_group_member_appoint_you));
				} else {
					return GroupMemberNickHelperProxy.getGroupMemberNameValueObs(mGroupId + "", mOperator).map(new Func1<NameValue, String>() {
						@Override
						public String call(NameValue value) {
							return value.second.toString();
						}
					});
				}
			}
		});
	}

	private Observable<String> getMemberObs() {
		// Joins with "," and no spaces, e.g. ["you","A","B"] gives "you,A,B".
		return getNamesObs(mMembers).map(new Func1<List<String>, String>() {
			@Override
			public String call(List<String> list) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < list.size(); i++) {
					sb.append(list.get(i));
					if (i < list.size() - 1) {
						sb.append(",");
					}
				}
				return sb.toString();
			}
		});
	}

	/**
	 * If the current user is listed, they are removed from the passed list (mMembers itself) and
	 * shown first as "you", and up to 4 others are looked up. Otherwise up to 5 members are looked
	 * up.
	 */
	private Observable<List<String>> getNamesObs(final List<String> uris) {
		return Observable.just(uris).flatMap(new Func1<List<String>, Observable<List<String>>>() {
			@Override
			public Observable<List<String>> call(List<String> s) {
				Observable<List<String>> obs;
				// The removal persists in mMembers, so a later subscription sees the list without
				// the current user and takes the other branch.
				if (uris.contains(mMyUri)) {
					uris.remove(mMyUri);
					if (uris.size() > 0) {
						// Example: uris [me, A, B, C, D, E] leave 5 others after removal; A to D
						// are looked up, and since 5 > 4 the list is you, A, B, C, D, more.
						obs = GroupMemberNickHelperProxy.getGroupMemberNamesObs(mGroupId+ "", getSubStringArr(uris, 4)).map(new Func1<List<Pair<String, NameValue>>, List<String>>() {
							@Override
							public List<String> call(List<Pair<String, NameValue>> pairs) {
								List<String> list = new ArrayList<>();
								list.add(mContext.getString(R.string.im_chat_group_member_appoint_you));
								for (int i = 0; i < pairs.size(); i++) {
									list.add(pairs.get(i).second.second.toString());
								}
								// The size is read after the current user was removed, so the
								// "more" entry appears when more than the 4 looked-up others remain.
								if (uris.size() > MAX_MEMBER_SIZE - 1) {
									list.add(mContext.getString(R.string.im_chat_group_member_appoint_more));
								}
								return list;
							}
						});
					} else {
						// Only the current user was listed, so the list is just "you" and no
						// lookup is made.
						List<String> list = new ArrayList<>();
						list.add(mContext.getString(R.string.im_chat_group_member_appoint_you));
						obs = Observable.just(list);
					}

				} else {
					// Example: 6 uris without the current user look up the first 5 and add "more";
					// exactly 5 uris give the 5 names alone.
					obs = GroupMemberNickHelperProxy.getGroupMemberNamesObs(mGroupId+ "", getSubStringArr(uris, MAX_MEMBER_SIZE)).map(new Func1<List<Pair<String, NameValue>>, List<String>>() {
						@Override
						public List<String> call(List<Pair<String, NameValue>> pairs) {
							List<String> list = new ArrayList<>();
							for (int i = 0; i < pairs.size(); i++) {
								list.add(pairs.get(i).second.second.toString());
							}
							if (uris.size() > MAX_MEMBER_SIZE) {
								list.add(mContext.getString(R.string.im_chat_group_member_appoint_more));
							}
							return list;
						}
					});
				}
				return obs;
			}
		});
	}


	@Override
	public Observable<Pair<Boolean, CharSequence>> getContentObservable() {
		// combineLatest emits only after all three sources have emitted once, and again on every
		// later emission, e.g. when the role name replaces "".
		return Observable.combineLatest(getMemberObs(), getOperatorObs(), getRoleNameObs(), new Func3<String, String, String, Pair<Boolean, CharSequence>>() {
			@Override
			public Pair<Boolean, CharSequence> call(String memberName, String operatorName, String roleName) {
				return new Pair<>(true, (CharSequence)mContext.getString(R.string.im_chat_group_member_appoint, operatorName, memberName, roleName));
			}
		});
	}

}
