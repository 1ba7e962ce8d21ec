/*
 * Plays a one-time animation on newly added rows of the chat list, on top of the default
 * RecyclerView item animator. When a row is added and its view is both an IChatListItem and an
 * IMsgAnimationView, a message sent by the current user whose flag reads AutoPlay gets a new
 * MsgAnimation_Rollover played on it. Reading that flag through MsgAnimationUtils also clears it.
 * Change and move animations clear the flag on the holder's message instead, so a later add of
 * that message will not play the effect. Every override still delegates to DefaultItemAnimator, so
 * the standard add, change and move animations run as well.
 */
package com.nd.module_im.im.msgAnimation.recyclerView;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.im.msgAnimation.animation.impl.MsgAnimation_Rollover;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;
import com.nd.module_im.im.msgAnimation.utils.MsgAnimationUtils;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItem;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 用于设置消息动画
 * <br>
 *     主要对消息在增加时进行动画的执行
 */

public class ChatRvMessagesItemAnimator extends DefaultItemAnimator {

    /**
     * Starts the custom effect before the default add animation is queued, so both run for the
     * same new row.
     */
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // 添加新的消息时需要对消息进行动画特效
        enableMsgAnimation(holder);
        // Returns the default animator's result unchanged, which tells RecyclerView whether a
        // pending animation was scheduled.
        return super.animateAdd(holder);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // Only the old holder's message is touched: an AutoPlay flag becomes NoPlay, while an
        // empty or NoPlay flag is left as it is.
        disableMsgAnimation(oldHolder);
        return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // A row that only moves has its flag disarmed, so it cannot play the effect afterwards.
        disableMsgAnimation(holder);
        return super.animateMove(holder, fromX, fromY, toX, toY);
    }

    /**
     * 启用消息动画
     * <br/>
     *     判断是否为发出的消息，是否有动画特效
     */
    private void enableMsgAnimation(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        // Both interfaces are needed, IChatListItem to read the message and IMsgAnimationView for
        // the animation to act on; any other row is skipped.
        if (itemView instanceof IChatListItem && itemView instanceof IMsgAnimationView) {
            ISDPMessage msg = ((IChatListItem)itemView).getData();
            if (msg != null) {
                boolean isSend = msg.isFromSelf();
                // This call changes the message: on AutoPlay it rewrites the flag to NoPlay before
                // returning true. It runs before the sender test, so a received message marked
                // AutoPlay loses its flag without animating.
                boolean playAnimation = MsgAnimationUtils.isPlayAnimation(msg);
                if (isSend && playAnimation) {
                    // A new animation object is made for each qualifying add, and no reference to
                    // it is kept here.
                    MsgAnimation_Rollover msgAnimation = new MsgAnimation_Rollover();
                    msgAnimation.playAnimation((IMsgAnimationView) itemView);
                }
            }
        }
    }

    /**
     * Disarms the auto-play flag of the holder's message, with the same type and null guards as
     * enableMsgAnimation.
     */
    private void disableMsgAnimation(RecyclerView.ViewHolder holder) {
        View itemView = holder.itemView;
        if (itemView instanceof IChatListItem && itemView instanceof IMsgAnimationView) {
            ISDPMessage data = ((IChatListItem) itemView).getData();
            if (data != null) {
                MsgAnimationUtils.setAnimationExtValue(data, false);
            }
        }
    }

}
