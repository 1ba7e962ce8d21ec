/*
 * Lists the users who have read a message in a group, marks each as still in the group or gone,
 * and keeps those marks current. freshData builds one entry per uid from the group's locally
 * stored members, binds a new adapter and click handler, stops the refresh spinner and registers a
 * member-change observer for that group. Add, remove and quit events for the same group id update
 * the matching entries and redraw the list; events for other groups are ignored. Pulling to
 * refresh only notifies the RefreshCallback, and the list changes only when freshData is called
 * again. destroy unregisters the observer.
 */
package com.nd.module_im.group.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.group.adapter.GroupReadAdapter;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 消息已读成员列表页面
 *
 */
public class MsgReadMemberView extends RelativeLayout {
	private ListView mListView;
	private SwipeRefreshLayout mSrLayout;
	/**
	 * Kept so that the next freshData or destroy can unregister it.
	 */
	private IGroupMemberChangedObserver mMemberChangedObserver;
	/**
	 * Must be set before the user can pull to refresh, because the refresh listener calls it
	 * without a null check.
	 */
	private RefreshCallback mCallback;
    /**
     * Entries follow the order of the uids passed to freshData, so one list position indexes both.
     */
    private List<MemberIncludeIsExit> mMemberIncludeIsExits;

	public void setCallback(RefreshCallback callback) {
		mCallback = callback;
	}

	public MsgReadMemberView(Context context) {
		super(context);

		init(context);
	}


	private void init(Context context) {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		setLayoutParams(params);

		StyleUtils.getThemeInflater(context, R.style.im_chat_IMModuleTheme).inflate(R.layout.im_chat_view_msg_read_member, this);

		mSrLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        mSrLayout.setColorSchemeResources(R.color.chat_refresh_layout_scheme_color);
		mListView = (ListView) findViewById(R.id.msg_read_member_recycler_view);
		initEvent();
	}


	private void initEvent() {
		mSrLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mCallback.fresh();
			}
		});
	}

    /**
     * Returns false instead of failing when the layout has not been found.
     */
    public boolean isFreshing(){
        if(mSrLayout != null){
           return mSrLayout.isRefreshing();
        }
        return false;
    }


    /**
     * Call this when the page closes so member events no longer reach this view's observer.
     */
    public void destroy(){
    	if(mMemberChangedObserver != null){
			_IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(mMemberChangedObserver);
		}
	}
    public interface RefreshCallback{
    	void fresh();
	}

	/**
	 * Rebuilds the whole list for gid from the given uids. Calling it again replaces the adapter,
	 * click handler and observer, so only the latest gid is watched.
	 */
	public void freshData(final List<String> uids,final long gid) {
        mMemberIncludeIsExits = isExitGroup(uids, gid);
		final GroupReadAdapter adapter = new GroupReadAdapter(gid, getContext(), mMemberIncludeIsExits);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// When group member clicks are off, tapping your own row does nothing and any
				// other row goes through AvatarManger's person avatar click. When they are on, any
				// row, including your own, opens a chat with that user.
				if (!CompPage_GroupDetail.getGroupMemberClickable()) {
					// The current user id is turned into text before it is compared with the uid
					// string.
					if (String.valueOf(UCManager.getInstance().getCurrentUserId()).equals(uids.get(position))) {
						return;
					}

					AvatarManger.instance.clickAvatar(MessageEntity.PERSON, uids.get(position), getContext());
				} else {
					ActivityUtil.goChatActivity(getContext(), uids.get(position), null, "", false);
				}
			}
		});
		// Stops any spinner started by a pull now that the list has been rebuilt.
		mSrLayout.setRefreshing(false);

        // 先移除上一次注册的监听，避免重复注册
        if (mMemberChangedObserver != null) {
            _IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(mMemberChangedObserver);
        }
        mMemberChangedObserver = new IGroupMemberChangedObserver() {

            @Override
            public void onInviteGroupMemberAccept(long l, GroupMember groupMember) {

            }

            @Override
            public void onAddGroupMember(long l, List<GroupMember> list) {
                // Example: with uids [a, b] where b had left, adding member b to this gid marks b
                // as not exited and redraws the list.
                if (l != gid) {
                    return;
                }
                for (GroupMember groupMember : list) {
                    // A member with no uri can't match any uid, so it is skipped, as are null or
                    // blank entries in the read list below.
                    if (groupMember == null || TextUtils.isEmpty(groupMember.getUri())) {
                        continue;
                    }
                    for (MemberIncludeIsExit memberIncludeIsExit : mMemberIncludeIsExits) {
                        if (memberIncludeIsExit == null || TextUtils.isEmpty(memberIncludeIsExit.getUid())) {
                            continue;
                        }
                        if (memberIncludeIsExit.getUid().equals(groupMember.getUri())) {
                            memberIncludeIsExit.setExit(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRemoveGroupMember(long l, List<String> list) {
                // Only a removal event from this group flips a matching uid to exited.
                if (l != gid) {
                    return;
                }
                for (String s : list) {
                    for (MemberIncludeIsExit memberIncludeIsExit : mMemberIncludeIsExits) {
                        if (memberIncludeIsExit.getUid().equals(s)) {
                            memberIncludeIsExit.setExit(true);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGroupMemberQuit(long l, String s) {
                // A single quitting uid is marked exited in the same way as a removal.
                if (l != gid) {
                    return;
                }
                for (MemberIncludeIsExit memberIncludeIsExit : mMemberIncludeIsExits) {
                    if (memberIncludeIsExit.getUid().equals(s)) {
                        memberIncludeIsExit.setExit(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGroupMemberInit(long l, List<GroupMember> list) {

            }

            @Override
            public void onGroupMemberRoleChange(long l, List<String> list, RoleInfo roleInfo) {

            }

            @Override
            public void onGroupRoleHierarchyChange(long l, List<RoleInfo> list) {

            }
        };
        _IMManager.instance.getMyGroups().addGroupMemberChangedObserver(mMemberChangedObserver);
	}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }


    public void stopFresh() {
		mSrLayout.setRefreshing(false);
    }

    private List<MemberIncludeIsExit> isExitGroup(List<String> uids,long gid) {
        List<MemberIncludeIsExit> memberIncludeIsExits = new ArrayList<>();
        List<GroupMember> groupMembers = new ArrayList<>();
        // Any failure while reading the stored members leaves the member list empty, so every uid
        // is then marked as exited.
        try {
            groupMembers.addAll(_IMManager.instance.getMyGroups().getLocalGroupByGid(gid).getMembersAllFromDb());
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (String s : uids) {
            MemberIncludeIsExit memberIncludeIsExit = new MemberIncludeIsExit();
            // A uid counts as exited when it isn't found among the stored members: members {a}
            // with uids [a, b] give a in and b exited.
            memberIncludeIsExit.setExit(GroupUtil.uidIndexOf(groupMembers, s) < 0);
            memberIncludeIsExit.setUid(s);
            memberIncludeIsExits.add(memberIncludeIsExit);
        }
        return  memberIncludeIsExits;
    }
    /**
     * An inner class, so each instance refers to the enclosing view. The observer changes these in
     * place and then redraws the list.
     */
    public class MemberIncludeIsExit {

        /**
         * 这个成员是否退出群
         */
        private boolean isExit;

        /**
         * 这个成员的uid
         */
        private String uid;

        public MemberIncludeIsExit() {
        }

        public boolean isExit() {
            return isExit;
        }

        public void setExit(boolean exit) {
            isExit = exit;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
