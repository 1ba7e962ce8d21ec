/*
 * StarHttpDao that hands every request to a replaceable base DAO; the per-method calls come from
 * StarHttpDaoSimple. With no base, each call returns null instead of throwing.
 */
package com.nd.sdp.star.starmodule.dao;

import java.util.Map;

public class StarHttpDaoWrapper extends StarHttpDaoSimple implements StarHttpDao {
    protected StarHttpDao mBase;

    public StarHttpDao getBase() {
        return mBase;
    }

    public void setBase(StarHttpDao base) {
        this.mBase = base;
    }

    public StarHttpDaoWrapper(StarHttpDao base) {
        super();
        this.mBase = base;
    }


    @Override
    public <T> T doRequest(RequestType type, String url, Object body, Map<String, Object> reqParams, Class<? extends T> responseType) throws Exception {
        // Reading mBase once into a local means a setBase call cannot swap the base between the
        // null check and the call.
        StarHttpDao base = this.mBase;
        return base == null ? null : base.doRequest(type, url,body, reqParams, responseType);
    }

}
