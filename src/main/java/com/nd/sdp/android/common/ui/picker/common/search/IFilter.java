package com.nd.sdp.android.common.ui.picker.common.search;

import com.nd.sdp.android.common.ui.entity.BaseEntity;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations should hold only serializable state.
 */
public interface IFilter<T extends BaseEntity> extends Serializable {

    /**
     * 判断搜索文字在数据中是否匹配
     * @param entity 实体数据
     * @param text 搜索的文字
     * @return {true:匹配;false:不匹配}
     */
    boolean isFit(T entity, String text);
}
