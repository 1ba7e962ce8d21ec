/*
 * Gives each response bean a toString that returns JSON from JsonUtil.obj2json, or Object's
 * default string when that call throws IOException.
 */
package com.nd.uc.account.internal.bean.response.org;

import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

/**
 * UC rest接口返回数据基类
 */
public abstract class BaseResponse {

    @Override
    public String toString(){
        try {
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
