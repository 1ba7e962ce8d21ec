/*
 * The public entry point for tag queries. It is a single shared instance whose methods fill in the
 * tenant id from CmpConfigUtil on each call and delegate to TagDaoManager. Callers supply only
 * filters and paging.
 */
package com.nd.sdp.tag_sdk;

import com.nd.sdp.tag_sdk.bean.TagDimensions;
import com.nd.sdp.tag_sdk.bean.Tags;
import com.nd.sdp.tag_sdk.utils.CmpConfigUtil;

public class TagSdkManager {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static final TagSdkManager ourInstance = new TagSdkManager();

    public static TagSdkManager getInstance() {
        return ourInstance;
    }

    private TagSdkManager() {
    }

    public TagDimensions getTagDimensions(int offset, int limit) throws Exception {
       return TagDaoManager.getTagDimensions(CmpConfigUtil.getTenantId(), offset, limit);
    }

    public Tags getTags(long dimensionId, String parentTagName, String tagName,int status, long[] parentIds, int offset, int limit) throws Exception {
        return TagDaoManager.getTags(CmpConfigUtil.getTenantId(),dimensionId,parentTagName,tagName,status,parentIds,offset,limit);
    }
}
