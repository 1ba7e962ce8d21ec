/*
 * Maps one stored file or directory record to the collection_entity table through ORMLite, and
 * serves most of its columns through IEntityBean getters. Each private field carries a
 * @DatabaseField annotation whose column name comes from one of the public Field_ constants, so
 * query code can filter by the same strings the table is built from. The entity ID column is the
 * primary key and is not generated, so callers must set it before the row is written. Every other
 * field starts at 0 or an empty string, and that default is what gets stored when it is left
 * unset.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

import java.io.Serializable;

/**
 * ORMLite builds and reads this table by reflection over the annotated fields, which relies on the
 * implicit no-argument constructor the class keeps by declaring no other.
 */
@DatabaseTable(tableName = "collection_entity")
public class CommonDbEntity implements Serializable, IEntityBean {

	/**
	 * Renaming any of these constants renames the column in the schema, so the field would no
	 * longer match the column of that name in a table that already exists.
	 */
	public static final String Field_Tenant_ID = "tenant_id";
	public static final String Field_Entity_ID = "entity_id";
	public static final String Field_Owner_ID = "uid";
	public static final String Field_Parent_Entity_ID = "parent_id";
	public static final String Field_Name = "name";
	public static final String Field_Dentry_ID = "dentry_id";
	public static final String Field_File_Type = "file_type";
	public static final String Field_Is_Dir = "is_dir";
	public static final String Field_Is_Top = "is_top";
	public static final String Field_Size = "size";
	public static final String Field_Mime = "mime";
	public static final String Field_Md5 = "md5";
	public static final String Field_Is_Secret = "secret";
	public static final String Field_Create_Time = "create_time";
	public static final String Field_Update_Time = "update_time";
	public static final String Field_System_File = "system_file";
	public static final String Field_Load_Data_Succced = "load_data_succed"; //请求服务器数据是否成功

	/**
	 * 
	 * 是否成功加载数据
	 */
	@DatabaseField(columnName = Field_Load_Data_Succced)
	private int mLoadDataSucced = 0;
	/**
	 * Stored as an int rather than a boolean, so a freshly built entity reports 0 until
	 * setLoadDataSucced is called.
	 */
	public int getLoadDataSucced() {
		return mLoadDataSucced;
	}

	public void setLoadDataSucced(int loadDataSucced) {
		this.mLoadDataSucced = loadDataSucced;
	}

	/**
	 * 租户id
	 */
	@DatabaseField(columnName = Field_Tenant_ID)
	private long mTenantID = 0L;

	/**
	 * 实体ID
	 */
	@DatabaseField(columnName = Field_Entity_ID, id = true)
	private long mEntityID = 0L;

	/**
	 * 父文件ID
	 */
	@DatabaseField(columnName = Field_Parent_Entity_ID)
	private long mParentID = 0L;

	/**
	 * 文件名
	 */
	@DatabaseField(columnName = Field_Name)
	private String mName = "";

	/**
	 * 文件ID
	 */
	@DatabaseField(columnName = Field_Dentry_ID)
	private String mDentryID = "";

	/**
	 * 上传者ID
	 */
	@DatabaseField(columnName = Field_Owner_ID)
	private long mOwnerID = 0L;

	/**
	 * 文件扩展名
	 */
	@DatabaseField(columnName = Field_File_Type)
	private String mFileType = "";

	/**
	 * 是否为目录
	 */
	@DatabaseField(columnName = Field_Is_Dir)
	private int mDirFlag = 0;

	/**
	 * 是否为置顶
	 */
	@DatabaseField(columnName = Field_Is_Top)
	private int mTopFlag = 0;

	/**
	 * 文件大小
	 */
	@DatabaseField(columnName = Field_Size)
	private long mFileSize = 0L;

	/**
	 * 文件 MIME 类型
	 */
	@DatabaseField(columnName = Field_Mime)
	private String mMime = "";

	/**
	 * 文件 md5 摘要
	 */
	@DatabaseField(columnName = Field_Md5)
	private String mMd5 = "";

	/**
	 * 是否加密
	 */
	@DatabaseField(columnName = Field_Is_Secret)
	private int mSecretFlag = 0;

	/**
	 * 创建时间
	 */
	@DatabaseField(columnName = Field_Create_Time)
	private String mCreateTime = "";

	/**
	 * 更新时间
	 */
	@DatabaseField(columnName = Field_Update_Time)
	private String mUpdateTime = "";

	/**
	 * 是否为系统文件
	 */
	@DatabaseField(columnName = Field_System_File)
	private int mSystemFileFlag = 0;

	/**
	 * Returns the primary key. Because it is not generated, two entities built with the same ID
	 * address the same row, and inserting a second one with that ID fails on the key constraint.
	 */
	@Override
	public long getEntityID() {
		return mEntityID;
	}

	public void setEntityID(long entityID) {
		this.mEntityID = entityID;
	}

	@Override
	public long getParentID() {
		return mParentID;
	}

	@Override
	public void setParentID(long parentID) {
		this.mParentID = parentID;
	}

	@Override
	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	@Override
	public String getDentryID() {
		return mDentryID;
	}

	public void setDentryID(String dentryID) {
		this.mDentryID = dentryID;
	}

	@Override
	public long getOwnerID() {
		return mOwnerID;
	}

	public void setOwnerID(long ownerID) {
		this.mOwnerID = ownerID;
	}

	@Override
	public String getFileType() {
		return mFileType;
	}

	public void setFileType(String fileType) {
		this.mFileType = fileType;
	}

	/**
	 * The directory, top, secret and system-file states are kept as int columns that default to 0.
	 * This class gives no meaning to any value and stores whatever it is set to.
	 */
	@Override
	public int getDirFlag() {
		return mDirFlag;
	}

	public void setDirFlag(int dirFlag) {
		this.mDirFlag = dirFlag;
	}

	@Override
	public int getTopFlag() {
		return mTopFlag;
	}

	public void setTopFlag(int topFlag) {
		this.mTopFlag = topFlag;
	}

	@Override
	public long getFileSize() {
		return mFileSize;
	}

	public void setFileSize(long fileSize) {
		this.mFileSize = fileSize;
	}

	@Override
	public String getMime() {
		return mMime;
	}

	public void setMime(String mime) {
		this.mMime = mime;
	}

	@Override
	public String getMd5() {
		return mMd5;
	}

	public void setMd5(String mMd5) {
		this.mMd5 = mMd5;
	}

	@Override
	public int getSecretFlag() {
		return mSecretFlag;
	}

	public void setSecretFlag(int secretFlag) {
		this.mSecretFlag = secretFlag;
	}

	/**
	 * Creation and update times are held as strings here, unlike the long timestamps in
	 * UploadEntity, so ordering by these columns in the database follows text order, not numeric
	 * order.
	 */
	@Override
	public String getCreateTime() {
		return mCreateTime;
	}

	public void setCreateTime(String createTime) {
		this.mCreateTime = createTime;
	}

	@Override
	public String getUpdateTime() {
		return mUpdateTime;
	}

	@Override
	public int getSystemFileFlag() {
		return mSystemFileFlag;
	}

	public void setSystemFileFlag(int systemFileFlag) {
		this.mSystemFileFlag = systemFileFlag;
	}

	public void setUpdateTime(String updateTime) {
		this.mUpdateTime = updateTime;
	}

	/**
	 * The tenant column is neither marked unique nor part of the key, so rows for different
	 * tenants share one table and only the entity ID tells rows apart.
	 */
	public long getTenantID() {
		return mTenantID;
	}

	public void setTenantID(long tenantID) {
		this.mTenantID = tenantID;
	}

}
