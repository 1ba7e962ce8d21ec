/*
 * A serializable key/value extension attached to a message, plus three flags: whether it is stored
 * remotely, whether it is stored in the local database, and whether it is carried when forwarding.
 * The key is checked once in the constructor, and the key and value never change afterwards. Only
 * the flags can be changed. toRemote and toLocalDb return the same object, so they can be chained.
 * The constants are shared key names for callers.
 */
package com.nd.android.coresdk.message.ext;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * <p>消息扩展信息
 */
public class MessageExt implements Serializable{

    /**
     * 消息已撤回
     */
    public static final String KEY_RECALL_MSG = "RECALL_MSG";
    /**
     * key--发送消息存储到数据库
     */
    public static final String KEY_SAVE_DB = "SAVE_DB";

    /**
     * key--发送消息不存储到数据库
     */
    public static final String KEY_LOCAL_ONLY = "KEY_LOCAL_ONLY";
    public static final String KEY_REMAIN_TIME = "REMAIN_TIME";

    /**
     * 保存图片
     */
    public static final String KEY_SAVE_PICTURE = "SAVE_PICTURE";

    /**
     * 文件路径
     */
    public static final String KEY_PATH = "local_path";
    public static final String KEY_COMPRESS = "compress";
    public static final String KEY_UPLOAD = "upload";
    public static final String KEY_FROM_SEARCH = "FROM_SEARCH";

    public static final String KEY_LISTEN = "LISTEN";
    /**
     * 发送消息的错误码
     */
    public static final String EXT_KEY_SEND_ERROR = "send_error";

    /**
     * 撤回消息的文字显示
     */
    public static final String RECALL_TEXT = "recall";

    public static final String KEY_SEND_IN_ORDER   = "KEY_SEND_IN_ORDER";

    /**
     * Set once in the constructor; only the three flags below can change later.
     */
    private final String mKey;
    private final String mValue;

    /**
     * 为true时消息需要远端也需要存储
     */
    private boolean mIsRemote = false;

    /**
     * 为true时消息存到本地数据库
     */
    private boolean mIsLocal = true;

    /**
     * false不转发 true转发  默认false
     *
     */
    private boolean mIsForwardable = false;

    /**
     * 构造方法
     *
     * @param key   消息扩展信息key
     * @param value 消息扩展信息value
     */
    public MessageExt(String key, String value) {
        // TextUtils.isEmpty treats null and "" alike, so both are rejected; the value is not
        // checked and may be null.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key must not be empty");
        }
        mKey = key;
        mValue = value;
    }

    /**
     * 获取消息扩展信息key
     *
     * @return 消息扩展信息key
     */
    public String getKey() {
        return mKey;
    }

    /**
     * 设置是否需要上传到远端
     *
     * @param isRemote true需要远端也需要存储
     * @return 对象本身
     */
    public MessageExt toRemote(boolean isRemote) {
        // Returning this allows chains such as new MessageExt(k,
        // v).toRemote(true).toLocalDb(false).
        mIsRemote = isRemote;
        return this;
    }

    /**
     * 设置是否存到本地数据库
     *
     * @param isLocal true存到本地数据库
     * @return 对象本身
     */
    public MessageExt toLocalDb(boolean isLocal) {
        mIsLocal = isLocal;
        return this;
    }

    /**
     * Returns void, unlike toRemote and toLocalDb, so it must be the last call in a chain or a
     * separate statement.
     */
    public void forwardable(boolean isForwardable){
        mIsForwardable = isForwardable;
    }

    /**
     * 获取消息扩展信息value信息
     *
     * @return 消息扩展信息
     */
    public String getValue() {
        return mValue;
    }

    /**
     * 是否需要上传
     *
     * @return true需要远端也需要存储
     */
    public boolean isRemote() {
        return mIsRemote;
    }

    /**
     * 是否存到本地数据库
     *
     * @return true存到本地数据库
     */
    public boolean isLocal() {
        return mIsLocal;
    }

    public boolean isForwardable() {
        return mIsForwardable;
    }
}
