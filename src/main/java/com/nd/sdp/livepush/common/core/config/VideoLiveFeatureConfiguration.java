/*
 * Open, string-keyed map of feature settings that adds no behaviour of its own.
 */
package com.nd.sdp.livepush.common.core.config;

import java.util.HashMap;

public class VideoLiveFeatureConfiguration extends HashMap<String, Object> {

}
