/*
 * Collect menu item. Video and rich messages are saved directly through
 * ChatCollectionMessageManager2, with a failure toast if that throws. All other messages first go
 * to a FileMessageChecker that receives this object as its ICheckResult callback. onSuccess saves
 * via ChatCollectionMessageManager and onFail toasts the error text. The file-message pre-check
 * and share-closed text come from MenuItemFileForwardBase.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.forward.ChatCollectionMessageManager;
import com.nd.module_im.im.forward.ChatCollectionMessageManager2;
import com.nd.module_im.im.presenter.forwardChecker.FileMessageChecker;
import com.nd.module_im.im.presenter.forwardChecker.ICheckResult;

import nd.sdp.android.im.core.im.messageImpl.VideoMessageImpl;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 收藏菜单
 */
public class MenuItemCollection extends MenuItemFileForwardBase implements ICheckResult {


    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_collect;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_collection);
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage msg) {
        // A null context or message makes the click a no-op.
        if (context != null && msg != null) {
            if ((msg instanceof VideoMessageImpl) || (msg instanceof IRichMessage)) {
                try {
                    ChatCollectionMessageManager2.INSTANCE.saveToCollection(context, msg, true);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.display(context, R.string.im_chat_msg_collect_failed);
                }
            } else {
                FileMessageChecker checker = new FileMessageChecker();
                // True ends the click here, so the direct save below runs only when the checker
                // returns false.
                if (checker.check(context, msg, this)) {
                    return;
                }

                ChatCollectionMessageManager.INSTANCE.saveToCollection(context, msg, true);
            }
        }
    }

    /**
     * Every MenuItemCollection equals every other, so hashed collections of menu items keep one
     * entry for it; hashCode uses the class name's hash to stay consistent with this.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof MenuItemCollection) {
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }

    @Override
    public void onSuccess(Context context, ISDPMessage msg) {
        ChatCollectionMessageManager.INSTANCE.saveToCollection(context, msg, true);
    }

    @Override
    public void onFail(Context context, String errMsg) {
        ToastUtils.display(context, errMsg);
    }
    /**
     * Replaces the base share-closed text with the collection-specific one.
     */
    @Override
    protected int getShareClosedString() {
        return R.string.im_chat_group_share_closed_collection;
    }
}
