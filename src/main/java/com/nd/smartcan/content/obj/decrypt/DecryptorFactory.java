/*
 * A lazily created singleton that maps an algorithm name to a new Decryptor.
 */
package com.nd.smartcan.content.obj.decrypt;

public class DecryptorFactory {
	/**
	 * volatile makes the double-checked creation in getInstance publish a fully built instance.
	 */
	private static volatile DecryptorFactory instance;

	public static DecryptorFactory getInstance() {
		if (null == instance) {
			synchronized (DecryptorFactory.class) {
				if (null == instance) {
					instance = new DecryptorFactory();
				}
			}
		}

		return instance;
	}

	/**
	 * Names other than "none" and "aes" give null, and a null name throws NullPointerException.
	 */
	public Decryptor getDecryptor(String encryption) {
		Decryptor decryptor = null;

		if (encryption.equals("none")) {
			decryptor = new NoneDecryptor();
		} else if (encryption.equals("aes")) {
			decryptor = new AESDecryptor();
		}

		return decryptor;
	}

	public String getEncryptions() {
		return "none,aes";
	}
}
