/*
 * Picks a header tag, such as an "@ you" notice, for a message in the recent-conversation list by
 * asking every registered provider. Providers are loaded once, when the class is first used,
 * through AnnotationServiceLoader. getMsgHeaderTag then keeps the non-null tag with the largest
 * message id.
 */
package com.nd.module_im.im.helper;

import android.content.Context;

import com.nd.android.im.extend.im.recent_contact.IRecvLastMsgHeaderTagProvider;
import com.nd.android.im.extend.im.recent_contact.MsgHeaderTag;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 会话列表头布标签代理
 */
public class RecvLastMsgHeaderTagHelper {

    /**
     * Filled only in the static block below. A copy-on-write list lets iteration run without
     * locking while other threads read it.
     */
    private static List<IRecvLastMsgHeaderTagProvider> sProviders = new CopyOnWriteArrayList<>();

    static {
        for (IRecvLastMsgHeaderTagProvider provider : AnnotationServiceLoader.load(IRecvLastMsgHeaderTagProvider.class)) {
            // Null entries from the loader are skipped, so the loop below never has to check for
            // them.
            if (provider == null) {
                continue;
            }
            sProviders.add(provider);
        }
    }

    /**
     * 获取头部信息
     *
     * @param context
     * @param msg
     * @return 头部信息
     */
    public static MsgHeaderTag getMsgHeaderTag(Context context, ISDPMessage msg) {
        // With no providers registered, no message gets a header tag.
        if (sProviders.isEmpty()) {
            return null;
        }

        MsgHeaderTag finalTag = null;
        //选取ID最大的返回
        for (IRecvLastMsgHeaderTagProvider provider : sProviders) {
            MsgHeaderTag prividerTag = provider.getMsgHeaderTag(context, msg);
            if (prividerTag == null) {
                continue;
            }

            if (finalTag == null) {
                finalTag = prividerTag;
                continue;
            }

            // Ties keep the earlier provider's tag. For ids 5, 9 and 9, the first tag with id 9
            // wins.
            if (finalTag.getMsgId() < prividerTag.getMsgId()) {
                finalTag = prividerTag;
            }
        }
        return finalTag;
    }
}
