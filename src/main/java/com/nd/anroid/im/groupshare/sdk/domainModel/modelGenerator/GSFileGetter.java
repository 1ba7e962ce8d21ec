/*
 * Fetches a folder's entries from the group-share server at the configured base URL and converts
 * each returned bean into a file or folder for one conversation. Whether files get a database
 * operator follows the storage type given at construction.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseFileGetter;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.DirGetterInfo;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;

/**
 * 从SDP获取文件数据
 *
 */
public class GSFileGetter extends BaseFileGetter {
	//会话id
	protected String mConvID = "";
	
	public GSFileGetter(Context context,
									 ITenant tenant,
									 String convID,
									 CSBaseDir parentDir, 
									 DirGetterInfo getterInfo,
									 StorageType storageType) {
		super(context,
				tenant,
				parentDir,
				GroupShareConfig.getInstance().getBaseUrl(),
				getterInfo,
				storageType);
		mConvID = convID;
	}

	@Override
	protected ICSEntity genEntity(Context context, CSBaseDir parentDir, IEntityBean entityBean) {
		if (context == null) {
			// A null context yields no entity for that bean.
			return null;
		}
		
		// Entities are built with the application context, not the caller's.
		Context applicationContext = context.getApplicationContext();
		ICSEntity csEntity = null;
		// Only the No storage type builds entities without storage; every other type asks
		// GSEntityGenerator to attach the tenant's database operator to files.
		if (getStorageType() == StorageType.No) {
			csEntity = GSEntityGenerator.genEntity(applicationContext, parentDir, entityBean, mTenant, mConvID, false);
		}
		else
		{
			csEntity = GSEntityGenerator.genEntity(applicationContext, parentDir, entityBean, mTenant, mConvID, true);
		}
		return csEntity;
	}
}
