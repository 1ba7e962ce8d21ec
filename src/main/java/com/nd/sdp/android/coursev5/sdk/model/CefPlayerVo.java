/*
 * Parameters for the H5 page player: meta_data as an untyped map whose values Jackson fills with
 * nested maps, lists or scalars.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * @类简述 h5页面播放参数
 * @主要使用场景 播放页
 */
public class CefPlayerVo implements Serializable {
    @JsonProperty("meta_data")
    private Map<String, Object> meta_data;

    public Map<String, Object> getMeta_data() {
        return meta_data;
    }

}
