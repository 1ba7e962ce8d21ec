/*
 * Moves friend, friend request and friend group data between server calls (FriendDaoManager,
 * FriendRequestsDao, FriendGroupDaoManager, FriendGroupsDao) and the local tables behind two
 * lazily created db operators. Full loads page through the server and then replace a local table.
 * Incremental syncs walk change records from a revision, apply add, edit or delete to local rows
 * one by one, and return the last revision seen for the caller to pass next time. Server-first
 * writes such as removeFriend touch local storage only after the remote call returns, so a
 * ProxyException leaves the local copy unchanged.
 */
package com.nd.im.friend.sdk.friend;

import com.nd.im.friend.sdk.InnerContextProvider;
import com.nd.im.friend.sdk.MyFriends;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.baseSupplier.FriendConfig;
import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.friend.dao.FriendRequestsDao;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.im.friend.sdk.friend.model.FriendRequestResult;
import com.nd.im.friend.sdk.friend.model.FriendSyn;
import com.nd.im.friend.sdk.friend.model.FriendSynResult;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.im.friend.sdk.friendGroup.FriendGroupDaoManager;
import com.nd.im.friend.sdk.friendGroup.FriendGroupDbOperator;
import com.nd.im.friend.sdk.friendGroup.dao.FriendGroupsDao;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.sdk.friendGroup.model.GetFriendGroupResult;
import com.nd.im.friend.sdk.friendGroup.model.TagSyn;
import com.nd.im.friend.sdk.friendGroup.model.TagSynResult;
import com.nd.im.friend.sdk.util.NetWorkUtils;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.ArrayList;
import java.util.List;

public final class FriendModule{
	private FriendDbOperator mFriendDbOperator;
	private FriendGroupDbOperator mFriendGroupDbOperator;
	
	
	/**
	 * The shared instance, created on the first getInstance call and never replaced.
	 */
	static FriendModule _instance;
	private FriendModule() {
		
	}

	/**
	 * Double-checked under the class lock, so concurrent first callers construct only one
	 * instance.
	 */
	public static FriendModule getInstance(){
		if(_instance ==null){
			synchronized (FriendModule.class) {
				if(_instance ==null){
					_instance = new FriendModule();
				}
			}
		}
		return _instance;
	}

	public Friend getFriendByConvId(String convId){
		return getFriendDbOperator().getFriendByConvId(convId);
	}
	
	public Friend getFriendById(String userId) {
		return getFriendDbOperator().get(userId);
	}
	
	/**
	 * With limit -1 every request is gathered in pages, starting at 200; any other limit fetches a
	 * single page. An exception gives null, and a null first response also leaves null. Example:
	 * with total 450 and the server returning 200 per page, requests go to offsets 0, 200 and 400
	 * with limits 200, 250 and 50, and the loop ends with 450 items and nothing remaining.
	 */
	public List<FriendRequest> getFriendRequestListByPage(String userId, int offset, int limit) {
		List<FriendRequest> friendRequests = null;

		try {
			FriendRequestsDao friendRequestsDao = new FriendRequestsDao();
			// 下拉刷新时limit=-1，获取全部的QFriendRequest
			if (limit == -1) {
				// 一次获取200个QFriendRequest
				limit = 200;
				FriendRequestResult response;
				// Fetches pages until the collected count reaches the server total. A null
				// response, item list or empty page stops early with what was gathered.
				while (true) {
					response = friendRequestsDao.get(userId, offset,
							limit);
					if (null == response) {
						break;
					}
					if (null == response.items) {
						break;
					}
					// 合并所有返回的QFriendRequested
					if (null == friendRequests) {
						// The first page's list object becomes the result, and later pages are
						// appended into it.
						friendRequests = response.items;
					} else {
						friendRequests.addAll(response.items);
					}
					// 剩余条数 = 总数 - 已获取条数，还有则继续请求数据
					limit = response.total - friendRequests.size();
					if (limit <= 0 || response.items.isEmpty()) {
						break;
					}
					// Advances by the items actually received, so a short page does not skip
					// records.
					offset += response.items.size();
				}
			} else {
				FriendRequestResult response = friendRequestsDao.get(userId, offset,
						limit);
				if (response != null) {
					friendRequests = response.items;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		return friendRequests;
	}
	
	
	/**
	 * The limit is passed to the server unchanged. A null response throws a NullPointerException
	 * inside the try, which is caught, so null is returned.
	 */
	public List<FriendRequest> getFriendRequestListByPage(int offset, int limit) {
		List<FriendRequest> friendRequests = null;
		try {
			FriendRequestResult response = FriendDaoManager.getFriendRequest(offset, limit);
			friendRequests = response.items;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return friendRequests;
	}
	
	/**
	 * @return true 同步成功 false 同步失败
	 */
	public boolean initFriends() {
		// All pages are collected here before local storage is touched, so the table is replaced
		// in one clearAndSave.
		List<Friend> list = new ArrayList<>();
		
		try {
			int limit = 200;
			int offset = 0;
			ResultGetFriends resultGetFriends;
			while (true) {
				resultGetFriends = FriendDaoManager.getFriends(offset,
						limit,-1L);
				if (null == resultGetFriends) {
					break;
				}
				// 合并所有返回的Friend
				List<Friend> items = resultGetFriends.getList();

				if (null == items) {
					break;
				}
				list.addAll(items);
				// 剩余条数 = 总数 - 已获取条数，还有则继续请求数据
				limit = resultGetFriends.getTotal() - list.size();
				if (limit <= 0 || items.isEmpty()) {
					break;
				}
				offset += items.size();
			}
			// Runs even when the loop stopped early on a null response, so the table is replaced
			// by whatever was gathered, possibly nothing. clearAndSave logs its own errors, so
			// only a ProxyException from the server yields false.
			FriendDbOperator operator = FriendFactory.getFriendDbOperator(InnerContextProvider.getContext());
			operator.clearAndSave(list);
			
			return true;
		} catch (ProxyException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * @param rev 同步版本号
	 */
	public long synFriends(long rev) throws ProxyException{
		// Each request sends retrev with 100 as the batch argument and applies the returned
		// records in order, then moves retrev to the last record's rev. Syncing stops on an empty
		// batch or when end is 1, and returns the last rev applied, or the input rev if nothing
		// came. A ProxyException propagates, and batches already applied stay applied.
		long retrev = rev;
		while (true) {
			FriendSynResult friendSynResult = FriendDaoManager.getFriendSyn(retrev, 100L);
			List<FriendSyn> friendSyns = friendSynResult.friendSyns;
			int size = friendSyns.size();
			for (int i = 0; i < size; i++) {
				FriendSyn info = friendSyns.get(i);
				Friend friend = info.info;
				int action = info.action;
				// Action codes other than 1, 2 and 3 are skipped; a delete needs info to be
				// non-null because its user id is read.
				switch (action) {
	            case 3: // 删除
					removeLocalFriend(friend.getUserId());
	                break;
	            case 1: // 添加
					addLocalFriend(friend);
	                break;
	            case 2: // 修改
					onEditFriend(friend);
	                break;
				}
			}
			// An empty batch ends the sync without changing retrev.
			if (0 == size) {
				break;
			}
			retrev = friendSyns.get(size - 1).rev;
			if (1 == friendSynResult.end) {
				break;
			}
		}
		
		return retrev;
	}
	
	/**
	 * Returns the downloaded list only if clearAndSave reports success; otherwise it returns null,
	 * and also null when the server gave no list. Exceptions from the request propagate.
	 */
	public List<FriendGroup> initFriendGroup() throws Exception{
		FriendGroupsDao friendGroupsDao = new FriendGroupsDao();
		GetFriendGroupResult result = friendGroupsDao.get(null);
		List<FriendGroup> friendGroups = result.getList();
		if (null != friendGroups) {
			FriendGroupDbOperator operator = FriendFactory.getFriendGroupDbOperator(InnerContextProvider.getContext());
			boolean flag = operator.clearAndSave(friendGroups);
			if (flag) {
				return friendGroups;
			} else {
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Same batching as synFriends but for groups. Adds go through addLocalFriendGroup, so a group
	 * already stored under its id is not overwritten, while edits save unconditionally.
	 */
	public long synFriendGroup(long rev) throws ProxyException {
		long retrev = rev;
		while (true) {
			TagSynResult tagSynResult = FriendGroupDaoManager.getTagSyn(retrev, 100L);
			List<TagSyn> tagSyns = tagSynResult.tagSyns;
			int size = tagSyns.size();
			for (int i = 0; i < size; i++) {
				TagSyn info = tagSyns.get(i);
				FriendGroup tag = info.info;
				int action = info.action;
				switch (action) {
	            case 1: // 添加
	            	addLocalFriendGroup(tag);
	                break;
	            case 3: // 删除
	            	removeLocalFriendGroup(tag.friendGroupId);
	                break;
	            case 2: // 修改
	            	editLocalFriendGroup(tag);
	                break;
				}
			}
			if (0 == size) {
				break;
			}
			retrev = tagSyns.get(size - 1).rev;
			if (1 == tagSynResult.end) {
				break;
			}
		}

		return retrev;
	}

	/**
	 * Returns true once the request call returns, so failure only shows as a ProxyException;
	 * nothing is stored locally here.
	 */
	public boolean addFriend(FriendRequest request) throws ProxyException{
		FriendDaoManager.addFriendRequest(request);
		return true;
	}
	
	/**
	 * The server delete runs first; if it throws, the local row stays.
	 */
	public boolean removeFriend(String userId) throws ProxyException {
		FriendDaoManager.deleteFriend(userId);
		getFriendDbOperator().delete(userId);
		return true;
	}
	
	/**
	 * The fetched friend may be null, in which case nothing is stored and null is returned.
	 */
	public Friend onAddFriend(String userId) throws ProxyException {
		Friend friend = FriendDaoManager.getFriend(userId);
		addLocalFriend(friend);
		return friend;
	}
	
	public void addLocalFriend(Friend friend) {
		if (null != friend) {
			getFriendDbOperator().save(friend);
		}
	}
	
	public void removeLocalFriend(String userId) {
		getFriendDbOperator().delete(userId);
	}
	
	/**
	 * Saves without a null check, unlike addLocalFriend.
	 */
	public void onEditFriend(Friend friend) {
		getFriendDbOperator().save(friend);
	}

	/**
	 * The local row is updated only when the server returns the edited friend.
	 */
	public Friend updateRemarkName(String friendId, String remarkName) throws ProxyException {
		Friend friend = FriendDaoManager.changeFriendNote(friendId, remarkName);
		if (null != friend) {
			onEditFriend(friend);
		}
		return friend;
	}
	
	/**
	 * Synchronized lazy creation, so concurrent callers share one operator.
	 */
	private synchronized FriendDbOperator getFriendDbOperator() {
		if (null == mFriendDbOperator) {
			mFriendDbOperator = FriendFactory.getFriendDbOperator(InnerContextProvider.getContext());
		}
		return mFriendDbOperator;
	}
	
	public FriendGroup createFriendGroup(String fgName) throws ProxyException {
		return FriendGroupDaoManager.create(fgName);
	}
	
	public void deleteFriendGroup(long fgId) throws ProxyException {
		FriendGroupDaoManager.delete(fgId);
	}
	
    /**
     * Id 0 is rejected without any server call; a successful update is passed to
     * MyFriendsImpl.onEditFriendGroup before returning.
     */
    public FriendGroup editFriendGroup(long fgId, String fgName) throws ProxyException {
        if (0 == fgId) {
            return null;
        }
        FriendGroup group = FriendGroupDaoManager.update(fgId, fgName);
        if (null == group) {
            return null;
        }
        MyFriendsImpl.getInstance().onEditFriendGroup(group);
        return group;
    }
	
	/**
	 * Reads local groups first and downloads through initFriendGroup, which also stores them, only
	 * when none are stored and the network is up. Offline, an empty or null local result is
	 * returned as is.
	 */
	public List<FriendGroup> getFriendGroupList() throws Exception {
		List<FriendGroup> list = getFriendGroupDbOperator()
				.getList();
		if ((null == list || list.size() == 0) && NetWorkUtils.isNetworkAvaiable(InnerContextProvider.getContext())) {
			list = initFriendGroup();
		}
		return list;
	}

	/**
	 * 获取添加好友策略
	 */
	public int getAddFriendPolicy(){
		return FriendConfig.getAddFriendPolicy();
	}

	@Deprecated
	public long getOrgId() {
		return FriendConfig.getOrgId();
	}
		
	private synchronized FriendGroupDbOperator getFriendGroupDbOperator() {
		if (null == mFriendGroupDbOperator) {
			mFriendGroupDbOperator = FriendFactory.getFriendGroupDbOperator(InnerContextProvider.getContext());
		}
		return mFriendGroupDbOperator;
	}
	
    public boolean editLocalFriendGroup(FriendGroup tag) {
        FriendGroupDbOperator operator = getFriendGroupDbOperator();
        return operator.save(tag);
    }
	
	/**
	 * Inserts only when no group with this id is stored, so repeated add records keep the first
	 * copy.
	 */
	public void addLocalFriendGroup(FriendGroup tag) {
		FriendGroupDbOperator operator = getFriendGroupDbOperator();
		FriendGroup group = operator.get(tag.getFriendGroupId());
		if (null == group) {
			operator.save(tag);
		}
	}
	
	public void removeLocalFriendGroup(long fgId) {
		getFriendGroupDbOperator().delete(fgId);
	}
	
	/**
	 * Also returns false when the lookup fails, since get returns null on any exception.
	 */
	public boolean isMyFriend(String userId) {
		return getFriendDbOperator().get(userId) != null;
	}

	public void initFriendPolicy(MyFriends.IFriendPolicyOrgIdProvider provider) throws Exception {
		// 空实现
	}

}
