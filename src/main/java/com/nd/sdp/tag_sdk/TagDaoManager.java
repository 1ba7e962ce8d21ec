/*
 * Package-private static helpers that build a new DAO on every call. They pass the tenant, filter
 * and paging arguments straight through and return the DAO's parsed result. Exceptions from the
 * DAO reach the caller unchanged.
 */
package com.nd.sdp.tag_sdk;

import com.nd.sdp.tag_sdk.bean.TagDimensions;
import com.nd.sdp.tag_sdk.bean.Tags;
import com.nd.sdp.tag_sdk.dao.GetTagDimensionsDao;
import com.nd.sdp.tag_sdk.dao.GetTagsDao;

public class TagDaoManager {

    static TagDimensions getTagDimensions(String tenantId, int offset, int limit) throws Exception {
        GetTagDimensionsDao getTagDimensionsDao = new GetTagDimensionsDao();
        return getTagDimensionsDao.get(tenantId, offset, limit);
    }

    static Tags getTags(String tenantId, long dimensionId, String parentTagName, String tagName, int status, long[] parentIds, int offset, int limit) throws Exception {
        GetTagsDao getTagsDao = new GetTagsDao();
        return getTagsDao.get(tenantId, dimensionId, parentTagName, tagName, status, parentIds, offset, limit);
    }
}
