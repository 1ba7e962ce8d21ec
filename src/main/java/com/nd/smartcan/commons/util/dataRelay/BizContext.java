package com.nd.smartcan.commons.util.dataRelay;

import java.util.Map;

/**
 * 读写都直接经过存储的业务上下文
 */
public class BizContext implements IBizContext {

    private final IBizContextStorage mStorage;
    private final String mId;

    public BizContext(IBizContextStorage storage, String id) {
        mStorage = storage;
        mId = id;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getValue(String key) {
        return mStorage.getValue(mId, key);
    }

    @Override
    public Map<String, String> getValue(BizConstant.BizFlag flag) {
        return mStorage.getValue(mId, flag.getFlagValue());
    }

    @Override
    public boolean putValue(String key, String value) {
        return putValue(key, value, BizConstant.BizFlag.DEFAULT);
    }

    @Override
    public boolean putValue(String key, String value, BizConstant.BizFlag flag) {
        if (key == null || flag == null) {
            return false;
        }
        return mStorage.insert(mId, key, value, flag.getFlagValue());
    }

    @Override
    public boolean addFlag(String key, BizConstant.BizFlag flag) {
        if (key == null || flag == null) {
            return false;
        }
        return mStorage.updateFlag(mId, key, mStorage.getFlag(mId, key) | flag.getFlagValue());
    }

    @Override
    public boolean removeFlag(String key, BizConstant.BizFlag flag) {
        if (key == null || flag == null) {
            return false;
        }
        return mStorage.updateFlag(mId, key, mStorage.getFlag(mId, key) & ~flag.getFlagValue());
    }

    @Override
    public boolean removeKey(String key) {
        if (key == null) {
            return false;
        }
        return mStorage.delete(mId, key);
    }
}
