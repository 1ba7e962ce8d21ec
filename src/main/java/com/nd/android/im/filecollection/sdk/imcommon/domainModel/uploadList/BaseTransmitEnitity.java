/*
 * Carries the data of one transfer record: tenant, parent and own entity IDs, task, owner and
 * conversation IDs, file name, dentry ID, MIME, MD5, remote path, local path, timestamps and the
 * override, secret, finish and transmit-type flags. Every value is set through the constructor and
 * read through the IUploadEntity getters. The fields are protected, so subclasses can read and
 * change them.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.FileSecretFlag;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OverrideFlag;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitType;

/**
 * 发送的基本实体
 */

public class BaseTransmitEnitity implements IUploadEntity{
	
	/**
	 * 租户ID
	 */
	protected long mTenantID=0L;
	/**
	 * 父实体ID
	 */
	protected long mParentEntityID=0L;
	protected long mEntityID=0L;
	/**
	 * 任务ID
	 */
	protected String mTaskID="";
	/**
	 * 所有者ID
	 */
	protected long mOwnerID=0L;
	/**
	 * 会话id
	 */
	protected String mConvID="";
	/**
	 * 文件名
	 */
	protected String mFileName="";
	
	protected String mDentryID="";
	
	/**
	 * 创建时间
	 */
	protected long mCreateTime=0L;
	/**
	 * 更新时间
	 */
	protected long mUpdateTime=0L;
	/**
	 * 重名文件的上传方式
	 */
	protected int mOverrideFlag=OverrideFlag.Rename.getValue();
	/**
	 * 文件的加密标志
	 */
	protected int mSecretFlag=FileSecretFlag.Normal.getValue();
	/**
	 * 完成标志
	 */
	protected int mFinishFlag=0;
	/**
	 * 该实体对应的发送类型。
	 */
	protected int mTransmitType=TransmitType.UPLOAD.getValue();
	
	/**
	 * 该实体对应的文件的mime，即文件类型。
	 */
	protected String mMime="";
	
	/**
	 * 该实体对应文件的md5
	 */
	protected String mMd5="";
	/**
	 * 该实体对应文件需要上传的远程文件夹路径
	 */
	protected String mRemoteDirPath="";
	/**
	 * 该实体对应文件的大小
	 */
	protected long mFileSize=0L;
	/**
	 * 该实体对应文件的本地路径。
	 */
	protected String mLocalPath="";
	
	
	/**
	 * Copies each argument as given, with no checks, so a null string replaces its "" default. The
	 * owner parameter shares the field's name, hence the this. prefix. mFileSize has no parameter
	 * and stays 0L.
	 */
	public BaseTransmitEnitity(long pTenantID,long pParentEntityID, long pEntityID, String pTaskID, long mOwnerID,
			String pConvID, String pFileName, String pDentryID, String pMime, String pMd5, String pRemoteDirPath, long pCreateTime,
			long pUpdateTime,int pFinishFlag, int pOverrideFlag, int pSecretFlag, int pTransmitType,String pLocalPath) {
				
		mTenantID=pTenantID;
		mParentEntityID = pParentEntityID;
		mEntityID = pEntityID;
		mTaskID = pTaskID;
		this.mOwnerID = mOwnerID;
		mConvID = pConvID;
		mFileName = pFileName;
		mDentryID = pDentryID;
		mMime=pMime;
		mMd5=pMd5;
		mRemoteDirPath=pRemoteDirPath;
		mCreateTime = pCreateTime;
		mUpdateTime = pUpdateTime;
		mTransmitType=pTransmitType;
		mFinishFlag=pFinishFlag;
		mOverrideFlag=pOverrideFlag;
		mSecretFlag=pSecretFlag;
		mLocalPath=pLocalPath;
		

	}

	@Override
	public long getParentEntityID() {
		return mParentEntityID;
	}

	@Override
	public long getEntityID() {
		return mEntityID;
	}

	@Override
	public String getConvID() {
		return mConvID;
	}

	@Override
	public long getTenantID() {
		return mTenantID;
	}

	@Override
	public String getTaskID() {
		return mTaskID;
	}

	@Override
	public String getFileName() {
		return mFileName;
	}

	@Override
	public int getOverrideFlag() {
		return mOverrideFlag;
	}


	@Override
	public int getSecretFlag() {
		return mSecretFlag;
	}


	@Override
	public long getCreateTime() {
		return mCreateTime;
	}


	@Override
	public long getUpdateTime() {
		return mUpdateTime;
	}
	
}
