/*
 * Mutable holder for the values stored for one upload: tenant, parent and own entity IDs, task and
 * conversation IDs, file name, create and update times, and two integer flags. The constructor
 * sets all ten fields, and the getters and setters read or replace them one at a time without
 * checks. A null string passed to the constructor or a setter replaces the empty-string default.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList;

public class UploadStoreArgument {

	/**
	 * The only constructor assigns every field, so these zero and empty-string initial values are
	 * always overwritten.
	 */
	private long mTenantID = 0;
	private long mParentEntityID = 0;
	
	private long mEntityID = 0;
	private String mTaskID = "";
	private String mConvID = "";
	private String mFileName = "";
	
	private long mCreateTime = 0;
	private long mUpdateTime = 0;
	
	/**
	 * The flags are plain ints, and nothing here limits which values they may take.
	 */
	private int mOverrideFlag = 0;	
	private int mSecretFlag = 0;	
	
	public UploadStoreArgument(long pTenantID, long pParentID, long pEntityID, String pTaskID, String pConvID,
			String pFileName, long pCreateTime, long pUpdateTime, 
			int pOverrideFlag, int pSecretFlag) {
		mTenantID = pTenantID;
		mParentEntityID = pParentID;
		mEntityID = pEntityID;
		mTaskID = pTaskID;
		mConvID = pConvID;
		mFileName = pFileName;
		mCreateTime = pCreateTime;
		mUpdateTime = pUpdateTime;
		mOverrideFlag = pOverrideFlag;
		mSecretFlag = pSecretFlag;
	}

	public long getTenantID() {
		return mTenantID;
	}

	public void setTenantID(long mTenantID) {
		this.mTenantID = mTenantID;
	}

	public long getParentEntityID() {
		return mParentEntityID;
	}

	public void setParentEntityID(long mParentEntityID) {
		this.mParentEntityID = mParentEntityID;
	}

	public long getEntityID() {
		return mEntityID;
	}

	public void setEntityID(long mEntityID) {
		this.mEntityID = mEntityID;
	}

	public String getTaskID() {
		return mTaskID;
	}

	public void setTaskID(String mTaskID) {
		this.mTaskID = mTaskID;
	}

	public String getConvID() {
		return mConvID;
	}

	public void setConvID(String mConvID) {
		this.mConvID = mConvID;
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	public long getCreateTime() {
		return mCreateTime;
	}

	public void setCreateTime(long mCreateTime) {
		this.mCreateTime = mCreateTime;
	}

	public long getUpdateTime() {
		return mUpdateTime;
	}

	public void setUpdateTime(long mUpdateTime) {
		this.mUpdateTime = mUpdateTime;
	}

	public int getOverrideFlag() {
		return mOverrideFlag;
	}

	public void setOverrideFlag(int mOverrideFlag) {
		this.mOverrideFlag = mOverrideFlag;
	}

	public int getSecretFlag() {
		return mSecretFlag;
	}

	public void setSecretFlag(int mSecretFlag) {
		this.mSecretFlag = mSecretFlag;
	}

}
