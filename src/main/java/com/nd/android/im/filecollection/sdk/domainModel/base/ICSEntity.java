package com.nd.android.im.filecollection.sdk.domainModel.base;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

import rx.Observable;

/**
 * 文件集合中的一个实体（文件或目录）
 */
public interface ICSEntity {
    long getID();

    long getParentID();

    String getName();

    Long getCreateTime();

    Long getUpdateTime();

    boolean isTop();

    void setParent(ICSEntity pParent);

    void setBeanData(IEntityBean pEntityBean);

    IEntityBean getBeanData();

    /**
     * 所有者名称，优先好友备注
     */
    Observable<String> getOwnerNameObservable();

    void dispose();

    /**
     * 本地加载状态
     */
    int getLoadFlag();

    /**
     * 是否保存到本地数据库
     */
    boolean isNeedStore();
}
