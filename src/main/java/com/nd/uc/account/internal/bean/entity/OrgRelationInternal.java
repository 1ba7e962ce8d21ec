/*
 * Describes one link between an organisation and an institution: the parent institution, a
 * comma-separated path and a sort order. Instances are parsed as elements of an organisation's
 * org_relation array.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.uc.account.bean.OrgRelation;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgRelationInternal implements OrgRelation {

    @JsonProperty("inst_id")
    private long mInstId;

    @JsonProperty("parent_id")
    private long mParentId;

    @JsonProperty("node_path")
    private String mNodePath;

    /**
     * seq is an int here, while NodeInternal keeps its seq as a String, so the two orders are not
     * directly comparable.
     */
    @JsonProperty("seq")
    private int mSeq;

    public OrgRelationInternal() {

    }

    /**
     * 上级机构Id
     */
    @Override
    public long getParentId() {
        return mParentId;
    }

    /**
     * 机构Id
     */
    public long getInstId() {
        return mInstId;
    }

    /**
     * 机构组织路径
     * <p>
     * 机构Id用英文逗号分隔
     */
    @Override
    public String getNodePath() {
        return mNodePath;
    }

    /**
     * 同义部门排序
     */
    public int getSeq() {
        return mSeq;
    }
}
