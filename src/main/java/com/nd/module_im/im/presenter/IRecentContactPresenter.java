/*
 * Contract between the recent-conversation list presenter and its view. The presenter fetches
 * conversations and registers and unregisters IM observers. It also starts contact-state observers
 * and can hold list updates while the user is interacting. It can scroll to the next unread item
 * given the visible range and item count, and it fills a dynamic submenu. The view applies list
 * changes as a DiffUtil result with the new list, reports connection status, forced offline and
 * unread counts, and scrolls on request.
 */
package com.nd.module_im.im.presenter;

import android.content.Context;
import android.view.SubMenu;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.DiffUtil;

import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.ITitleMenu;

import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

public interface IRecentContactPresenter {

    /**
     * 获取对话列表
     */
    void getConversations();

    /**
     * 保持列表刷新，用于对话列表处于用户操作状态时，避免跳跃
     */
    void holdRectContactUpdate(boolean isHold);

    /**
     * 处理未读消息滚动
     */
    void scrollToNextUnreadMsg(int firstVisiblePosition, int lastVisiblePosition, int itemCount);

    /**
     * 注册各种智网观察器
     */
    void registerImObserver();

    /**
     * 取消注册
     */
    void unregisterImObserver();

    /**
     * 释放资源
     */
    void onDestroy();

    /**
     * 获取动态加载的菜单
     */
    void getDynAddSubMenu(SubMenu submenu);

    /**
     * 开始联系人状态类事件监听
     */
    void startContactStateObservers();

    /**
     * Methods the presenter calls on the list screen, including getSortedList for the ordered data
     * and getCurrentContext for a Context.
     */
    interface IView {

        /**
         * 设置未读数
         * @param isRcChanged
         */
        void setUnReadCount(Integer isRcChanged);

        /**
         * 强制下线
         */
        void onForceOffLine();

        /**
         * 设置联系人状态变化
         */
        void onContactStateChange();

        /**
         * 获取菜单列表
         */
        List<ITitleMenu> getTitleMenus();

        /**
         * 状态变化
         * @param imConnectionStatus
         */
        void onIMConnectionStatusChanged(IMConnectionStatus imConnectionStatus);

        /**
         * 显示 progress
         * @param visible
         */
        void setProgressVisible(boolean visible);

        /**
         * 更新列表
         * @param result 新的列表派对结果
         */
        void updateList(Pair<DiffUtil.DiffResult, List<IRecentConversation>> result);

        /**
         * 获取当前后台排序好的列表
         */
        List<IRecentConversation> getSortedList();

        /**
         * 更新整个会话的内容
         */
        void updateAllList();

        /**
         * 获取当前页面
         */
        Context getCurrentContext();

        /**
         * getDynAddSubMenu passes a SubMenu in, and this callback carries a SubMenu back with the
         * title menus for the view to add.
         */
        void onGetDynAddSubMenu(List<ITitleMenu> titleMenus, SubMenu submenu);

        /**
         * Smooth and immediate scrolling are separate calls, named like the matching RecyclerView
         * methods.
         */
        void smoothScrollToPosition(int position);

        void scrollToPosition(int position);

    }

}
