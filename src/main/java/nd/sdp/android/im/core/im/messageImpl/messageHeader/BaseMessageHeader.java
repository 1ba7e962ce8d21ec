/*
 * Base type for message headers written as text lines of the form key:value ending in CRLF.
 * Subclasses set mKey and override getHeaderString to give the written value, and appendHeader
 * adds the line to a builder only when that value is non-empty. The key and mValue, set through
 * setValue, decide equality and hashing, while mIsAddOnSend only records whether the header is to
 * be added when sending.
 */
package nd.sdp.android.im.core.im.messageImpl.messageHeader;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * messageheader的基类
 */
public class BaseMessageHeader implements Serializable {

    private static final String LINE_SEPARATOR = "\r\n";
    protected String mKey = "";
    protected String mValue;
    protected boolean mIsAddOnSend = false;// 默认false

    public String getKey() {
        return mKey;
    }

    /**
     * 设置header的值
     *
     * @param value
     */
    public void setValue(String value) {
        this.mValue = value;
    }

    /**
     * headerString的get接口，供子类覆写
     *
     * @return
     */
    public String getHeaderString() {
        // Returning null here means a plain BaseMessageHeader never writes a line through
        // appendHeader.
        return null;
    }

    /**
     * 添加header至stringbuilder
     * key --> value，对应 header 中 {key}:{value}，以CRLF结束，如果value为空则不添加
     *
     * @param stringBuilder
     */
    public void appendHeader(StringBuilder stringBuilder) {
        String headValue = getHeaderString();
        if (!TextUtils.isEmpty(headValue)) {
            // For key "a" and header string "1" this appends "a:1\r\n".
            stringBuilder.append(mKey).append(":").append(headValue).append(LINE_SEPARATOR);
        }
    }

    /**
     * 设置是否添加在发送时候
     *
     * @param isAddOnSend
     */
    public void setAddOnSend(boolean isAddOnSend) {
        this.mIsAddOnSend = isAddOnSend;
    }

    /**
     * 是否在发送时候添加
     *
     * @return true：添加
     */
    public boolean isAddOnSend() {
        return mIsAddOnSend;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseMessageHeader)) {
            return false;
        }
        BaseMessageHeader other = (BaseMessageHeader) obj;

        // mKey starts as an empty string, so this call fails only if a subclass sets it to null.
        if (!mKey.equals(other.mKey)) {
            return false;
        }

        // Values match when both are null or equal; hashCode uses the same key and value, so equal
        // headers hash alike.
        if (mValue != null ? !mValue.equals(other.mValue) : other.mValue != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = mKey.hashCode();
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        return result;
    }

    /**
     * 是否可以转发另一个会话
     */
    public boolean isForwardable() {
        return false;
    }

}
