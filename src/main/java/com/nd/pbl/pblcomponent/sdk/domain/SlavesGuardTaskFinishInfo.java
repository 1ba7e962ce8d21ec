package com.nd.pbl.pblcomponent.sdk.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 守护任务是否已完成；没有返回 finish 时为 null
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SlavesGuardTaskFinishInfo {

	@JsonProperty("finish")
	private Boolean finish;

	public Boolean getFinish() {
		return finish;
	}
}
