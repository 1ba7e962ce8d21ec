/*
 * Jackson wrapper for the /group_p2p response, holding the `total` count and the `items` list of
 * P2PEntityGroup. Unknown fields are ignored. P2PEntityGroupCom reads only the items.
 */
package com.nd.android.coresdk.p2PEntityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated
public class P2PEntityGroupInfo {
    /**
     * getEntityGroup and setEntityGroup read and write this count despite their names.
     */
    @JsonProperty("total")
    @JsonDeserialize(contentAs = Integer.class)
    private int total;

    public int getEntityGroup() {
        return total;
    }

    public void setEntityGroup(int entityGroup) {
        this.total = entityGroup;
    }

    public void setMembers(List<P2PEntityGroup> members) {
        this.members = members;
    }

    public List<P2PEntityGroup> getMembers() {
        return members;
    }

    /**
     * JSON "items" lands in `members`, and contentAs makes each element deserialize as
     * P2PEntityGroup.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = P2PEntityGroup.class)
    private List<P2PEntityGroup> members;
}
