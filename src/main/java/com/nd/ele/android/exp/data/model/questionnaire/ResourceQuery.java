package com.nd.ele.android.exp.data.model.questionnaire;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 资源查询Vo
 */
public class ResourceQuery {

    /**
     * There are no getters, so Jackson writes these annotated private fields directly. Renaming a
     * field keeps its JSON key.
     */
    @JsonProperty("sort_type")
    private int sortType;
    /**
     * With the no-arg constructor, pageSize and pageNo are 0, and nothing here checks that they
     * are positive.
     */
    @JsonProperty("page_size")
    private int pageSize;
    @JsonProperty("page_no")
    private int pageNo;
    @JsonProperty("group_names")
    private List<String> groupNames;
    @JsonProperty("create_users")
    private List<Long> createUsers;

    /**
     * 默认构造函数
     */
    public ResourceQuery() {}

    /**
     * 构造函数
     * @param sortType 排序方式
     * @param pageSize 每页数量
     * @param pageNo 页码
     * @param groupNames 组名列表
     * @param createUsers 创建人列表
     */
    public ResourceQuery(int sortType, int pageSize, int pageNo, List<String> groupNames, List<Long> createUsers) {
        this.sortType = sortType;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        // The lists are stored by reference, so later changes to the caller's lists show up in
        // this query.
        this.groupNames = groupNames;
        this.createUsers = createUsers;
    }

    /**
     * 排序方式
     * @param sortType
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    /**
     * 每页数量
     * @param pageSize
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 页码
     * @param pageNo
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * 组名列表
     * @param groupNames
     */
    public void setGroupNames(List<String> groupNames) {
        this.groupNames = groupNames;
    }

    /**
     * 创建人列表
     * @param createUsers
     */
    public void setCreateUsers(List<Long> createUsers) {
        this.createUsers = createUsers;
    }
}
