/*
 * Reads decryption parameters from a proxied request's query parameters: a cipher class name, a
 * key and the original content length. Cipher instances are cached per class name and total
 * lengths per url in static maps that clear empties, which ProxyServer.finish calls.
 * getContentRange turns a seek into a byte range and its length; a non-seek request records the
 * url's total so later seeks on that url use it.
 */
package com.nd.sdp.ele.android.video.common.proxy.decrypt;

import android.text.TextUtils;

import com.nd.android.resource.cipher.AesCipher;
import com.nd.android.resource.cipher.ICipher;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.ProxyServer;
import com.nd.sdp.ele.android.video.common.proxy.handler.SeekWrapper;
import com.nd.sdp.ele.android.video.common.proxy.model.ContentRangeWrapper;
import com.nd.sdp.ele.android.video.common.proxy.util.GetUrlUtil;

import java.util.HashMap;
import java.util.Map;

public class DecryptUtil {
    public static final String TAG = ProxyServer.TAG;
    public static final String KEY = "key";
    public static final String CIPHER = "cipher";

    public static final String ORIGIN_LENGTH = "origin_length";

    /**
     * Filled by non-seek requests and read by seek requests for the same url.
     */
    private static Map<String, Long> totalLengthMap = new HashMap<>();
    /**
     * Keyed by the cipher parameter, which is loaded as a fully qualified class name.
     */
    private static Map<String, ICipher> cipherMap = new HashMap<>();

    public static ICipher getCipher(IHTTPSession session) {
        Map<String, String> params = session.getParms();
        if (params != null) {
            String cipherKey = params.get(CIPHER);
            if (cipherMap.containsKey(cipherKey)) {
                return cipherMap.get(cipherKey);
            }
            if (!TextUtils.isEmpty(cipherKey)) {
                try {
                    // Loads without running static initializers; the class is only instantiated,
                    // through its no-arg constructor, if it implements ICipher.
                    Class<?> clazz = Class.forName(cipherKey, false, DecryptUtil.class.getClassLoader());
                    if (ICipher.class.isAssignableFrom(clazz)) {
                        ICipher cipher = (ICipher) clazz.newInstance();
                        cipherMap.put(cipherKey, cipher);
                        return cipher;
                    }
                } catch (ClassNotFoundException e) {
                    Logger.error(TAG, e.getMessage());
                } catch (IllegalAccessException e) {
                    Logger.error(TAG, e.getMessage());
                } catch (InstantiationException e) {
                    Logger.error(TAG, e.getMessage());
                }
            }
        }
        // Missing params, an empty name, a non-ICipher class or a load failure all fall back to a
        // new AesCipher, which is not cached.
        return new AesCipher();
    }

    public static String getKey(IHTTPSession session) {
        Map<String, String> params = session.getParms();
        if (params != null) {
            String key = params.get(KEY);
            // Never returns null; an absent or empty key becomes an empty string.
            return TextUtils.isEmpty(key) ? "" : key;
        } else {
            return "";
        }
    }

    public static long getOriginLength(IHTTPSession session) {
        Map<String, String> params = session.getParms();
        if (params != null) {
            // Long.parseLong throws NumberFormatException when origin_length is absent or not a
            // number.
            return Long.parseLong(params.get(ORIGIN_LENGTH));
        } else {
            return 0;
        }
    }

    // Seek requests get a partial range; full requests remember the total length per url.
    public static ContentRangeWrapper getContentRange(IHTTPSession session, SeekWrapper seekWrapper) {
        long length;
        String contentRange = null;
        String url = GetUrlUtil.get(session);
        if (seekWrapper.isSeek()) {
            // A total remembered from an earlier full request on this url wins over the
            // origin_length parameter.
            long totalLength = totalLengthMap.get(url) == null ? getOriginLength(session) : totalLengthMap.get(url);

            // Example: total 1000, position 200, end -1 gives endPos 999, length 800 and range
            // bytes 200-999/1000; an end of 1500 is clamped to 999 the same way.
            long endPos = seekWrapper.getEnd() == -1 ? totalLength - 1 : seekWrapper.getEnd();
            if (totalLength <= endPos) {
                endPos = totalLength - 1;
            }
            length = endPos - seekWrapper.getPosition() + 1;
            contentRange = String.format("bytes %d-%d/%d", seekWrapper.getPosition(), endPos, totalLength);

            Logger.debug(TAG, "content range:" + contentRange);
        } else {
            long totalLength = getOriginLength(session);
            length = totalLength;
            totalLengthMap.put(url, totalLength);
        }

        return new ContentRangeWrapper(contentRange, length);
    }

    public static void clear() {
        if (totalLengthMap != null) {
            totalLengthMap.clear();
        }
        if (cipherMap != null) {
            cipherMap.clear();
        }
    }
}
