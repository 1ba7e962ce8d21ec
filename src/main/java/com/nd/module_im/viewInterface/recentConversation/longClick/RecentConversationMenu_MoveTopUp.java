/*
 * Long-press entry that moves a manually pinned item by swapping its top time with that of the
 * other given item, then refreshing the conversation list.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.im.recent_contact.IManualTopRecvItem;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.RxUtils;

import nd.sdp.android.im.sdk._IMManager;

import rx.functions.Action0;

public class RecentConversationMenu_MoveTopUp implements IRecentConversationLongClickMenu {

    private IManualTopRecvItem mCurrTopItem;
    private IManualTopRecvItem mLastTopItem;

    public RecentConversationMenu_MoveTopUp(IManualTopRecvItem lastTopItem, IManualTopRecvItem currTopItem) {
        mLastTopItem = lastTopItem;
        mCurrTopItem = currTopItem;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_move_top_up);
    }

    @Override
    public void onClick(View v) {
        doClick();
    }

    private void doClick() {
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                // Swap through a temporary: with last at 100 and current at 200, last becomes 200
                // and current becomes 100.
                long topTime = mLastTopItem.getTopTime();
                mLastTopItem.setTopTime(mCurrTopItem.getTopTime());
                mCurrTopItem.setTopTime(topTime);
                
                // The list is asked to refresh so the swapped times show up.
                _IMManager.instance.notifyConversationListChanged();
            }
        });
    }
}
