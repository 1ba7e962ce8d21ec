package com.nd.module_im.viewInterface.recentConversation.config;

import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One shared config per conversation id, so all callers see the same cached top time and change
 * stream.
 */
public class FoldedRecentConversationConfigProvider {
    private static Map<String, FoldedRecentConversationConfig> sMap = new ConcurrentHashMap<>();

    public static FoldedRecentConversationConfig get(String conversationId) {
        // Null or empty ids get no config, so callers must handle null.
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }

        // The lock makes lookup-and-create atomic, so two threads never build separate configs for
        // one id.
        synchronized (FoldedRecentConversationConfigProvider.class) {
            FoldedRecentConversationConfig config = sMap.get(conversationId);
            if (config == null) {
                config = new FoldedRecentConversationConfig(conversationId);
                sMap.put(conversationId, config);
            }
            return config;
        }
    }

    /**
     * 会话被删除时丢弃它的配置，再次get时重新从preferences读取
     */
    public static void remove(String conversationId) {
        if (!TextUtils.isEmpty(conversationId)) {
            sMap.remove(conversationId);
        }
    }

    /**
     * After clear, the next get builds a fresh config that reloads from preferences.
     */
    public static void clear() {
        sMap.clear();
    }
}
