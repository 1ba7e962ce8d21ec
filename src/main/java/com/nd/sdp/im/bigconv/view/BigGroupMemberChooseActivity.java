/*
 * Single-member picker over the base list, used either to mention someone or to choose a new group
 * owner, depending on the CHOOSE_TYPE extra. Each loaded page has the current user removed, and in
 * transfer mode also members with add type 1 or 2. When mentioning, a tap returns the member's URI
 * at once. When transferring, the tap first resolves a display name and asks for confirmation. The
 * chosen URI comes back under RESULT_KEY_URI.
 */
package com.nd.sdp.im.bigconv.view;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Subscriber;
import rx.Subscription;

/**
 * 群成员列表
 */
public class BigGroupMemberChooseActivity extends BigGroupMemberBaseActivity {

	public static final String RESULT_KEY_URI = "RESULT_KEY_UID";
	public static final String CHOOSE_TYPE = "CHOOSE_TYPE";
	/**选择@用户*/
	public static final int TYPE_CHOOSE_AT = 11;
	/**选择群成员转让*/
	public static final int TYPE_CHOOSE_TRANFER = 12;
	private int mType;
	private Subscription mSubscription;

	public static final int AT_GROUP_MEMBER_REQUEST_CODE = 10111;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing type defaults to mention mode.
		mType = getIntent().getIntExtra(CHOOSE_TYPE, TYPE_CHOOSE_AT);
		initEvent();
	}

	@Override
	protected String getToolbarTitle() {
		return getString(R.string.im_chat_select_group_member);
	}

	private void initEvent() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final GroupMember groupMember = mAdapter.getItem(position);
				if (mType == TYPE_CHOOSE_TRANFER) {
					final String uri = groupMember.getUri();
					// Cancels the lookup from an earlier tap, so a pending earlier lookup cannot
					// open a second dialog.
					RxJavaUtils.doUnsubscribe(mSubscription);
					//群主转让给当前操作群成员
					mSubscription = ContactCacheManagerProxy.getInstance().getDisplayNameExceptKey(ContactCacheType.USER, uri).subscribe(new Subscriber<CharSequence>() {
						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							showTranDialog(uri, groupMember);

						}

						@Override
						public void onNext(CharSequence displayName) {
							// Falls back to the URI when the resolved name is empty.
							String name = uri;
							if(!TextUtils.isEmpty(displayName)){
								name = displayName.toString();
							}
							showTranDialog(name, groupMember);
						}
					});
				} else {
					//选择群成员@群内成员
					selectGroupMember(groupMember);
				}
			}
		});
	}

	/**
	 * The uri parameter is the text shown in the confirmation, either a display name or a URI.
	 * Only confirming returns the member; cancelling leaves the screen open.
	 */
	private void showTranDialog(String uri, final GroupMember groupMember) {

		new MaterialDialog.Builder(BigGroupMemberChooseActivity.this)
				.title(R.string.im_chat_hint)
				.content(String.format(getResources().
						getString(R.string.im_chat_sure_transfer_group), uri))
				.positiveText(R.string.im_chat_confirm)
				.negativeText(R.string.im_chat_button_cancel)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						super.onPositive(dialog);
						selectGroupMember(groupMember);
					}
				}).show();
	}

	@Override
	public void getDataSuccess(List<GroupMember> groupMembers, List<RoleInfo> roleInfos) {
		filterMember(groupMembers);
		super.getDataSuccess(groupMembers, roleInfos);
	}

	/**
	 * Removes entries from the list in place. After each removal, i is decremented so the element
	 * that shifted into slot i is checked next. For example, with [self, A], self is removed at
	 * i=0, i becomes -1, the loop advances to 0 and checks A.
	 */
	private void filterMember(List<GroupMember> groupMembers) {
		//将自己从数据中取出
		String uid = IMGlobalVariable.getCurrentUri();
		for(int i = 0 ; i < groupMembers.size() ; i++) {
			GroupMember groupMember = groupMembers.get(i);
			if (groupMember.getUri().equals(uid)) {
                groupMembers.remove(groupMember);
                i--;
				continue;
			}

			if (mType != TYPE_CHOOSE_TRANFER) {
				continue;
			}
			//转让时排除加入类型为 2 或 1 的成员
			int addType = groupMember.getAddType();
			if (addType == 2) {
                groupMembers.remove(groupMember);
                i--;
				continue;
			}
			if (addType == 1) {
                groupMembers.remove(groupMember);
                i--;
			}
		}
	}

	private void selectGroupMember(GroupMember groupMember) {
		// A null item from the adapter is ignored and the screen stays open.
		if (groupMember == null) {
			return;
		}
		Intent i = new Intent();
		i.putExtra(RESULT_KEY_URI, groupMember.getUri());
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	/**@ 群成员启动
	 * @param act
	 * @param gid
	 */
	public static void startActivity(Activity act, long gid) {
		// The plain start uses mention mode and the fixed request code
		// AT_GROUP_MEMBER_REQUEST_CODE.
		startActivity(act, gid, AT_GROUP_MEMBER_REQUEST_CODE, TYPE_CHOOSE_AT);
	}
	/**
	 * 群成员启动
	 * @param act
	 * @param gid
	 * @param requestCode
	 */
	public static void startActivity(Activity act, long gid, int requestCode, int type) {
		Intent intent = new Intent(act, BigGroupMemberChooseActivity.class);
		intent.putExtra(KEY_GID, gid);
		intent.putExtra(CHOOSE_TYPE, type);
		act.startActivityForResult(intent, requestCode);
	}

	/**
	 * 群成员启动
	 * @param fragment
	 * @param gid
	 * @param requestCode
	 * @param type
	 */
	public static void fragmentStartActivity(Fragment fragment,long gid, int requestCode, int type){
		// Same extras as startActivity, but the result is delivered to the fragment's
		// onActivityResult.
		Intent intent = new Intent(fragment.getActivity(),BigGroupMemberChooseActivity.class);
		intent.putExtra(KEY_GID, gid);
		intent.putExtra(CHOOSE_TYPE, type);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Cancels a pending name lookup, so it cannot open a dialog after the activity is
		// destroyed.
		RxJavaUtils.doUnsubscribe(mSubscription);
	}
}
