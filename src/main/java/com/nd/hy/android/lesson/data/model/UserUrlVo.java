/*
 * Mirrors a user's record for a url_id resource, mapped from JSON by Jackson through the
 * @JsonProperty keys and editable through plain getter and setter pairs. Implementing Serializable
 * lets the object go through Java serialization; every field is a String or a primitive, so the
 * whole state is written. Missing JSON keys leave strings null and numbers at zero.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserUrlVo implements Serializable {

	@JsonProperty("id")
	private String id;
	@JsonProperty("context_id")
	private String contextId;
	@JsonProperty("create_time")
	private String createTime;
	/**
	 * project_id and user_id are long here, so the JSON must carry them as numbers that fit in 64
	 * bits.
	 */
	@JsonProperty("project_id")
	private long projectId;
	@JsonProperty("user_id")
	private long userId;
	@JsonProperty("update_time")
	private String updateTime;
	@JsonProperty("extend_data")
	private String extendData;
	/**
	 * A plain int counter; setWatchedTotalTimes stores any value without range checks.
	 */
	@JsonProperty("watched_total_times")
	private int watchedTotalTimes;
	@JsonProperty("url_id")
	private String urlId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getWatchedTotalTimes() {
		return watchedTotalTimes;
	}

	public void setWatchedTotalTimes(int watchedTotalTimes) {
		this.watchedTotalTimes = watchedTotalTimes;
	}

	public String getContextId() {
		return contextId;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public long getProjectId() {
		return projectId;
	}

	public void setProjectId(long projectId) {
		this.projectId = projectId;
	}

	public String getUrlId() {
		return urlId;
	}

	public void setUrlId(String urlId) {
		this.urlId = urlId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getExtendData() {
		return extendData;
	}

	public void setExtendData(String extendData) {
		this.extendData = extendData;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
}
