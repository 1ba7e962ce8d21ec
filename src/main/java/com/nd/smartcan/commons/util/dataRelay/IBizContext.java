package com.nd.smartcan.commons.util.dataRelay;

import java.util.Map;

/**
 * 业务上下文: 按 id 保存一组 key/value, 每项带用途标记
 */
public interface IBizContext {

    String getId();

    String getValue(String key);

    /**
     * 取带有该标记的全部 key/value, 没有时返回 null
     */
    Map<String, String> getValue(BizConstant.BizFlag flag);

    boolean putValue(String key, String value);

    boolean putValue(String key, String value, BizConstant.BizFlag flag);

    boolean addFlag(String key, BizConstant.BizFlag flag);

    boolean removeFlag(String key, BizConstant.BizFlag flag);

    boolean removeKey(String key);
}
