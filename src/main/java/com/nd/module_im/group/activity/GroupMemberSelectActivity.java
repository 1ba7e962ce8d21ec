/*
 * Multi-selection screen for the members of one group, built on GroupMemberAtActivity. The static
 * startActivity overloads pack the group id, the titles, the preselected and hidden uids and the
 * limit options into the Intent, and onCreate reads them back. getDataSuccess strips hidden
 * members and builds the initial selection once, then passes the list to the parent. The adapter's
 * DataSetObserver keeps the select-all checkbox, the finish button's count and enabled state, and
 * the selected-items adapter in step with every selection change. setResultAtAll returns the
 * chosen member uris with RESULT_OK and closes the screen.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.nd.module_im.R;
import com.nd.module_im.group.adapter.GroupMemberAdapter;
import com.nd.module_im.im.util.ConversationUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.ObservableArrayList;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群成员多选
 */
public class GroupMemberSelectActivity extends GroupMemberAtActivity {
	public static final String KEY_HIDDEN_MEMBER_UID = "hiddenMemberUid";
	public static final String KEY_SELECT_ALL_TITLE = "selectAllTitle";
	public static final String KEY_SELECTED = "selectedUids";
	public static final String KEY_DEFAULT_SELECT_ALL = "defaultSelectAll";
	public static final String KEY_TITLE = "title";
	/**
	 * Uids passed in as already selected; they are only matched against members when the first
	 * member list arrives.
	 */
	private final ArrayList<String> mSelectedUids = new ArrayList<>();
	/**
	 * Stays null until the first non-empty load, and serves as the flag that builds the initial
	 * selection once, so later reloads do not reset what the user has picked.
	 */
	private List<GroupMember> mSelectedMembers;
	private String mSelectAllTitle;
	private ArrayList<String> mHiddenUids = new ArrayList<>();
	private boolean mDefaultSelectAll = false;
    public static final String KEY_SORT_PROVIDER_NAME = "customMembersProviderName";
    public static final String KEY_REACH_LIMIT_TIP = "reachLimitTip";
    public static final String KEY_LIMIT = "limitSize";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		mSelectAllTitle = intent.getStringExtra(KEY_SELECT_ALL_TITLE);
		ArrayList<String> selectedUids = intent.getStringArrayListExtra(KEY_SELECTED);
		if (selectedUids != null) {
			mSelectedUids.addAll(selectedUids);
		}
		// The finish button shows the preselected count straight away, before any member list has
		// loaded.
		setSelectCount(mSelectedUids.size());

		// 给定默认选中所有用户, 根据需求设定
		mDefaultSelectAll = intent.getBooleanExtra(KEY_DEFAULT_SELECT_ALL, false);

		ArrayList<String> hiddenMemberUids = intent.getStringArrayListExtra(KEY_HIDDEN_MEMBER_UID);
		if (hiddenMemberUids != null) {
			mHiddenUids.addAll(hiddenMemberUids);
		}

	}

	@Override
	protected void setHeaderView() {
		// A group found locally whose conversation is not a big-group conversation gets the
		// parent's header. An unknown group or a big group gets no header, and a row tap just
		// toggles that row through the adapter.
		Group group = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
		if(group != null && !ConversationUtils.isBigGroupConversation(group.getConvid())) {
			super.setHeaderView();
		} else {
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					mAdapter.select(view);
				}
			});
		}

	}

	@Override
	protected String getHeaderTitle() {
		if (TextUtils.isEmpty(mSelectAllTitle)) {
			return getString(R.string.im_chat_group_member_select_all);
		} else {
			return mSelectAllTitle;
		}
	}

	@Override
	protected String getToolbarTitle() {
		String title = getIntent().getStringExtra(KEY_TITLE);
		return TextUtils.isEmpty(title)? super.getToolbarTitle(): title;
	}

	@Override
	public void getDataSuccess(List<GroupMember> members, List<RoleInfo> roleInfos) {
		if (members != null && !members.isEmpty()) {

			// Removal walks a copy because removing from the list being iterated would throw
			// ConcurrentModificationException. The caller's list is changed in place; for example,
			// hidden ["a"] and members [a, b, c] leave [b, c].
			if (mHiddenUids != null && !mHiddenUids.isEmpty()) {
				ArrayList<GroupMember> ms = new ArrayList<>(members);
				for (GroupMember m : ms) {
					if (mHiddenUids.contains(m.getUri())) {
						members.remove(m);
					}
				}
			}

			if (mSelectedMembers == null) {
				mSelectedMembers = new ArrayList<>();
				for (GroupMember m : members) {
					// With mDefaultSelectAll set, every remaining member is selected whatever
					// mSelectedUids holds.
					if (mSelectedUids.contains(m.getUri()) || mDefaultSelectAll) {
						mSelectedMembers.add(m);
					}
				}
				mAdapter.setSelectedGroupMembers(mSelectedMembers);
				// The checkbox is ticked when the selection covers every visible member; for
				// example, 3 of 3 ticks it, while 2 of 3 leaves it unchanged.
				if (mSelectedMembers.size() == members.size() && mAllCheckBox != null) {
					mAllCheckBox.setChecked(true);
				}
				setSelectCount(mSelectedMembers.size());
			}
			// A null or empty list never reaches the parent, so the previous rows stay on screen.
			super.getDataSuccess(members, roleInfos);
		}

	}

	/**
	 * Empty override, so the member list passed in is left unchanged.
	 */
	@Override
	protected void filterSelf(List<GroupMember> members) {
		// do nothing
	}

	public static void startActivity(Activity activity, long gid, String title, String selectAllTitle,
									 ArrayList<String> selectedUids, int reqCode) {
		// Shortest form, with no default select-all and no hidden members.
		startActivity(activity, gid, title, selectAllTitle, selectedUids, false, null, reqCode);
	}

	public static void startActivity(Activity activity, long gid, String title, String selectAllTitle,
									 ArrayList<String> selectedUids, boolean defaultSelectAll,
									 ArrayList<String> hiddenUids, int reqCode) {
		// No limit (0), no limit tip and no provider name.
		startActivity(activity, gid, title, selectAllTitle, selectedUids, defaultSelectAll,
                hiddenUids, reqCode, 0, null, null);
	}

	public static void startActivity(Activity activity, long gid, String title, String selectAllTitle,
									 ArrayList<String> selectedUids, boolean defaultSelectAll,
									 ArrayList<String> hiddenUids, int reqCode, int limitSize,
                                     String reachLimitTip, String soreProviderName) {
		Intent intent = new Intent(activity, GroupMemberSelectActivity.class);
		intent.putExtra("KEY_GID", gid);
		intent.putExtra(KEY_TITLE, title);
		intent.putExtra(KEY_SELECT_ALL_TITLE, selectAllTitle);
		intent.putStringArrayListExtra(KEY_SELECTED, selectedUids);
		intent.putExtra(KEY_DEFAULT_SELECT_ALL, defaultSelectAll);
		intent.putStringArrayListExtra(KEY_HIDDEN_MEMBER_UID, hiddenUids);
        // The tip and the provider name are only added when non-empty; the limit is always added.
        if (!TextUtils.isEmpty(reachLimitTip)) {
            intent.putExtra(KEY_REACH_LIMIT_TIP, reachLimitTip);
        }
        intent.putExtra(KEY_LIMIT, limitSize);
        if (!TextUtils.isEmpty(soreProviderName)) {
            intent.putExtra(KEY_SORT_PROVIDER_NAME, soreProviderName);
        }
		activity.startActivityForResult(intent, reqCode);
	}

	@Override
	protected GroupMemberAdapter getGroupMemberAdapter() {
		return new GroupMemberAdapter(this, new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				ObservableArrayList<GroupMember> member = mAdapter.getSelectGroupMembers();
				if (member != null) {
					List<GroupMember> allMembers = getAllGroupMembersCopy();
					if (mAllCheckBox != null) {
						// Ticked only for a non-empty selection that equals the full member count:
						// 5 of 5 ticks it, and 0 of 0 clears it.
						mAllCheckBox.setChecked(!member.isEmpty() && member.size() == allMembers.size());
					}
					setSelectCount(member.size());
					// With nothing selected the finish button is disabled, and setResultAtAll's
					// empty check guards the same case again.
					if (member.size() == 0) {
						mBtFinish.setEnabled(false);
					} else {
						mBtFinish.setEnabled(true);
					}
				}
				// Runs even when the selection list is null, so the selected-items view is
				// refreshed on every change.
				mSelectedAdapter.notifyDataSetChanged();
			}
		}, mGroupId);
	}

	@Override
	protected void setResultAtAll() {
		ObservableArrayList<GroupMember> members = mAdapter.getSelectGroupMembers();
		// An empty selection returns without setting a result or finishing, so the screen stays
		// open.
		if (members.isEmpty()) {
			return;
		}
		ArrayList<String> uris = new ArrayList<>();
		for (GroupMember member : members) {
			uris.add(member.getUri());
		}
		Intent data = new Intent();
		// The caller reads the chosen member uris under this key from the result Intent.
		data.putExtra("select_group_members", uris);
		setResult(RESULT_OK, data);
		finish();
	}

	private void setSelectCount(int size) {
		String text = getString(R.string.im_chat_finish);
		// Caps the label, so a size of 150 gives "(99+)" after the finish text and a size of 3
		// gives "(3)".
		if (size > 99) {
			text += "(99+)";
		} else {
			text += ("(" + size + ")");
		}
		mBtFinish.setText(text);
	}

	@Override
	protected void onSelectAll() {
		// A missing checkbox counts as unchecked. When the box reads checked, the selection is
		// only cleared; otherwise every member in the adapter's original list becomes selected.
		boolean selected = mAllCheckBox != null && mAllCheckBox.isChecked();
		mAdapter.clear();
		if (!selected) {
			mAdapter.setSelectedGroupMembers(mAdapter.getOriginalList());
		}

		mAdapter.notifyDataSetChanged();
	}
}
