/*
 * Base for user list requests that always hands back a non-null GetUserListResult; subclasses
 * supply only the address.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser;

import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.smartcan.frame.exception.DaoException;

public abstract class AbstractGetUserListDao extends SimpleDao<GetUserListResult> 
{
	/* (non-Javadoc)
	 * @see com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao#get()
	 */
	@Override
	public GetUserListResult get() throws DaoException
	{
		// A DaoException from the base get passes straight through; only a null result is replaced
		// by an empty result with an empty list and count 0.
		GetUserListResult result = super.get();
		return (result == null)?(new GetUserListResult()):result;
	}
}
