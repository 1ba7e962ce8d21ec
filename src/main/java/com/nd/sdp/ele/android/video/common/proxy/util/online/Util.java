package com.nd.sdp.ele.android.video.common.proxy.util.online;

import android.text.TextUtils;

import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptUtil;
import com.nd.sdp.ele.android.video.common.proxy.handler.SeekWrapper;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 代理请求的工具
 */
public class Util {
    private static final String TAG = "ProxyUtil";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /**
     * 从请求的 Range 头取 seek 的起止位置, 并按解密块长度算出前后要多读的字节数。
     *
     * @param session 请求Session
     * @param online  是否在线资源(只用于日志)
     * @return seek Wrapper; 没有 Range 头时不是 seek, 从头读到结尾
     */
    public static SeekWrapper getSeekWrapper(IHTTPSession session, boolean online) {
        Map<String, String> headers = session.getHeaders();
        String range = headers == null ? null : headers.get("range");
        if (TextUtils.isEmpty(range)) {
            return new SeekWrapper(false, 0, -1, 0, 0);
        }
        Matcher matcher = RANGE.matcher(range);
        if (!matcher.find()) {
            return new SeekWrapper(false, 0, -1, 0, 0);
        }

        int blockSize = DecryptUtil.getCipher(session).getBlockSize();
        long position = Long.parseLong(matcher.group(1));
        long end = TextUtils.isEmpty(matcher.group(2)) ? -1 : Long.parseLong(matcher.group(2));
        int startOffset = (int) (position % blockSize);
        int endOffset = end == -1 ? 0 : (int) (blockSize - 1 - end % blockSize);
        Logger.debug(TAG, (online ? "online" : "offline") + " range: " + range);
        return new SeekWrapper(true, position, end, startOffset, endOffset);
    }
}
