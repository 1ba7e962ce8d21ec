/*
 * Root serializable bean for the comment and interaction models: Jackson ignores unknown JSON keys
 * on it and on its subclasses, and it carries one free-form extension object.
 */
package com.nd.android.cmtirt.bean.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 基础类型对象
 */
// 忽略不能识别的字段
@JsonIgnoreProperties (ignoreUnknown = true)
public class CmtIrtBaseType implements Serializable {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 5607117804420986093L;
	/**
	 * 扩展对象
	 */
	private Object mExtObject;
	
	// The extension object has no JSON name of its own, so Jackson reaches it through this getter
	// and setter under the property name extObject.
	public Object getExtObject() {
		return mExtObject;
	}
	public void setExtObject(Object extObject) {
		this.mExtObject = extObject;
	}
}
