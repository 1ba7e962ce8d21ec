/*
 * Request body that Jackson writes from its annotated private fields. There are no getters or
 * setters, so values are fixed at construction.
 */
package com.nd.ele.android.exp.data.model.exercise;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class WrongQuestionBody implements Serializable {
	
	@JsonProperty("course_id")
	private String courseId;
	
	@JsonProperty("tag_value")
	private String tagValue;
	
	@JsonProperty("tag_type")
	private String tagType;
	
	@JsonProperty("session_id")
	private String sessionId;
	
	@JsonProperty("question_id")
	private String questionId;
	
	@JsonProperty("is_wrong")
	private boolean isWrong;

	/**
	 * Leaves every field null and isWrong false; Jackson needs a no-argument constructor to build
	 * instances from JSON.
	 */
	public WrongQuestionBody() {
		
	}
	
	public WrongQuestionBody(String courseId, String tagValue, String tagType, String sessionId, String questionId) {
		this.courseId = courseId;
		this.tagValue = tagValue;
		this.tagType = tagType;
		this.sessionId = sessionId;
		this.questionId = questionId;
		// The five-argument form always sends is_wrong as false.
		isWrong = false;
	}
}
