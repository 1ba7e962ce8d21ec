/*
 * A JSON-mapped pair of algorithm name and key string, which the decrypt tasks use when no
 * algorithm is supplied.
 */
package com.nd.smartcan.content.obj.decrypt;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Secretkey {

	/**
	 * Jackson reads and writes these fields under the names "encryption" and "secret_key", given
	 * by the constants below.
	 */
	@JsonProperty(KEY_ENCRYPTION)
	String encryption;
	
	@JsonProperty(KEY_SECRETKEY)
	String secretKey;
	
	private final static String KEY_ENCRYPTION = "encryption";
	
	private final static String KEY_SECRETKEY = "secret_key";
	
	public String getEncryption() {
		return encryption;
	}
	
	public void setEncryption(String encryption) {
		this.encryption = encryption;
	}
	
	public String getSecretKey() {
		return secretKey;
	}
	
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	
}
