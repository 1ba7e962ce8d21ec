/*
 * Public entry point for message extensions. Writes go to the database through BizExtOperator and
 * then to BizExtCache. Reads try the cache first and fall back to a database query whose result is
 * then cached. Deleting one name clears the cache entry before the row, while deleting a whole
 * message clears the rows before the cache entries.
 */
package com.nd.android.coresdk.databiz.bizExt;

import com.nd.android.coresdk.message.impl.IMMessage;

public class BizExtManager {
    /**
     * 存储值。当值不是字符串时，可以自行序列化存储
     * @param name 扩展key名称
     * @param message im消息对象
     * @param value 扩展值
     */
    public static void save(String name, IMMessage message, String value) {
        if (name == null || message == null || value == null) {
            return;
        }
        BizExt bizExt = BizExtOperator.forExt(name).saveValue(message, value);
        // The cache holds the same object that was just saved, so a following get returns it
        // without a query.
        putCache(name, message.getLocalMsgID(), bizExt);
    }

    /**
     * 删除值
     * @param name 扩展key名称
     * @param message im消息对象
     */
    public static void delete(String name, IMMessage message) {
        removeFromCache(name, message.getLocalMsgID());
        BizExtOperator.forExt(name).removeValue(message);
    }

    /**
     * 删除全部扩展值
     * @param message IM消息
     */
    public static void delete(IMMessage message) {
        if (message == null) {
            return;
        }
        BizExtDb.getInstance().deleteByLocalMsgId(message.getLocalMsgID());
        BizExtCache.getInstance().removeAll(message.getLocalMsgID());
    }
    /**
     * 获取值。当存储了非字符值时，可以自行解析
     * @param name 扩展key名称
     * @param localMsgId 消息本地ID
     */
    public static BizExt get(String name, String localMsgId) {
        if (name == null || localMsgId == null) {
            return null;
        }
        BizExt ext = BizExtCache.getInstance().get(name, localMsgId);
        if (ext == null) {
            // A null result from the query is not cached, because the cache ignores null values,
            // so the next get queries again.
            ext = BizExtOperator.forExt(name).findByMsgId(localMsgId);
            putCache(name, localMsgId, ext);
        }

        return ext;
    }

    private static void removeFromCache(String name, String localMsgId) {
        if (name == null || localMsgId == null) {
            return;
        }
        BizExtCache.getInstance().remove(name, localMsgId);
    }

    private static void putCache(String name, String localMsgId, BizExt bizExt) {
        BizExtCache.getInstance().save(name, localMsgId, bizExt);
    }
}
