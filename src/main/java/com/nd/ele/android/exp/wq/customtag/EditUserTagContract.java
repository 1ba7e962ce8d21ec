/*
 * Declares the two halves of the custom-tag editing screen. The View only displays what it is
 * told: the list, row updates, loading, empty, error and progress states, toasts and the editor
 * dialog. The Presenter loads, adds, updates and deletes tags on request. The View's getItemCount
 * lets the presenter read the list size after a change. start and unSubscribe, which the presenter
 * overrides, come from BasePresenter.
 */
package com.nd.ele.android.exp.wq.customtag;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.wq.UserTag;
import com.nd.ele.android.exp.wq.model.UserTagInfo;
import com.nd.ele.android.exp.wq.model.UserTagItem;

import java.util.List;

/**
 * 编辑自定义标签的契约接口
 */
public interface EditUserTagContract {

    /**
     * Implemented by the activity. The presenter's request callbacks reach it on the Android main
     * thread.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 显示自定义标签的列表
         */
        void showUserTags(List<UserTagItem> userTags);

        /**
         * 更新用户的标签
         *
         * @param userTag
         */
        void updateUserTag(UserTag userTag);

        /**
         * 删除用户的标签
         *
         * @param userTag
         */
        void deleteUserTag(UserTag userTag);

        /**
         * 刷新功能控制
         *
         * @param isRefreshing
         */
        void setRefreshing(boolean isRefreshing);

        /**
         * 显示重新加载界面
         *
         * @param throwable
         */
        void showErrorIndicator(Throwable throwable);

        /**
         * 弹出编辑标签的输入框
         *
         * @param userTag
         */
        void showEditTextDialog(UserTag userTag);

        /**
         * 隐藏或显示Loading
         *
         * @param isLoading
         */
        void setLoadingIndicator(boolean isLoading);

        /**
         * 显示或隐藏空视图
         *
         * @param isEmpty
         */
        void setEmptyViewVisible(boolean isEmpty);

        /**
         * 展示toast的提示信息
         *
         * @param errorTips
         */
        void showToastMessage(String errorTips);

        /**
         * 展示toast的提示信息
         *
         * @param stringId
         */
        void showToastMessage(int stringId);

        /**
         * 获得当前列表的长度
         *
         * @return int
         */
        int getItemCount();

        /**
         * 控制progressDialog的展示
         *
         * @param isVisible
         */
        void setProgressDialogVisible(boolean isVisible);

        /**
         * 更新标签的选中状态
         *
         * @param userTagItem
         */
        void updateItemSeleted(UserTagItem userTagItem);

        /**
         * 关闭页面
         */
        void finish();
    }


    /**
     * Each method that changes tags checks its input and reports the outcome only through View
     * calls; none of them returns a value.
     */
    interface Presenter extends BasePresenter {

        /**
         * 加载自定义标签
         */
        void loadUserTags();

        /**
         * 添加自定义标签
         *
         * @param userTagInfo
         */
        void addUserTag(UserTagInfo userTagInfo);

        /**
         * 更新自定义标签
         *
         * @param userTagVariable
         */
        void updateUserTag(UserTagInfo userTagVariable);

        /**
         * 删除自定义标签
         */
        void deleteUserTag(UserTag userTag);
    }

}
