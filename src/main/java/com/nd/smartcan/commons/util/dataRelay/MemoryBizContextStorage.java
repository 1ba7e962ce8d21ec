package com.nd.smartcan.commons.util.dataRelay;

import java.util.HashMap;
import java.util.Map;

/**
 * 内存中的业务上下文存储(进程结束即丢失)
 */
public class MemoryBizContextStorage implements IBizContextStorage {

    /**
     * id -> key -> {value, flag}
     */
    private final Map<String, Map<String, Object[]>> mData = new HashMap<String, Map<String, Object[]>>();

    @Override
    public synchronized boolean insert(String id, String key, String value, int flag) {
        Map<String, Object[]> rows = mData.get(id);
        if (rows == null) {
            rows = new HashMap<String, Object[]>();
            mData.put(id, rows);
        }
        rows.put(key, new Object[]{value, flag});
        return true;
    }

    @Override
    public synchronized boolean updateFlag(String id, String key, int flag) {
        Object[] row = getRow(id, key);
        if (row != null) {
            row[1] = flag;
        }
        return true;
    }

    @Override
    public synchronized boolean delete(String id, String key) {
        Map<String, Object[]> rows = mData.get(id);
        if (rows != null) {
            rows.remove(key);
            if (rows.isEmpty()) {
                mData.remove(id);
            }
        }
        return true;
    }

    @Override
    public synchronized String getValue(String id, String key) {
        Object[] row = getRow(id, key);
        return row == null ? null : (String) row[0];
    }

    @Override
    public synchronized Map<String, String> getValue(String id, int flag) {
        Map<String, Object[]> rows = mData.get(id);
        if (rows == null) {
            return null;
        }
        Map<String, String> result = new HashMap<String, String>();
        for (Map.Entry<String, Object[]> entry : rows.entrySet()) {
            if (BizUtils.getAndFlag((Integer) entry.getValue()[1], flag)) {
                result.put(entry.getKey(), (String) entry.getValue()[0]);
            }
        }
        return result.isEmpty() ? null : result;
    }

    @Override
    public synchronized int getFlag(String id, String key) {
        Object[] row = getRow(id, key);
        return row == null ? BizConstant.BizFlag.DEFAULT.getFlagValue() : (Integer) row[1];
    }

    @Override
    public synchronized IBizContext getBizContext(String id) {
        return mData.containsKey(id) ? new BizContext(this, id) : null;
    }

    @Override
    public synchronized void close() {
        mData.clear();
    }

    private Object[] getRow(String id, String key) {
        Map<String, Object[]> rows = mData.get(id);
        return rows == null ? null : rows.get(key);
    }
}
