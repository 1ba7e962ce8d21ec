/*
 * A book-review statistics record that Jackson parses from JSON and ORMLite stores in table
 * cmtir_book_review_comm_data, keyed by its string id. It holds a start time, thread and user
 * counts, a year-month string, an int type and a map of counts per comment type. Every property
 * has its own column and JSON key, and the accessors only read and write the fields.
 */
package com.nd.android.cmtirt.bean.bookreview;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.HashMap;

@DatabaseTable(tableName = "cmtir_book_review_comm_data")
public class CmtirBookreviewCommBean implements Serializable{
	

	private static final long serialVersionUID = 5607117803420981053L;

	/**
	 * ORMLite and Jackson both create the object through this no-argument constructor and then
	 * fill its fields, so it has to stay.
	 */
	public CmtirBookreviewCommBean() {
	}

	/**
	 * 开始时间
	 */
	@DatabaseField
	@JsonProperty("start_time")
	private long startTime;


	/**
	 * ORMLite uses id as the primary key, so it must be set before the record is stored and must
	 * be unique within the table.
	 */
	@DatabaseField (id = true)
	@JsonProperty ("id")
	private String id;

	/**
	 * 帖子个数
	 */
	@DatabaseField
	@JsonProperty("thread_num")
	private int threadNum;

	/**
	 * 用户个数
	 */
	@DatabaseField
	@JsonProperty("thread_usr_num")
	private int threadUsrNum;

	/**
	 * 各类型评论数量
	 */
	@DatabaseField (dataType = DataType.SERIALIZABLE)
	@JsonProperty("thread_info")
	private HashMap<String,Integer> threadInfo;

	/**
	 * 年月
	 */
	@DatabaseField
	@JsonProperty("date_info")
	private String dateInfo;

	/**
	 * 类型
	 */
	@DatabaseField
	@JsonProperty("type")
	private int type;


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int threadNum) {
		this.threadNum = threadNum;
	}

	public int getThreadUsrNum() {
		return threadUsrNum;
	}

	public void setThreadUsrNum(int threadUsrNum) {
		this.threadUsrNum = threadUsrNum;
	}

	/**
	 * The map is stored as one Java-serialized column, so SQL can't query its keys or counts. The
	 * field's HashMap type, rather than Map, is what the serializable column type can write.
	 */
	public HashMap<String, Integer> getThreadInfo() {
		return threadInfo;
	}

	public void setThreadInfo(HashMap<String, Integer> threadInfo) {
		this.threadInfo = threadInfo;
	}

	public String getDateInfo() {
		return dateInfo;
	}

	public void setDateInfo(String dateInfo) {
		this.dateInfo = dateInfo;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
