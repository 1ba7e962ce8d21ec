/*
 * Loads a folder's entries from the local entity database and turns each stored bean into a
 * group-share file or folder for the given conversation. The database service comes from
 * GroupShareServiceFactory. Entities are built without storage, matching the No storage type this
 * getter reports.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.StorageType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseDbFileGetter;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator.BaseGetterInfo;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;

public class GSDbFileGetter extends BaseDbFileGetter {
	private String mConvID = "";
	
	public GSDbFileGetter(Context context, 
						  ITenant tenant, 
						  CSBaseDir parentDir,
						  String convID,
						  BaseGetterInfo getterInfo) {
		super(context, tenant, parentDir, getterInfo);
		mConvID = convID;
	}
	
	@Override
	protected IEntityDbService getEntityDbService(Context context) {
		// The application context is passed so the service does not hold on to an activity or
		// other short-lived context.
		return GroupShareServiceFactory.getInstance().getEntityDbService(context.getApplicationContext());
	}

	@Override
	protected ICSEntity genEntity(Context context, CSBaseDir parentDir, IEntityBean entityBean) {
		// needStore is false, so files get a null database operator.
		return GSEntityGenerator.genEntity(context, parentDir, entityBean, mTenant, mConvID, false);
	}
	
	@Override
	public StorageType getStorageType() {
		return StorageType.No;
	}
}
