package com.nd.smartcan.datalayer.cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表缓存的查询结果，用 {@link #next()} 逐条移动，{@link #resultDictionary()} 取当前记录
 */
public final class CacheProxyResult {
    private final List<Map<String, Object>> mRows;
    private int mIndex;

    private CacheProxyResult(List<Map<String, Object>> rows, int index) {
        mRows = rows;
        mIndex = index;
    }

    /**
     * 按条件分页查询接口的列表缓存，结果位于第一条之前
     *
     * @param where         查询条件，为空时查全部
     * @param api           接口
     * @param currentMember 是否只查该用户的记录
     * @param page          页号，从 0 开始
     * @param pageSize      每页条数，0 表示不分页
     * @param memberId      用户序号，为 null 时是当前用户
     */
    public static CacheProxyResult listResultWithCondition(String where, Api api, boolean currentMember, int page,
                                                           int pageSize, String memberId) {
        return new CacheProxyResult(CacheProxyDb.instance().searchList(api, where, currentMember, page, pageSize, memberId), -1);
    }

    /**
     * 按主键取接口列表缓存中的一条记录，结果已位于该记录上
     *
     * @param key      记录的主键值
     * @param api      接口
     * @param memberId 用户序号，为 null 时是当前用户
     */
    public static CacheProxyResult listRow(String key, Api api, String memberId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> row = CacheProxyDb.instance().listRow(api, key, memberId);
        if (row != null) {
            rows.add(row);
        }
        return new CacheProxyResult(rows, 0);
    }

    /**
     * 移到下一条记录
     *
     * @return 是否还有记录
     */
    public boolean next() {
        if (mIndex + 1 >= mRows.size()) {
            mIndex = mRows.size();
            return false;
        }
        mIndex++;
        return true;
    }

    /**
     * @return 当前记录，没有时返回 null
     */
    public Map<String, Object> resultDictionary() {
        return mIndex >= 0 && mIndex < mRows.size() ? mRows.get(mIndex) : null;
    }
}
