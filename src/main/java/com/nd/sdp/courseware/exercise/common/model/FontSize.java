/*
 * Font size settings that Jackson maps to the JSON keys "size", "scale" and "diff".
 */
package com.nd.sdp.courseware.exercise.common.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FontSize {
	@JsonProperty("size")
	public float size;
	
	@JsonProperty("scale")
	public float scale;
	
	@JsonProperty("diff")
	public float diff;
	
	/**
	 * Jackson needs this no-argument constructor to deserialize.
	 */
	public FontSize() {}
	
	public FontSize(float size, float scale, float diff) {
		this.size = size;
		this.scale = scale;
		this.diff = diff;
	}
}
