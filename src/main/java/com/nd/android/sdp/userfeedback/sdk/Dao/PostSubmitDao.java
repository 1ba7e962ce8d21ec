/*
 * Sends a filled-in feedback form to the server's /feedback endpoint: post hands the Submit entity
 * and an empty header map to RestDao and returns nothing.
 */
package com.nd.android.sdp.userfeedback.sdk.Dao;

import com.nd.android.sdp.userfeedback.Feedback;
import com.nd.android.sdp.userfeedback.sdk.http.Submit;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.HashMap;

public class PostSubmitDao extends RestDao<Submit>{
	
	public PostSubmitDao(){
		
	}
	
	public void post(Submit entity) throws DaoException{
		super.post(entity, new HashMap());
	}

	@Override
	protected String getResourceUri() {

		return Feedback.instance.getServer() + "/feedback";
	}
}
