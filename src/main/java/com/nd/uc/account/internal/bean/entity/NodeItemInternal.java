/*
 * Holds one entry of a user's department list as parsed from JSON, marking organisation entries
 * apart from ordinary departments through the is_org flag. Only Jackson fills the fields, and the
 * NodeItem interface exposes them read-only. toString renders the entity back to JSON.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.nd.uc.account.bean.NodeItem;
import com.nd.uc.account.internal.bean.serialize.Int2BooleanDeserialize;
import com.nd.uc.account.internal.bean.serialize.Int2BooleanSerialize;
import com.nd.uc.account.internal.util.JsonUtil;

import java.io.IOException;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class NodeItemInternal implements NodeItem {

    @JsonProperty("node_id")
    private long mNodeId;
    @JsonProperty("node_name")
    private String mNodeName;
    @JsonProperty("user_seq")
    private int mUserSeq;
    /**
     * is_org is converted by the Int2Boolean serializer and deserializer pair rather than by
     * Jackson's default boolean handling.
     */
    @JsonProperty("is_org")
    @JsonSerialize(using = Int2BooleanSerialize.class)
    @JsonDeserialize(using = Int2BooleanDeserialize.class)
    private boolean mIsOrg;
    @JsonProperty("node_type")
    private String mNodeType;
    @JsonProperty("node_path")
    private String mNodePath;

    /**
     * 组织部门或者共用账号ID  <br/>
     * 所属组织部门清单唯一
     */
    @Override
    public long getNodeId() {
        return mNodeId;
    }

    /**
     * 组织部门名称
     */
    @Override
    public String getNodeName() {
        return mNodeName;
    }

    /**
     * 用户序列
     */
    @Override
    public int getUserSeq() {
        return mUserSeq;
    }

    /**
     * 是否为组织
     */
    @Override
    public boolean isOrg() {
        return mIsOrg;
    }

    /**
     * 节点类型 <br/>
     * 普通节点：N， 企业：ES, 院校：SU, 政府部门：ROUA
     */
    @Override
    public String getNodeType() {
        return mNodeType;
    }

    /**
     * 显示的路径
     */
    @Override
    public String getNodePath() {
        return mNodePath;
    }

    /**
     * Because getter detection is off, the JSON built by JsonUtil reflects the annotated fields
     * under their snake_case names. If the conversion throws IOException, the stack trace is
     * printed and the default Object form, the class name and hash, is returned instead.
     */
    @Override
    public String toString() {
        try {
            return JsonUtil.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return super.toString();
    }
}
