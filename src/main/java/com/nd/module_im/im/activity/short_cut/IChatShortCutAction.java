package com.nd.module_im.im.activity.short_cut;

import android.app.Activity;

/**
 * 实现类 处理 ShortCut 的具体逻辑
 */
public interface IChatShortCutAction {

    /**
     * 该SC需要进行的操作
     */
    void doAction(Activity activity);

    /**
     * 该SC的操作类型
     */
    String getActionName();
}
