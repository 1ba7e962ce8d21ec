/*
 * Mutable, serializable value object for a tab search's keyword and three filter arrays. Arrays
 * are stored as given, and equals, hashCode and toString work on their contents, in the order
 * library ids, group codes, search fields.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class ISearchTabRequestImpl implements ISearchTabRequest, Serializable {

    private String keyword;
    /**
     * Holds the caller's array reference; changes made to that array after setting show through
     * this request and its hash.
     */
    private String[] groupCodes;
    private String[] libraryIds;
    private String[] searchFields;

    /**
     * const keyword string 检索关键字.
     */
    @Override
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * const keyword array(string) 过滤需要的LibraryId.
     */
    @Override
    public String[] getLibraryIds() {
        return libraryIds;
    }

    @Override
    public void setLibraryIds(String[] libraryIds) {
        this.libraryIds = libraryIds;
    }

    /**
     * const keyword array(string) 过滤需要的GroupCode.
     */
    @Override
    public String[] getGroupCodes() {
        return groupCodes;
    }

    @Override
    public void setGroupCodes(String[] groupCodes) {
        this.groupCodes = groupCodes;
    }

    /**
     * const keyword array(string) 匹配指定字段.
     */
    @Override
    public String[] getSearchFields() {
        return searchFields;
    }

    @Override
    public void setSearchFields(String[] searchFields) {
        this.searchFields = searchFields;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ISearchTabRequestImpl that = (ISearchTabRequestImpl) o;
        // Element-wise array comparison, so separate arrays with equal contents match; a null
        // array matches only null.
        return Objects.equals(keyword, that.keyword)
                && Arrays.equals(libraryIds, that.libraryIds)
                && Arrays.equals(groupCodes, that.groupCodes)
                && Arrays.equals(searchFields, that.searchFields);
    }

    @Override
    public int hashCode() {
        // Seeds with the keyword hash, then mixes in each array's content hash with multiplier 31,
        // so requests equal under equals hash alike.
        int result = Objects.hash(keyword);
        result = 31 * result + Arrays.hashCode(libraryIds);
        result = 31 * result + Arrays.hashCode(groupCodes);
        result = 31 * result + Arrays.hashCode(searchFields);
        return result;
    }

    @Override
    public String toString() {
        // Prints array contents via Arrays.toString, with null arrays shown as null.
        return "ISearchTabRequestImpl{"
                + "keyword='" + keyword + '\''
                + ", libraryIds=" + Arrays.toString(libraryIds)
                + ", groupCodes=" + Arrays.toString(groupCodes)
                + ", searchFields=" + Arrays.toString(searchFields)
                + '}';
    }

}
