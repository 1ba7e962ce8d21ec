package com.nd.android.im.filecollection.ui.base.menu;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.ui.base.presenter.IBasePresenter;

/**
 * 操作菜单presenter接口：各菜单项把点中的条目交给它处理
 */
public interface IMenuItemPresenter extends IBasePresenter {

    void rename(ICSEntity entity);

    void move(ICSEntity entity);

    void top(ICSEntity entity);

    void untop(ICSEntity entity);

    void delete(ICSEntity entity);

    void forward(ICSEntity entity);

    void forwardNetDisk(ICSEntity entity);
}
