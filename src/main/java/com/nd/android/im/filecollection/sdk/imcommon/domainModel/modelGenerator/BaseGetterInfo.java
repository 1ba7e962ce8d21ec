package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

/**
 * 查询实体的配置信息
 *
 */
public class BaseGetterInfo {
    /**
     * 查询起始点
     */
    protected int mOffset = 0;

    /**
     * 查询排序
     */
    protected String mSortType = "";

    /**
     * 查询顺序
     */
    protected String mOrderType = "";

    /**
     * 查询条目数
     */
    protected int mLimit = 20;

    /**
     * 构造函数
     *
     * @param offset    查询起始点
     * @param limit     查询条目数
     * @param sortType  查询排序
     * @param orderType 查询顺序
     */
    public BaseGetterInfo(int offset, int limit, String sortType, String orderType) {
        // This is the only constructor, so the field defaults (offset 0, limit 20) are always
        // overwritten. Nothing is validated. A limit of 0 or below means no page is ever reported
        // as the end.
        mOffset = offset;
        mLimit = limit;
        mSortType = sortType;
        mOrderType = orderType;
    }

    /**
     * 获取查询起始点
     *
     * @return 查询起始点
     */
    public int getOffset() {
        return mOffset;
    }

    /**
     * 设置查询起始点
     *
     * @param offset 查询起始点
     */
    public void setOffset(int offset) {
        // The getters read the offset on each call. Moving it by the limit between calls steps
        // through pages, for example 0 then 20 with limit 20.
        this.mOffset = offset;
    }

    /**
     * 获取查询排序类型
     *
     * @return 查询排序类型
     */
    public String getSortType() {
        return mSortType;
    }

    /**
     * 设置查询排序类型
     *
     * @param sortType 查询排序类型
     */
    public void setSortType(String sortType) {
        this.mSortType = sortType;
    }

    /**
     * 获取查询顺序类型
     *
     * @return 查询顺序类型
     */
    public String getOrderType() {
        return mOrderType;
    }

    /**
     * 设置查询顺序类型
     *
     * @param orderType 查询顺序类型
     */
    public void setOrderType(String orderType) {
        this.mOrderType = orderType;
    }

    /**
     * 获取限制数量
     *
     * @return 查询条目数量
     */
    public int getLimit() {
        return mLimit;
    }

    /**
     * 设置限制数量
     *
     * @param limit 查询限制数量
     */
    public void setLimit(int limit) {
        this.mLimit = limit;
    }
}
