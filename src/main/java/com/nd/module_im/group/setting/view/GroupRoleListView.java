/*
 * Shows the members of one group grouped by role, one row per role, inside a vertical
 * RecyclerView. update rebuilds the role-to-members and role-to-name maps on the net scheduler,
 * then replaces the cached maps and the sorted role list on the main thread and refreshes the
 * adapter. The member-change observer is registered on attach and removed on detach; each event it
 * handles calls update. setGroupId must be called before update, because the background work reads
 * mGroupId.
 */
package com.nd.module_im.group.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.group.setting.item.impl.GroupSettingTransferItem;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 按身份区分的群成员列表
 *
 */
public class GroupRoleListView extends RecyclerView {
	/**
	 * Maps a role id to the uris of members holding that role, limited to roles whose id is
	 * greater than the current user's role id.
	 */
	private Map<Integer,List<String>> mMemberListMap = new HashMap<>();
	private Map<Integer,String> mRoleNameMap = new HashMap<>();
	/**
	 * Sorted keys of mMemberListMap; each adapter position maps to one role id through this list.
	 */
	private List<Integer> mShowGroupRoles = new ArrayList<>();
	/**
	 * Atomic because it is written on the net scheduler and read on the main thread when binding
	 * rows.
	 */
	private AtomicInteger mMyRoleId = new AtomicInteger();
	private Subscription mUpdateSubscription;
	private Context mContext;
	private Adapter mAdapter;
	protected long mGroupId;

	/**
	 * The gid is not checked, so member changes in any group trigger a reload of this list.
	 */
	private IGroupMemberChangedObserver mMemberChangedObserver = new IGroupMemberChangedObserver() {
		@Override
		public void onAddGroupMember(long gid, List<GroupMember> listMember) {
			update();
		}

		@Override
		public void onGroupRoleHierarchyChange(long gid, List<RoleInfo> listInfo) {
			update();
		}

		@Override
		public void onGroupMemberRoleChange(long gid, List<String> list, RoleInfo roleId) {
			update();
		}

		@Override
		public void onRemoveGroupMember(long gid, List<String> listUri) {
			update();
		}

		// Invite acceptance, quit and init events do not refresh the list.
		@Override
		public void onInviteGroupMemberAccept(long gid, GroupMember groupMember) {

		}

		@Override
		public void onGroupMemberQuit(long gid, String uri) {

		}

		@Override
		public void onGroupMemberInit(long gid, List<GroupMember> listMember) {

		}
	};

	public GroupRoleListView(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public GroupRoleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	protected void init(){
		setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
		mAdapter = new Adapter();
		setAdapter(mAdapter);
	}

	public void setGroupId(long groupId){
		mGroupId = groupId;
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		MyGroups.getInstance().addGroupMemberChangedObserver(mMemberChangedObserver);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		MyGroups.getInstance().removeGroupMemberChangedObserver(mMemberChangedObserver);
		if(mUpdateSubscription != null){
			mUpdateSubscription.unsubscribe();
		}
	}

	public void update(){
		update(null);
	}

	public void update(final UpdateCallback callback){
		// Cancels any earlier run, so that an older result cannot overwrite a newer one.
		if(mUpdateSubscription != null){
			mUpdateSubscription.unsubscribe();
		}
		mUpdateSubscription = Observable.create(new Observable.OnSubscribe<Pair<Map<Integer, List<String>>, Map<Integer, String>>>() {
			@Override
			public void call(Subscriber<? super Pair<Map<Integer, List<String>>, Map<Integer, String>>> subscriber) {
				try {
					Map<Integer,List<String>> map = new HashMap<>();
					Map<Integer,String> mapName = new HashMap<>();
					String uri = IMGlobalVariable.getCurrentUri();
					// Member data is refreshed before reading from the local database.
					// getLocalGroupByGid must return a group; otherwise the failure lands in the
					// catch below.
					MyGroups.getInstance().updateGroupMember(mGroupId);
					Group group = MyGroups.getInstance().getLocalGroupByGid(mGroupId);
					//获取群的角色
					List<RoleInfo> roles = GroupRoleManager.INSTANCE.getGroupRoles(mContext,String.valueOf(mGroupId));
					//获取群成员
					List<GroupMember> members = group.getMembersAllFromDb();
					//初始化成员列表
					for(int i=0;i<roles.size();i++){
						int roleId = roles.get(i).getId();
						if(!map.containsKey(roleId)){
							map.put(roleId,new ArrayList<String>());
							mapName.put(roleId,roles.get(i).getName());
						}
					}
					//初始化所有群成员
					for(int j=0;j<members.size();j++){
						int roleId = members.get(j).getRoleId();
						if(members.get(j).getUri().equals(uri)){
							// If the current user is not found, mMyRoleId keeps its previous value
							// (0 initially).
							mMyRoleId.set(roleId);
						}
						// Each member's role id must be a key created from the roles above;
						// otherwise get returns null and the exception goes to onError.
						map.get(roleId).add(members.get(j).getUri());
					}
					//移除ID不大于自己角色ID的角色
					for(int k=0;k<roles.size();k++){
						RoleInfo info = roles.get(k);
						if(info.getId()<=mMyRoleId.get()){
							map.remove(info.getId());
						}
					}
					subscriber.onNext(new Pair<>(map,mapName));
					subscriber.onCompleted();
				} catch (Exception e) {
					// onError fires before the callback, and the callback runs on the net
					// scheduler thread, not the main thread.
					subscriber.onError(e);
					if(callback != null){
						callback.onUpdateException();
					}
				}
			}
		})
				.subscribeOn(ImComExecutor.getInstance().getNetScheduler())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Pair<Map<Integer, List<String>>, Map<Integer, String>>>() {
					@Override
					public void call(Pair<Map<Integer, List<String>>, Map<Integer, String>> map) {
						// The cached maps and the role list are replaced wholesale on the main
						// thread, which is the only thread that reads them in the adapter.
						mMemberListMap.clear();
						mRoleNameMap.clear();
						mShowGroupRoles.clear();
						mMemberListMap.putAll(map.first);
						mRoleNameMap.putAll(map.second);
						Set<Integer> idSet = mMemberListMap.keySet();
						mShowGroupRoles.addAll(idSet);
						//按角色ID升序排列
						Collections.sort(mShowGroupRoles);
						mAdapter.notifyDataSetChanged();
						if(callback != null){
							callback.onUpdateFinish();
						}
					}
				},new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						throwable.printStackTrace();

					}
				});
	}

	public interface UpdateCallback{
		void onUpdateFinish();
		void onUpdateException();
	}

	class Adapter extends RecyclerView.Adapter<Holder>{
		LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);

		@Override
		public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = mLayoutInflater.inflate(R.layout.im_chat_group_appoint_item,parent,false);
			return new Holder(itemView);
		}

		@Override
		public void onBindViewHolder(Holder holder, int position) {
			// The position indexes the sorted role list, and the names and members are looked up
			// by that role id.
			int roleId = mShowGroupRoles.get(position);
			holder.setData(roleId,mRoleNameMap.get(roleId),mMemberListMap.get(roleId));
		}

		@Override
		public int getItemCount() {
			if(mShowGroupRoles != null){
				return mShowGroupRoles.size()-1;
			}
			return 0;
		}
	}

	class Holder extends RecyclerView.ViewHolder  {
		GroupSettingTransferItem item;
		int roleId;

		public Holder(View itemView) {
			super(itemView);
			item = (GroupSettingTransferItem) itemView.findViewById(R.id.group_item);
		}

		void setData(int roleId,String roleName,List<String> members){
			this.roleId = roleId;
			// The current user's role id is passed along with the row's role and members, so that
			// the item can compare the two.
			item.initData(roleId, roleName, mGroupId, members, mMyRoleId.get());
		}
	}

}
