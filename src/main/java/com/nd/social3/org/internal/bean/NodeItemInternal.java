/*
 * Describes one node entry, either read from JSON or built in code, holding the node's id, name,
 * type, organization flag and a user sequence number. The no-argument constructor serves
 * deserialization and the six-argument one serves direct construction. Unlike NodeInfoInternal,
 * is_org is read here as a boolean rather than an int.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class NodeItemInternal implements NodeItem {

    @Deprecated
    @JsonProperty("obj_id")
    private long mObjId;

    @JsonProperty("node_id")
    private long mNodeId;

    @JsonProperty("node_type")
    private String mNodeType;

    @JsonProperty("node_name")
    private String mNodeName;

    @JsonProperty("is_org")
    private boolean mIsOrg;

    @JsonProperty("user_seq")
    private int mUserSeq;

    @Override
    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public String getNodeName() {
        return mNodeName;
    }

    @Deprecated
    @Override
    public long getObjId() {
        return mObjId;
    }

    @Override
    public int getUserSeq() {
        return mUserSeq;
    }

    @Override
    public boolean isOrg() {
        return mIsOrg;
    }

    @Override
    public String getNodeType() {
        return mNodeType;
    }

    /**
     * Sets every bound field plus the deprecated object id, so an object built this way serializes
     * with the same keys as one read from JSON.
     */
    public NodeItemInternal(long nodeId, String nodeName, String nodeType, boolean isOrg, long objId, int userSeq) {
        this.mNodeId = nodeId;
        this.mNodeName = nodeName;
        this.mNodeType = nodeType;
        this.mIsOrg = isOrg;
        this.mObjId = objId;
        mUserSeq = userSeq;
    }

    /**
     * The JSON mapper needs this constructor; it then fills the annotated private fields directly.
     */
    public NodeItemInternal() { }

    @Override
    public String toString() {
        // Uses the same fallback as the other beans: JSON from Util.obj2json, or Object's default
        // string after printing an IOException.
        try {
            return Util.obj2json(this);
        } catch (IOException e) {
            e.printStackTrace();
            return super.toString();
        }
    }
}
