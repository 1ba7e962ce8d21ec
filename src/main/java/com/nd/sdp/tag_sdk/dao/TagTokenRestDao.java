/*
 * Base class for the tag DAOs that adds an optional per-request "token" header. The header is
 * fetched for the URL's path and the HTTP method from the org manager, but only when that manager
 * also implements IOrgTagManager. When the manager does not, or no token comes back, the request
 * goes out without the header.
 */
package com.nd.sdp.tag_sdk.dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.IOrgTagManager;
import com.nd.social3.org.Org;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicHeader;

public abstract class TagTokenRestDao<T> extends RestDao<T> {

    /**
     * The header is added to getTraceInfo() on this DAO, so callers must call this before issuing
     * the request it belongs to.
     */
    protected void appendToken(String url, String method) throws Exception {
        String postfix = subTokenCheckUrl(url);
        IOrgManager manager = Org.getIOrgManager();
        IOrgTagManager tagsManager = null;
        if (manager instanceof IOrgTagManager) {
            tagsManager = (IOrgTagManager) manager;
        }

        if (tagsManager == null) {
            return;
        }
        Map<String, Object> reqeustToken = tagsManager.getTagsToken(postfix, method);
        // A map without a "token" key leaves the request untouched instead of adding an empty
        // header.
        if (!reqeustToken.containsKey("token")) {
            return;
        }
        String token = (String) reqeustToken.get("token");
        getTraceInfo().add(new BasicHeader("token", token));
    }

    protected Map<String, Object> getNoAuthOption() {
        // A new map is built on each call, so one caller changing it does not affect another
        // request.
        Map<String, Object> tokenHeaders = new HashMap<>();
        tokenHeaders.put("_maf_no_authorization", true);
        return tokenHeaders;
    }

    protected String subTokenCheckUrl(String url) {
        int indexV = url.indexOf("/v");
        indexV = indexV < 0 ? 0 : indexV;
        int indexParam = url.indexOf("?");
        indexParam = indexParam < 0 ? url.length() : indexParam;
        return url.substring(indexV, indexParam);
    }

}
