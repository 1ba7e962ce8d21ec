/*
 * Bundles a paper with its questions as they arrive in JSON, and is also a DBFlow model so it can
 * be stored. Jackson ignores userId, examSessionId and updateTime, so code must set them locally.
 * That ties each stored copy to a user and an exam session and gives it an update time.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class Prepare extends BaseModel implements Serializable {

	/**
	 * Named question but holds the whole list of questions.
	 */
	@JsonProperty("question")
	private List<Question> question;

	@JsonProperty("paper")
	private Paper paper;

	@JsonIgnore
	private String userId;

	@JsonIgnore
	private String examSessionId;

	@JsonIgnore
	private long updateTime;

	public Prepare() {
	}

	/**
	 * Sets only the JSON parts; userId and examSessionId stay null and updateTime stays 0 until
	 * their setters run.
	 */
	public Prepare(Paper paper, List<Question> question) {
		this.paper = paper;
		this.question = question;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}


	public void setExamSessionId(String examSessionId) {
		this.examSessionId = examSessionId;
	}

	public String getExamSessionId() {
		return examSessionId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setPaper(Paper paper) {
		this.paper = paper;
	}

	public void setQuestion(List<Question> question) {
		this.question = question;
	}

	public Paper getPaper() {
		return paper;
	}

	public List<Question> getQuestion() {
		return question;
	}

}
