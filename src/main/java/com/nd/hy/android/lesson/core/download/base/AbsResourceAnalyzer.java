package com.nd.hy.android.lesson.core.download.base;

import java.util.List;

/**
 * 下载资源分析器抽象类
 */
public abstract class AbsResourceAnalyzer<T> {

    /**
     * 过滤符合条件的文件
     * @param files  资源列表
     * @return 过滤结果
     */
    public List<T> filter(final List<T> files) {
        // Order matters: quality, then type, then size. Each step sees only the previous step's
        // result.
        return filterSize(filterType(filterQuality(files)));
    }

    /**
     * 按文件类型过滤
     * @param files 资源列表
     * @return  过滤结果
     */
    protected abstract List<T> filterType(final List<T> files);

    /**
     * 按文件大小分类
     * @param files  资源列表
     * @return  过滤结果
     */
    protected abstract List<T> filterSize(final List<T> files);

    /**
     * 按文件质量过滤
     * @param files  资源列表
     * @return  过滤结果
     */
    protected abstract List<T> filterQuality(final List<T> files);

}
