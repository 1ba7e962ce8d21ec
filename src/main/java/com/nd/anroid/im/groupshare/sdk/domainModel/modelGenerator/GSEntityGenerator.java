/*
 * Turns a raw entity bean into a group-share model object. Beans flagged as files become
 * GroupShareFile instances tagged with the conversation's chatter URI; all other beans become
 * GroupShareDir instances tagged with the conversation id. The needStore flag decides whether a
 * file receives the tenant's database operator or null, which GroupShareFile then reports through
 * isNeedStore.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntityBeanType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class GSEntityGenerator {
	public static ICSEntity genEntity(Context context, 
									  CSBaseDir parentDir, 
									  IEntityBean entityBean,
									  ITenant tenant, 
									  String convID,
									  boolean needStore) {
		ICSEntity entity = null;
		// Any dir flag other than the File value, including unknown values, is treated as a
		// folder.
		if (entityBean.getDirFlag() == EntityBeanType.File.getValue()) {
			// The conversation is looked up through the IM manager singleton to turn the
			// conversation id into the chatter URI that files carry.
			IConversation conv = _IMManager.instance.getConversation(convID);
			String cid = "";
			if(conv != null) {
				cid = conv.getChatterURI();
			} else {
				// A missing conversation is only logged; the file is still created with an empty
				// cid.
				Logger.e("GSEntityGenerator", "fuck conversation is null what do you want me to do " + convID);
			}
			entity = genFile(context, parentDir, entityBean, tenant, needStore, cid);
		}
		else {
			entity = genDir(context, parentDir, entityBean, tenant, convID, needStore);
		}
		return entity;
	}
	
	private static ICSEntity genFile(Context context, 
									 CSBaseDir parentDir, 
									 IEntityBean entityBean,
			 						 ITenant tenant, 
			 						 boolean needStore,
			 						 String cid) {
		IEntityDbOperator dbOperator = tenant.getEntityDbOperator();
		if (needStore) {
			return new GroupShareFile(context, parentDir, entityBean, tenant, dbOperator, cid);
		}
		else {
			return new GroupShareFile(context, parentDir, entityBean, tenant, null, cid);
		}
	}

	private static ICSEntity genDir(Context context, 
									CSBaseDir parentDir, 
									IEntityBean entityBean,
									ITenant tenant, 
			 						String convID, 
			 						boolean needStore) {
		// Folders receive the tenant's directory database operator whatever the value of
		// needStore.
		IDirDbOperator dbOperator = tenant.getDirDbOperator();
		if (needStore) {
			return new GroupShareDir(context, parentDir, dbOperator, entityBean, tenant, convID);
		}else {
			return new GroupShareDir(context, parentDir, dbOperator, entityBean, tenant, convID);
		}
	}
}
