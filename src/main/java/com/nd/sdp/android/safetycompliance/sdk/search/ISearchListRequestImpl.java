/*
 * Mutable, serializable value object carrying a list search's keyword, three filter arrays and
 * paging values. Setters store the given arrays as they are, and equals, hashCode and toString
 * compare, hash and print the array contents rather than array identity.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class ISearchListRequestImpl implements ISearchListRequest, Serializable {

    private String keyword;
    /**
     * Array fields hold the caller's array reference, so changing that array later also changes
     * this request and its hash.
     */
    private String[] groupCodes;
    private String[] libraryIds;
    private String[] searchFields;
    /**
     * Paging fields default to 0 until set; no range is checked here.
     */
    private int pageNo;
    private int pageSize;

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

    /**
     * const keyword number 当前页码.
     */
    @Override
    public int getPageNo() {
        return pageNo;
    }

    @Override
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * const keyword number 每页尺寸.
     */
    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ISearchListRequestImpl that = (ISearchListRequestImpl) o;
        // Compares arrays element by element, so two requests with separate but equal arrays are
        // equal; a null array equals only null.
        return pageNo == that.pageNo
                && pageSize == that.pageSize
                && Objects.equals(keyword, that.keyword)
                && Arrays.equals(groupCodes, that.groupCodes)
                && Arrays.equals(libraryIds, that.libraryIds)
                && Arrays.equals(searchFields, that.searchFields);
    }

    @Override
    public int hashCode() {
        // Starts from the hash of the scalar fields and folds in each array's content hash with
        // multiplier 31, keeping it consistent with the element-wise equals.
        int result = Objects.hash(keyword, pageNo, pageSize);
        result = 31 * result + Arrays.hashCode(groupCodes);
        result = 31 * result + Arrays.hashCode(libraryIds);
        result = 31 * result + Arrays.hashCode(searchFields);
        return result;
    }

    @Override
    public String toString() {
        // Arrays.toString prints contents such as [a, b] instead of the array identity, and a null
        // array as null.
        return "ISearchListRequestImpl{"
                + "keyword='" + keyword + '\''
                + ", groupCodes=" + Arrays.toString(groupCodes)
                + ", libraryIds=" + Arrays.toString(libraryIds)
                + ", searchFields=" + Arrays.toString(searchFields)
                + ", pageNo=" + pageNo
                + ", pageSize=" + pageSize
                + '}';
    }

}
