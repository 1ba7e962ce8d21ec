package com.nd.sdp.nduc.selector.viewmodel.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 过滤器容器.
 *
 */
public class FilterContainer<T> {
    /**
     * 数据.
     * key 为路径（path), Value是T列表.
     */
    private Map<String, List<T>> mListMap = new HashMap<>();
    /**
     * 通过id获取path.
     */
    private Map<Long, String> mPathMap = new HashMap<>();

    /**
     * 添加.
     *
     * @param parentId parentId parentId一定要正确
     * @param t  待添加
     * @return 是否添加成功
     */
    public boolean add(long parentId, T t) {
        // A parent id is mapped only by the three-argument add, and only when it is above 0;
        // unknown parents are rejected.
        String path = mPathMap.get(parentId);
        if (path == null) {
            return false;
        }
        // Not null here because the three-argument add creates the list before mapping its path.
        List<T> list = mListMap.get(path);
        list.add(t);

        return true;
    }
    /**
     * 添加.
     *
     * @param parentId parentId parentId一定要正确
     * @param path 路径
     * @param t  待添加
     */
    public void add(long parentId, String path, T t) {
        // Items under one path accumulate; duplicates are not filtered.
        List<T> list = mListMap.get(path);
        if (list == null) {
            list = new ArrayList<>();
            list.add(t);
            mListMap.put(path, list);
        } else {
            list.add(t);
        }
        // Ids of 0 or below are never mapped, so later adds by such a parent id return false.
        if (parentId > 0) {
            mPathMap.put(parentId, path);
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, List<T>> getListMap() {
        return mListMap;
    }

}
