/*
 * Stores per-tenant collection settings and usage figures in the tenant_info_entity table through
 * ORMLite, and exposes them through the ITenantInfo getters while plain setters fill them in. Rows
 * are keyed by a database-generated id rather than by tenant or business ID. Neither of those is
 * declared unique, so the schema alone does not stop two rows for the same pair. Sizes and counts
 * default to 0, sort and order strings to empty, and the display style to the list style's value.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.im.filecollection.sdk.domainModel.ITenantInfo;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.DisplayStyle;

@DatabaseTable(tableName = "tenant_info_entity")
public class TenantInfoEntity implements ITenantInfo {

	public static final String Field_ID = "id";
	public static final String Field_Tenant_ID = "tenant_id";
	public static final String Field_Biz_ID = "biz_id";

	public static final String Field_Total_File_Size = "total_file_size";
	public static final String Field_Used_File_Size = "used_file_size";
	public static final String Field_Dir_Num = "dir_num";
	public static final String Field_File_Num = "file_num";
	public static final String Field_Sort_Type = "sort_type";
	public static final String Field_Order_Type = "order_type";
	public static final String Field_Display_Style = "display_style";
	public static final String Field_CS_Dir = "cs_dir";

	/**
	 * generatedId lets the database assign this value on insert, and ORMLite writes it back into
	 * the field. A new row is created with it left at 0, and the returned value is what later
	 * updates of that same row need.
	 */
	@DatabaseField(columnName = Field_ID, generatedId = true)
	private long id;

	/**
	 * 业务id
	 */
	@DatabaseField(columnName = Field_Biz_ID)
	private long mBizID = 0L;

	/**
	 * 租户ID
	 */
	@DatabaseField(columnName = Field_Tenant_ID)
	private long mTenantID = 0L;

	/**
	 * 文件空间大小
	 */
	@DatabaseField(columnName = Field_Total_File_Size)
	private long mTotalFileSize = 0L;

	/**
	 * 已使用文件大小
	 */
	@DatabaseField(columnName = Field_Used_File_Size)
	private long mUsedFileSize = 0L;

	/**
	 * 目录数量
	 */
	@DatabaseField(columnName = Field_Dir_Num)
	private int mDirNum = 0;

	/**
	 * 文件数
	 */
	@DatabaseField(columnName = Field_File_Num)
	private int mFileNum = 0;

	/**
	 * 排序类型
	 */
	@DatabaseField(columnName = Field_Sort_Type)
	private String mSortType = "";

	/**
	 * 排序顺序
	 */
	@DatabaseField(columnName = Field_Order_Type)
	private String mOrderType = "";

	/**
	 * 展示样式
	 */
	@DatabaseField(columnName = Field_Display_Style)
	private String mDisplayStyle = DisplayStyle.List.getValue();

	/**
	 * CS 存储目录
	 */
	@DatabaseField(columnName = Field_CS_Dir)
	private String mCsDir = "";

	/**
	 * Setting id to an existing row's value, for example 5, makes an update by id target row 5
	 * instead of inserting a new one.
	 */
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Override
	public long getBizID() {
		return mBizID;
	}

	public void setBizID(long bizID) {
		this.mBizID = bizID;
	}

	@Override
	public long getTenantID() {
		return mTenantID;
	}

	public void setTenantID(long tenantID) {
		this.mTenantID = tenantID;
	}

	/**
	 * Total and used sizes are stored independently, and nothing here keeps used below total. A
	 * remaining-space figure, such as 100 minus 30 giving 70, has to be worked out by callers.
	 */
	@Override
	public long getTotalFileSize() {
		return mTotalFileSize;
	}

	public void setTotalFileSize(long totalFileSize) {
		this.mTotalFileSize = totalFileSize;
	}

	@Override
	public long getUsedFileSize() {
		return mUsedFileSize;
	}

	public void setUsedFileSize(long usedFileSize) {
		this.mUsedFileSize = usedFileSize;
	}

	@Override
	public int getDirNum() {
		return mDirNum;
	}

	public void setDirNum(int dirNum) {
		this.mDirNum = dirNum;
	}

	@Override
	public int getFileNum() {
		return mFileNum;
	}

	public void setFileNum(int fileNum) {
		this.mFileNum = fileNum;
	}

	@Override
	public String getSortType() {
		return mSortType;
	}

	public void setSortType(String sortType) {
		this.mSortType = sortType;
	}

	@Override
	public String getOrderType() {
		return mOrderType;
	}

	public void setOrderType(String orderType) {
		this.mOrderType = orderType;
	}

	/**
	 * Defaults to the string form of DisplayStyle.List, so a row saved before any style is chosen
	 * reads back as the list style.
	 */
	public String getDisplayStyle() {
		return mDisplayStyle;
	}

	public void setDisplayStyle(String displayStyle) {
		this.mDisplayStyle = displayStyle;
	}

	@Override
	public String getCsDir() {
		return mCsDir;
	}

	public void setCsDir(String csDir) {
		this.mCsDir = csDir;
	}

}
