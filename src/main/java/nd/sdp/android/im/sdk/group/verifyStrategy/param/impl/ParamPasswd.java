/*
 * Holds a password together with the exact length it must have, and maps the password to and from
 * the single key password. The required length comes from the constructor and is not part of the
 * map. isValid accepts a password only when it is non-empty and exactly that many characters long.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy.param.impl;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.group.enumConst.ParamOrientationType;
import nd.sdp.android.im.sdk.group.verifyStrategy.ClonableObject;
import nd.sdp.android.im.sdk.group.verifyStrategy.param.IParam;

/**
 * 验证方式参数-输入密码
 */

public class ParamPasswd extends ClonableObject implements IParam {

    private int mPassLength;
    private String mPasswd;

    private final String KEY_PASSWD = "password";

    public ParamPasswd(int length) {
        // Only zero is rejected here.
        if (length == 0) {
            throw new IllegalArgumentException();
        }
        this.mPassLength = length;
    }

    @Override
    public void initParam(Map<String, String> params) {
        if (params.containsKey(KEY_PASSWD)) {
            mPasswd = params.get(KEY_PASSWD);
        }
    }

    @Override
    public Map<String, String> toParam() {
        Map<String, String> params = new HashMap<>();

        // A password that was never set is written as a null value under the key.
        params.put(KEY_PASSWD, mPasswd);

        return params;
    }

    @Override
    public ParamOrientationType getOritention() {
        return ParamOrientationType.DOWN;
    }

    @Override
    public boolean isValid() {
        // With length 6, "123456" passes and "12345" fails; the isEmpty check runs first, so
        // length() is never called on null.
        return !TextUtils.isEmpty(mPasswd) && mPasswd.length() == mPassLength;
    }

    public String getPassword() {
        return mPasswd;
    }

    public void setPassword(String passwd) {
        this.mPasswd = passwd;
    }

    public int getPassLength() {
        return mPassLength;
    }

    /**
     * Unlike the constructor, this setter accepts 0, and with 0 isValid can never pass because a
     * non-empty password cannot have length 0.
     */
    public void setPassLength(int passLength) {
        this.mPassLength = passLength;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ParamPasswd that = (ParamPasswd) o;

        if (mPassLength != that.mPassLength) {
            return false;
        }
        // Two instances are equal only when both the required length and the password text match,
        // with null passwords counted as equal.
        return mPasswd != null ? mPasswd.equals(that.mPasswd) : that.mPasswd == null;

    }

    @Override
    public int hashCode() {
        int result = mPassLength;
        result = 31 * result + (mPasswd != null ? mPasswd.hashCode() : 0);
        return result;
    }
}
