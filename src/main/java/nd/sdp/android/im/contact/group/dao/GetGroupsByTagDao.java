/*
 * Lists the groups of one entity as a page, with an optional filter by tag. Offset and limit are
 * clamped first, then written into the query string by hand, so the shared get receives null query
 * parameters.
 */
package nd.sdp.android.im.contact.group.dao;

import nd.sdp.android.im.contact.group.model.ResultGetGroupList;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

/**
 * GetGroupsByTagDao
 */
public class GetGroupsByTagDao extends BaseGroupDao<ResultGetGroupList> {

    /**
     * 根据groupTag获取群组列表
     *
     * @param entityId    entityId
     * @param offset      offset
     * @param limit       limit
     * @param groupTag    groupTag
     * @return ResultGetGroupList
     * @throws GroupException 接口异常
     */
    public ResultGetGroupList get(String entityId, int offset, int limit, GroupTag groupTag)
            throws GroupException {
        // Clamping: a negative offset becomes 0, a negative limit becomes 20, and a limit above
        // 100 becomes 100; a limit of 0 is passed through unchanged.
        if (offset < 0) {
            offset = 0;
        }
        if (limit < 0) {
            limit = 20;
        }
        if (limit > 100) {
            limit = 100;
        }
        StringBuilder url = new StringBuilder(getResourceUri());
        url.append("/entities/");
        url.append(entityId);
        url.append("/groups");
        url.append("?$offset=");
        url.append(offset);
        url.append("&$limit=");
        url.append(limit);
        // The tag is added only when it is non-null. For example, offset -5, limit 250 and no tag
        // give "?$offset=0&$limit=100".
        if (groupTag != null) {
            url.append("&tag=");
            url.append(groupTag.getValue());
        }

        return get(url.toString(), null, ResultGetGroupList.class);
    }
}
