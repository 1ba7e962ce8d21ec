/*
 * Encodes an emotion whose id is a decimal code point as that character; the group id is ignored,
 * so "128512" yields a two-char surrogate pair.
 */
package com.nd.android.sdp.im.common.emotion.library.encode;

import java.io.Serializable;

public class EmojiEncoder implements IEncoder, Serializable{
	

	@Override
	public String encode(String gropId, String emotionId) {
		return newString(Integer.parseInt(emotionId));
	}
	
	public static final String newString(int codePoint) {
	        return new String(Character.toChars(codePoint));
	}



}
