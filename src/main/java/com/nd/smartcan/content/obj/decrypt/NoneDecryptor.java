/*
 * A pass-through Decryptor used for the "none" algorithm.
 */
package com.nd.smartcan.content.obj.decrypt;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class NoneDecryptor implements Decryptor {

	@Override
	public byte[] decrypt(String secretKey, byte[] encDict, String transformation) 
			throws com.nd.smartcan.commons.util.security.SecurityException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		// Ignores the key and the transformation and returns the same array, so callers receive
		// the input bytes unchanged.
		return encDict;
	}
}
