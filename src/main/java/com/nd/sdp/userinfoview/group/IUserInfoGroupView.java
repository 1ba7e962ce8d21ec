package com.nd.sdp.userinfoview.group;

import android.view.View;

/**
 * 用户信息组合视图
 */
public interface IUserInfoGroupView {
    /**
     * @return 可加入布局的视图
     */
    View getView();

    void setWidth(int width);

    /**
     * 插入业务自己的视图
     */
    void setInsertView(View insertView, int width);

    /**
     * @param isReadAll 无障碍时是否整体朗读
     */
    void setGroupViewAccessibility(boolean isReadAll);
}
