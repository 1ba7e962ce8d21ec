/*
 * Contract for one join-policy behaviour on the join-group screen: whether it applies, its button
 * label, the click handling for a group id, and releasing resources when the screen closes.
 */
package com.nd.module_im.group.impl.joinRequest;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.group.presenter.IJoinGroupPresenter;

public interface IGroupJoinAction {

    /**
     * 当策略生效时
     */
    boolean isValid();
    /**
     * 在加群界面的按钮名称
     */
    String getText(Context content);

    /**
     * 点击按钮处理操作
     */
    void onClick(Activity activity, IJoinGroupPresenter.IView view, long gid);

    /**
     * 当关闭加群界面时释放资源
     */
    void release();
}
