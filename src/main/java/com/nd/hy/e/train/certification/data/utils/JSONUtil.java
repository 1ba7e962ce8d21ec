package com.nd.hy.e.train.certification.data.utils;

/**
 * The same as {@link com.nd.sdp.android.ele.smartlink.utils.JSONUtil}, under the name this package's callers use.
 */
public class JSONUtil extends com.nd.sdp.android.ele.smartlink.utils.JSONUtil {
}
