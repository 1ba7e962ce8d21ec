package com.nd.setting.base;

import java.util.List;

/**
 * 列表页面
 */
public interface IListView<T> {

    void setList(List<T> list);

    void error(Throwable throwable);

    void showProgress(String msg);

    void hideProgress();
}
