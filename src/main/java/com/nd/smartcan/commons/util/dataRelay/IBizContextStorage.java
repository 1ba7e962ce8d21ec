package com.nd.smartcan.commons.util.dataRelay;

import java.util.Map;

/**
 * 业务上下文的存储, 每行为 (id, key, value, flag)
 */
public interface IBizContextStorage {

    /**
     * 插入, 已存在的 (id, key) 被覆盖
     */
    boolean insert(String id, String key, String value, int flag);

    boolean updateFlag(String id, String key, int flag);

    boolean delete(String id, String key);

    String getValue(String id, String key);

    /**
     * 标记包含 flag 的全部 key/value, 没有时返回 null
     */
    Map<String, String> getValue(String id, int flag);

    int getFlag(String id, String key);

    /**
     * id 有数据时返回对应的上下文, 否则返回 null
     */
    IBizContext getBizContext(String id);

    void close();
}
