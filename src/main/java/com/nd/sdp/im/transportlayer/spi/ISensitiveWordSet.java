package com.nd.sdp.im.transportlayer.spi;

import java.util.List;

/**
 * Supplies the sensitive-word filtering that sent messages ask the server for.
 */
public interface ISensitiveWordSet {

	/**
	 * The filtering setting sent with each message.
	 */
	int getSensitiveWordSetValue();

	/**
	 * The words that are not filtered; null when there are none.
	 */
	List<String> getSensitiveWordWhiteList();
}
