/*
 * Builds the "[groupId:emotionId]" token that DefaultDecoder matches; for example, ("a", "1")
 * gives "[a:1]".
 */
package com.nd.android.sdp.im.common.emotion.library.encode;

import java.io.Serializable;

public class Encoder implements IEncoder, Serializable{
	

	@Override
	public String encode(String gropId, String emotionId) {
		return String.format("[%s:%s]", gropId,emotionId);
	}



}
