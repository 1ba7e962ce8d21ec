/*
 * Jackson-backed holder for one search result group, mapping the JSON keys group_name,
 * resource_count and text onto its three fields. Equality, hashing and toString all use the same
 * three stored values.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

final class IAppGlobalResourceTypeVoImpl implements IAppGlobalResourceTypeVo, Serializable {

    @JsonProperty("group_name")
    private String groupCode;
    /**
     * Kept as a boxed Integer so a missing resource_count stays null rather than becoming 0.
     */
    @JsonProperty("resource_count")
    private Integer count;
    @JsonProperty("text")
    private String title;

    /**
     * @return 分组编码
     */
    @Override
    public String getGroupCode() {
        return groupCode;
    }

    /**
     * @param groupCode 分组编码
     */
    @Override
    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * @return 资源数量
     */
    @Override
    public int getCount() {
        // Unboxing a null count for the int return would throw, so null maps to 0 here.
        return count == null ? 0 : count;
    }

    /**
     * @param count 资源数量
     */
    @Override
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @return 名称
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IAppGlobalResourceTypeVoImpl that = (IAppGlobalResourceTypeVoImpl) o;
        // Compares the stored count, so a null count and a count of 0 are unequal even though
        // getCount returns 0 for both.
        return Objects.equals(groupCode, that.groupCode)
                && Objects.equals(count, that.count)
                && Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupCode, count, title);
    }

    @Override
    public String toString() {
        return "IAppGlobalResourceTypeVoImpl{"
                + "groupCode='" + groupCode + '\''
                + ", count=" + count
                + ", title='" + title + '\'' + '}';
    }

}
