/*
 * Fetches one page of groups carrying a given tag. Each call creates a new GetGroupsByTagDao,
 * passes the app key, offset, limit and tag through unchanged, and returns its result; a
 * GroupException from the dao reaches the caller.
 */
package nd.sdp.android.im.contact.group.http;

import nd.sdp.android.im.contact.group.dao.GetGroupsByTagDao;
import nd.sdp.android.im.contact.group.model.ResultGetGroupList;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * Group dao 的管理类
 * 提供根据标记获取群组请求
 *
 */
public class GroupDaoManager {

	/**
	 * get group list by tag
	 */
	public static ResultGetGroupList getGroupsByTag(String appKey, int offset, int limit,GroupTag tag) throws GroupException {
		return new GetGroupsByTagDao().get(appKey, offset, limit, tag);
	}

}
