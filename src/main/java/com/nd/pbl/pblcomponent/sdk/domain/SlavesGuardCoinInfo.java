package com.nd.pbl.pblcomponent.sdk.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户数据接口(field=guardCoin)的返回：result 里带番茄币数量
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SlavesGuardCoinInfo {

	@JsonProperty("result")
	private Result result;

	public Result getResult() {
		return result;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Result {

		@JsonProperty("guardCoin")
		private String guardCoin;

		public String getGuardCoin() {
			return guardCoin;
		}
	}
}
