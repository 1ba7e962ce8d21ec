/*
 * Wraps an IM collection file's entity bean as a storable file and answers the file's attribute
 * queries (size, MIME type, MD5, dentry, flags, name, IDs and times) by reading that bean. The
 * HTTP and DB operators and the downloader are handed to the superclass. The parent directory,
 * tenant and context are kept here for subclasses. Times arrive from the bean as strings and are
 * turned into Long values through TimeUtils.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.file;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityHttpOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.CSStorableFile;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.ICommonEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntityFileType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.android.im.filecollection.sdk.imcommon.utils.TimeUtils;
import com.nd.android.im.filecollection.sdk.transferer.download.common.ICommonFileDownloader;

import java.io.Serializable;

/**
 * IM收藏文件(Common格式数据)
 */
public abstract class CommonFile<T> extends CSStorableFile<T> implements ICommonEntity, Serializable{
	protected CSBaseDir mParentDir = null;
	protected ITenant mTenant  = null;
	/**
	 * Marked transient, so it is not written out when the object is serialized.
	 */
	protected transient Context mContext = null;
	
	public CommonFile(Context context, CSBaseDir parentDir, IEntityHttpOperator httpOpt
			, IEntityDbOperator dbOpt, ICommonFileDownloader<T> downloader, IEntityBean bean, ITenant tenant){
		super(httpOpt, dbOpt, downloader, bean);
		// Only the application context is kept, so a passed activity is not referenced by the
		// file, and a null context throws here.
		mContext = context.getApplicationContext();
		mParentDir = parentDir;
		mEntityBean = bean;
		mTenant = tenant;
	}
	
	@Override
	public void setParentID(long parentID) {
		mEntityBean.setParentID(parentID);
	}
	
	@Override
	public IEntityBean getBean() {
		return mEntityBean;
	}
	
	/**
	 * Reads the ID through the tenant's info object, so mTenant must be non-null when this is
	 * called.
	 */
	@Override
	public long getTenantID() {
		return mTenant.getTenantInfo().getTenantID();
	}
	
	@Override
	public ITenant getTenant() {
		return mTenant;
	}
	
	@Override
	public long getSize() {
		return mEntityBean.getFileSize();
	}

	@Override
	public String getMime() {
		return mEntityBean.getMime();
	}

	@Override
	public String getMd5() {
		return mEntityBean.getMd5();
	}

	@Override
	public String getDentryID() {
		return mEntityBean.getDentryID();
	}	
	
	@Override
	public String getType() {
		return mEntityBean.getFileType();
	}

	/**
	 * Only a top flag of exactly 1 counts as pinned, so 0 or any other value gives false.
	 */
	@Override
	public boolean isTop() {
		return mEntityBean.getTopFlag() == 1;
	}

	@Override
	public boolean isSecret(){
		return mEntityBean.getSecretFlag() == 1;
	}

	@Override
	public long getID() {
		return mEntityBean.getEntityID();
	}

	@Override
	public long getParentID() {
		return mEntityBean.getParentID();
	}

	@Override
	public String getName() {
		return mEntityBean.getName();
	}

	/**
	 * Converts the bean's file-type string, and an unknown or null type gives OTHER.
	 */
	public EntityFileType getEntityFileType()
	{
		return EntityFileType.getTypeByValue(mEntityBean.getFileType());
	}
	
	@Override
	public Long getCreateTime() {
		return TimeUtils.getTimeByString(mEntityBean.getCreateTime());
	}

	@Override
	public Long getUpdateTime() {
		return TimeUtils.getTimeByString(mEntityBean.getUpdateTime());
	}
}
