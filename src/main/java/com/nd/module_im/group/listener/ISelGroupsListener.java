/*
 * Callback that receives the group ids the user picked, the Activity, and a burn-after-read flag.
 */
package com.nd.module_im.group.listener;

import android.app.Activity;

import java.io.Serializable;
import java.util.List;

/**
 * 选择群组成功回调接口定义
 */
public interface ISelGroupsListener extends Serializable {

    void onSelGroups(Activity activity,List<String> gids, boolean isSyncBurnAfterRead);
}
