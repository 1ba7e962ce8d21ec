package com.nd.hy.android.platform.course.core.views.content;

/**
 * <p>
 * 大纲根目录
 * </p>
 */
public interface IRootCatalog {

    /**大纲目录节点ID*/
    String getRootCatalogId();
}
