/*
 * One page of entity group members, as fetched by EntityGroupCom.getEntityGroupMemberPolicies,
 * with the owning entity group and the member items.
 */
package nd.sdp.android.im.core.entityGroup;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.entityGroup.EntityGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class EntityGroupMemberPolicies {

    /**
     * 所属的实体组
     */
    @JsonProperty("entity_group")
    private EntityGroup mEntityGroup;

    /**
     * 分页包含的成员列表
     */
    @JsonProperty("items")
    private List<EntityGroupMember> mGroupMembers;

    public EntityGroup getEntityGroup() {
        return mEntityGroup;
    }

    public List<EntityGroupMember> getGroupMembers() {
        // A missing items field gives an empty list. Otherwise a copy is returned, so edits never
        // reach the stored list.
        if (mGroupMembers == null) {
            return new ArrayList<EntityGroupMember>();
        }
        return new ArrayList<EntityGroupMember>(mGroupMembers);
    }
}
