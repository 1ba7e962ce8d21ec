/*
 * Wraps a single sys_time value read from JSON, with the conversion between JSON and long handed
 * to custom classes.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.social3.org.internal.serialize.ServiceTimeDeserialize;
import com.nd.social3.org.internal.serialize.ServiceTimeSerialize;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

@JsonAutoDetect(
	    getterVisibility = JsonAutoDetect.Visibility.NONE,
	    setterVisibility = JsonAutoDetect.Visibility.NONE
	)
@JsonIgnoreProperties(ignoreUnknown=true)
public class ServiceTime {
	
	/**
	 * ServiceTimeDeserialize and ServiceTimeSerialize decide the JSON form of this long in both
	 * directions, so toString, which also goes through Util.obj2json, shows the value in whatever
	 * form ServiceTimeSerialize writes.
	 */
	@JsonProperty("sys_time")
	@JsonDeserialize(using = ServiceTimeDeserialize.class)
	@JsonSerialize(using=ServiceTimeSerialize.class)
	private long mSysTime;

	public long getSysTime() {
		return mSysTime;
	}

	@Override
	public String toString() {
		try {
			return Util.obj2json(this);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return super.toString();
	}
}
