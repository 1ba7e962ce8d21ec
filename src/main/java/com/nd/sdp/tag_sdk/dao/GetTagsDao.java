/*
 * Fetches one page of tags from the configured tag server, filtered by the current institution's
 * group and by whatever the caller supplies. The query string is assembled step by step: paging
 * first, then each optional filter only when it carries a value, then the status, which is always
 * sent. As in the dimensions lookup, the finished URL is passed to appendToken before the GET with
 * the no-authorization option.
 */
package com.nd.sdp.tag_sdk.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.tag_sdk.bean.Tags;
import com.nd.sdp.tag_sdk.utils.CmpConfigUtil;
import com.nd.social3.org.InstitutionInfo;
import com.nd.social3.org.Org;

public class GetTagsDao extends TagTokenRestDao<Tags> {

    @Override
    protected String getResourceUri() {
        return CmpConfigUtil.getHost();
    }

    /**
     * Zero ids, empty names and a null or empty id array count as absent and leave their
     * parameters out, but tagStatus is always sent, even when it is 0.
     */
    public Tags get(String sub, long tagDimensionId, String tagDimensionName, String tagName,
            int tagStatus, long[] tagIds, int offset, int limit) throws Exception {

        InstitutionInfo info = Org.getIOrgManager().getInstitutionInfo();
        long tagDimensionGroupId = info == null ? 0 : info.getTagDimensionGroupId();

        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/").append(sub).append("/").append("tags");
        builder.append("?$offset=").append(offset);
        builder.append("&$limit=").append(limit);

        // Group id 0 means the institution is missing or has no group, so the filter is dropped
        // instead of sending zero.
        if (tagDimensionGroupId != 0L) {
            builder.append("&tag_dimension_group_id=").append(tagDimensionGroupId);
        }

        if (tagDimensionId != 0L) {
            builder.append("&tag_dimension_id=").append(tagDimensionId);
        }
        if (!TextUtils.isEmpty(tagDimensionName)) {
            // Names are percent-encoded because they are free text; the numeric ids need no
            // encoding.
            builder.append("&tag_dimension_name=").append(Uri.encode(tagDimensionName));
        }
        if (!TextUtils.isEmpty(tagName)) {
            builder.append("&tag_name=").append(Uri.encode(tagName));
        }
        builder.append("&tag_status=").append(tagStatus);

        if (tagIds != null && tagIds.length != 0) {
            // The ids are joined with commas into a single parameter, for example {3, 7, 9}
            // becomes "&tag_id=3,7,9".
            StringBuilder tagIdsStr = new StringBuilder(String.valueOf(tagIds[0]));
            for (int i = 1, len = tagIds.length; i < len; i++) {
                tagIdsStr.append("," + tagIds[i]);
            }
            builder.append("&tag_id=").append(tagIdsStr);
        }
        String url = builder.toString();
        appendToken(url, "GET");
        return get(url, null, getEntityClass(), getNoAuthOption());
    }
}
