package com.nd.android.coresdk.common.tools;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import nd.sdp.android.im.core.utils.NetWorkUtils;

/**
 * Small helpers shared by the core SDK's requests and messages.
 */
public final class PubFunction {
    /**
     * Emotion codes as they appear in message text, e.g. "[smile]" or "[:smile]".
     */
    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]{1,20}\\]");
    private static final AtomicLong sLastSeq = new AtomicLong(0);

    private PubFunction() {
    }

    /**
     * Headers every IM REST request carries besides the sign-in ones: the user's language.
     */
    public static Map<String, String> getCommonHeader() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", EnvironmentProxy.getLocaleLanguage());
        return headers;
    }

    /**
     * A sequence number for a new message: the current time in microseconds, kept strictly
     * increasing within the process.
     */
    public static long getMsgSeq() {
        long now = System.currentTimeMillis() * 1000;
        while (true) {
            long last = sLastSeq.get();
            long next = now > last ? now : last + 1;
            if (sLastSeq.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    public static String getNetworkInfo() {
        return NetWorkUtils.getNetworkInfo();
    }

    /**
     * The text with every emotion code replaced by replacement, e.g. for search.
     */
    public static String replaceEmotion(String text, String replacement) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return EMOTION.matcher(text).replaceAll(replacement == null ? "" : replacement);
    }
}
