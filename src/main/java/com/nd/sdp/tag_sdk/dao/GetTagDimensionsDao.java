/*
 * Fetches one page of tag dimensions from the configured tag server for the current institution's
 * tag dimension group. The URL is built from the host, the caller's sub path and the paging
 * values, then passed to appendToken for a token header before the GET is sent with the
 * no-authorization option.
 */
package com.nd.sdp.tag_sdk.dao;

import com.nd.sdp.tag_sdk.bean.TagDimensions;
import com.nd.sdp.tag_sdk.utils.CmpConfigUtil;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.Org;

public class GetTagDimensionsDao extends TagTokenRestDao<TagDimensions> {


    @Override
    protected String getResourceUri() {
        return CmpConfigUtil.getHost();
    }

    public TagDimensions get(String sub, int offset, int limit) throws Exception {
        InstitutionInfo info = Org.getIOrgManager().getInstitutionInfo();
        // With no institution info the group id becomes 0, and 0 is still sent in the query here,
        // so the server sees an explicit zero group.
        long tagDimensionGroupId = info == null ? 0 : info.getTagDimensionGroupId();

        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/").append(sub).append("/");

        builder.append("tag_dimensions?tag_dimension_group_id=").append(tagDimensionGroupId);

        builder.append("&$offset=").append(offset);
        builder.append("&$limit=").append(limit);

        String url = builder.toString();
        appendToken(url, "GET");
        return get(url, null, getEntityClass(), getNoAuthOption());
    }

}
