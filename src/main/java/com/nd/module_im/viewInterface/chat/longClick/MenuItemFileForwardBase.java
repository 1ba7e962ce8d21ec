/*
 * Shared base for the forward and collect items. For file messages it chains onto the inherited
 * Observable pre-check. When that check passes but GroupUtil reports group sharing invalid for the
 * message, the result becomes an error carrying a share-closed message. onPreCheckError shows a
 * throwable's message as a toast. Subclasses choose the text through getShareClosedString, and
 * non-file messages use the inherited check unchanged.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.group.util.GroupUtil;

import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.functions.Func1;

/**
 * 文件类转发和收藏的基类
 */
public abstract class MenuItemFileForwardBase extends MenuItemQuitUserCheck {
    @Override
    protected Observable<Boolean> preCheck(final Context context, final ISDPMessage msg) {
        if (msg instanceof IFileMessage) {
            return super.preCheck(context, msg).map(new Func1<Boolean, Boolean>() {
                @Override
                public Boolean call(Boolean result) {
                    // A false result passes through as false without the group-share test.
                    if (result) {
                        if (!GroupUtil.isGroupShareValid(msg)) {
                            // Throwing inside map makes the Observable emit this exception as an
                            // error, so the localized share-closed text travels as the error's
                            // message.
                            throw new RuntimeException(context.getString(getShareClosedString()));
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        return super.preCheck(context, msg);
    }

    @Override
    protected void onPreCheckError(Context context, ISDPMessage msg, Throwable e) {
        // A null throwable shows nothing.
        if (e != null) {
            ToastUtils.display(context, e.getMessage());
        }
    }

    /**
     * Default text; MenuItemCollection and MenuItemForward return their own.
     */
    protected int getShareClosedString() {
        return R.string.im_chat_group_share_closed;
    }
}
