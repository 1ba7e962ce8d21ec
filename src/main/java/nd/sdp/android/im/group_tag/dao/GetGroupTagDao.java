/*
 * Builds group-tag request paths on the inherited resource URI and reads the reply as a
 * GroupTagList through the inherited get method.
 */
package nd.sdp.android.im.group_tag.dao;

import nd.sdp.android.im.contact.group.dao.BaseGroupDao;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.group_tag.bean.GroupTagList;

public class GetGroupTagDao extends BaseGroupDao<GroupTagList> {
    /**
     * Filters on the server by passing the id as the tag_id query parameter.
     */
    public GroupTagList getTagsById(final int tagId) throws GroupException {
        return get(getResourceUri() + "/group_tags?tag_id=" + tagId, null, GroupTagList.class);
    }

    public GroupTagList getTags() throws GroupException {
        return get(getResourceUri() + "/group_tags", null, GroupTagList.class);
    }
}
