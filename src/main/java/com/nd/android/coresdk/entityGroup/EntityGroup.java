/*
 * Maps one conversation to a group id and an int group type. It works both as a JSON object, read
 * from the keys convid, gid and grouptype with unknown keys skipped, and as a row of the
 * entity_group table. conversationId is the non-null primary key of that table, so each
 * conversation holds at most one row. An index on conversationId is added once the table has been
 * created.
 */
package com.nd.android.coresdk.entityGroup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.orm.frame.annotation.Column;
import com.nd.android.coresdk.common.orm.frame.annotation.Id;
import com.nd.android.coresdk.common.orm.frame.annotation.NotNull;
import com.nd.android.coresdk.common.orm.frame.annotation.Table;

@JsonIgnoreProperties(ignoreUnknown = true)
@Table(
        name = "entity_group",
        execAfterTableCreated = "CREATE INDEX index_entity_group ON entity_group (conversationId)"
)
public class EntityGroup {
    @Id
    @NotNull
    @Column(column = "conversationId")
    @JsonProperty(value = "convid")
    private String conversationId;
    @Column(column = "groupId")
    @JsonProperty(value = "gid")
    private String groupId;
    /**
     * This is a plain int, so a JSON payload without grouptype leaves it at 0.
     */
    @Column(column = "entityGroupType")
    @JsonProperty(value = "grouptype")
    private int entityGroupType;

    public EntityGroup() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getEntityGroupType() {
        return entityGroupType;
    }

    public void setEntityGroupType(int entityGroupType) {
        this.entityGroupType = entityGroupType;
    }

    @Override
    public String toString() {
        return this.getClass().getName() + "[ conversationId = " + conversationId + "][groupId=" + groupId + "][entityGroupType=" + entityGroupType + "]";
    }
}
