package com.nd.android.im.filecollection.sdk.domainModel.base;

import rx.Observable;

/**
 * 实体在服务端的操作：重命名、置顶
 */
public interface IEntityOperator {
    Observable<Boolean> rename(String pNewName);

    Observable<Boolean> stick(boolean pIsTop);
}
