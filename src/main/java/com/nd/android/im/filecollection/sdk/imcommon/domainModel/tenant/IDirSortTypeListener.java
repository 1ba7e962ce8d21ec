package com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant;

/**
 * 租户目录排序方式变化的监听
 */
public interface IDirSortTypeListener {
    void onSortTypeChanged(String pSortType, String pOrderType);
}
