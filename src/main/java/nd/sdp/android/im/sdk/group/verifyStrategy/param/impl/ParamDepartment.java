/*
 * Holds the department chosen for a group verification setting: an organisation id, a node id and
 * a node name. initParam fills these fields from a string map keyed org_id, node_id and node_name,
 * and toParam writes them back under the same keys. isValid needs both ids to be non-zero and does
 * not look at the name.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 验证方式参数-部门
 */

public class ParamDepartment extends ClonableObject implements IParam {

    /**
     * Both ids start at 0, which isValid treats as not chosen.
     */
    private long mOrgId;
    private long mNodeId;
    private String mNodeName;

    private final String KEY_ORG_ID = "org_id";
    private final String KEY_NODE_ID = "node_id";
    private final String KEY_NODE_NAME = "node_name";

    public ParamDepartment() {}

    public String getNodeName() {
        return mNodeName;
    }

    public void setNodeName(String mNodeName) {
        this.mNodeName = mNodeName;
    }

    public void setOrgId(long mOrgId) {
        this.mOrgId = mOrgId;
    }

    public void setNodeId(long mNodeId) {
        this.mNodeId = mNodeId;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public long getNodeId() {
        return mNodeId;
    }

    @Override
    public void initParam(Map<String, String> params) {
        // Only keys present in the map overwrite a field, so a partial map keeps the values
        // already set on this object.
        if (params.containsKey(KEY_ORG_ID)) {
            mOrgId = StringUtils.getLong(params.get(KEY_ORG_ID));
        }
        if (params.containsKey(KEY_NODE_ID)) {
            mNodeId = StringUtils.getLong(params.get(KEY_NODE_ID));
        }
        if (params.containsKey(KEY_NODE_NAME)) {
            mNodeName = params.get(KEY_NODE_NAME);
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();

        // All three keys are always written, the ids as decimal text (1024 becomes "1024"); a name
        // that was never set is put as a null value, which HashMap accepts.
        params.put(KEY_ORG_ID, String.valueOf(mOrgId));
        params.put(KEY_NODE_ID, String.valueOf(mNodeId));
        params.put(KEY_NODE_NAME, mNodeName);

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.RIGHT;
    }

    @Override
    public boolean isValid() {
        // A department with both ids set but no name still counts as valid, while org 5 with node
        // 0 does not.
        return mOrgId != 0 && mNodeId != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ParamDepartment that = (ParamDepartment) o;

        if (mOrgId != that.mOrgId) {
            return false;
        }
        if (mNodeId != that.mNodeId) {
            return false;
        }
        // The name is compared in a null-safe way, so two instances with matching ids and null
        // names are equal.
        return mNodeName != null ? mNodeName.equals(that.mNodeName) : that.mNodeName == null;

    }

    @Override
    public int hashCode() {
        // Each 64-bit id is folded to 32 bits by XORing its high and low halves, the same way
        // Long.hashCode does it; for example, (1L << 32) | 1 folds to 1 ^ 1 = 0.
        int result = (int) (mOrgId ^ (mOrgId >>> 32));
        result = 31 * result + (int) (mNodeId ^ (mNodeId >>> 32));
        result = 31 * result + (mNodeName != null ? mNodeName.hashCode() : 0);
        return result;
    }
}
