/*
 * Contract for a folded-conversation list screen. The view returns its current list and takes
 * updates as a DiffUtil result paired with the new list, so only changed rows need to be redrawn;
 * it also shows progress and toasts.
 */
package com.nd.module_im.im.presenter;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.nd.module_im.im.viewmodel.IRecentConversation;

import java.util.List;

public interface IFoldedConversationPresenter {

    void getFoldedConversations();

    void init();

    void quit();

    interface IView {

        /**
         * 获取当前的会话列表
         * @return 会话列表
         */
        List<IRecentConversation> getList();

        /**
         * 设置当前会话列表
         * @param diff 计算结果
         */
        void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> diff);

        void showProgress();

        void dismissProgress();

        void toast(int message);
    }

}
