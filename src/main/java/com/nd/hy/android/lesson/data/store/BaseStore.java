package com.nd.hy.android.lesson.data.store;

import rx.Observable;

/**
 * 数据仓库: 绑定、查询、网络请求与本地保存
 */
public interface BaseStore<T> {

    Observable<T> bind();

    Observable<T> query();

    Observable<T> network();

    void saveToDisk(T item);
}
