/*
 * Adds a "move top up" long-click menu entry when a pinned conversation has another pinned
 * conversation above it. It scans the recent list from the provider and remembers the nearest
 * pinned item before the current one, which becomes the target of the new
 * RecentConversationMenu_MoveTopUp.
 */
package com.nd.module_im.im.util;

import com.nd.android.im.extend.im.recent_contact.IManualTopRecvItem;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.IRecvListProvider;
import com.nd.module_im.viewInterface.recentConversation.longClick.IRecentConversationLongClickMenu;
import com.nd.module_im.viewInterface.recentConversation.longClick.RecentConversationMenu_MoveTopUp;

import java.util.List;

public class RetopHelper {
    /**
     * 向list加入向上置顶对象
     * @param outList 要加入对象的列表
     * @param manualItem 要加入的项目
     * @param currentItem 当前视图
     * @param recvListProvider 最近会话列表提供器 用于查找前一个置顶项目
     */
    public static void appendMoveTopUp(List<IRecentConversationLongClickMenu> outList, IManualTopRecvItem manualItem, IRecentConversation currentItem, IRecvListProvider recvListProvider) {
        // Nothing is added if any argument is null, if the item is not pinned (top time 0), or if
        // the recent list is null or empty.
        if (currentItem == null) {
            return;
        }

        if (outList == null) {
            return;
        }
        if (manualItem == null) {
            return;
        }
        if (manualItem.getTopTime() == 0) {
            return;
        }
        if (recvListProvider == null) {
            return;
        }
        final List<IRecentConversation> itemList = recvListProvider.getRecentList();
        if (itemList == null || itemList.isEmpty()) {
            return;
        }
        IManualTopRecvItem preTopItem = null;
        // The scan stops at currentItem, and each earlier pinned item overwrites preTopItem, so
        // the last one before the current item wins. For [A pinned, B pinned, C current],
        // preTopItem is B; if currentItem is not in the list, the last pinned item in the whole
        // list is used.
        for (IRecentConversation i : itemList) {
            if (i.equals(currentItem)) {
                break;
            }
            IManualTopRecvItem singleItem = null;
            if (i instanceof IManualTopRecvItem) {
                singleItem = (IManualTopRecvItem) i;
            }
            if (singleItem != null && singleItem.getTopTime() != 0) {
                preTopItem = singleItem;
                continue;
            }
        }
        // The first pinned conversation has no pinned item above it, so it gets no menu entry.
        if (preTopItem == null) {
            return;
        }
        outList.add(new RecentConversationMenu_MoveTopUp(preTopItem,manualItem));
    }
}
