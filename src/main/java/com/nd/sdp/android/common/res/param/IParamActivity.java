package com.nd.sdp.android.common.res.param;

/**
 * An activity holding named params for its page, found from a context through Fetcher.
 */
public interface IParamActivity {
    <T> T getParam(String key, T defaultValues);
}
