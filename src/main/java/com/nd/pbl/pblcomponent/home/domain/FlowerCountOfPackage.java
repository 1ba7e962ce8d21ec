/*
 * Reads the flower count from a response's "result.number", giving 0 when "result" is missing.
 */
package com.nd.pbl.pblcomponent.home.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FlowerCountOfPackage {
	@JsonProperty("result")
	private FlowerCount mResult;

	public long getFlowerCount() {
		if(mResult == null) {
			return 0;
		}
		
		return mResult.getFlowerCount();
	}

	public static class FlowerCount {
		@JsonProperty("number")
		private long mlFlowerCount;

		/**
		 * Package-private; outside code reads the count through the null-checking outer getter.
		 */
		long getFlowerCount() {
			return mlFlowerCount;
		}
	}
}
