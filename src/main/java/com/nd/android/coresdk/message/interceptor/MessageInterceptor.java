/*
 * Loads every IMessageInterceptor once, through the service loader, when the class initialises. It
 * sorts them by descending priority, and intercept walks them in that order until one returns a
 * non-null result whose status is not CONTINUE. That status is returned after its side effect.
 * INTERCEPTED drops the message from the sending pool. FAIL and FORBIDDEN store any error text
 * under send_error and set and announce a new status. The static list is only read after
 * initialisation.
 */
package com.nd.android.coresdk.message.interceptor;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.pool.SendingMessagePool;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息拦截器管理
 *
 */
public class MessageInterceptor {
    private static final String TAG = "MessageInterceptor";

    private static final List<IMessageInterceptor> mInterceptors = new ArrayList<>();

    static {
        mInterceptors.addAll(ServiceLoaderUtils.getFromServiceLoader(IMessageInterceptor.class));

        for (IMessageInterceptor interceptor : mInterceptors) {
            // An over-high priority is only logged; the interceptor is still kept and sorted with
            // the rest.
            if (interceptor.getPriority() > 1073741825) {
                LogProxy.e(TAG, String.valueOf(interceptor.getClass()) +
                        " used a too high priority which may cause come unexpected error");
            }
        }

        //按优先级排序
        Collections.sort(mInterceptors, new Comparator<IMessageInterceptor>() {
            @Override
            public int compare(IMessageInterceptor lhs, IMessageInterceptor rhs) {
                // Reversed subtraction sorts high priority first, e.g. lhs 10 and rhs 5 give 5 -
                // 10 = -5, so the priority-10 interceptor runs before the priority-5 one.
                return rhs.getPriority() - lhs.getPriority();
            }
        });
    }

    public static InterceptStatus intercept(IMConversationImpl conversation, IMMessage message) {
        if (conversation == null || message == null) {
            // Missing input counts as intercepted without touching the sending pool or the message
            // status.
            return InterceptStatus.INTERCEPTED;
        }
        InterceptResult result = null;

        for (IMessageInterceptor interceptor : mInterceptors) {
            result = interceptor.intercept(conversation, message);
            // A null result is treated like CONTINUE and the next interceptor is asked.
            if (result != null) {
                if (result.getStatus() == InterceptStatus.CONTINUE) {
                    continue;
                }
                String errorMsg = result.getErrorMsg();
                switch (result.getStatus()) {
                    case INTERCEPTED:
                        Instance.get(SendingMessagePool.class).remove(message.getLocalMsgID());
                        break;
                    case FAIL:
                        if (!TextUtils.isEmpty(errorMsg)) {
                            message.addExtValue("send_error", errorMsg, false);
                        }
                        // FAIL sets status 2 and FORBIDDEN below sets 4; both notify through the
                        // conversation.
                        IMSDKMessageUtils.setStatusAndNotify(2, message, conversation);
                        break;
                    case FORBIDDEN:
                        if (!TextUtils.isEmpty(errorMsg)) {
                            message.addExtValue("send_error", errorMsg, false);
                        }
                        IMSDKMessageUtils.setStatusAndNotify(4, message, conversation);
                        break;
                    default:
                        break;
                }
                // The first decisive interceptor wins and lower-priority ones are never consulted.
                return result.getStatus();
            }
        }

        // Reached when the list is empty or every interceptor returned null or CONTINUE.
        return InterceptStatus.CONTINUE;
    }

}
