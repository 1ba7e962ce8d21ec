/*
 * Maps a scope choice as a numeric scope_type with a display name. It can be filled by JSON or
 * built in code.
 */
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 类描述：全国分区选择
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegionalOptions implements Serializable {


	/**
     * scope_type
     */
    @JsonProperty("scope_type")
    public long scope_type;
	
	/**
     * name
     */
    @JsonProperty("name")
    public String name;


	/**
	 * The no-argument constructor lets Jackson create the object before setting fields from JSON.
	 */
	public RegionalOptions() {
		super();
	}


	/**
	 * Builds an option directly, for example new RegionalOptions(1, "name"), without parsing.
	 */
	public RegionalOptions(long scope_type, String name) {
		this.scope_type = scope_type;
		this.name = name;
	}
}
