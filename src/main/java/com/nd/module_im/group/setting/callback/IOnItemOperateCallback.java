/*
 * Reports whether an operation on a setting row succeeded or failed, passing that row.
 */
package com.nd.module_im.group.setting.callback;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;

public interface IOnItemOperateCallback {

    void onOperateSuccess(IGroupSettingItem item);

    void onOperateFailed(IGroupSettingItem item);

}
