/*
 * Shows one chat-list row that hosts a pluggable ISubView inside a shared container layout, and
 * passes check state, header clicks, read state and message binding to a BaseChatItemViewHelper.
 * The helper is built first with a send or receive layout chosen by isSelf. After that the
 * constructor looks up the content area and avatar. addSubView must run before setData,
 * getLongClickMenus or destroy, because those call mSubView directly. An optional animation
 * lifecycle draws over the row after normal drawing and is torn down in destroy. Tapping the
 * failed icon resends the current message through its conversation.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.extend.interfaces.view.ISubView;
import com.nd.module_im.R;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationLifecycle;
import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatItemHeadLongClick;
import com.nd.module_im.viewInterface.chat.chatListItem.IChatListItemSwitch;
import com.nd.module_im.viewInterface.chat.chatListItem.IExtChatListItem;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ChatItemView_Container extends LinearLayout implements IExtChatListItem, IChatListItemSwitch, IChatListItemRead, IMsgAnimationView {

    /**
     * Protected, so subclasses that override getHelper can also reach the helper they create.
     */
    protected BaseChatItemViewHelper mHelper;
    private boolean mIsSelf;
    private ISubView mSubView;

    private RelativeLayout mContentLn;
    private ImageView mIvAvatar;
    private IMsgAnimationLifecycle mMsgAnimationLifecycle;

    public ChatItemView_Container(Context context, boolean isSelf) {
        super(context);
        this.mIsSelf = isSelf;
        // The helper must exist before findView, because findViewById on this row only finds views
        // from the layout handed to the helper.
        mHelper = getHelper(context, mIsSelf);
        setMultiForwardInvisible(View.VISIBLE);
        findView();
        // A LinearLayout with no background normally skips onDraw, so this is needed for the
        // animation overlay in onDraw to be drawn.
        setWillNotDraw(false);
    }

    /**
     * Runs from the constructor, so an override runs before the subclass's own field initializers.
     * The isSender flag picks between the send and receive container layouts.
     */
    public BaseChatItemViewHelper getHelper(Context context, boolean isSender) {
        return new BaseChatItemViewHelper(context, isSender ? R.layout.im_chat_list_item_container_send : R.layout.im_chat_list_item_container_receive, this);
    }

    /**
     * Passes any View visibility constant through to the helper's multi-check control; the
     * constructor passes VISIBLE.
     */
    public void setMultiForwardInvisible(int visibility) {
        mHelper.setMultiCheckVisibility(visibility);
    }

    private void findView() {
        mContentLn = (RelativeLayout) findViewById(R.id.contact_ln);
        mIvAvatar = (ImageView) findViewById(R.id.chat_item_head_iv);

        mHelper.setFailedIconClick(new OnFailedIconClick());

    }

    @Override
    public void setData(ISDPMessage message) {
        mHelper.setData(message);
        // The helper is fed before the sub view. mSubView is null until addSubView runs, so
        // binding before that fails.
        mSubView.onBindData(message);
    }

    @Override
    public void setMultiCheck(boolean isMulti, ChatMultiCheckCallback callback) {
        mHelper.setMultiCheck(isMulti, callback);
    }

    @Override
    public void setChecked(boolean checked) {
        mHelper.setChecked(checked);
    }

    @Override
    public ISDPMessage getData() {
        return mHelper.getMessage();
    }

    @Override
    public void setLongClickListener(OnLongClickListener listener) {
        setOnLongClickListener(listener);
    }

    @Override
    public void setChatItemHeadLongClick(IChatItemHeadLongClick chatItemHeadLongClick) {
        mHelper.setChatItemHeadLongClick(chatItemHeadLongClick);
    }

    @Override
    public void setHeadClickListener(BaseChatItemViewHelper.HeadClickListener listener) {
        mHelper.setHeadClickListener(listener);
    }

    @Override
    public List<IChatListLongClickMenu> getLongClickMenus(IMessageLongClickMenuTemplate template) {
        // The template argument is ignored here; the menu list comes entirely from the hosted sub
        // view.
        return mSubView.getSupportLongClickMenu();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after super.onDraw, so the animation paints on top of the row's own content.
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDraw(canvas);
        }
    }

    @Override
    public void destroy() {
        // Teardown order: the animation ends first, then the sub view is recycled, then the helper
        // releases its view state.
        if (mMsgAnimationLifecycle != null) {
            mMsgAnimationLifecycle.onDestroy();
        }
        mSubView.onRecycle();
        mHelper.quitView();
    }

    @Override
    public void setConversationId(String cid) {
        // The read-state presenter is keyed by conversation id and by whether this row shows the
        // user's own message.
        mHelper.setMessageReadPresenter(cid, mIsSelf);
    }

    /**
     * Resends the exact message object the helper currently holds. If the SDK has no conversation
     * for its id, the tap does nothing.
     */
    private class OnFailedIconClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ISDPMessage msg = mHelper.getMessage();
            IConversation conversation = _IMManager.instance.getConversation(msg.getConversationId());
            if (conversation != null) {
                conversation.sendMessage(msg);
            }
        }
    }

    @Override
    public void setMsgAnimationLifecycle(IMsgAnimationLifecycle msgAnimationLifecycle) {
        mMsgAnimationLifecycle = msgAnimationLifecycle;
    }

    @Override
    public View getMsgView() {
        return this.mContentLn;
    }

    @Override
    public View getAvatarView() {
        return this.mIvAvatar;
    }

    @Override
    public void setCustomClickListener(View.OnClickListener listener) {
        // Only the content area gets this listener. A click listener that addSubView set on the
        // whole row stays in place.
        mContentLn.setOnClickListener(listener);
    }

    /**
     * Each call replaces mSubView but appends another child view, so calling this twice leaves two
     * sub views in the content area. The row-level click listener is set only when the sub view
     * supplies one.
     */
    public void addSubView(ISubView subView) {
        mSubView = subView;
        mContentLn.addView(mSubView.createView(getContext(), mIsSelf));
        if (mSubView.getClickListener() != null) {
            setOnClickListener(mSubView.getClickListener());
        }
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean msgAnimationEnabled() {
        // Always opts this row in to message animations.
        return true;
    }
}
