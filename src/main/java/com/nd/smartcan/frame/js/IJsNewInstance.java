package com.nd.smartcan.frame.js;

import org.json.JSONObject;

/**
 * js 中可以 new 出多个实例的类，需要一个无参构造函数，构造参数在实例化后设置
 */
public interface IJsNewInstance extends IJsObject {
    /**
     * 设置 js 实例化时传入的构造参数
     */
    void setConstructParam(JSONObject param);
}
