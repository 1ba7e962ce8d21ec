/*
 * Request base whose DAO is wrapped. Every request is fetched as a raw string and then parsed into
 * the requested type, with JSON empty-string values turned into null first.
 */
package com.nd.pbl.pblcomponent.base;

import com.nd.sdp.star.starmodule.dao.StarHttpDao;
import com.nd.sdp.star.starmodule.dao.StarHttpDaoWrapper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Map;

public abstract class BaseRequest<T> extends StarRequest<T> {
    @Override
    public StarHttpDao getDao() {
        StarHttpDao dao = super.getDao();
        return new PblDao(dao);
    }

    private static class PblDao extends StarHttpDaoWrapper {
        public PblDao(StarHttpDao dao) {
            super(dao);
        }

        @Override
        public <T> T doRequest(StarHttpDao.RequestType type, String host, Object data, Map<String, Object> params, Class<? extends T> reType) throws Exception {
            // Always asks the wrapped DAO for a String, so parsing happens only here.
            String resultStr = super.doRequest(type, host, data, params, String.class);
            return stringToObj(resultStr, reType);
        }

        private <T> T stringToObj(String data, final Class<? extends T> type) throws ResourceException {
            // Example: {"name":""} becomes {"name":null} before parsing. String targets and null
            // data are returned as-is.
            return type == String.class || data == null ? (T) data :
                    ClientResourceUtils.stringToObj(data.replace(":\"\"", ":null"), type); // 空字符串值按null处理
        }
    }
}
