/*
 * Extends DBFlow's BaseModel, so persistence calls come from that base class. It holds a TagVo
 * reference under a string key.
 */
package com.nd.hy.ele.channel.module;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class TagDbVo extends BaseModel implements Serializable {
    public TagVo getTagVo() {
        return mTagVo;
    }

    public void setTagVo(TagVo tagVo) {
        mTagVo = tagVo;
    }

    TagVo mTagVo;
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    private String key;

    /**
     * Equals the class's simple name.
     */
    public static final String NAME = "TagDbVo";
}
