/*
 * Base class for the page beans: Jackson skips unknown JSON fields in every subclass, and each
 * bean can carry an extra object that is neither mapped to JSON nor kept by Java serialization.
 */
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Description:页面数据的基类
 * 1.{@link JsonIgnore}将该类中的对象中不需要解析的对象忽略
 * 2.{@link JsonIgnoreProperties}忽略服务器返回的一些数据
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PageBaseType implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient, so it is null again after a bean is deserialized from a Java stream.
     */
    @JsonIgnore
    private transient Object mExtObj;

    @JsonIgnore
    public Object getExtObj() {
        return mExtObj;
    }

    @JsonIgnore
    public void setExtObj(Object pExtObj) {
        mExtObj = pExtObj;
    }
}
