/*
 * Stores and reads Friend rows in the local friend table through the ORM, requesting a DbUtils
 * from FriendDbUtils with the held Context on every call. Each method catches database errors
 * itself, logs or prints them, and returns a fallback instead of throwing: null for single lookups
 * and paged results, an empty list for getAll, false for updateFriendGroupId, and nothing for
 * writes. Queries filter and sort by the column-name constants, so those strings must match the
 * Friend table mapping. FriendModule uses clearAndSave to replace the stored set after a full
 * download, and save or delete to apply single changes.
 */
package com.nd.im.friend.sdk.friend;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.orm.frame.sqlite.WhereBuilder;
import com.nd.im.friend.sdk.baseSupplier.db.FriendDbUtils;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.im.friend.sdk.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendDbOperator {
	
	/**
	 * Holds the friend's user id: delete and updateFriendGroupId match on it, and both list
	 * queries sort by it.
	 */
	public final static String COLUMN_FID = "_uri";
	public final static String COLUMN_REMARKNAME = "_note";
	public final static String COLUMN_CONV_ID = "_conv_id";
	public final static String COLUMN_FULL_SEQUENCER = "_full_sequencer";
	public final static String COLUMN_SIMPLE_SEQUENCER = "_simple_sequencer";
	/**
	 * Matched against tagId in the get overloads, and the only column written by
	 * updateFriendGroupId.
	 */
	public final static String COLUMN_TAGID = "_tag_id";//分组id
	public final static String COLUMN_INTIMACY = "_intimacy";//标星
	public final static String TABLE_FRIEND = "friend";
	
	/**
	 * Passed to createDbUtil on every operation; no DbUtils is kept between calls.
	 */
	private Context mContext;
	
	public FriendDbOperator(Context context) {
		mContext = context;
	}
	
	/**
	 * Removes every row whose _uri equals userId; a failure is only printed, so callers cannot
	 * tell it apart from a missing row.
	 */
	public void delete(String userId){
		try {
			FriendDbUtils.getInstance().createDbUtil(mContext).delete(Friend.class, WhereBuilder.b(COLUMN_FID,"=",userId));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Used by FriendModule for both the add and the edit paths; errors are logged and dropped.
	 */
	public void save(Friend friend){
		try {
			FriendDbUtils.getInstance().createDbUtil(mContext).saveOrUpdate(friend);
		} catch (DbException e) {
			LogUtils.e("create Friend error", e);
		}
	}
	
	public void clearAndSave(List<Friend> friends) {
		try {
			FriendDbUtils.getInstance().createDbUtil(mContext).deleteAndInsert(Friend.class,friends);
		} catch (DbException e) {
			LogUtils.e("create Friend error", e);
		}
	}
	
	/**
	 * Writes only the _tag_id column, on the row whose _uri equals friend.getUserId(); true means
	 * no DbException was thrown.
	 */
	public boolean updateFriendGroupId(Friend friend){

		try {
			FriendDbUtils.getInstance().createDbUtil(mContext).update(friend,WhereBuilder.b(COLUMN_FID, "=", friend.getUserId()), COLUMN_TAGID);
			return true;
		} catch (DbException e) {
			LogUtils.e("update FriendGroup error", e);
			return false;
		}
	}
	
	public List<Friend> getAll() {
		try {
			return FriendDbUtils.getInstance().createDbUtil(mContext).findAll(Friend.class);
		} catch (DbException e) {
			LogUtils.e("change Friend note error", e);
		}
		
		return new ArrayList<>();
	}
	
	/**
	 * 从数据库中获取好友，tagId小于0时获取所有分组的好友（包含未分组）
	 */
	public ResultGetFriends get(long tagId){
		Selector selector = Selector.from(Friend.class);
		selector.orderBy(COLUMN_FID);
		// A negative tagId skips the filter, so -1 lists every friend, grouped or not.
		if (tagId >= 0) {
			selector.where(COLUMN_TAGID, "=", tagId);
		}
		
		try {
			List<Friend> friends = FriendDbUtils.getInstance().createDbUtil(mContext).findAll(selector);
			ResultGetFriends friendResult = new ResultGetFriends();
			// findAll may return null; it is replaced so the result has total 0 and an empty list
			// rather than a null list.
			if (friends == null) {
				friends = new ArrayList<>();
			}
			friendResult.setTotal(friends.size());
			friendResult.setList(friends);
			return friendResult;
		} catch (Exception e) {
			LogUtils.e("change Friend note error", e);
			return null;
		}
	}
	
	/**
	 * Fetches one page and the total separately: selectorTotal has the same tag filter but no
	 * offset, limit or order, so the total counts every match. For example, tagId -1, offset 20
	 * and limit 10 over 35 rows give rows 21 to 30 sorted by _uri, with total 35.
	 */
	public ResultGetFriends get(long tagId, int offset, int limit){
		Selector selector = Selector.from(Friend.class);
		Selector selectorTotal = Selector.from(Friend.class);// 获取总条数
		selector.orderBy(COLUMN_FID);
		if (tagId >= 0) {
			selector.where(COLUMN_TAGID, "=", tagId);
			selectorTotal.where(COLUMN_TAGID, "=", tagId);
		}
		selector.offset(offset);
		selector.limit(limit);
		
		List<Friend> friends;
		
		try {
	        DbUtils db = FriendDbUtils.getInstance().createDbUtil(mContext);
			friends = db.findAll(selector);
			Long total = db.count(selectorTotal, null);
			ResultGetFriends friendResult = new ResultGetFriends();
			friendResult.setTotal(total.intValue());
			friendResult.setList(friends);
			return friendResult;
		} catch (DbException e) {
			LogUtils.e("change Friend note error", e);
		}
		
		return null;
	}
	
	/**
	 * Looks up by the Friend entity id using userId; any exception gives null, the same as not
	 * found.
	 */
	public Friend get(String userId){
		try {
			return FriendDbUtils.getInstance().createDbUtil(mContext).findById(Friend.class, userId);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return null;
	}

	/**
	 * 根据convId获取某个帐号信息
	 */
	public Friend getFriendByConvId(final String convId) {
		// findFirst returns a single row, so if several rows share the convId only the first match
		// comes back.
		Selector selector = Selector.from(Friend.class);
		selector.where(COLUMN_CONV_ID, "=", convId);
		try {
			return FriendDbUtils.getInstance().createDbUtil(mContext).findFirst(selector);
		} catch (Exception e) {
			LogUtils.e("getFriendByConvId error", e);
		}
		
		return null;
	}
}
