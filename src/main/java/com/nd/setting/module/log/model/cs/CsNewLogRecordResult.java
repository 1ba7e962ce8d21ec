/*
 * Response of the record-creation request, which Jackson fills through the private fields and
 * setters. Through the session interface it exposes the record's session as a UUID, while the
 * other fields stay raw strings. The class has no ignoreUnknown annotation, unlike the request
 * models.
 */
package com.nd.setting.module.log.model.cs;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.util.UUID;

/**
 * 日志记录创建结果
 */
public class CsNewLogRecordResult implements IGetSession{
	@JsonProperty("create_at")
	private String createAt;
	
	@JsonProperty("download")
	private String download;
	
	@JsonProperty("file_name")
	private String fileName;
	
	@JsonProperty("id")
	private String id;
	
	/**
	 * Kept as the raw response string and converted to a UUID only when it is read.
	 */
	@JsonProperty("session")
	private String session;
	
	@JsonProperty("status")
	private String status;
	
	public CsNewLogRecordResult(){
		
	}

	/**
	 * 创建时间
	 * @return
	 */
	public String getCreateAt() {
		return createAt;
	}
	
	/**
	 * 下载地址
	 * @return
	 */
	public String getDownload() {
		return download;
	}

	/**
	 * 文件名称
	 * @return
	 */
	public String getFileName() {
		return fileName;
	}

	/**
	 * Id
	 * @return
	 */
	public String getId() {
		return id;
	}
	
	@Override
	public UUID getSession() {
		// A null or empty session gives null instead of a parse error. A non-empty string that is
		// not in UUID form makes UUID.fromString throw IllegalArgumentException.
		return TextUtils.isEmpty(session)?null : UUID.fromString(session);
	}

	/**
	 * Returned as raw text; no status values are checked here.
	 */
	public String getStatus(){
		return this.status;
	}

	/**
	 * 创建时间
	 * @param createAt
	 */
	public void setCreateAt(String createAt) {
		this.createAt = createAt;
	}
	
	/**
	 * 下载地址
	 * @param download
	 */
	public void setDownload(String download) {
		this.download = download;
	}

	/**
	 * 文件名称
	 * @param fileName
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Id
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	public void setSession(String session) {
		this.session = session;
	}
	
	public void setStatus(String status){
		this.status = status;
	}
}
