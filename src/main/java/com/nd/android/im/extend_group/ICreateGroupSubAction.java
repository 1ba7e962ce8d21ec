package com.nd.android.im.extend_group;

import android.app.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * 创建群时的扩展点
 */
public interface ICreateGroupSubAction<T> {

    // 子Action执行顺序，越小越先执行
    int getStep();

    // 优先级，设置一样的step下，可通过设置优先级来实现第二顺序
    int getPriority();

    // 检测当前是否允许执行
    boolean isValidForTag(int tag);

    // 执行创建完群后的Action
    T onAction(Activity activity, ArrayList<String> memberList, Map<String, Serializable> params, int tag) throws Exception;

}
