package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

/**
 * 网络子实体查询的配置信息
 *
 */
public class DirGetterInfo extends BaseGetterInfo {
    /**
     * 父节点id
     */
    private long mParentID = 0;

    /**
     * 构造方法
     *
     * @param parentID  父节点信息
     * @param limit     查询条目
     * @param offset    查询起始位置
     * @param sortType  查询排序
     * @param orderType 查询顺序
     */
    public DirGetterInfo(long parentID,
                         int limit,
                         int offset,
                         String sortType,
                         String orderType) {
        // This constructor takes limit before offset, while the base takes offset first. Swapping
        // the two int arguments compiles but silently changes paging.
        super(offset, limit, sortType, orderType);
        mParentID = parentID;
    }

    /**
     * 获取父节点id
     *
     * @return 父节点id
     */
    public long getParentID() {
        return mParentID;
    }

    /**
     * 设置父节点id
     *
     * @param parentID 父节点id
     */
    public void setParentID(long parentID) {
        this.mParentID = parentID;
    }
}
