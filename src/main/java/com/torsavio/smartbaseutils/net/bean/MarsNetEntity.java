package com.torsavio.smartbaseutils.net.bean;

import java.io.Serializable;

/**
 * 网络请求参数与响应实体的基类
 * 所有实体第一级结构的属性名称和服务端json字段一致，可以直接转换成json字符串
 */
public abstract class MarsNetEntity implements Serializable {
}
