/*
 * Records one file upload in the upload_info table through ORMLite. The row holds where the file
 * goes (tenant, conversation, parent entity), what it is (name, local path, override and secret
 * flags) and how far it has got (task ID, post-transfer operation status, CS store path,
 * timestamps). A database-generated id is the key and no other column is unique, so the same file
 * can be stored as several separate rows. Times are long values here rather than the strings used
 * in CommonDbEntity. The operation status starts at the value of
 * TransmitAfterOperationStatus.Init.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.TransmitAfterOperationStatus;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.uploadList.IUploadEntity;

import java.io.Serializable;

/**
 * 上传信息实体类
 */
@DatabaseTable(tableName = "upload_info")
public class UploadEntity implements Serializable, IUploadEntity {
	/**
	 * Query code can filter, for example by task ID or conversation ID, using these same column
	 * names that the annotations create. Changing a constant renames its column in the schema.
	 */
	public static final String Field_ID = "id";
	public static final String Field_Tenant_ID = "tenant_id";
	public static final String Field_Conv_ID = "conv_id";
	public static final String Field_Parent_Entity_ID = "parent_entity_id";
	public static final String Field_Entity_ID = "entity_id";
	public static final String Field_File_Name = "file_name";
	public static final String Field_Override_Flag = "is_override";
	public static final String Field_Secret_Flag = "secret_flag";
	public static final String Field_Create_Time = "create_time";
	public static final String Field_Update_Time = "update_time";
	public static final String Field_Task_ID = "task_id";
	public static final String Field_Transmit_After_Operation_Status = "operation_status";
	public static final String Field_Service_Name = "service_name";
	public static final String Field_Local_Path = "local_path";
	public static final String Field_CsStore_Path = "cs_store_path";

	/**
	 * Assigned by the database on insert, so a new upload is saved with this left at 0 and reads
	 * back with the generated number afterwards.
	 */
	@DatabaseField(columnName = Field_ID, generatedId = true)
	private long id;

	/**
	 * 租户id
	 */
	@DatabaseField(columnName = Field_Tenant_ID)
	private long mTenantID = 0L;

	/**
	 * 会话id
	 */
	@DatabaseField(columnName = Field_Conv_ID)
	private String mConvID = "";

	/**
	 * 父实例id
	 */
	@DatabaseField(columnName = Field_Parent_Entity_ID)
	private long mParentEntityID = 0L;

	/**
	 * 文件实体id
	 */
	@DatabaseField(columnName = Field_Entity_ID)
	private long mEntityID = 0L;

	/**
	 * 文件名称
	 */
	@DatabaseField(columnName = Field_File_Name)
	private String mFileName = "";

	/**
	 * 覆盖标记
	 */
	@DatabaseField(columnName = Field_Override_Flag)
	private int mOverrideFlag = 0;

	/**
	 * 加密标记
	 */
	@DatabaseField(columnName = Field_Secret_Flag)
	private int mSecretFlag = 0;

	/**
	 * 创建时间
	 */
	@DatabaseField(columnName = Field_Create_Time)
	private long mCreateTime = 0L;

	/**
	 * 修改时间
	 */
	@DatabaseField(columnName = Field_Update_Time)
	private long mUpdateTime = 0L;

	/**
	 * 任务id
	 */
	@DatabaseField(columnName = Field_Task_ID)
	private String mTaskID = "";

	/**
	 * CS 传输后操作状态,初始值为 Init
	 */
	@DatabaseField(columnName = Field_Transmit_After_Operation_Status)
	private int mOperationStatus = TransmitAfterOperationStatus.Init.getValue();

	/**
	 * 服务名称
	 */
	@DatabaseField(columnName = Field_Service_Name)
	private String mServiceName = "";

	
	/**
	 * 上传文件的本地路径
	 */
	@DatabaseField(columnName = Field_Local_Path)
	private String mLocalPath = "";
	

	/*
	 * CS 上返回的存储路径
	 */
	@DatabaseField(columnName = Field_CsStore_Path)
	private String mCSStorePath = "";
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public long getTenantID() {
		return mTenantID;
	}

	public void setTenantID(long tenantID) {
		this.mTenantID = tenantID;
	}

	@Override
	public String getConvID() {
		return mConvID;
	}

	public void setConvID(String convID) {
		this.mConvID = convID;
	}

	@Override
	public long getParentEntityID() {
		return mParentEntityID;
	}

	public void setParentEntityID(long parentEntityID) {
		this.mParentEntityID = parentEntityID;
	}

	@Override
	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String fileName) {
		this.mFileName = fileName;
	}

	/**
	 * The override and secret flags are ints that default to 0, and their setters store any value
	 * without checking it.
	 */
	@Override
	public int getOverrideFlag() {
		return mOverrideFlag;
	}

	public void setOverrideFlag(int overrideFlag) {
		this.mOverrideFlag = overrideFlag;
	}

	@Override
	public int getSecretFlag() {
		return mSecretFlag;
	}

	public void setSecretFlag(int secretFlag) {
		this.mSecretFlag = secretFlag;
	}

	/**
	 * Stored as a long, unlike the string times in CommonDbEntity. The unit is whatever the caller
	 * supplies, since this class only copies the value.
	 */
	@Override
	public long getCreateTime() {
		return mCreateTime;
	}

	public void setCreateTime(long createTime) {
		this.mCreateTime = createTime;
	}

	@Override
	public long getUpdateTime() {
		return mUpdateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.mUpdateTime = updateTime;
	}

	@Override
	public String getTaskID() {
		return mTaskID;
	}

	public void setTaskID(String taskID) {
		this.mTaskID = taskID;
	}

	/**
	 * Starts at 0 and is a separate column from the generated row id, so an upload row can be
	 * saved before an entity ID has been set.
	 */
	@Override
	public long getEntityID() {
		return mEntityID;
	}

	public void setEntityID(long entityID) {
		this.mEntityID = entityID;
	}

	/**
	 * Holds the int value of a TransmitAfterOperationStatus constant, starting at Init. The setter
	 * takes a raw int and does not check it against that enum.
	 */
	public int getOperationStatus() {
		return mOperationStatus;
	}

	public void setOperationStatus(int operationStatus) {
		this.mOperationStatus = operationStatus;
	}

	public String getServiceName() {
		return mServiceName;
	}

	public void setServiceName(String serviceName) {
		this.mServiceName = serviceName;
	}

	/**
	 * The local path and the CS store path are independent columns with empty defaults. Setting
	 * one leaves the other unchanged.
	 */
	public String getLocalPath() {
		return mLocalPath;
	}

	public void setLocalPath(String localPath) {
		this.mLocalPath = localPath;
	}

	/**
	 * The setter stores whatever string it is given, and the column keeps that value until it is
	 * set again.
	 */
	public String getCSStorePath() {
		return mCSStorePath;
	}

	public void setCSStorePath(String CSStorePath) {
		this.mCSStorePath = CSStorePath;
	}

	
}
