/*
 * Holds a tip text, read from and written to the map key tips. isValid treats any non-empty tip as
 * valid. Equality and hashing depend on the text alone.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 验证方式参数-提示语
 */

public class ParamTip extends ClonableObject implements IParam {

    private String mTip;

    private final String KEY_TIP = "tips";

    public ParamTip() {

    }

    public String getTip() {
        return mTip;
    }

    public void setTip(String mTip) {
        this.mTip = mTip;
    }

    @Override
    public void initParam(Map<String, String> params) {
        // If the key is absent, the current tip is kept.
        if (params.containsKey(KEY_TIP)) {
            mTip = params.get(KEY_TIP);
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();

        // The key tips is always written, with a null value if no tip was set.
        params.put(KEY_TIP, mTip);

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.DOWN;
    }

    @Override
    public boolean isValid() {
        // Null and "" both fail; any other string passes, including whitespace.
        return !TextUtils.isEmpty(mTip);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ParamTip paramTip = (ParamTip) o;

        return mTip != null ? mTip.equals(paramTip.mTip) : paramTip.mTip == null;

    }

    @Override
    public int hashCode() {
        // A null tip hashes to 0, which matches equals treating two null tips as equal.
        return mTip != null ? mTip.hashCode() : 0;
    }
}
